package com.bo.ui.framework.internal.core;

import com.bo.ui.framework.internal.core.interfaces.IBusinessCommandStatus;
import com.bo.ui.framework.internal.core.interfaces.IDialogInformation;
import com.bo.ui.framework.internal.core.interfaces.IEventStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * <code>EventStatus</code> keeps a list of BusinessCommandStatus's
 * it gives the Final status of an event
 */
public class EventStatus implements IEventStatus {

	private String finalStatus = null;

	private String finalMessage = null;

	private int finalMessagePriority = 0;

	/**
	 * Holds every result passed to addCommandStatus, in call order.
	 */
	private List applicationCommandResults = new ArrayList();

	/**
	 * Nested event statuses; adding one never changes eventFailed.
	 */
	private List applicationControllerResults = new ArrayList();

	private boolean eventFailed = false;

	private boolean retryOk = false;

	private boolean showError = false;

	private boolean showInfo = false;
	
	/**
	 * Zero until setSeverity is called; BusinessEventController copies it from the command status.
	 */
	private int severity=0;
	
    private boolean errorOccured = false;
    
    private String exceptionStackTrace = null;
	
	private IDialogInformation dialogInformation = null;	

	/**
	 * Adds the command status to the list of results. The event is marked as
	 * failed if the status is null or "false", otherwise as not failed.
	 * @param result
	 */
	public void addCommandStatus(IBusinessCommandStatus result) {
		applicationCommandResults.add(result);
		// Only the latest command decides the flag. A null status, or "false" in any case, marks
		// failure; any other text clears an earlier failure.
		if (result.getStatus() == null || result.getStatus().equalsIgnoreCase("false")) {
			eventFailed = true;
		} else {
			eventFailed = false;
		}
	}

	public void addEventStatus(IEventStatus result) {
		applicationControllerResults.add(result);

	}

	/*
	 * it is the final message
	 */
	public String getFinalMessage() {
		return finalMessage;
	}

	/*
	 * it is the final status
	 */
	public String getFinalStatus() {
		return finalStatus;
	}

	/**
	 * @param string
	 */
	public void setFinalMessage(String string) {
		finalMessage = string;
	}

	/**
	 * @param string
	 */
	public void setFinalStatus(String string) {
		finalStatus = string;
	}

	/*
	 * whether the event has failed
	 */
	public boolean isEventFailed() {
		return eventFailed;
	}

	public IDialogInformation getDialogInformation() {
		return dialogInformation;
	}

	/**
	 * @param dInfo
	 */
	public void setDialogInformation(IDialogInformation dInfo) {
		dialogInformation = dInfo;
	}

	public boolean isShowError() {
		return showError;
	}

	public void setShowError(boolean e) {
		showError = e;
	}

	public int getFinalMessagePriority() {
		return finalMessagePriority;
	}

	public void setFinalMessagePriority(int p) {
		finalMessagePriority = p;
	}

	/**
	 * Sets failure only; the flag is cleared again only by addCommandStatus with a non-failing
	 * status.
	 */
	public void setEventFailed() {
		eventFailed = true;

	}
	
	/**
	 * @param s
	 */
	
	public void setShowInfo(boolean s) {
		showInfo = s;
	}
	
	/**
	 * Reads the flag set by setShowInfo.
	 */
	public boolean isShowInfoMessage() {
		return showInfo;
	}
	
	public boolean isErrorOccured() {
		return errorOccured;
	}

	public void setErrorOccured(boolean errorOccured) {
		this.errorOccured = errorOccured;
	}

	public String getExceptionStackTrace() {
		return exceptionStackTrace;
	}

	public void setExceptionStackTrace(String exceptionStackTrace) {
		this.exceptionStackTrace = exceptionStackTrace;
	}	
	
	/**	 
	 * @param type
	 */
	public void setSeverity(int type) {
		
		this.severity = type;		
	}
	
	/**	 
	 * @return type
	 */
	public int getSeverity() {		
		return this.severity;		
	}
}
