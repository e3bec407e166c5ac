package com.bo.ui.framework.internal.core;

import com.bo.ui.framework.SwtTestSupport;
import com.bo.ui.framework.internal.config.ModuleConfigModel;
import com.bo.ui.framework.internal.core.interfaces.IEventStatus;
import com.bo.ui.framework.internal.status.StatusLine;

import java.io.StringReader;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/** Joins a module to a controller and view manager on the display, and finds widgets. */
public final class PanelTestKit {

	public static final String SHELLS = "<Shell name='main' fqcn='com.bo.ui.framework.internal.shell.BaseShell'/>"
			+ "<Shell name='pop' fqcn='com.bo.ui.framework.internal.shell.PopupShell'/>";

	private static boolean built = false;

	/** A panel with one Text bound to "name". */
	public static class NamePanel extends Panel {
		public NamePanel(Composite parent, int style) {
			super(parent, style);
		}

		public void buildControls() {
			setLayout(new FillLayout());
			new Text(this, SWT.BORDER).setData("WIDGET_DATA", "name");
		}
	}

	private PanelTestKit() {
	}

	/** Adds the module to the configuration (a new one at first) and binds its controller. */
	public static ApplicationController start(String module, String body, Display display) {
		String xml = "<Module-Config name='" + module + "'>" + body + "</Module-Config>";
		if (!built) {
			built = true;
			ModuleConfigModel.buildConfigModel(new StringReader(xml));
		} else {
			ModuleConfigModel.getInstance().populateModel(new StringReader(xml));
		}
		return bind(module, display);
	}

	/** The module's controller, bound to a command processor and a view manager on the display. */
	public static ApplicationController bind(String module, Display display) {
		ApplicationController controller = ApplicationController.getInstance(module);
		controller.bindEventProcessor(new BusinessEventController(controller));
		controller.bindViewManager(new ViewManager(controller, display));
		return controller;
	}

	/** Triggers the event from a new thread, as a caller's main does, running the display until it returns. */
	public static IEventStatus triggerOffThread(Display display, final ApplicationController controller,
			final String moduleEvent, final String event) {
		final IEventStatus[] status = new IEventStatus[1];
		final Thread caller = new Thread(new Runnable() {
			public void run() {
				status[0] = controller.triggerEvent(moduleEvent, event);
			}
		});
		caller.start();
		SwtTestSupport.waitFor(display, new SwtTestSupport.Condition() {
			public boolean holds() {
				return !caller.isAlive();
			}
		});
		return status[0];
	}

	public static Shell shell(Display display, String name) {
		Shell[] shells = display.getShells();
		for (int i = 0; i < shells.length; i++) {
			if (name.equals(shells[i].getData("SHELL_NAME"))) {
				return shells[i];
			}
		}
		return null;
	}

	/** The panel shown in the shell's composite tagged tag. */
	public static Panel panel(Shell shell, String tag) {
		return FrameworkUtility.getViewFromTaggedComposite(
				(Composite) FrameworkUtility.getTaggedCompositesMap(shell).get(tag));
	}

	/** Posts a press and release of the key, as the keyboard does. */
	public static void press(Display display, int keyCode) {
		Event key = new Event();
		key.keyCode = keyCode;
		key.type = SWT.KeyDown;
		display.post(key);
		key.type = SWT.KeyUp;
		display.post(key);
	}

	/** Runs the display until the shell is active. */
	public static void activate(final Display display, final Shell shell) {
		SwtTestSupport.waitFor(display, new SwtTestSupport.Condition() {
			public boolean holds() {
				return display.getActiveShell() == shell;
			}
		});
	}

	/** Gives the control the focus and runs the display until it has it. */
	public static void focus(final Display display, final Control control) {
		control.setFocus();
		SwtTestSupport.waitFor(display, new SwtTestSupport.Condition() {
			public boolean holds() {
				return display.getFocusControl() == control;
			}
		});
	}

	/** The message shown on the shell's status line. */
	public static String status(Shell shell) {
		Composite line = (Composite) find(shell, StatusLine.class);
		return ((CLabel) ((Composite) line.getChildren()[0]).getChildren()[1]).getText();
	}

	/** The first control of the given class under parent, depth first. */
	private static Control find(Composite parent, Class type) {
		Control[] children = parent.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (type.isInstance(children[i])) {
				return children[i];
			}
			if (children[i] instanceof Composite) {
				Control found = find((Composite) children[i], type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
