package com.bo.ui.framework.internal.core;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Message dialog that also shows an exception text in a read-only area below the message.
 */
public class ExceptionDialog extends MessageDialog {
	private String exceptionTree = null;

	public ExceptionDialog(
		Shell parentShell,
		String dialogTitle,
		Image dialogTitleImage,
		String dialogMessage,
		int dialogImageType,
		String[] dialogButtonLabels,
		int defaultIndex, String exceptionTree) {
		super(
			parentShell,
			dialogTitle,
			dialogTitleImage,
			dialogMessage,
			dialogImageType,
			dialogButtonLabels,
			defaultIndex);
            
		this.exceptionTree = exceptionTree;
	}
	
	/**
	 * Notifies that the button with the given id has been pressed. 
	 */
	protected void buttonPressed(int buttonId){
		// This and the other plain overrides only call MessageDialog, so their behaviour matches
		// the parent.
		super.buttonPressed(buttonId);
	}
	
	/**
	 * Configures the given shell in preparation for opening this window in it.
	 */
	protected void configureShell(Shell shell){
		super.configureShell(shell);	
	}
	
	/**
	 * Convenience method to create a push button.
	 */
	protected Button createButton(Composite parent,int id, String label,boolean defaultButton){
		return super.createButton(parent,id,label,defaultButton);
	}
	
	/**
	 * Add buttons to the button bar for this message dialog.
	 */
	protected void createButtonsForButtonBar(Composite parent){
		super.createButtonsForButtonBar(parent);
	}
	
	/**
	 * Creates a group showing the exception tree in a read-only text area.
	 * 	 
	 */
	protected Control createCustomArea(Composite parent){
		Composite composite = new Composite(parent,SWT.NONE);
		
		composite.setLayout(new GridLayout());
		
		// The group fills its cell in both directions, while the text inside it only grows
		// horizontally.
		Group group = new Group (composite,SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_BOTH)); 
		GridLayout groupLayout = new GridLayout();
		groupLayout.numColumns=1;
		group.setLayout(groupLayout);
		
		group.setText("Error Information");
			
		// exceptionTree must be non-null, because SWT Text rejects a null string with
		// IllegalArgumentException.
		Text text = new Text(group,SWT.H_SCROLL|SWT.V_SCROLL|SWT.BORDER);
		text.setBounds(10,90,200,100);
		text.setEditable(false);	
		text.setText(exceptionTree);
		
		// The hints are set after setLayoutData. This still takes effect because the layout reads
		// this same object when it runs, sizing the text area to 500 by 200 pixels.
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		text.setLayoutData(gridData);
		gridData.widthHint = 500;
		gridData.heightHint = 200;
 
		// The group is already attached to parent through composite. The value returned is
		// whatever MessageDialog's default custom area gives for composite.
		return super.createCustomArea(composite);
	}
	
	protected Control createDialogArea(Composite parent){
		
		return super.createDialogArea(parent);
		
	}
	/**
	 * Whether the custom area should take the keyboard focus.
	 */
	protected boolean customShouldTakeFocus(){
		return super.customShouldTakeFocus();
	}
	/**
	 * Returns the button created by the method <code>createButton</code> for the specified ID.
	 * Parameters:
	 * id - the id of the button to look for
	 * Returns:
	 * the button for the ID or null
	 */
	protected Button getButton(int index){
		return super.getButton(index);
	}
	
	/**
	 * Returns the button labels of this dialog.
	 */
	protected String[] getButtonLabels(){
		return super.getButtonLabels();
	}
	
	/**
	 * Returns the zero-relative index of the default button.
	 */
	protected int getDefaultButtonIndex(){
		return super.getDefaultButtonIndex();
	}
	
	/**
	 * Returns the image associated with this message dialog.
	 */
	public Image getImage(){
		return super.getImage();
	}
	
	/**
	 * Minimum message area width in pixels.
	 */
	protected int getMinimumMessageWidth(){
		return super.getMinimumMessageWidth();
	}
	
	/**
	 * Handles default handling of shell close event.
	 */	
	protected void handleShellCloseEvent(){
		super.handleShellCloseEvent();
	}
	
	/**
	 * Sets the button labels for this message dialog.
	 */
	protected void setButtonLabels(String[] buttonLabels){
		super.setButtonLabels(buttonLabels);
	}
	
	/**
	 * Sets the list of buttons to be used in this button bar.
	 */
	protected void setButtons(Button[] buttons){
		super.setButtons(buttons);
	}
	
	}
