package com.bo.ui.framework.internal.core.interfaces;

import com.bo.ui.framework.exception.ApplicationException;

/**
 * Runs the business command configured for an event.
 */
public interface IBusinessEventController
{
	IEventStatus triggerCommand(String moduleName, String eventName,
			String context, IEventData data) throws ApplicationException;
}
