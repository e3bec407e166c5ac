/*
 * Checks that panel validation stops a business event and marks bad fields until they are mended.
 * FormPanel flags one text as mandatory and one as numeric. The first test loads a config through
 * PanelTestKit that opens that panel in the main shell and routes its "save" event to the Save
 * command. It fires save with the fields invalid, checks the dialog, the mark and the focus, then
 * mends the fields until save runs. The second test builds a TabPanel directly and checks that
 * changeTab will not leave a tab whose numeric field is invalid.
 */
package com.bo.ui.framework.internal.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bo.ui.framework.SwtTestSupport;
import com.bo.ui.framework.internal.core.interfaces.IBusinessCommandStatus;
import com.bo.ui.framework.internal.session.SessionManager;
import com.bo.ui.framework.internal.status.Status;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

public class ValidationTest {

	/**
	 * Counts Save executions for the whole class and is never reset, so the 0 and 1 expected in
	 * the first test count from class load.
	 */
	static int saved = 0;

	public static class Save extends BaseCommand {
		public Save(Object[] data) {
			super(data);
		}

		/**
		 * Bumps the shared counter and marks the status "true". The non-null status returned here
		 * is what the test sees from triggerEvent once validation lets the event through.
		 */
		public IBusinessCommandStatus execute() {
			saved++;
			getStatus().setStatus("true");
			return getStatus();
		}
	}

	public static class FormPanel extends Panel {
		Button go;
		Text mandatory, number;

		public FormPanel(Composite parent, int style) {
			super(parent, style);
		}

		/**
		 * Each text is tagged under "WIDGET_DATA", then registered as mandatory or numeric, which
		 * is what validate() checks afterwards.
		 */
		public void buildControls() {
			setLayout(new RowLayout());
			go = new Button(this, SWT.PUSH);
			mandatory = new Text(this, SWT.BORDER);
			mandatory.setData("WIDGET_DATA", "mandatory");
			number = new Text(this, SWT.BORDER);
			number.setData("WIDGET_DATA", "number");
			spotAsMandatoryField(mandatory);
			spotAsNumericField(number);
		}
	}

	public static class TabPanel extends TabView {
		TabFolder folder;
		Text number;

		public TabPanel(Composite parent, int style) {
			super(parent, style);
		}

		/**
		 * The numeric field is the control of tab 0, and tab 1 has no control, so moving from tab
		 * 0 to tab 1 is the switch that validation allows or refuses.
		 */
		public void buildControls() {
			folder = new TabFolder(this, SWT.NONE);
			number = new Text(folder, SWT.BORDER);
			new TabItem(folder, SWT.NONE).setControl(number);
			new TabItem(folder, SWT.NONE);
			spotAsNumericField(number);
		}
	}

	/**
	 * validate(null) passes no event, and its result is cast to Status to read the success flag.
	 */
	private static boolean valid(Panel panel) {
		return ((Status) panel.validate(null)).isSucess();
	}

	@Test
	public void invalidFieldsStopTheEventAndAreMarkedUntilMended() {
		final Display display = Display.getDefault();
		ApplicationController controller = PanelTestKit.start("va", "<BusinessEvents><Command name='save' fqcn='"
				+ Save.class.getName() + "'/></BusinessEvents><Panel-Config>" + PanelTestKit.SHELLS
				+ "<Panel name='F' fqcn='" + FormPanel.class.getName() + "'/></Panel-Config>"
				+ "<ModuleEvent name='main'><Event name='open'><ShellAction action='openShell' shellName='main'/>"
				+ "<PanelAction composite='contents' panelName='F' context='va'/></Event></ModuleEvent>"
				+ "<ModuleEvent name='F'><Event name='save'><BusinessEventAction name='save'/></Event></ModuleEvent>",
				display);
		// The "va" context has to exist before "open", because the panel action binds the panel to
		// context 'va'.
		SessionManager.getInstance().executeContextAction("va", "create");
		controller.triggerEvent("main", "open");
		Shell shell = PanelTestKit.shell(display, "main");
		final FormPanel panel = (FormPanel) PanelTestKit.panel(shell, "contents");
		PanelTestKit.activate(display, shell);
		// Focus starts on the button, so the wait below shows that validation moved focus to the
		// empty mandatory field.
		PanelTestKit.focus(display, panel.go);

		// Queues an "Ok" reply to the next dialog and records that dialog's title and texts.
		SwtTestSupport.Answer dialog = SwtTestSupport.answer(display, "Ok");
		assertNull(panel.getEventDelegator().triggerEvent("save", true));
		assertEquals(0, saved);
		assertEquals("Validation", dialog.title);
		assertTrue(dialog.texts.contains("Please complete all Mandatory fields"));
		assertTrue(FrameworkUtility.isWidgetInvalid(panel.mandatory));
		// While a field is marked invalid the panel carries exactly one paint listener; once
		// everything is mended the count is back to 0, as checked after the successful save.
		assertEquals(1, panel.getListeners(SWT.Paint).length);
		SwtTestSupport.waitFor(display, new SwtTestSupport.Condition() {
			public boolean holds() {
				return display.getFocusControl() == panel.mandatory;
			}
		});

		panel.mandatory.setText("x");
		panel.number.setText("abc");
		// "abc" fails the numeric check, "-3" fails as well so a minus sign is rejected, and "12"
		// passes and clears the mark.
		assertFalse(valid(panel));
		assertEquals("Pease enter only numeric value", panel.validate(null).getMessage());
		assertTrue(FrameworkUtility.isWidgetInvalid(panel.number));
		panel.number.setText("-3");
		assertFalse(valid(panel));
		panel.number.setText("12");
		assertTrue(valid(panel));
		assertFalse(FrameworkUtility.isWidgetInvalid(panel.number));

		assertNotNull(panel.getEventDelegator().triggerEvent("save", true));
		assertEquals(1, saved);
		assertEquals(0, panel.getListeners(SWT.Paint).length);
	}

	@Test
	public void changeTabKeepsTheUserOnAnInvalidTab() {
		TabPanel tabs = new TabPanel(new Shell(Display.getDefault()), SWT.NONE);
		tabs.buildControls();
		// With the field empty and tab 0 still selected, changeTab returns false.
		assertFalse(tabs.changeTab(tabs.folder, true));
		tabs.number.setText("abc");
		tabs.folder.setSelection(1);
		// With "abc" in the field, the move to tab 1 is refused and the selection is put back to
		// 0.
		assertFalse(tabs.changeTab(tabs.folder, true));
		assertEquals(0, tabs.folder.getSelectionIndex());
		tabs.number.setText("5");
		tabs.folder.setSelection(1);
		// With "5" in the field the move succeeds, and the view records index 1.
		assertTrue(tabs.changeTab(tabs.folder, true));
		assertEquals(1, tabs.getTabSelectionIndex());
	}
}
