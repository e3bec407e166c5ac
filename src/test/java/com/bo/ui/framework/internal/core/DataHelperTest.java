/*
 * Checks how DataHelper converts values for the screen and for the session, and checks
 * ValidationHelper.getToday. Conversions for the session depend on the type of the current model
 * value and on an optional type name. The date helper builds local dates at midnight.
 */
package com.bo.ui.framework.internal.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

/** Screen and session conversions, and today's date. */
public class DataHelperTest {

	private final DataHelper helper = new DataHelper();

	/**
	 * GregorianCalendar months start at 0, hence month - 1; date(2024, 3, 5) is 5 March 2024 at
	 * midnight.
	 */
	private static Date date(int year, int month, int day) {
		return new GregorianCalendar(year, month - 1, day).getTime();
	}

	@Test
	public void convertsForTheScreen() {
		// Dates show day first: 5 March 2024 becomes "05/03/2024".
		assertEquals("05/03/2024", helper.convertForScreen((Object) date(2024, 3, 5)));
		assertEquals("42", helper.convertForScreen((Object) new Long(42)));
		assertEquals("-7", helper.convertForScreen((Object) new Integer(-7)));
		Object other = Boolean.TRUE;
		// Types with no screen conversion come back as the same instance.
		assertSame(other, helper.convertForScreen(other));

		Text text = new Text(new Shell(Display.getDefault()), SWT.NONE);
		helper.setControlData(text, new Long(12));
		assertEquals("12", text.getText());
		helper.setControlData(text, null);
		assertEquals("", text.getText());
	}

	@Test
	public void convertsForTheSession() {
		// Parsed day first, and the two-digit year "24" becomes 2024.
		assertEquals(date(2024, 3, 5), helper.convertForSession(new Date(), "05/03/24", null));
		assertEquals(date(1999, 12, 31), helper.convertForSession(null, "31/12/1999", "widget_data_type_date"));
		assertNull(helper.convertForSession(new Date(), "soon", null));
		// A text model keeps the text even when a type is named
		assertEquals("05/03/24", helper.convertForSession("old", "05/03/24", "WIDGET_DATA_TYPE_DATE"));

		// Integers come back as Integer, other text as it is
		assertEquals(new Integer(12), helper.convertForSession(new Integer(3), "12", null));
		assertEquals(new Integer(-4), helper.convertForSession(null, "-4", "WIDGET_DATA_TYPE_INTEGER"));
		assertEquals("12a", helper.convertForSession(new Integer(3), "12a", null));
		// Only an Integer model turns text into a number; a Long model keeps the text "7".
		assertEquals("7", helper.convertForSession(new Long(3), "7", null));
	}

	@Test
	public void todayIsTodayAtMidnight() {
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		// The day is taken before and after the call, so the check still holds if midnight passes
		// in between.
		String before = day.format(new Date());
		Date today = new ValidationHelper(null).getToday();
		String after = day.format(new Date());
		assertTrue(day.format(today), day.format(today).equals(before) || day.format(today).equals(after));
		assertEquals("00:00:00.000", new SimpleDateFormat("HH:mm:ss.SSS").format(today));
	}
}
