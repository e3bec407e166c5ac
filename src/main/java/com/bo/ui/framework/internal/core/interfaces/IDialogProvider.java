package com.bo.ui.framework.internal.core.interfaces;

/**
 * Shows a dialog.
 */
public interface IDialogProvider
{
	/**
	 * @return the index of the pressed button
	 */
	int showDialog();
}
