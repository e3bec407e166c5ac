package com.bo.ui.framework.internal.core;

import com.bo.ui.framework.exception.FrameworkException;
import com.bo.ui.framework.internal.config.ModuleConfigModel;
import com.bo.ui.framework.internal.config.ModuleDescriptor;
import com.bo.ui.framework.internal.config.ShellDescriptor;
import com.bo.ui.framework.internal.config.ViewDescriptor;
import com.bo.ui.framework.internal.config.action.DialogAction;
import com.bo.ui.framework.internal.config.action.PanelAction;
import com.bo.ui.framework.internal.config.action.ShellAction;
import com.bo.ui.framework.internal.constants.FrameworkConstants;
import com.bo.ui.framework.internal.constants.Messages;
import com.bo.ui.framework.internal.core.interfaces.IAction;
import com.bo.ui.framework.internal.core.interfaces.IApplicationController;
import com.bo.ui.framework.internal.core.interfaces.IDataUpdateEvent;
import com.bo.ui.framework.internal.core.interfaces.IDataUpdateListener;
import com.bo.ui.framework.internal.core.interfaces.IPanel;
import com.bo.ui.framework.internal.core.interfaces.IViewCloseListener;
import com.bo.ui.framework.internal.core.interfaces.IViewManager;
import com.bo.ui.framework.internal.status.Status;
import org.apache.log4j.Logger;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;

/**
 * Owns the SWT display used by the framework. It tracks open shells in shellStore, named tagged
 * composites in taggedComposites, and data-update listeners. It either uses a supplied Display or
 * creates its own on a dedicated event-loop thread.
 */
public class ViewManager implements IViewManager {

	/**
	 * Gives each event-loop thread a distinct name suffix. The first thread is
	 * "Framework-Event-Loop-1".
	 */
	private static int eventLoopCount = 0;

	private static final String CURRENT_SHELL_NAME_CONTEXT = "currentShell";

	private static final Logger logger = Logger.getLogger(ViewManager.class);

	private Display display = null;

	private boolean isDisplayOwner = false;

	private Thread displayThread = null;

	private ShellStore shellStore = new ShellStore();

	private Map taggedComposites = new HashMap();

	private StyleManager styleMgr = null;

	private boolean shutDownAllowed = false;

	private volatile boolean displayCreated = false;

	// Temporary Fudge - as one required change is not getting propergated until
	// the entire Shell code finishes executing, this will prevent Dispose
	// listeners
	// from firing and confusing our shell code.
	private volatile boolean _performingViewUpdates = false;

	private Set shellsNeedingLayout = new HashSet();

	private List dataUpdateListeners = new LinkedList();

	private IApplicationController appMgr = null;

	/**
	 * In this case the Display is provided, ie fat client env.
	 * 
	 * @param appMgr
	 * @param display
	 */
	public ViewManager(IApplicationController appMgr, Display display) {
		// isDisplayOwner stays false here, so shutDown and dispose never dispose a supplied
		// display.
		this.appMgr = appMgr;
		this.display = display;
		styleMgr = new StyleManager(this.display);
	}

	/**
	 * In this case UI must be created, i.e. web client env.
	 * 
	 * @param appMgr
	 */
	public ViewManager(IApplicationController appMgr) {
		// The Display is created on the new thread, which becomes the UI thread for every syncExec
		// and asyncExec. The constructor blocks until the display exists, because StyleManager
		// needs it.
		this.appMgr = appMgr;

		Runnable eventLoop = new Runnable() {
			public void run() {
				try {
					display = new Display();
					isDisplayOwner = true;

					// Global key filter, independent of the focused control
					display.addFilter(SWT.KeyDown, new Listener() {
						public void handleEvent(Event event) {
							// Enter triggers the default-button handling in notifyEnterKey for
							// whichever shell is active.
							if (event.keyCode == SWT.CR) {
								notifyEnterKey();
							}

							if (event.keyCode == SWT.ESC) {
								notifyEscapeKey();
							}
						}
					});

					// The flag must be raised before runEventLoop, because that call does not
					// return until shutdown and the constructor is blocked waiting on this flag.
					setDisplayCreated();
					runEventLoop();
				} catch (SWTException e) {
					e.printStackTrace(System.err);
					throw new FrameworkException(Messages.MSG_FRAMEWORK_ERROR);
				} catch (Throwable e) {
					e.printStackTrace(System.err);
					throw new FrameworkException(Messages.MSG_FRAMEWORK_ERROR);
				} finally {
					// Also wakes the constructor when the display could not be created.
					setDisplayCreated();
				}
			}
		};
		eventLoopCount += 1;
		displayThread = new Thread(eventLoop, "Framework-Event-Loop-" + eventLoopCount);
		displayThread.start();

		waitTillDisplayCreated();
		if (display == null) {
			throw new FrameworkException(Messages.MSG_FRAMEWORK_ERROR);
		}
		styleMgr = new StyleManager(display);
	}

