/*
 * Tests the event delegator that a panel uses to trigger its module's events, open popups, and ask
 * questions. The main shell of module "ed" shows panel E, a NamePanel bound to context "ed", whose
 * "name" is set to "Bob" before opening. Work returns whatever status the test stored in next and
 * notes the panel's cursor while running. Because of this, each check sets next before triggering
 * "work" and then inspects the cursor, the dialogs and the status line. All tests share the static
 * display, shell and panel set up once for the class.
 */
package com.bo.ui.framework.internal.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bo.ui.framework.SwtTestSupport;
import com.bo.ui.framework.internal.core.interfaces.IBusinessCommandStatus;
import com.bo.ui.framework.internal.core.interfaces.IEventStatus;
import com.bo.ui.framework.internal.session.SessionManager;
import com.bo.ui.framework.internal.shell.BaseShell;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.BeforeClass;
import org.junit.Test;

public class EventDelegatorTest {

	static Display display;
	static Shell shell;
	static Panel panel;
	/**
	 * Returned as is by Work, so the test controls the status, messages and dialog of each "work"
	 * event.
	 */
	static BusinessCommandStatus next;
	static Cursor cursor;

	public static class Work extends BaseCommand {
		public Work(Object[] data) {
			super(data);
		}

		public IBusinessCommandStatus execute() {
			// Read during the command, so that the test can compare it with the cursor after the
			// event returns.
			cursor = panel.getCursor();
			return next;
		}
	}

	/**
	 * Closes the Panel-Config with one NamePanel titled "Popup title". It adds module event
	 * "main", whose "open" opens the named shell and shows that panel in "contents" with context
	 * "ed".
	 */
	private static String open(String shell, String panel) {
		return "<Panel name='" + panel + "' fqcn='" + PanelTestKit.NamePanel.class.getName() + "' title='Popup title'/></Panel-Config>"
				+ "<ModuleEvent name='main'><Event name='open'><ShellAction action='openShell' shellName='" + shell
				+ "'/><PanelAction composite='contents' panelName='" + panel + "' context='ed'/></Event></ModuleEvent>";
	}

	@BeforeClass
	public static void openThePanel() {
		display = Display.getDefault();
		ApplicationController controller = PanelTestKit.start("ed", "<BusinessEvents><Command name='work' fqcn='"
				+ Work.class.getName() + "'/></BusinessEvents><Panel-Config>" + PanelTestKit.SHELLS + open("main", "E")
				+ "<ModuleEvent name='E'><Event name='work'><BusinessEventAction name='work'/></Event>"
				+ "<Event name='popup'><ShellAction action='openDialogShell' shellName='pop'/>"
				+ "<PanelAction composite='popupContents' panelName='E'/></Event></ModuleEvent>", display);
		// The context and its "name" attribute must exist before "open", so that the panel's field
		// reads "Bob".
		SessionManager.getInstance().executeContextAction("ed", "create");
		SessionManager.getInstance().setAttribute("ed", "name", "Bob");
		controller.triggerEvent("main", "open");
		shell = PanelTestKit.shell(display, "main");
		panel = PanelTestKit.panel(shell, "contents");
	}

	@Test
	public void triggerEventRunsUnderAWaitCursorThenShowsStatusAndDialogs() {
		next = new BusinessCommandStatus();
		next.setStatus("true");
		next.setMessages("Saved", BaseCommand.INFORMATION);
		next.showInfo(true);
		next.setDialogInformation(BaseCommand.createInfoDialog("Done", "Info"));
		SwtTestSupport.Answer info = SwtTestSupport.answer(display, "Ok");
		// During the command the cursor is set; afterwards the cursor is null again, the info
		// dialog titled "Info" shows "Done", and the status line shows "Saved".
		IEventStatus status = panel.getEventDelegator().triggerEvent("work", false);
		assertEquals("Saved", status.getFinalMessage());
		assertNotNull(cursor);
		assertNull(panel.getCursor());
		assertEquals("Info", info.title);
		assertTrue(info.texts.contains("Done"));
		assertEquals("Saved", PanelTestKit.status(shell));

		next = new BusinessCommandStatus();
		next.setStatus("false");
		next.setMessages("Failed");
		next.showError(true);
		next.setDialogInformation(BaseCommand.createErrorDialog("Bad"));
		SwtTestSupport.Answer error = SwtTestSupport.answer(display, "OK");
		// A "false" status marks the event failed. Its error dialog, answered with "OK", shows
		// "Bad", and the status line shows "Failed".
		assertTrue(panel.getEventDelegator().triggerEvent("work", false).isEventFailed());
		assertTrue(error.texts.contains("Bad"));
		assertEquals("Failed", PanelTestKit.status(shell));
	}

