package com.bo.ui.framework.internal.core;

import com.bo.ui.framework.internal.core.interfaces.IDialogInformation;
import com.bo.ui.framework.internal.core.interfaces.IDialogProvider;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * <code>DialogProvider</code> acts as a provider for all the
 * dialog related operations 
 */
public class DialogProvider implements IDialogProvider {

	private MessageDialog md = null;
	
	private Shell theShell = null;
	
	private String [] buttons = null;
	
	private int defaultIndex = 0;
	
	private String title = null;
	
	private String message = null;
	
	private int dialogType=0; 
	
	private String exceptionTree = null;
	private boolean isSystemError=false;
	
	/**
	 * Creates a dialog of the given type: 1 for a file dialog, 2 for a color dialog,
	 * null for any other type.
	 */
	public static Dialog getDialog(Shell theShell,int type){
		// Type 1 gives a FileDialog in save style and type 2 a ColorDialog. Any other type returns
		// null, so callers that cast the result must pass 1 or 2.
		Dialog dialog=null;
		if(type==1){
			dialog= new FileDialog(theShell, SWT.SAVE);
		}else if(type==2){
			dialog= new ColorDialog(theShell,SWT.OPEN);
		}
		return dialog;
		
	}
	
	/**
	 * Constructor for accepting different dialog types. 
	 * @param dInfo
	 * @param theShell
	 */
	public DialogProvider(IDialogInformation dInfo,Shell theShell){
		
		this.theShell = theShell;
		
		// Values are copied at construction, so later changes to dInfo do not reach this dialog,
		// though the buttons array itself is shared.
		this.buttons = dInfo.getButtons();
		this.message = dInfo.getMessage();
		this.defaultIndex = dInfo.getDefaultIndex();
		this.title = dInfo.getTitle();
		this.dialogType = dInfo.getDialogType();
	}
	
	public DialogProvider(IDialogInformation dInfo, Shell theShell, boolean isSystemError, String exceptionTree){
		this.theShell = theShell;
		
		this.buttons = dInfo.getButtons();
		this.message = dInfo.getMessage();
		this.defaultIndex = dInfo.getDefaultIndex();
		this.title = dInfo.getTitle();
		this.dialogType = dInfo.getDialogType();
		
		this.exceptionTree = exceptionTree;
		this.isSystemError = isSystemError;
	}	
	
	
	/** Shows the Dialog */
	public int showDialog() {
		
		// A new dialog is built on each call, an ExceptionDialog with the trace for a system
		// error; open blocks until the dialog closes and returns the index of the chosen button.
		if (isSystemError) {
			md = new ExceptionDialog(this.theShell, title, null, message,
					this.dialogType, buttons, defaultIndex, exceptionTree);
		} else {
			md =  new MessageDialog(this.theShell, title,null,message,
					this.dialogType,buttons,defaultIndex);
		}
		return md.open();		
	} 	
	
}
