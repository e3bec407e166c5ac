package com.bo.ui.framework.internal.core.interfaces;

/**
 * Tells that a panel changed the data under a binding.
 */
public interface IDataUpdateEvent
{
	IPanel getSourcePanel();

	String getDataBinding();
}
