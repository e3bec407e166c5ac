/*
 * Contract for a sink that displays each status handed to it.
 */
package com.bo.ui.framework.internal.core.interfaces;

/**
 * Displays status.
 */
public interface IStatusConsumer
{
	void statusUpdate(IStatus status);
}
