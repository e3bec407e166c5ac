/*
 * Contract for an event's combined outcome. The status of each command is added one at a time. The
 * final status, message, severity, display flags and dialog details can then be read or
 * overridden.
 */
package com.bo.ui.framework.internal.core.interfaces;

/**
 * Outcome of an event, built from the status of its commands.
 */
public interface IEventStatus
{
	void addCommandStatus(IBusinessCommandStatus result);

	String getFinalStatus();

	void setFinalStatus(String status);

	String getFinalMessage();

	void setFinalMessage(String message);

	void setFinalMessagePriority(int priority);

	int getSeverity();

	void setSeverity(int severity);

	boolean isEventFailed();

	boolean isShowError();

	void setShowError(boolean showError);

	boolean isShowInfoMessage();

	void setShowInfo(boolean showInfo);

	boolean isErrorOccured();

	String getExceptionStackTrace();

	IDialogInformation getDialogInformation();

	void setDialogInformation(IDialogInformation dialogInformation);
}
