package com.bo.ui.framework.internal.core.interfaces;

import org.eclipse.swt.widgets.Control;

/**
 * Binds a panel's widgets to session data and updates its view.
 */
public interface IViewHelper
{
	String getPanelName();

	void setDataContext(String dataContext);

	void setDataBean(Object dataBean);

	IViewManager getViewManager();

	void populateWidgetsBoundData();

	boolean performValidation(Control control);

	void performStatusUpdate(IEventStatus eventStatus);

	boolean cancelEventCheck(String actionName);

	void eventShowPopUp(IAction action, String title, Object data);
}
