package com.bo.ui.framework.internal.core.interfaces;

/**
 * Data passed with an event to its commands.
 */
public interface IEventData
{
	Object getEventArgument(String key);

	void setEventArgument(String key, Object value);
}
