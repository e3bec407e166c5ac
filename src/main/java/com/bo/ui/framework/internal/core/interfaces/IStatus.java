package com.bo.ui.framework.internal.core.interfaces;

/**
 * A status message with its severity.
 */
public interface IStatus
{
	/** Text for each severity, indexed by BaseCommand.NONE to BaseCommand.WARNING */
	String[] SEVERITY_TEXT = { "", "Error", "Information", "Question", "Warning" };

	int getSeverity();

	String getMessage();

	String getSeverityText();
}
