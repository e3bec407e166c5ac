package com.bo.ui.framework.exception;

/**
 * Unchecked exception raised when the framework itself fails, for example
 * when a configured class cannot be created.
 */
public class FrameworkException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public FrameworkException(String message) {
		super(message);
	}
}
