package com.bo.ui.framework.internal.core.interfaces;

/**
 * Listens for data changed by a panel.
 */
public interface IDataUpdateListener
{
	void dataUpdated(IDataUpdateEvent event);
}
