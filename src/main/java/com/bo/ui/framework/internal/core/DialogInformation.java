/*
 * Holds the title, message, button labels, default button index and dialog type that
 * DialogProvider copies when it builds a MessageDialog or ExceptionDialog.
 */
package com.bo.ui.framework.internal.core;

import com.bo.ui.framework.internal.core.interfaces.IDialogInformation;

/**
 * <code>DialogInformation</code> is used for Dialog creation 
 * in Event status
 */
public class DialogInformation implements IDialogInformation {
	
	/**
	 * Labels in display order; showDialog returns the chosen label's index, so with {"&Yes","&No"}
	 * a result of 0 means Yes.
	 */
	private String [] buttons = null;
	
	/**
	 * Zero-based index into buttons.
	 */
	private int defaultIndex = 0;
	
	private String title = null;
	
	private String message = null;
	
	/**
	 * Passed as the MessageDialog image type, e.g. MessageDialog.INFORMATION.
	 */
	private int dialogType=0; 
	
	public DialogInformation(String [] buttons,int defaultIndex,String title,String message,int dialogType) {
		
		this.buttons = buttons;
		this.defaultIndex = defaultIndex;
		this.title = title;
		this.message = message;
		this.dialogType = dialogType;		
	}	

	public String[] getButtons() {
		return buttons;
	}


	public int getDefaultIndex() {
		return defaultIndex;
	}


	public int getDialogType() {
		return dialogType;
	}


	public String getMessage() {
		return message;
	}


	public String getTitle() {
		return title;
	}	

	public void setButtons(String[] buttons) {
		this.buttons = buttons;
	}

	public void setDefaultIndex(int defaultIndex) {
		this.defaultIndex = defaultIndex;
	}

	public void setDialogType(int dialogType) {
		this.dialogType = dialogType;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
