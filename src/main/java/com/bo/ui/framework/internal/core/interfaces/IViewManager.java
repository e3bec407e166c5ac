/*
 * Contract for the owner of the SWT display and its shells. It runs the event loop and runs code
 * on the display thread. It shows panels, dialogs and popups for actions, passes data updates to
 * listeners, redraws shells and shuts down.
 */
package com.bo.ui.framework.internal.core.interfaces;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Owns the display, the shells and the panels shown in them.
 */
public interface IViewManager
{
	Display getDisplay();

	void syncExec(Runnable runnable);

	void runEventLoop();

	void shutDown();

	void performPostShellUpdateChecks();

	void performPostShellUpdateChecks(boolean shutDownWhenEmpty);

	void executeUserInterface(IAction action, String currentStatus);

	String executeDialogInterface(IAction action, String currentStatus);

	void firePopUp(Object data, String moduleName, IAction action,
			String viewName, IViewCloseListener listener, String context);

	void attachUpdateListener(IPanel panel, IDataUpdateListener listener);

	void fireDataUpdate(IDataUpdateEvent event);

	void performCurrentShellsRedraw();

	boolean cancelEventCheck(Shell shell, String dialogMessage);
}
