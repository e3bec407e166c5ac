package com.bo.ui.framework.internal.core.interfaces;

import com.bo.ui.framework.internal.core.session.interfaces.ISessionManager;

/**
 * The controller that the view triggers events on.
 */
public interface IApplicationController
{
	IEventStatus triggerEvent(String moduleEventName, String eventName, IEventData eventData);

	ISessionManager getSession();
}
