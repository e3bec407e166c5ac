/*
 * Displays one status message in a bordered single-label strip that fills its parent, as a status
 * consumer. createContents builds the label and must run before statusUpdate. statusUpdate writes
 * the message text, or blanks it for a null status, and then repaints at once.
 */
package com.bo.ui.framework.internal.status;

import com.bo.ui.framework.internal.core.interfaces.IStatus;
import com.bo.ui.framework.internal.core.interfaces.IStatusConsumer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class PopUpStatusLine
      extends Composite
      implements IStatusConsumer {
   private CLabel status1;
   private CLabel status2;

   public PopUpStatusLine(Composite parent,
                          int style) {
      super(parent, style);
   }

   public void createContents() {
      setLayout(new FillLayout());

      Composite statusContainer = new Composite(this, SWT.BORDER);

      GridLayout layout = new GridLayout();
      layout.marginHeight = 1;
      layout.horizontalSpacing = 1;
      layout.verticalSpacing = 1;
      layout.marginWidth = 1;
      // The four equal columns exist only so that the single label can span all of them.
      layout.numColumns = 4;
      layout.makeColumnsEqualWidth = true;
      statusContainer.setLayout(layout);

      status1 = new CLabel(statusContainer, SWT.BORDER | SWT.SHADOW_IN );
      GridData  gridData1 = new GridData(GridData.FILL_HORIZONTAL | GridData.GRAB_VERTICAL);
      gridData1.grabExcessHorizontalSpace = true;
      gridData1.horizontalSpan = 4;
      status1.setLayoutData(gridData1);
   }

   public void statusUpdate(IStatus status) {
      // Updates that arrive after disposal are ignored rather than touching disposed widgets.
      if (this.isDisposed()) {
         return;
      }
      if (status == null) {
         status1.setText("");
         // status2 is never created in this pop-up variant
         if (status2 != null) {
            status2.setText("");
         }
      }
      else {
         // Only the message is shown here; the severity is not displayed.
         status1.setText(status.getMessage());
      }
      this.update();
   }

}
