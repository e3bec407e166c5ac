/*
 * Contract for a view placed in a composite. It builds its widgets and is given a view helper,
 * event delegator, data context, module name and session. It validates single controls and reports
 * status to a status bar.
 */
package com.bo.ui.framework.internal.core.interfaces;

import com.bo.ui.framework.internal.core.session.interfaces.ISessionManager;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;

/**
 * A view rendered in a tagged composite.
 */
public interface IPanel
{
	/**
	 * Creates the panel's child widgets.
	 */
	void buildControls();

	Composite getComposite();

	IViewHelper getViewHelper();

	void setViewHelper(IViewHelper viewHelper);

	IEventDelegator getEventDelegator();

	void setEventDelegator(IEventDelegator eventDelegator);

	void setDataContext(String dataContextName);

	void setModuleName(String moduleName);

	void setSession(ISessionManager session);

	void peformPostRenderViewWork();

	void getMenu(Menu parentMenu);

	IStatus validate(Control control);

	void updateStatusBar(int status, String msg);
}
