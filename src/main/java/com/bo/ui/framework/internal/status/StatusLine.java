/*
 * Shows a status as two labels in a five-column row: a narrow cell on the left holds the severity
 * text, and the message spans the other four columns. A non-null update first sets colour data
 * from the severity, then clears the applied markers, and finally has StyleManager restyle the
 * composite. A null status blanks both labels. createContents must run before statusUpdate.
 */
package com.bo.ui.framework.internal.status;

import com.bo.ui.framework.internal.core.BaseCommand;
import com.bo.ui.framework.internal.core.StyleManager;
import com.bo.ui.framework.internal.core.interfaces.IStatus;
import com.bo.ui.framework.internal.core.interfaces.IStatusConsumer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class StatusLine
      extends Composite
      implements IStatusConsumer {

   private CLabel status1;
   private CLabel status2;

   public StatusLine(Composite parent,
                     int style) {
      super(parent, style);
   }

   public void createContents() {
      setLayout(new GridLayout());

      Composite statusContainer = new Composite(this, SWT.NONE );
      statusContainer.setLayoutData(new GridData(GridData.FILL_BOTH));

      GridLayout layout = new GridLayout();
      layout.marginHeight = 1;
      layout.marginWidth = 1;
      layout.horizontalSpacing = 4;
      layout.verticalSpacing = 1;
      // With equal column widths, the severity cell takes one fifth of the row and the message
      // takes four fifths.
      layout.numColumns = 5;
      layout.makeColumnsEqualWidth = true;
      statusContainer.setLayout(layout);

      // Created before status1, so it fills the first grid cell.
      status2 = new CLabel(statusContainer, SWT.SHADOW_IN | SWT.BORDER | SWT.LEFT);
      GridData  gridData2 = new GridData(GridData.FILL_BOTH);
      gridData2.grabExcessHorizontalSpace = true;
      status2.setLayoutData(gridData2);

      status1 = new CLabel(statusContainer, SWT.BORDER | SWT.SHADOW_IN );
      GridData  gridData1 = new GridData(GridData.FILL_BOTH);
      gridData1.grabExcessHorizontalSpace = true;
      gridData1.horizontalSpan = 4;
      status1.setLayoutData(gridData1);
     
   }

   public void statusUpdate(IStatus status) {
      if (this.isDisposed()) {
         return;
      }
      if (status == null) {
         status1.setText("");
         status2.setText("");
      }
      else {
         // question, error and information severities are shown in red
         if (status.getSeverity() == BaseCommand.QUESTION || status.getSeverity() == BaseCommand.ERROR
               || status.getSeverity() == BaseCommand.INFORMATION ) {
            status1.setData(StyleManager.STYLE_COLOR,StyleManager.STYLE_COLOR_RED);           
            status2.setData(StyleManager.STYLE_COLOR,StyleManager.STYLE_COLOR_RED);                    
         } else {
            // Removes any red colour data left by an earlier update.
            status1.setData(StyleManager.STYLE_COLOR, null);
            status2.setData(StyleManager.STYLE_COLOR, null);  
         }
         // The markers are cleared on every update, before applyStyle runs, so that the restyle
         // sees the colour data just set.
         status1.setData(StyleManager.STYLE_APPLIED, null);
         status2.setData(StyleManager.STYLE_APPLIED, null);  
         status1.setText(status.getMessage());
         // getSeverityText indexes an array by severity, so the severity must be a valid index.
         status2.setText(status.getSeverityText());
         StyleManager.getInstance(this.getDisplay()).applyStyle(this);
      }
      // Forces an immediate repaint instead of waiting for the next paint cycle.
      this.update();
   }
}