	/**
	 * When called on the display thread, syncExec runs the loop directly. After the loop ends,
	 * dispose() releases styles, so applyStyle must not be called afterwards.
	 */
	public void runEventLoop() {
		syncExec(new Runnable() {
			public void run() {
				while (!canShutDown()) {
					if (display.readAndDispatch()) {
						// continue cleaning up the event queue
					} else {
						// done cleaning event queue, now go to sleep till
						// something else happens.
						display.sleep();
					}
				}

				dispose();
			}
		});

	}

	// Public API's
	public void syncExec(Runnable runnable) {
		display.syncExec(runnable);
	}

	public void asyncExec(Runnable runnable) {
		display.asyncExec(runnable);
	}

	public void applyStyle(IPanel panel) {
		applyStyle(panel.getComposite());
	}

	public void applyStyle(Composite composite) {
		styleMgr.applyStyle(composite);
	}

	public void attachUpdateListener(IPanel panel,
			final IDataUpdateListener fListener) {
		if (!panel.getComposite().isDisposed()) {
			dataUpdateListeners.add(fListener);
			panel.getComposite().addDisposeListener(new DisposeListener() {
				public void widgetDisposed(DisposeEvent e) {
					detachUpdateListener(fListener);
				}
			});
		}
	}

	public void detachUpdateListener(IDataUpdateListener listener) {
		dataUpdateListeners.remove(listener);
	}

	public void fireDataUpdate(IDataUpdateEvent event) {
		for (Iterator iter = dataUpdateListeners.iterator(); iter.hasNext();) {
			IDataUpdateListener listener = (IDataUpdateListener) iter.next();
			listener.dataUpdated(event);
		}
	}

	public Display getDisplay() {
		return display;
	}

	// Lifecycle methods
	private void dispose() {
		// Runs on the display thread once the loop has ended, so the display is disposed here,
		// and only when this instance created it.
		styleMgr.dispose();
		styleMgr = null;

		if (isDisplayOwner && !display.isDisposed()) {
			display.dispose();
		}
	}

