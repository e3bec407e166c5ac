/*
 * Contract for one command's outcome: a status string, messages with severity and priority,
 * show-error and show-info flags, and optional dialog details.
 */
package com.bo.ui.framework.internal.core.interfaces;

/**
 * Status that a business command reports.
 */
public interface IBusinessCommandStatus
{
	String getStatus();

	void setStatus(String status);

	String getMessages();

	void setMessages(String messages);

	/**
	 * Stores the message together with the severity that getSeverity returns.
	 */
	void setMessages(String messages, int severity);

	int getSeverity();

	int getMessagePriority();

	boolean isShowError();

	void showError(boolean showError);

	boolean isShowInfo();

	void showInfo(boolean showInfo);

	IDialogInformation getDialogInformation();

	void setDialogInformation(IDialogInformation dialogInformation);
}