	/** The controller of a fresh module has no status yet. */
	@Test
	public void anEventBeforeAnyCommandShowsNothing() {
		// A separate module with its own shell named "fresh". Its "again" event only shows a panel
		// and runs no command.
		PanelTestKit.start("fresh", "<Panel-Config><Shell name='fresh' fqcn='" + BaseShell.class.getName() + "'/>"
				+ open("fresh", "FP") + "<ModuleEvent name='FP'><Event name='again'>"
				+ "<PanelAction composite='contents' panelName='FP' context='ed'/></Event></ModuleEvent>", display)
				.triggerEvent("main", "open");
		Panel fresh = PanelTestKit.panel(PanelTestKit.shell(display, "fresh"), "contents");
		// With no command run yet, the delegator returns a null status and the status line stays
		// empty.
		assertNull(fresh.getEventDelegator().triggerEvent("again", false));
		assertNull(PanelTestKit.status(fresh.getShell()));
	}

	@Test
	public void triggerPopupShowsTheEventsPanelInAPopupShell() {
		// triggerPopup returns null here even though the popup opens.
		assertNull(panel.getEventDelegator().triggerPopup("E", "popup"));
		Shell popup = PanelTestKit.shell(display, "pop");
		assertTrue(popup.isVisible());
		// The popup shell takes the panel's configured title.
		assertEquals("Popup title", popup.getText());
		Panel shown = PanelTestKit.panel(popup, "popupContents");
		assertEquals("E", shown.getViewHelper().getPanelName());
		// The popup's panel reads "Bob" even though its PanelAction names no context.
		assertEquals("Bob", ((Text) shown.getChildren()[0]).getText());
		// Disposed so that no later test finds a leftover shell named "pop".
		popup.dispose();
	}

	@Test
	public void openDialogIsTrueForYesOnly() {
		SwtTestSupport.Answer yes = SwtTestSupport.answer(display, "Yes");
		assertTrue(panel.getEventDelegator().openDialog("Sure", "Go on?"));
		assertEquals("Sure", yes.title);
		assertTrue(yes.texts.contains("Go on?"));
		// The answer is registered but unused. Pressing "No" is enough to make openDialog return
		// false.
		SwtTestSupport.answer(display, "No");
		assertFalse(panel.getEventDelegator().openDialog("Sure", "Go on?"));
	}

	/** The native GTK chooser is no SWT shell: while it shows, no SWT shell is active. */
	@Test
	public void openFileDialogReturnsNullWhenCancelled() {
		// Index 0 records that the chooser was seen and dismissed. Index 1 stops the polling timer
		// once openFileDialog has returned.
		final boolean[] opened = { false, false };
		// openFileDialog blocks until the chooser closes, so a timer polling every 200 ms watches
		// for it from inside the nested loop.
		display.timerExec(200, new Runnable() {
			public void run() {
				if (opened[1]) {
					return;
				}
				if (display.getActiveShell() == null) {
					opened[0] = true;
					PanelTestKit.press(display, SWT.ESC);
				}
				// Re-arms itself, so polling continues until opened[1] is set.
				display.timerExec(200, this);
			}
		});
		assertNull(panel.getEventDelegator().openFileDialog());
		opened[1] = true;
		assertTrue(opened[0]);
	}
}
