/*
 * Tests ShellAction in module "shells". The "open" event creates contexts plain and login and runs
 * Login in each. It then opens three BaseShells: main, dlg as a dialog shell, and aux. The "close"
 * event closes shells by name, and "closeCurrent" closes whichever shell is active. The test then
 * checks the status bar. Last, it runs the event loop while the last shell closes and expects the
 * loop to end on its own. A log4j appender on ViewManager's logger captures the message about an
 * unknown shell name.
 */
package com.bo.ui.framework.internal.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bo.ui.framework.SwtTestSupport;
import com.bo.ui.framework.internal.config.ModuleConfigModel;
import com.bo.ui.framework.internal.core.interfaces.IBusinessCommandStatus;

import java.io.StringReader;
import java.io.StringWriter;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/** ShellAction opens and closes shells; the loop ends when the last shell closes. */
public class ShellActionTest {

	/**
	 * The tail of a Shell element of class BaseShell, appended after each shell name.
	 */
	static final String SHELL = "' fqcn='com.bo.ui.framework.internal.shell.BaseShell'/>";

	final Display display = Display.getDefault();

	/** Stores USERNAME and CMS in its data context; CMS is empty except in "login". */
	public static class Login extends BaseCommand {
		public Login(Object[] data) {
			super(data);
		}

		public IBusinessCommandStatus execute() {
			getSession().setAttribute(getDataContext(), "USERNAME", "bob");
			// Only context "login" gets a non-empty CMS. Main's title suffix comes from login,
			// while dlg in context "plain" shows just "Dlg".
			getSession().setAttribute(getDataContext(), "CMS", "login".equals(getDataContext()) ? "cms1" : "");
			return getStatus();
		}
	}

	@Test
	public void opensAndClosesShellsAndEndsTheLoopWithTheLast() {
		ModuleConfigModel.buildConfigModel(new StringReader("<Module-Config name='shells'><BusinessEvents>"
				+ "<Command name='login' fqcn='" + Login.class.getName() + "'/></BusinessEvents>"
				+ "<Panel-Config><Shell name='main" + SHELL + "<Shell name='dlg" + SHELL + "<Shell name='aux" + SHELL
				+ "</Panel-Config><ModuleEvent name='m'><Event name='open'>"
				+ "<ContextAction name='plain' action='create'/><ContextAction name='login' action='create'/>"
				+ "<BusinessEventAction name='login' context='plain'/><BusinessEventAction name='login' context='login'/>"
				+ "<ShellAction action='openShell' shellName='main' title='Main' widthHint='640' heightHint='480'/>"
				+ "<ShellAction action='openDialogShell' shellName='dlg' title='Dlg' context='plain'"
				+ " widthHint='600' heightHint='450'/><ShellAction action='openShell' shellName='aux'/></Event>"
				+ "<Event name='close'><ShellAction action='closeShell' shellName='ghost'/>"
				+ "<ShellAction action='closeShell' shellName='dlg'/></Event>"
				+ "<Event name='closeCurrent'><ShellAction action='closeShell' shellName='currentShell'/></Event>"
				+ "</ModuleEvent></Module-Config>"));
		ApplicationController controller = ApplicationController.getInstance("shells");
		controller.bindEventProcessor(new BusinessEventController(controller));
		final ViewManager viewManager = new ViewManager(controller, display);
		controller.bindViewManager(viewManager);
		StringWriter log = new StringWriter();
		// Captures ViewManager's log output so that the "ghost" message can be found after
		// "close".
		Logger.getLogger(ViewManager.class).addAppender(new WriterAppender(new SimpleLayout(), log));

		controller.triggerEvent("m", "open");
		final Shell main = PanelTestKit.shell(display, "main");
		final Shell dlg = PanelTestKit.shell(display, "dlg");
		final Shell aux = PanelTestKit.shell(display, "aux");
		assertTrue(main.isVisible() && dlg.isVisible() && aux.isVisible());
		// the suffix comes from the last ContextAction's data context, or from the action's own
		assertEquals("Main - [bob@cms1]", main.getText());
		assertEquals(new Point(640, 480), main.getSize());
		// The shell opened with openShell is resizable, while the dialog shell below is not.
		assertTrue((main.getStyle() & SWT.RESIZE) != 0);
		assertEquals("Dlg", dlg.getText());
		assertEquals(new Point(600, 450), dlg.getSize());
		assertEquals(0, dlg.getStyle() & SWT.RESIZE);

		// an unknown name is logged; dlg is closed by name
		controller.triggerEvent("m", "close");
		assertTrue(log.toString().indexOf("non-existant Shell : ghost") >= 0);
		assertTrue(dlg.isDisposed());
		assertFalse(main.isDisposed() || aux.isDisposed());

		// Activation is asynchronous, so the test waits until aux is the active shell before
		// "closeCurrent" picks it.
		aux.forceActive();
		SwtTestSupport.waitFor(display, new SwtTestSupport.Condition() {
			public boolean holds() {
				return display.getActiveShell() == aux;
			}
		});
		controller.triggerEvent("m", "closeCurrent");
		assertTrue(aux.isDisposed());
		assertFalse(main.isDisposed());
		// Main must be active for updateStatusBar to reach its status line.
		PanelTestKit.activate(display, main);
		viewManager.updateStatusBar(1, "Ready");
		assertEquals("Ready", PanelTestKit.status(main));

		// the user closes the last shell while the loop runs: the loop ends
		final boolean[] stuck = { false };
		// The close is queued, so it happens inside runEventLoop rather than before the loop
		// starts.
		display.asyncExec(new Runnable() {
			public void run() {
				main.close();
			}
		});
		// A guard: if the loop has not ended after 10000 ms, it sets stuck and shuts the loop
		// down, so the test fails instead of hanging.
		display.timerExec(10000, new Runnable() {
			public void run() {
				stuck[0] = true;
				viewManager.shutDown();
			}
		});
		viewManager.runEventLoop();
		assertTrue(main.isDisposed());
		assertFalse(stuck[0]);
		// with no shell active there is no status bar to update
		viewManager.updateStatusBar(1, "Stopped");
	}
}
