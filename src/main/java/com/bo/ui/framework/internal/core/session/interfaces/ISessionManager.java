package com.bo.ui.framework.internal.core.session.interfaces;

/**
 * Stores and reads attributes of the named data contexts.
 */
public interface ISessionManager
{
	void executeContextAction(String scope, String command);

	Object getAttribute(String context, String name);

	void setAttribute(String context, String name, Object value);
}