	private void waitTillDisplayCreated() {
		logger.debug("Entering waitTillDisplayCreated.");
		synchronized (this) {
			// The flag is re-tested after every wakeup. Interrupts are ignored and the wait goes
			// on.
			while (!displayCreated) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
			}
		}
		logger
				.debug("Exiting waitTillDisplayCreated : display has been created.");
	}

	private void setDisplayCreated() {
		synchronized (this) {
			displayCreated = true;
			// Uses the same monitor as waitTillDisplayCreated, so the waiting constructor is
			// woken.
			notifyAll();
			logger.debug("setDisplayCreated-notifying");
		}
	}

	private boolean canShutDown() {
		// Event Loop is now responsible for determining when the main window is
		// closed, based on models
		return shutDownAllowed;
	}

	/* ********************************************************************** */
	/* View creation */
	/* ********************************************************************** */

	public void firePopUp(Object data, String moduleName, IAction action,
			String viewName, IViewCloseListener listener, String context) {
		// Prepare the view for Displaying
		ModuleDescriptor module = ModuleConfigModel.getInstance().getModule(
				moduleName);
		// The action must be a ShellAction. The popup opens as a dialog shell, and its view is
		// rendered into the composite tagged "popupContents", which that shell must provide.
		ShellAction shellAction = (ShellAction) action;
		ShellDescriptor shell = module.getViewConfig().getShell(
				shellAction.getShellName());
		ViewDescriptor view = module.getViewConfig().getView(viewName);
		performShellAction(shell.getApplicationModuleName(), shell.getName(),
				true, view.getTitle(), shellAction.getHeightHint(),
				shellAction.getWidthHint());
		IPanel panel = renderPanelComposite("popupContents", view.getName(),
				view, context);
		panel.getViewHelper().setDataBean(data);
		panel.getViewHelper().setDataContext(context);
		panel.peformPostRenderViewWork();

		ViewHelper viewHelper = ((ViewHelper) panel.getViewHelper());
		// By setting the dataContext, and then populating Widgets data, the
		// previous data from this view will be removed.
		panel.getEventDelegator().populateWidgetsData();
		viewHelper.setViewCloseListener(listener);
		// Queued shells are opened only here. The popup becomes visible after its data is
		// populated.
		performPostShellUpdateChecks();
	}

	public void performPostShellUpdateChecks() {
		performPostShellUpdateChecks(true);
	}

	/**
	 * Opens or refreshes queued shells while any shell remains. When none remain, it shuts down
	 * only if shutDownWhenEmpty is true.
	 */
	public void performPostShellUpdateChecks(boolean shutDownWhenEmpty) {
		// While shells remain they are made visible; once the last shell is
		// gone the application shuts down, if requested.
		if (!shellStore.isEmpty()) {
			logger.debug("performPostShellUpdateChecks"
					+ "CurrentShells isn't Empty - will ensure shells are made visible.");
			checkShellsVisibility();
		} else if (shutDownWhenEmpty) {
			shutDown();
		}

	}

	/**
	 * Setting the flag alone does not wake a loop blocked in display.sleep(). Posting a runnable
	 * wakes it, and the loop then sees canShutDown() and exits. Called off the display thread, the
	 * loop may see the flag, end and dispose the display before the post; there is then nothing
	 * left to wake.
	 */
	public void shutDown() {
		logger.debug("Processing Shutdown request...");
		shutDownAllowed = true;
		if (isDisplayOwner && !display.isDisposed()) {
			try {
			display.asyncExec(new Runnable() {
				public void run() {
					// only wakes the loop: runEventLoop disposes the display once it ends
				}
			});
			} catch (SWTException e) {
				if (e.code != SWT.ERROR_DEVICE_DISPOSED) {
					throw e;
				}
			}
		}
	}

	// This method is a little tricky, and a little misleading at
	// first but if you look carefully, it will actually make the screen
	// refresh properly.
	// However, if the wrong thing is called, the shell will disappear,
	// and not appear until you resize/move it in some way.
	private void checkShellsVisibility() {
		// Runs on the display thread and empties shellsNeedingLayout. Hidden shells are sized,
		// centred, titled and opened; visible ones are redrawn.
		syncExec(new Runnable() {
			public void run() {

				for (Iterator iter = shellsNeedingLayout.iterator(); iter
						.hasNext();) {
					Shell shellToBeAdjusted = (Shell) iter.next();

					Point sizeHint = (Point) shellToBeAdjusted
							.getData("SHELL_SIZE_HINT");

					// Fix Size
					if (!shellToBeAdjusted.isVisible()) {
						// If a hint was provided by the caller, use it
						if (sizeHint != null) {
							shellToBeAdjusted.setSize(sizeHint);
							shellToBeAdjusted.layout(true); // layout forced
						} else {
							// NO HINTS, so maximize
							shellToBeAdjusted.setMaximized(true);
							shellToBeAdjusted.layout(true);
						}

						// Apply minimum size before centering
						FrameworkUtility
								.checkShellMinimumSize(shellToBeAdjusted);

						// Fix Location, we ensure that it's on screen 
						Point shellSize = shellToBeAdjusted.getSize();
						Rectangle displayArea = display.getClientArea();
						// The shell is centred in the client area and clamped at 0. For example,
						// an 800x600 shell in a 1280x1024 area goes to (240, 212). A shell wider
						// than the area is placed at x = 0.
						int tempX = (displayArea.width - shellSize.x) / 2;
						int tempY = (displayArea.height - shellSize.y) / 2;
						shellToBeAdjusted
								.setLocation((tempX < 0) ? 0 : tempX,
										(tempY < 0) ? 0 : tempY);

						// Adjust shell title
						String shellTitleHint = (String) shellToBeAdjusted
								.getData("SHELL_TITLE_HINT");
						if (shellTitleHint != null) {
							shellToBeAdjusted.setText(shellTitleHint);
						}

						shellToBeAdjusted.open();
						
						//shell may have lost 'focus' 
						shellToBeAdjusted.forceActive();
					} else { // Do a redraw
						// Apply minimum size before redraw
						FrameworkUtility
								.checkShellMinimumSize(shellToBeAdjusted);

						Point currentSize = shellToBeAdjusted.getSize();
						// Shrinking by one pixel and restoring gives a real size change, so an
						// already visible shell lays out and repaints its new content with no net
						// change in size.
						shellToBeAdjusted.setSize(currentSize.x - 1,
								currentSize.y - 1);
						shellToBeAdjusted.setSize(currentSize.x, currentSize.y);

					}
				}

				// Once adjustments have been done,
				// the necessary shells should be made visible.
				// Clear all the shells that have been adjusted.

				shellsNeedingLayout.clear();
				if (logger.isDebugEnabled()) {
					shellStore.dumpDebugInfo();
				}
			}

		});
	}

	private void performShellAction(String moduleName, String shellName,
			boolean dialog, String title) {
		// No size hint for either side, so the shell is maximized when first shown.
		performShellAction(moduleName, shellName, dialog, title,
				ShellAction.DIMENSION_HINT_PACK, ShellAction.DIMENSION_HINT_PACK);
	}

	private void performShellAction(String moduleName, String shellName,
			boolean dialog, String title, int heightHint, int widthHint) {
		ModuleDescriptor module = ModuleConfigModel.getInstance().getModule(
				moduleName);
		ShellDescriptor shell = module.getViewConfig().getShell(shellName);
		final Shell newShell;
		// Both shell kinds are application modal. Dialogs use dialog trim instead of full shell
		// trim.
		if (dialog) {
			newShell = createShell(shell, SWT.DIALOG_TRIM
					| SWT.APPLICATION_MODAL);
		} else {
			newShell = createShell(shell);
		}

		// Version of addShell which also allows user to apply a different title
		// to the shell.
		if (title != null) {
			newShell.setData("SHELL_TITLE_HINT", title);
		}
		if (heightHint != ShellAction.DIMENSION_HINT_PACK
				&& widthHint != ShellAction.DIMENSION_HINT_PACK) {
			// Parameters arrive as height then width, but the Point is stored as (width, height).
			// For example, height 300 and width 500 give Point(500, 300). The hint is stored only
			// when neither value is DIMENSION_HINT_PACK.
			newShell.setData("SHELL_SIZE_HINT",
					new Point(widthHint, heightHint));
		}

		registerShell(moduleName, shellName, newShell);
		syncExec(new Runnable() {
			public void run() {
				// Closing a shell is routed through the escape-key logic, so the current view can
				// veto the close by reporting it handled the key. Any failure there lets the shell
				// close.
				newShell.addListener(SWT.Close, new Listener() {
					public void handleEvent(Event event) {
						try {
							boolean handled = notifyEscapeKey();
							//once it has been handled, the handler returns true, giving us the power to swallow the event and prevent the shell from closing.
							if (handled){
								event.doit = false;
							}else{
								event.doit = true;
							}
						} catch (Throwable e) {
							logger.debug("Could not process ESC key logic, allowing the shell to close naturally");
							event.doit = true;
						}

					}
				});
			}
		});
		// The shell is not shown yet; it is opened by the next performPostShellUpdateChecks.
		shellsNeedingLayout.add(newShell);
		
	}

	private void performShellAction(ShellAction action) {
		String actionName = action.getAction();
		// Either open a shell, or close one, depending on requirements
		if (actionName.equals(ShellAction.ACTION_OPEN_SHELL) || actionName.equals(ShellAction.ACTION_OPEN_DIALOG)) {
			String shellName = action.getShellName();
			boolean dialog = false;
			if (actionName.equals(ShellAction.ACTION_OPEN_DIALOG))
				dialog = true;
			String title = action.getTitle();
			// The extra title is appended only when a base title exists.
			if (title != null && action.getExtraTitle() != null) {
				title = title + action.getExtraTitle();
			}
			int heightHint = action.getHeightHint();
			int widthHint = action.getWidthHint();
			performShellAction(action.getApplicationModuleName(), shellName,
					dialog, title, heightHint, widthHint);
		} else if (actionName.equals(ShellAction.ACTION_CLOSE_SHELL)) {
			String shellName = action.getShellName();
			// Special Case, close the current Shell
			if (CURRENT_SHELL_NAME_CONTEXT.equalsIgnoreCase(shellName)) {
				display.getActiveShell().dispose();
				if (logger.isDebugEnabled()) {
					logger.debug("Closing the current shell");
				}
			} else { // Get Specific Shell
				Shell shellToBeClosed = shellStore.getShellFromName(shellName); 
				if (shellToBeClosed != null) {
					shellToBeClosed.dispose();
					if (logger.isDebugEnabled()) {
						logger
								.debug("Closing Shell : " + shellName);
					}
				} else { 
					logger.error("Configuration Error : Cannot close non-existant Shell : " + shellName);
				}
			}
		} else { // Invalid Action for Shell
			StringBuffer buffer = new StringBuffer();
			buffer.append("Invalid Shell Action ");
			buffer.append(" action:").append(action.getAction());
			logger.error(buffer.toString());
		}
	}

	private void registerShell(final String modelName,
			final String shellName, final Shell newShell) {
		syncExec(new Runnable() {
			public void run() {
				shellStore.addShell(modelName, shellName, newShell);
				
				// Disposing a shell always removes it from shellStore. The follow-up visibility
				// check, which may shut down when no shells remain, is skipped while
				// executeUserInterface is running.
				newShell.addDisposeListener(new DisposeListener() {
					public void widgetDisposed(DisposeEvent e) {
						logger
								.debug("Shell being disposed : "
										+ ((Shell) e.widget).getText());

						// Remove shell from storage facility
						shellStore.removeShell(modelName, shellName);

						// after removing it, we ensure that the remaining
						// shells are visible
						if (!_performingViewUpdates)
							performPostShellUpdateChecks();
					}
				});

				registerTaggedComposites(newShell);
			}
		});
		
	}

	private void registerTaggedComposites(Composite composite) {
		// putAll replaces any earlier composite registered under the same name. Only the
		// composites found here get a dispose listener; the others already have one.
		Map found = FrameworkUtility.getTaggedCompositesMap(composite);
		taggedComposites.putAll(found);
		for (Iterator iter = found.entrySet().iterator(); iter
				.hasNext();) {
			Map.Entry entry = (Map.Entry) iter.next();
			final String compositeName = (String) entry.getKey();
			Composite tempComposite = (Composite) entry.getValue();
			tempComposite.addDisposeListener(new DisposeListener() {
				public void widgetDisposed(DisposeEvent e) {
					// A name may since have been rebound to a newer composite by putAll, so only
					// remove the entry if it still points at the widget being disposed.
					if (taggedComposites.get(compositeName) == e.widget) {
						if (logger.isDebugEnabled()) {
							logger
									.debug("Tagged Composite being disposed : "
											+ compositeName);
						}
						taggedComposites.remove(compositeName);
					}
				}
			});
		}
	}

	private IPanel renderPanelComposite(PanelAction action,
			ViewDescriptor desc, String context) {
		IPanel panel = null;

		panel = renderPanelComposite(action.getComposite(),
				action.getPanelName(), desc, context);
		panel.setModuleName(action.getModuleName());
		return panel;
	}

	private IPanel renderPanelComposite(String composite, String panelName,
			ViewDescriptor desc, String context) {
		// Unknown or disposed tag names raise FrameworkException, and the caller must refocus and
		// retry.
		long startTime = System.currentTimeMillis();
		try {
			IPanel panel = null;

			// Tagged Composites are registered using a Shell.
			// Locate the desired, but ONLY active composite.
			Composite targetComposite = (Composite) taggedComposites
					.get(composite);

			// Some situations the target Composite may not be there
			// For example when a user attempts to open a view by clicking
			// on a menu item, the composite will go away if the popup
			// becomes focused. In this case, the programmer must refocus,
			// and then try again.
			if (targetComposite == null) {
				throw new FrameworkException(Messages.MSG_FRAMEWORK_ERROR);
			}

			// Remove the current view from the composite
			Control controls[] = targetComposite.getChildren();
			// Non-panel children are disposed at once. A Panel child is kept for reuse if it
			// already shows panelName; otherwise it is disposed before the new view is created.
			Panel branchToDispose = null;
			for (int i = 0; i < controls.length; i++) {
				Control control = controls[i];
				if (control instanceof Panel) {
					branchToDispose = (Panel) control;
				} else {
					control.dispose();

				}
			}

			// Only create view if necessary
			// - if the desired view is already loaded.
			if (branchToDispose != null
					&& panelName.equals(branchToDispose.getViewHelper()
							.getPanelName())) {
				// A reused panel is returned without being rebuilt, and its data context is not
				// reset here. Callers set the context afterwards.
				return branchToDispose;
			} else {

				if (branchToDispose != null) {
					branchToDispose.dispose();
					branchToDispose = null;
				}

				// The view class must have a public (Composite, int) constructor. It is called
				// with SWT.NONE.
				panel = createView(targetComposite, panelName, desc.getFqcn());

				panel.setDataContext(context);

				panel.setSession(appMgr.getSession());

				panel.buildControls();

				panel
						.setEventDelegator(new EventDelegator(appMgr,
								this, panel, desc));

				// Having apply style for the composite, and associating it with
				// the same panel was an error. (For Tree Based Controllers)
				// apply style should only actually supply specific styling for
				// elements.
				applyStyle(panel);

				targetComposite.layout(true);

				// Let the containing shell know about the new view

				AbstractShell inWhichShell = FrameworkUtility
						.getShellContainerForView((Panel) panel);

				inWhichShell.compositeChange(composite, (Panel) panel);

				// Handle Menus for views
				Menu bar = inWhichShell.getMenuBar();
				if (bar != null) {
					panel.getMenu(bar);
				}

				// Get 'entire' composite stack
				shellsNeedingLayout.add(targetComposite.getShell());

				return panel;
			}
		} finally {
			long endTime = System.currentTimeMillis();
			logger
					.debug("displayViewInTaggedComposite(\"" + composite
							+ "\",\"" + panelName + "\",String) took "
							+ (endTime - startTime) + "ms");
		}

	}

	private IPanel createView(Composite parent, String panelName,
			String viewClass) {
		Class panelClass = null;
		Constructor panelCtor = null;
		IPanel instance = null;
		try {
			
			panelClass = Class.forName(viewClass);
			panelCtor = panelClass.getConstructor(new Class[] {
					Composite.class, int.class });
			instance = (IPanel) panelCtor.newInstance(new Object[] { parent,
					new Integer(SWT.NONE) });
		} catch (Exception e) {
			String errorMessage = "Could not retrieve constructor when creating view when using \""
					+ viewClass + "(Composite,int)\". ";
			errorMessage += (e.getMessage());
			logger.error(errorMessage, e);
			throw new FrameworkException(Messages.MSG_FRAMEWORK_ERROR);
		}

		return instance;
	}

	private Shell createShell(ShellDescriptor desc) {
		return createShell(desc, SWT.SHELL_TRIM | SWT.APPLICATION_MODAL);
	}

	private Shell createShell(ShellDescriptor desc, int style) {
		String name = desc.getName();
		String shellClassName = desc.getFqcn();
		// Setup variables required for Shell Creation
		Class shellClass = null;
		Constructor shellCtor = null;
		AbstractShell shellDelegate = null;

		// Reflectively create shell
		try {
			shellClass = Class.forName(shellClassName);
			// The shell class needs a public (String, IViewManager, int) constructor. Any
			// reflective failure becomes FrameworkException.
			shellCtor = shellClass.getConstructor(new Class[] { String.class,
					IViewManager.class, int.class });
		} catch (Exception e) {
			e.printStackTrace();
			throw new FrameworkException(Messages.MSG_FRAMEWORK_ERROR);
		}

		try {
			shellDelegate = (AbstractShell) shellCtor.newInstance(new Object[] {
					name, this, new Integer(style) });
		} catch (Exception e) {
			throw new FrameworkException(Messages.MSG_FRAMEWORK_ERROR);
		}

		// Capture reference to 'real' shell
		final Shell theNewShell = shellDelegate.getShell();

		// Setup styling on the shell's composite immediately, we can't wait as
		// we have to prevent any background flashes/color stripes - this takes
		// a few moments
		syncExec(new Runnable() {
			public void run() {
				applyStyle(theNewShell);
			}
		});

		return theNewShell;
	}

	/**
	 * Re-populates the data of every panel in every tagged composite. It touches widgets directly,
	 * so it must run on the display thread.
	 */
	public void performCurrentShellsRedraw() {
		Iterator keys = taggedComposites.keySet().iterator();
		while (keys.hasNext()) {
			Composite composite = (Composite) taggedComposites.get(keys.next());
			
			Control controls[] = composite.getChildren();
			for (int i = 0; i < controls.length; i++) {
				Control control = controls[i];
				if(control instanceof Panel){
					((Panel)control).getEventDelegator().populateWidgetsData();
				}
				
			}
		}
	}
	

	// session listener
	public void sessionStored() {
		// TODO -- work out exactly what needs to occur at this time
		
	}
	
	// session listener
	public void sessionRestored() {
		performCurrentShellsRedraw();
	}

	/* ********************************************************************** */
	/* Style Manager Helper Methods */
	/* ********************************************************************** */

	public StyleManager getStyleMgr() {
		return styleMgr;
	}

	/* ********************************************************************** */
	/* Cancel Shell Helper Methods */
	/* ********************************************************************** */

	public boolean cancelEventCheck(Shell shell, String dialogMessage) {

		// Dialog String Production
		String message = Messages.MSG_CANCEL;
		// A null or empty message falls back to the default question.
		if (dialogMessage != null && !dialogMessage.equalsIgnoreCase("")) {
			message = dialogMessage;
		}

		DialogInformation conf = new DialogInformation(new String[] { "&OK",
				"&Cancel", }, 0, shell.getText(), message,
				BaseCommand.INFORMATION);
		DialogProvider tempDialog = new DialogProvider(conf, shell);
		int buttonPushed = tempDialog.showDialog();

		// Options Processing
		if (buttonPushed == 0) {
			return true;
		}
		return false;

	}

	
	//FIXME: add the ability to handle by focus control - like VAPPS
	private boolean notifyEscapeKey() {
		AbstractShell shell = FrameworkUtility.getShellContainerForShell(display.getActiveShell());
		if (shell != null) {
			// Returns true when the view handled the key, and the Close listener then keeps the
			// shell open. With no view shown there, the key is not handled.
			Panel panel = FrameworkUtility.getViewFromTaggedComposite(shell.getDefaultProcessingTC());
			if (panel != null) {
				return panel.handleEscapeKey(!shell.hasCloseHandler());
			}
		}

		return false;
	}

	/**
	 * Presses the default button of the active shell's default view by posting a synthetic move,
	 * press and release at the button's position. Nothing happens if the active shell is not
	 * framework-managed, or if there is no panel or default button.
	 */
	private void notifyEnterKey() {
		AbstractShell shell = FrameworkUtility
				.getShellContainerForShell(display.getActiveShell());
		if (shell != null) {
			Panel panel = FrameworkUtility
					.getViewFromTaggedComposite(shell.getDefaultProcessingTC());
			if (panel != null) {
				Button defaultButton = panel.getDefaultButton();
				if (defaultButton != null) {
					// Force Button pushed - smoke and mirror trick
					Point tempPoint = defaultButton.toDisplay(0, 0);
					Event tempEvent = new Event();
					tempEvent.type = SWT.MouseMove;
					tempEvent.x = tempPoint.x;
					tempEvent.y = tempPoint.y;
					display.post(tempEvent);

					tempEvent.type = SWT.MouseDown;
					tempEvent.button = 1;
					display.post(tempEvent);

					tempEvent.type = SWT.MouseUp;
					display.post(tempEvent);
				}
			}
		}
	}

	public void executeUserInterface(final IAction action, final String currentStatus) {
		logger.debug("executing UserInterface");
		// While this flag is set, shell dispose listeners skip performPostShellUpdateChecks. The
		// finally block always clears it, even when an action throws.
		_performingViewUpdates = true;
		
		try {
			if (action instanceof PanelAction) { 
				// Setup
				final PanelAction panelAction = (PanelAction) action;
				
				// Execute the command on the UI queue, this allows us to
				// decouple Implementation from Framework Handling
				// Additionally, we need to decouple action excution,
				// so we do
				// not interupt the framework logic 
				if (panelAction.getStatus() == null
						|| currentStatus.equals(panelAction.getStatus())) { 
					
					// Update the panel with the required information
					final ViewDescriptor viewDesc = ModuleConfigModel.getInstance()
							.getModule(panelAction.getModuleName())
							.getViewConfig().getView(panelAction.getPanelName());
					
					syncExec(new Runnable() {
						public void run() {
							String context = panelAction.getDataContext();
							IPanel panel = renderPanelComposite(panelAction, viewDesc, context);
							// Set the panels Data Context
							panel.getViewHelper().setDataContext(context); 
							
							if (!panelAction.isReset()) {
								// request data-bean to be fetched, and populate
								// any widgets with revenat data.
								panel.getEventDelegator().populateWidgetsData();
								
							}
							// FIXME: else... do we clear the screen
							// instead? currently, we just leave the data
							// intact...
						}
					});
				}

			} else if (action instanceof ShellAction) { 
				// Setup
				logger.debug("shell action here " + action); 
				final ShellAction shellAction = (ShellAction) action;
				if (shellAction.getStatus() == null
						|| currentStatus.equals(shellAction.getStatus())) { 

					if(shellAction.getContext() != null)
					{
						String cms = (String)appMgr.getSession().getAttribute(shellAction.getContext(),FrameworkConstants.SERVER_NAME);
						String userName = (String)appMgr.getSession().getAttribute(shellAction.getContext(),FrameworkConstants.CURRENT_USER);
						
						// With USERNAME "U" and CMS "C", this gives " - [U@C]". It is applied only
						// when the CMS value is non-empty.
						String extraTitle = " - [" + userName + "@" + cms + "]";
						if(cms != null && !cms.equals(""))
						{
							shellAction.setExtraTitle(extraTitle);
						}
					}
					
					// Execute the command on the UI queue, this allows us to 
					// decouple Framework Handling from UI Actions
					// Additionally, we need to decouple action excution, so we do
					// not interupt the framework logic
					syncExec(new Runnable() {
						public void run() {
							performShellAction(shellAction);
						}
					}); 
				}

			} else { 
				// Log error
				StringBuffer buffer = new StringBuffer("Unsupported action specified in the model for");
				buffer.append(" - FQCN:").append(action.getClass().getName());
				logger.error(buffer.toString());
			}
		} finally {
			_performingViewUpdates = false;
		}
	}

	public String executeDialogInterface(IAction action, final String currentStatus) {
		final DialogAction dialogAction = (DialogAction) action;
		String status = currentStatus;
		if (dialogAction.getStatus() == null
				|| status.equals(dialogAction.getStatus())) {
			// Set Defaults
			if (dialogAction.getButtons() == null
					|| dialogAction.getButtons().length == 0) {
				// When no buttons are configured, a single "OK" button is written back into the
				// action.
				dialogAction.setButtons(new String[] { "OK" });
			}

			// Show Dialog on the display thread, as the shell and panel actions run
			final int[] pressed = new int[1];
			syncExec(new Runnable() {
				public void run() {
			MessageDialog dialog = new MessageDialog(display.getActiveShell(),
					dialogAction.getTitle(), null, // accept the default window
													// icon
					dialogAction.getMessage(), convertDialogType(dialogAction
							.getDialogType()), dialogAction.getButtons(),
					dialogAction.getDefaultButton());
					pressed[0] = dialog.open();
				}
			});
			try {
				// An index outside the buttons array, such as a dialog closed without pressing a
				// button, leaves the incoming status unchanged.
				status = dialogAction.getButtons()[pressed[0]];
			} catch (ArrayIndexOutOfBoundsException e) {
				// do not specify a status
			}
		}
		
		return status;
	}

	private int convertDialogType(String dialogType) {
		// Matching is case-insensitive. A null or unrecognised type gives INFORMATION.
		int dialogTypeNumber = MessageDialog.INFORMATION;
		if (dialogType != null) {
			if (dialogType.equalsIgnoreCase("None")) {
				dialogTypeNumber = MessageDialog.NONE;
			} else if (dialogType.equalsIgnoreCase("Error")) {
				dialogTypeNumber = MessageDialog.ERROR;
			} else if (dialogType.equalsIgnoreCase("Information")) {
				dialogTypeNumber = MessageDialog.INFORMATION;
			} else if (dialogType.equalsIgnoreCase("Question")) {
				dialogTypeNumber = MessageDialog.QUESTION;
			} else if (dialogType.equalsIgnoreCase("Warning")) {
				dialogTypeNumber = MessageDialog.WARNING;
			}
		}
		return dialogTypeNumber;
	}

	public void updateStatusBar(final int severity, final String message) {
		syncExec(new Runnable() {
			public void run() {
				// The active shell must carry an AbstractShell under "SHELL_CONTAINER". With no
				// active shell there is no status bar to update.
				Shell activeShell = display.getActiveShell();
				if (activeShell != null) {
					AbstractShell shellContainer = (AbstractShell) activeShell.getData("SHELL_CONTAINER");
					shellContainer.getStatusConsumer().statusUpdate(
							new Status(severity, message));
				}
			}
		});
	}

	public void waitTillDisplayThreadDies() {

		try {
			// Waits until the self-created event loop ends. An interrupt stops the wait early.
			displayThread.join();
		} catch (InterruptedException e) {

			e.printStackTrace();
		}
	}
}
