package com.bo.ui.framework.internal.core.interfaces;

/**
 * Fires a panel's events and updates the view from their status.
 */
public interface IEventDelegator
{
	IEventStatus triggerEvent(String moduleName, String eventName,
			boolean validate, IEventData data);

	IEventStatus triggerEvent(String eventName, boolean validate, IEventData data);

	IEventStatus triggerEvent(String eventName, boolean validate);

	IEventStatus triggerPopup(String moduleName, String eventName);

	void populateWidgetsData();

	boolean openDialog(String title, String message);

	String openFileDialog();
}
