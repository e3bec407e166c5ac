/*
 * Checks that a ModuleEventAction runs another event of the same module and that CallModule runs
 * an event of another module, with each result status carried back to the caller. A single Config
 * root holds two Module-Config elements, "caller" and "callee", and both register the same
 * command. The caller's controller is wired by hand with an event processor and a view manager
 * before any event is triggered. Each Cmd run appends its label to the static list, so the list
 * grows across every trigger in the test. The callee opens a shell, and a display timer closes it
 * so that the call can finish.
 */
package com.bo.ui.framework.internal.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bo.ui.framework.internal.config.ModuleConfigModel;
import com.bo.ui.framework.internal.core.interfaces.IBusinessCommandStatus;
import com.bo.ui.framework.internal.core.interfaces.IViewManager;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/** ModuleEventAction runs another module event; CallModule runs another module. */
public class CallModuleTest {

	/**
	 * Static and never cleared, so each later assertion also includes the labels from earlier
	 * triggers.
	 */
	static List ran = new ArrayList();

	/** Its context "label:status" names the run and the status it reports. */
	public static class Cmd extends BaseCommand {
		public Cmd(Object[] data) {
			super(data);
		}

		/**
		 * The context has the form "label:status". For "a:yes", "a" is recorded and "yes" becomes
		 * the status that later qualifiers are compared with.
		 */
		public IBusinessCommandStatus execute() {
			String[] c = getDataContext().split(":");
			ran.add(c[0]);
			getStatus().setStatus(c[1]);
			return getStatus();
		}
	}

	@Test
	public void runsModuleEventsAndCalledModulesAndTakesTheirStatus() {
		// Each module gets the same command entry, so "cmd" resolves in the callee as well as in
		// the caller.
		String cmd = "<BusinessEvents><Command name='cmd' fqcn='" + Cmd.class.getName() + "'/></BusinessEvents>";
		// Tracing "go": a:yes sets "yes". The first sub/run qualified "no" is skipped and the one
		// qualified "yes" runs b, which sets "sub". That qualifies c, which sets "x". In "call",
		// the callee ends on "called", which is exactly what the caller's "back" step needs to
		// run.
		ModuleConfigModel.buildConfigModel(new StringReader("<Config><Module-Config name='caller'>" + cmd
				+ "<ModuleEvent name='main'><Event name='first'><ModuleEventAction moduleEventName='sub' event='run'"
				+ " status='true'/></Event><Event name='go'><BusinessEventAction name='cmd' context='a:yes'/>"
				+ "<ModuleEventAction moduleEventName='sub' event='run' status='no'/>"
				+ "<ModuleEventAction moduleEventName='sub' event='run' status='yes'/>"
				+ "<BusinessEventAction name='cmd' context='c:x' status='sub'/></Event>"
				+ "<Event name='call'><CallModule module='callee' initEventName='start'/>"
				+ "<BusinessEventAction name='cmd' context='back:x' status='called'/></Event></ModuleEvent>"
				+ "<ModuleEvent name='sub'><Event name='run'><BusinessEventAction name='cmd' context='b:sub'/>"
				+ "</Event></ModuleEvent></Module-Config><Module-Config name='callee'>" + cmd
				+ "<Panel-Config><Shell name='w' fqcn='com.bo.ui.framework.internal.shell.BaseShell'/></Panel-Config>"
				+ "<ModuleEvent name='init'><Event name='start'><BusinessEventAction name='cmd' context='callee:called'/>"
				+ "<ModuleEventAction moduleEventName='inner' event='run' status='called'/>"
				+ "<ShellAction action='openShell' shellName='w' title='Callee' widthHint='600' heightHint='450'/>"
				+ "</Event></ModuleEvent><ModuleEvent name='inner'><Event name='run'>"
				+ "<BusinessEventAction name='cmd' context='inner:called' status='called'/></Event></ModuleEvent>"
				+ "</Module-Config></Config>"));
		final Display display = Display.getDefault();
		ApplicationController controller = ApplicationController.getInstance("caller");
		// The event processor and the view manager must both be bound before triggerEvent, since
		// the actions run through them.
		controller.bindEventProcessor(new BusinessEventController(controller));
		ViewManager viewManager = new ViewManager(controller, display);
		controller.bindViewManager(viewManager);

		// before any command has run, the status counts as "true"
		assertEquals("sub", controller.triggerEvent("main", "first").getFinalStatus());
		// the module event qualified "yes" runs, and its status is taken over
		assertEquals("x", controller.triggerEvent("main", "go").getFinalStatus());
		// "first" contributes b, and "go" contributes a, b and c; the skipped ModuleEventAction
		// adds nothing.
		assertEquals("[b, a, b, c]", ran.toString());
		// a controller an application holds for the called module does not run its module events
		ApplicationController.getInstance("callee");

		// the called module's shell is closed by the user from its own event loop
		final IViewManager[] calledViewManager = { null };
		// Polls every 20 ms until the callee's shell is visible, then closes it.
		display.timerExec(20, new Runnable() {
			public void run() {
				Shell[] shells = display.getShells();
				for (int i = 0; i < shells.length; i++) {
					if (shells[i].isVisible() && "Callee".equals(shells[i].getText())) {
						final Shell called = shells[i];
						// The shell's "SHELL_CONTAINER" data holds the shell wrapper, which
						// exposes the view manager the callee used.
						calledViewManager[0] = ((AbstractShell) called.getData("SHELL_CONTAINER")).getViewManager();
						// asyncExec: run from the loop, not from the nested dispatch of Shell.open
						display.asyncExec(new Runnable() {
							public void run() {
								called.close();
							}
						});
						return;
					}
				}
				// The shell is not up yet, so the same runnable is re-armed for another 20 ms.
				display.timerExec(20, this);
			}
		});
		// "x" can only come from "back", which runs only if the callee's last status "called" was
		// carried back to the caller.
		assertEquals("x", controller.triggerEvent("main", "call").getFinalStatus());
		assertEquals("[b, a, b, c, callee, inner, back]", ran.toString());
		// The called module gets a view manager of its own, but on the same display.
		assertNotSame(viewManager, calledViewManager[0]);
		assertSame(display, calledViewManager[0].getDisplay());
		// Closing the callee's shell leaves no shells open.
		assertTrue(display.getShells().length == 0);
	}
}
