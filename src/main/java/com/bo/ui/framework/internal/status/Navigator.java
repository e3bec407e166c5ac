/*
 * Shows a breadcrumb-style trail in a single bold label with white-style data. Callers push,
 * replace or clear text segments on a stack, and each change rebuilds the label text by joining
 * the segments in push order. Every segment after the first carries a " > " prefix, so the joined
 * text reads as a path. createContents must run before any push or reset, because statusUpdate
 * writes to the label that it creates.
 */
package com.bo.ui.framework.internal.status;

import com.bo.ui.framework.internal.core.StyleManager;

import java.util.Stack;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class Navigator
      extends Composite {
   private CLabel lblObjectNavigator;
   /**
    * Holds Status entries, oldest first. statusUpdate joins them through Status.toString, which
    * returns the message.
    */
   private Stack messages = new Stack();

   public Navigator(Composite parent,
                    int style) {
      super(parent, style);

   }

    public void createContents() {
        GridLayout gridLayout1 = new GridLayout();
        gridLayout1.horizontalSpacing = 0;
        gridLayout1.marginHeight = 0;
        gridLayout1.marginWidth = 0;
        gridLayout1.marginLeft = 3;
        gridLayout1.marginRight = 5;
        setLayout(gridLayout1);
        setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false));

        lblObjectNavigator = new CLabel(this, SWT.BORDER);

        GridData gd_lblObjectNavigator = new GridData(GridData.FILL, GridData.CENTER, true, false);
        lblObjectNavigator.setLayoutData(gd_lblObjectNavigator);

       lblObjectNavigator.setData(StyleManager.STYLE_FONT, StyleManager.STYLE_FONT_BOLD) ;
       lblObjectNavigator.setData(StyleManager.STYLE_COLOR, StyleManager.STYLE_COLOR_WHITE) ;
    }

   public void statusUpdate() {
      if (this.isDisposed()) {
         return;
      }

      this.lblObjectNavigator.setText("");
      String res = "";

      // Example: pushing "Home" and then "Orders" stores "Home" and " > Orders", which join to
      // "Home > Orders".
      for (int i = 0;
           (i < messages.size());
           i++) {
         res = res + messages.get(i);
      }

      lblObjectNavigator.setText(res);
    
        // StyleManager is asked to style the composite only while the label carries no
        // STYLE_APPLIED data.
        if (lblObjectNavigator.getData(StyleManager.STYLE_APPLIED) == null) {        
            StyleManager.getInstance(getDisplay()).applyStyle(this);       
        }
      this.update();

   }

   public void pushUp(String msg) {
      if (msg != null) {
            // Only the first entry is stored without the separator.
            if (messages.size() < 1) {
            messages.push(new Status(msg));
            } else {
            messages.push(new Status(" > " + msg));
            }
         this.statusUpdate();
        }
   }

   /**
    * Removes the last segment when msg is null, or replaces it with msg otherwise. Either way the
    * stack needs at least one entry, because Stack.pop throws EmptyStackException when it is
    * empty. With "Home > Orders", pushDown("Items") gives "Home > Items".
    */
   public void pushDown(String msg) {
      if (msg == null) {
         messages.pop();
      }
      else {
         messages.pop();
         // The prefix is chosen after the pop, so replacing the only entry leaves it without a
         // separator.
         if (messages.size() < 1) {
         messages.push(new Status(msg));
         } else {
         messages.push(new Status(" > " + msg));
         }
      }
      this.statusUpdate();
   }

   public void resetNavigator() {
      this.messages.removeAllElements();
      this.statusUpdate();
   }
}
