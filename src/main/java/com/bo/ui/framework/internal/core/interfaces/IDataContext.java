package com.bo.ui.framework.internal.core.interfaces;

/**
 * A named store of session data.
 */
public interface IDataContext
{
	void store(String key, Object object);

	Object retreive(String key);

	String getContextName();
}
