package com.bo.ui.framework.internal.core.interfaces;

import com.bo.ui.framework.internal.core.session.interfaces.ISessionManager;

/**
 * A business command run by the business event controller.
 */
public interface IBaseCommand
{
	void setContext(String dataContextName);

	void setEventData(IEventData eventData);

	void setSession(ISessionManager session);

	/**
	 * Does the business processing.
	 * @return the status of this command's execution
	 */
	IBusinessCommandStatus execute() throws Exception;
}
