/*
 * Checks that a DialogAction shows its dialog and that the label of the pressed button becomes the
 * status later actions are qualified against. Module "dlg" is triggered off the display thread,
 * and SwtTestSupport.answer presses a button by label in each dialog that appears. Module "fresh"
 * shows what a choice does when no status exists yet. The static list records each command context
 * in order across both triggers.
 */
package com.bo.ui.framework.internal.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bo.ui.framework.SwtTestSupport;
import com.bo.ui.framework.internal.config.ModuleConfigModel;
import com.bo.ui.framework.internal.core.interfaces.IBusinessCommandStatus;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Display;
import org.junit.Test;

/** A DialogAction shows its dialog and the pressed button's label becomes the status. */
public class DialogActionTest {

	/**
	 * Never cleared, so the second check still includes the first trigger's entries.
	 */
	static List ran = new ArrayList();

	/** Records its context and reports "ok". */
	public static class Cmd extends BaseCommand {
		public Cmd(Object[] data) {
			super(data);
		}

		public IBusinessCommandStatus execute() {
			ran.add(getDataContext());
			getStatus().setStatus("ok");
			return getStatus();
		}
	}

	@Test
	public void thePressedButtonBecomesTheStatusLaterActionsBranchOn() {
		String cmd = "<BusinessEvents><Command name='cmd' fqcn='" + Cmd.class.getName() + "'/></BusinessEvents>";
		// Tracing "dlg": "start" sets "ok", and "No" is pressed in "Save?". That skips "Never" and
		// "saved", runs "dropped", and shows "Done" unqualified, whose only "OK" becomes the final
		// status.
		ModuleConfigModel.buildConfigModel(new StringReader("<Config><Module-Config name='dlg'>" + cmd
				+ "<ModuleEvent name='m'><Event name='ask'><BusinessEventAction name='cmd' context='start'/>"
				+ "<DialogAction title='Save?' message='Save the file?' dialogType='Question'>"
				+ "<Button label='Yes'/><Button label='No' isDefault='true'/></DialogAction>"
				+ "<DialogAction title='Never' message='skipped' status='Yes'/>"
				+ "<BusinessEventAction name='cmd' context='saved' status='Yes'/>"
				+ "<BusinessEventAction name='cmd' context='dropped' status='No'/>"
				+ "<DialogAction title='Done' message='All done'/></Event></ModuleEvent></Module-Config>"
				+ "<Module-Config name='fresh'>" + cmd + "<ModuleEvent name='m'><Event name='ask'>"
				+ "<DialogAction title='First' message='No command ran'><Button label='Yes'/></DialogAction>"
				+ "<BusinessEventAction name='cmd' context='default' status='true'/>"
				+ "</Event></ModuleEvent></Module-Config></Config>"));
		Display display = Display.getDefault();

		// Presses "No" in the "Save?" dialog, while the next answer presses "OK" in "Done".
		SwtTestSupport.Answer no = SwtTestSupport.answer(display, "No");
		// no buttons configured: a single "OK"
		SwtTestSupport.Answer ok = SwtTestSupport.answer(display, "OK");
		// from the caller's thread; the dialogs still show on the display thread
		assertEquals("OK", PanelTestKit.triggerOffThread(display, PanelTestKit.bind("dlg", display), "m", "ask").getFinalStatus());
		assertEquals("Save?", no.title);
		assertTrue(no.texts.contains("Save the file?"));
		assertEquals("Done", ok.title);
		assertTrue(ok.texts.contains("All done"));
		assertEquals("[start, dropped]", ran.toString());

		// with no event status yet the choice is dropped and "true" still holds
		SwtTestSupport.Answer yes = SwtTestSupport.answer(display, "Yes");
		// "Yes" is pressed in "First", yet "default", qualified "true", still runs.
		PanelTestKit.bind("fresh", display).triggerEvent("m", "ask");
		assertEquals("First", yes.title);
		assertEquals("[start, dropped, default]", ran.toString());
	}
}
