/*
 * Checks what the framework does when an event fails. It also checks that an event status carrying
 * a stack trace shows that trace in its dialog. The module "err" is built once, before any test
 * runs. It holds a command that throws when its context is "boom", a command entry whose class
 * cannot be loaded, an event naming a command that is not in the model, and an event that opens a
 * shell holding an EmptyPanel. Each failing test binds a fresh view manager and triggers the event
 * from another thread. It answers the dialog through SwtTestSupport, then runs the event loop to
 * see whether the failure shut the view manager down.
 */
package com.bo.ui.framework.internal.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bo.ui.framework.SwtTestSupport;
import com.bo.ui.framework.internal.config.ModuleConfigModel;
import com.bo.ui.framework.internal.core.interfaces.IBusinessCommandStatus;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.junit.BeforeClass;
import org.junit.Test;

/** Failing commands and framework errors give their dialogs; traces show in ExceptionDialog. */
public class ErrorHandlingTest {

	/**
	 * Contexts of the Cmd runs that finished. It stays empty because the "fail" event stops at its
	 * first action, "boom", and never reaches the second action, "after".
	 */
	static List ran = new ArrayList();

	static final Display display = Display.getDefault();

	static ApplicationController controller;

	/** Fails when its context is "boom", records it otherwise. */
	public static class Cmd extends BaseCommand {
		public Cmd(Object[] data) {
			super(data);
		}

		public IBusinessCommandStatus execute() {
			// The constant goes first, so a null data context counts as not "boom" instead of
			// throwing.
			if ("boom".equals(getDataContext())) {
				// This message is the text that answerAndRun looks for in the error dialog.
				throw new IllegalStateException("disk full");
			}
			ran.add(getDataContext());
			return getStatus();
		}
	}

	static Panel shown;

	public static class EmptyPanel extends Panel {
		public EmptyPanel(Composite parent, int style) {
			super(parent, style);
		}

		public void buildControls() {
			// Keeps the panel built by the "open" event, so the trace test can reach its view
			// helper.
			shown = this;
		}
	}

	@BeforeClass
	public static void configure() {
		ModuleConfigModel.buildConfigModel(new StringReader("<Module-Config name='err'><BusinessEvents>"
				+ "<Command name='cmd' fqcn='" + Cmd.class.getName() + "'/><Command name='ghost' fqcn='no.Such'/>"
				+ "</BusinessEvents><Panel-Config><Panel name='p' fqcn='" + EmptyPanel.class.getName() + "'/>"
				+ "<Shell name='main' fqcn='com.bo.ui.framework.internal.shell.BaseShell'/></Panel-Config>"
				+ "<ModuleEvent name='m'><Event name='fail'><BusinessEventAction name='cmd' context='boom'/>"
				+ "<BusinessEventAction name='cmd' context='after'/></Event>"
				+ "<Event name='ghost'><BusinessEventAction name='ghost'/></Event>"
				+ "<Event name='missing'><BusinessEventAction name='nothere'/></Event>"
				+ "<Event name='open'><ShellAction action='openShell' shellName='main' widthHint='600' heightHint='450'/>"
				+ "<PanelAction composite='contents' panelName='p'/></Event></ModuleEvent></Module-Config>"));
		// The controller and its command processor are bound once for the class. Only the view
		// manager is replaced per check.
		controller = ApplicationController.getInstance("err");
		controller.bindEventProcessor(new BusinessEventController(controller));
	}

	/**
	 * A new view manager is needed for each check, because loopRuns always ends with shutDown on
	 * the one it was given.
	 */
	static ViewManager bindViewManager() {
		ViewManager viewManager = new ViewManager(controller, display);
		controller.bindViewManager(viewManager);
		return viewManager;
	}

	/** Whether the loop still runs, that is whether the view manager was not shut down. */
	static boolean loopRuns(final ViewManager viewManager) {
		// The array lets the anonymous runnable report back. The name shadows the static ran list.
		final boolean[] ran = { false };
		// The runnable runs only if runEventLoop actually dispatches events. It then shuts the
		// loop down, so a loop that is still alive ends instead of hanging the test.
		display.asyncExec(new Runnable() {
			public void run() {
				ran[0] = true;
				viewManager.shutDown();
			}
		});
		viewManager.runEventLoop();
		return ran[0];
	}

	/** Triggers the event off the display thread, presses the button on the dialog it shows; whether the loop still runs. */
	static boolean answerAndRun(String event, String button, String title, String text) {
		ViewManager viewManager = bindViewManager();
		// The answer is registered before triggering, so the dialog is answered as soon as it
		// opens.
		SwtTestSupport.Answer answer = SwtTestSupport.answer(display, button);
		// from the caller's thread; the dialog still shows on the display thread, and the event fails
		assertTrue(PanelTestKit.triggerOffThread(display, controller, "m", event).isEventFailed());
		assertEquals(title, answer.title);
		assertTrue(answer.texts.toString(), answer.texts.toString().indexOf(text) >= 0);
		return loopRuns(viewManager);
	}

	@Test
	public void aFailingCommandAsksToContinueOrQuit() {
		// "Continue" leaves the view manager running, while "Quit" shuts it down. Neither answer
		// lets the "after" action run.
		assertTrue(answerAndRun("fail", "Continue", "error", "disk full"));
		assertFalse(answerAndRun("fail", "Quit", "error", "disk full"));
		assertTrue(ran.isEmpty());
	}

	@Test
	public void aFrameworkErrorIsShownAndShutsDown() {
		// a command class that cannot be created, then a command missing from the model
		assertFalse(answerAndRun("ghost", "Ok", "error in UI framework ", "error in UI framework"));
		assertFalse(answerAndRun("missing", "Ok", "error in UI framework ", "error in UI framework"));
	}

	@Test
	public void anEventStatusWithAnExceptionShowsItsTrace() {
		bindViewManager();
		// Builds the shell and the EmptyPanel, which sets shown.
		controller.triggerEvent("m", "open");
		EventStatus status = new EventStatus();
		status.setFinalMessage("Failed");
		status.setErrorOccured(true);
		// The test expects this whole text, including its newline and tab, to appear unchanged
		// among the dialog's texts.
		status.setExceptionStackTrace("java.io.IOException: gone\n\tat Some.where");
		status.setDialogInformation(new DialogInformation(new String[] { "Close" }, 0, "Oops", "It failed", 1));
		SwtTestSupport.Answer answer = SwtTestSupport.answer(display, "Close");
		shown.getViewHelper().performStatusUpdate(status);
		assertEquals("Oops", answer.title);
		assertTrue(answer.texts.contains("It failed"));
		assertTrue(answer.texts.contains("java.io.IOException: gone\n\tat Some.where"));
	}
}
