package com.bo.ui.framework.exception;

/**
 * Checked exception raised when a business command fails. It wraps the
 * cause, whose text becomes the message shown in the error dialog.
 */
public class ApplicationException extends Exception {

	private static final long serialVersionUID = 1L;

	public ApplicationException(Throwable cause) {
		super(cause);
	}
}
