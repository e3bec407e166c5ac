package com.bo.ui.framework.internal.core.interfaces;

/**
 * What a dialog shows: title, message, icon type and buttons.
 */
public interface IDialogInformation
{
	String[] getButtons();

	int getDefaultIndex();

	String getTitle();

	String getMessage();

	int getDialogType();
}
