package com.bo.ui.framework.internal.core;

import com.bo.ui.framework.internal.core.interfaces.IBusinessCommandStatus;
import com.bo.ui.framework.internal.core.interfaces.IDialogInformation;

/**
 * Status related to a Business command. The command is responsible for setting
 * this object with a meaningful name, and opaque cookie.The purpose of this 
 * object is for the framework to take application specific data from the 
 * command that is executing, so that this data will be stored, and 
 * analyzed/propogated to the view, when the control returns to the event loop.
 * 
 *
 */
public class BusinessCommandStatus implements IBusinessCommandStatus 
{
	/** An opaque string that is used specific to the command/client */
	private String status = null;
	/** Messages reported by the command */
	private String messages = null;
	
	/**
	 * Independent of redirectEvent. Setting one never sets the other, so callers must set both.
	 */
	private String redirectionEvent = null;
    
	/**
	 * Uses the BaseCommand severity constants. It stays NONE unless the two-argument setMessages
	 * is called.
	 */
	private int severity = BaseCommand.NONE;

	/** Dialog information object */
	private IDialogInformation dialogInformation;
	
	private boolean redirectEvent = false;
	
	private boolean retryOK = false;
	
	private boolean showError = false;	
	
	/**
	 * The default priority is 0.
	 */
	private int messagePriority = 0;
	private boolean showInfo = false;
	
	/**
	 * Getter for the messages attribute in the object
	 * @return status opaque information as a string
	 */
	public String getMessages() 
	{
		return messages;
	}
	
	/**
	 * Getter for the status attribute in the object
	 * @return status opaque information as a string
	 */
	public String getStatus() 
	{
		return status;
	}

	/**
	 * Setter for the messages attribute in the object
	 * @param messages opaque information as a string
	 */
	public void setMessages(String messages) 
	{
		// This leaves severity unchanged. Use the two-argument overload to set both together.
		this.messages = messages;
	}
	
	/**
	 * Setter for the status attribute in the object
	 * @param status opaque information as a string
	 */
	public void setStatus(String status) 
	{
		this.status = status;
	}
	 
	/**
	 * @return Returns the redirect event flag.
	 */
	public boolean isRedirectEvent() {
		return redirectEvent;
	}
	
	 
	/**
	 * @return Returns the redirectionEvent.
	 */
	public String getRedirectionEvent() {
		return redirectionEvent;
	}
	 
	/**
	 * @param redirectEvent The redirect event flag to set.
	 */
	public void setRedirectEvent(boolean redirectEvent) {
		this.redirectEvent = redirectEvent;
	}
	
	/**
	 * @param redirectionEvent The redirectionEvent to set.
	 */
	public void setRedirectionEvent(String redirectionEvent) {
		this.redirectionEvent = redirectionEvent;
	}

	/**
	 * @return Returns the retryOK.
	 */
	public boolean isRetryOK() {
		return retryOK;
	}

	/**
	 * @param retryOK The retryOK to set.
	 */
	public void setRetryOK(boolean retryOK) {
		this.retryOK = retryOK;
	}


	/**
	 * @return Returns the dialogInformation.
	 */
	public IDialogInformation getDialogInformation() {
		return dialogInformation;
	}


	/**
	 * @param dialogInformation The dialogInformation to set.
	 */
	public void setDialogInformation(IDialogInformation dialogInformation) {
		this.dialogInformation = dialogInformation;
	}

	/**
	 * @return Returns the showError.
	 */
	public boolean isShowError() {
		return showError;
	}

	/**
	 * Sets whether the error should be shown.
	 * 
	 * @param showError The showError to set.
	 */
	public void showError(boolean showError) {
		// Despite its name, this only records the flag; nothing is displayed here.
		this.showError = showError;
	}
	
	/**
	 * @return Returns the message priority to display.
	 */
	public int getMessagePriority() {
		return messagePriority;
	}
	/**
	 * @param messagePriority message priority level to display.
	 */
	public void setMessagePriority(int messagePriority) {
		this.messagePriority = messagePriority;
	}
	
	/**
	 * Sets whether the information should be shown.
	 * 
	 * @param showInfo
	 */
	public void showInfo(boolean showInfo) {
		// Like showError, this only records the flag.
		this.showInfo = showInfo;
	}

	/**
	 * @return Returns the showInfo.
	 */
	public boolean isShowInfo() {
		return showInfo;
	}

	/**
	 * Sets the message and its severity together, so they cannot drift apart.
	 */
	public void setMessages(String messages, int severity) 
	{
		this.messages = messages;
        this.severity = severity;
	}
    
	public int getSeverity()
	{
        return severity;
	}
}
