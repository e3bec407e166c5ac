/*
 * Checks keyboard and close handling on a view manager built without a display, whose own display
 * thread runs a key filter. The test builds the "keys" module, binds the controller, and creates
 * the "keys" session context. It then runs every check through syncExec on that display thread,
 * where SWT lets widgets be touched. In order, the checks cover focus and the default button,
 * Enter, Escape with a close message, closing the main shell, closing a popup, and Escape in a
 * popup with no panel. Each step depends on the shell state the previous one left.
 */
package com.bo.ui.framework.internal.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bo.ui.framework.SwtTestSupport;
import com.bo.ui.framework.internal.config.ModuleConfigModel;
import com.bo.ui.framework.internal.core.interfaces.IBusinessCommandStatus;
import com.bo.ui.framework.internal.session.SessionManager;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

/** Runs on the display thread of a self-threaded view manager, whose key filter handles Escape. */
public class EscapeAndCloseTest {

	/**
	 * Contexts of Record runs in call order. The test expects "[K]" after the main shell closes
	 * and "[K, popup]" after the popup closes.
	 */
	static List ran = new ArrayList();

	public static class Record extends BaseCommand {
		public Record(Object[] data) {
			super(data);
		}

		public IBusinessCommandStatus execute() {
			ran.add(getDataContext());
			// The string "true" is the success value. EventDelegatorTest shows that "false" makes
			// the event fail.
			getStatus().setStatus("true");
			return getStatus();
		}
	}

	public static class KeyPanel extends Panel {
		Text text;
		Button ok;

		public KeyPanel(Composite parent, int style) {
			super(parent, style);
		}

		public void buildControls() {
			setLayout(new RowLayout());
			text = new Text(this, SWT.BORDER);
			// Binds the field to the session attribute "name", as NamePanel in PanelTestKit does.
			text.setData("WIDGET_DATA", "name");
			ok = new Button(this, SWT.PUSH);
			// This is the panel's own default button. The test expects it to become the shell's
			// default once focus lands inside the panel.
			setDefaultButton(ok);
		}
	}

	@Test
	public void escapeAndCloseAskTheShownPanelAndFocusSetsItsDefaultButton() {
		// A shared attribute tail, so that K and PK are both KeyPanels.
		String panel = "' fqcn='" + KeyPanel.class.getName() + "'/>";
		ModuleConfigModel.buildConfigModel(new StringReader("<Module-Config name='keys'><BusinessEvents>"
				+ "<Command name='record' fqcn='" + Record.class.getName() + "'/></BusinessEvents><Panel-Config>"
				+ PanelTestKit.SHELLS + "<Panel name='K" + panel + "<Panel name='PK" + panel + "</Panel-Config>"
				+ "<ModuleEvent name='main'><Event name='open'><ShellAction action='openShell' shellName='main'"
				+ " widthHint='600' heightHint='450'/>"
				+ "<PanelAction composite='contents' panelName='K' context='keys'/></Event>"
				+ "<Event name='popup'><ShellAction action='openDialogShell' shellName='pop'/>"
				+ "<PanelAction composite='popupContents' panelName='PK' context='keys'/></Event>"
				+ "<Event name='bare'><ShellAction action='openDialogShell' shellName='pop'/></Event></ModuleEvent>"
				+ "<ModuleEvent name='K'><Event name='close'><BusinessEventAction name='record' context='K'/>"
				+ "</Event></ModuleEvent><ModuleEvent name='popupClose'><Event name='close'>"
				+ "<BusinessEventAction name='record' context='popup'/><ShellAction action='closeShell' shellName='pop'/>"
				+ "</Event></ModuleEvent></Module-Config>"));
		final ApplicationController controller = ApplicationController.getInstance("keys");
		controller.bindEventProcessor(new BusinessEventController(controller));
		// No display is passed, so the view manager supplies its own display and thread, reached
		// later through getDisplay.
		final ViewManager viewManager = new ViewManager(controller);
		controller.bindViewManager(viewManager);
		// The context must exist before the "open" and "popup" events show panels bound to context
		// "keys".
		SessionManager.getInstance().executeContextAction("keys", "create");
		viewManager.syncExec(new Runnable() {
			public void run() {
				onTheDisplayThread(viewManager.getDisplay(), controller);
			}
		});
	}

