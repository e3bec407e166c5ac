package com.bo.ui.framework.internal.constants;

/**
 * Interface that defines constants for Internationalization
 *  
 */
public interface Messages {
	/** Message that appears at the time of cancellation event */
	String MSG_CANCEL = "Are you sure you want to quit?"; 
	/** Message that appears at the time of problems with framework initialization */
	String MSG_FRAMEWORK_ERROR = "error in UI framework ";
	/** Message that appears at the time of problems with framework initialization */
	String MSG_FRAMEWORK_ERROR_TITLE = "error";
	/**Generic message used to indicate command not foundin the model */
	String MSG_CMD_NOT_FOUND = "Command not found..please verify configuration file";
	/** mandatory field title for status bar */
	String STATUS_MANDATORY = "Please complete all Mandatory fields";
	/** numeric field title for status bar */
	String STATUS_NUMERIC = "Pease enter only numeric value";
	/** field title for status bar */
	String STATUS_VALIDATION_TITLE = "Validation";

}
