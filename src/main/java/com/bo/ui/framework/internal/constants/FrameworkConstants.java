package com.bo.ui.framework.internal.constants;

/**
 * Interface that contains static constants, for use within the framework.
 *
 */
public interface FrameworkConstants
{
    /** Constant indicating an <code>IDialogProvider</code> dialog without an icon */
    int DIALOG_IMG_NONE = 0;
    /** Constant indicating an <code>IDialogProvider</code> SWT.ERROR icon type */
    int DIALOG_IMG_ERROR = 1;
    /** Constant indicating an <code>IDialogProvider</code> SWT.INFORMATION icon type */
    int DIALOG_IMG_INFO = 2;
    /** Constant indicating an <code>IDialogProvider</code> SWT.QUESTION icon type */
    int DIALOG_IMG_QUESTION = 3;
    /** Constant indicating an <code>IDialogProvider</code> SWT.WARNING icon type */
    int DIALOG_IMG_WARN = 4;

    /** Delimiter used in data binding definitions */
    String DATA_BINDING_DELIMITER = ";";

    /** Constant indicating the usage when the user presses yes on a confirmation dialog */
    Integer USER_RESPONSE_YES = new Integer( 0 );

    /** Constant indicating the usage when the user presses no on a confirmation dialog */
    Integer USER_RESPONSE_NO = new Integer( 1 );
    /** constant for getting server */
    
     String SERVER_NAME ="CMS";
     // Constant for current user name
     
     String CURRENT_USER ="USERNAME";
}
