package com.bo.ui.framework.internal.core;

import com.bo.ui.framework.internal.core.interfaces.IBaseCommand;
import com.bo.ui.framework.internal.core.interfaces.IBusinessCommandStatus;
import com.bo.ui.framework.internal.core.interfaces.IDialogInformation;
import com.bo.ui.framework.internal.core.interfaces.IEventData;
import com.bo.ui.framework.internal.core.session.interfaces.ISessionManager;

/**
 * Internal base class for the different type of commands that the
 * UI Framework may need to call
 *
 */
public abstract class BaseCommand implements IBaseCommand
{
   	/** An array holding the variable number of arguments passed to the command*/
	private Object[] data = null;
    /** The status of this command's execution */
    protected IBusinessCommandStatus status = new  BusinessCommandStatus();     
	/** The name of the data context to be executed in the data context action  */
	private String dataContextName = null;
	/** The event data passed to the command */
	 private IEventData eventData = null;
	/** Instance of the reference to the SessionManager implementation */
     public ISessionManager   session = null;

	/** Dialog icon / message severity types */
	public static final int NONE = 0;
	/**
	 * These severities use the same numbers as FrameworkConstants.DIALOG_IMG_*: NONE 0, ERROR 1,
	 * INFORMATION 2, QUESTION 3, WARNING 4. Keep the two sets in step.
	 */
	public static final int ERROR = 1;
	public static final int INFORMATION = 2;
	public static final int QUESTION = 3;
	public static final int WARNING = 4;

	/**
	 * Constructor for the Base command     
	 * @param data User parameter that holds the info required for performing action 
	 */
	public BaseCommand(Object[] data)
	{
		// The array is stored by reference. Later changes made by the caller are visible through
		// getData.
		this.data = data;
	}
	
	/**
	 * Static method that creates a dialog for retrying an action. User
	 * supplied parameter mainly indicates the error.
	 * @param description on processing
	 * @return an instance of IDialogInformation 
	 */	
	public static IDialogInformation createRetryDialog(String description)
	 {   
		// For example, "Timeout" becomes "Timeout\n\nWould you like to retry?". A null description
		// is appended as the text "null".
		String message = new StringBuffer().append(description).append("\n\nWould you like to retry?").toString();
		// The "&" marks the mnemonic letter in SWT button labels.
		String buttonLabels[] = {"&Yes", "&No"};
		return new DialogInformation(buttonLabels, 0,"Service Failure", message, ERROR);
	 }
	 
	/**
	 * Static method that creates a dialog for showing an error. User
	 * supplied parameter indicates the error.
	 * @param errorMessage message to be displayed 
	 * @return an instance of IDialogInformation 
	 */
	 public static IDialogInformation createErrorDialog(String errorMessage)
	 {
		 String buttonLabels[] = {"&OK"};
		// The title is fixed here and, unlike the other factory methods, cannot be supplied by the
		// caller.
		return new DialogInformation(buttonLabels, 0,"Security Viewer 2.1", errorMessage, ERROR);
	 }
	 
	/**
	 * Static method that creates a dialog for showing an warning. User
	 * supplied parameter indicates the warning.
	 * @param warningMessage message to be displayed 
	 * @param title the dialog's title 
	 * @return an instance of IDialogInformation 
	 */
	public static IDialogInformation createWarningDialog(String warningMessage, String title)
	{
		// Even a warning offers Yes/No, so callers can treat it as a confirmation.
		String buttonLabels[] = {"&Yes", "&No"};
		return new DialogInformation(buttonLabels, 0, title, warningMessage, WARNING);
	 }
	 /**
	  * Show information.
	  * 
	  * @param infoMessage message to be displayed
	  * @param title the dialog's title
	  * @return an instance of IDialogInformation
	  */
	 public static IDialogInformation createInfoDialog(String infoMessage,String title) 
	 { 	
	 String buttonLabels[] = {"&Ok"};
	return new DialogInformation(buttonLabels, 0, title, infoMessage, INFORMATION);
	 }
	
	public void setContext(String dataContextName)
	{
		this.dataContextName = dataContextName;
	}
	
	public String getDataContext()
	{
		return dataContextName;
	}
	
	public void setEventData(IEventData eventData)
	{
		this.eventData = eventData;
	}
	
	public IEventData getEventData()
	{
		return this.eventData;
	}
	
	/**
	 * A template method, that provides access to the protected data object. 
	 * This is useful when the implementing concrete command class doesn't 
	 * have necessary properties that can be used to access  them directly
	 * 
	 * @return the array of objects passed to the command
	 */
	protected Object[] getData()
	{
		return data;
	}
    
    /**
     * Method that allows access to the status object after execution of the 
     * dedicated method that actually does the required business processing.
     * 
     * @return the status object with details of this command's execution
     */
    protected IBusinessCommandStatus getStatus()
    
    {
        return status;
    }  
    
     
    protected void setStatus(IBusinessCommandStatus localstatus)
    
    {
         // This replaces the whole status object, including the default one created at field
         // initialization.
         status = localstatus;
    } 
    
    /**
	 * Getter for the session manager assigned to this command.
	 * @return the session manager
	 */
	public ISessionManager getSession()
	{    
		return session;
	}
	
	/**
     * Setter for the session manager used by this command.
     * 
     * The method is final since it isn't supposed to be changed by the 
     * inheriting classes.
     * 
     * @param session the session manager to use
     */
	public final void setSession(ISessionManager session)
	{    
		// This is final so subclasses cannot change how the session is assigned.
		this.session = session;
	}
}