	private void onTheDisplayThread(final Display display, ApplicationController controller) {
		controller.triggerEvent("main", "open");
		final Shell shell = PanelTestKit.shell(display, "main");
		final KeyPanel panel = (KeyPanel) PanelTestKit.panel(shell, "contents");

		// Focus first goes to ok, and then the shell's default button is cleared. Moving focus to
		// the text field must restore ok as the default, and the wait below proves this.
		PanelTestKit.activate(display, shell);
		PanelTestKit.focus(display, panel.ok);
		shell.setDefaultButton(null);
		panel.text.setFocus();
		SwtTestSupport.waitFor(display, new SwtTestSupport.Condition() {
			public boolean holds() {
				return shell.getDefaultButton() == panel.ok;
			}
		});

		// Enter presses the panel's default button, also when the shell has none
		final int[] pressed = { 0 };
		panel.ok.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				pressed[0]++;
			}
		});
		// Clearing the shell's default button again means that only the panel's own default can
		// answer Enter.
		shell.setDefaultButton(null);
		PanelTestKit.press(display, SWT.CR);
		SwtTestSupport.waitFor(display, new SwtTestSupport.Condition() {
			public boolean holds() {
				return pressed[0] == 1;
			}
		});

		// With a close message set, Escape asks through a dialog. Answering Cancel must keep the
		// shell open and run no close event.
		panel.setCloseDialogMsg("Leave?");
		final SwtTestSupport.Answer cancel = SwtTestSupport.answer(display, "Cancel");
		PanelTestKit.press(display, SWT.ESC);
		SwtTestSupport.waitFor(display, new SwtTestSupport.Condition() {
			public boolean holds() {
				return cancel.pressed;
			}
		});
		// The confirmation dialog takes the shell's text as its title.
		assertEquals(shell.getText(), cancel.title);
		assertTrue(cancel.texts.contains("Leave?"));
		assertTrue(ran.isEmpty());

		// The dialog took activation away from the shell, so the close below waits until the shell
		// is active again.
		PanelTestKit.activate(display, shell);
		// With no close message, closing falls back to the fixed "Are you sure you want to quit?"
		// prompt.
		panel.setCloseDialogMsg(null);
		SwtTestSupport.Answer ok = SwtTestSupport.answer(display, "OK");
		// The close is answered with OK and runs module K's close event. The shell itself stays
		// undisposed, as asserted two lines below.
		shell.close();
		assertTrue(ok.texts.contains("Are you sure you want to quit?"));
		assertEquals("[K]", ran.toString());
		assertFalse(shell.isDisposed());

		controller.triggerEvent("main", "popup");
		Shell popup = PanelTestKit.shell(display, "pop");
		PanelTestKit.activate(display, popup);
		SwtTestSupport.Answer none = SwtTestSupport.answer(display, "Cancel");
		// The popup closes without asking, which none.pressed confirms. It runs the popupClose
		// event, which records "popup" and disposes the popup.
		popup.close();
		assertFalse(none.pressed);
		assertEquals("[K, popup]", ran.toString());
		assertTrue(popup.isDisposed());

		// Escape in a shell that shows no panel is left alone
		controller.triggerEvent("main", "bare");
		Shell bare = PanelTestKit.shell(display, "pop");
		PanelTestKit.activate(display, bare);
		final boolean[] released = { false };
		// Nothing visible changes when Escape is ignored, so this filter watches for the release
		// of Escape to know the key was processed before checking the shell.
		display.addFilter(SWT.KeyUp, new Listener() {
			public void handleEvent(Event event) {
				released[0] = event.keyCode == SWT.ESC;
			}
		});
		PanelTestKit.press(display, SWT.ESC);
		SwtTestSupport.waitFor(display, new SwtTestSupport.Condition() {
			public boolean holds() {
				return released[0];
			}
		});
		assertFalse(bare.isDisposed());
	}
}
