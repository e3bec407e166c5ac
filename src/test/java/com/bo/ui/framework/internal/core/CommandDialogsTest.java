/*
 * Shows each of the four dialog descriptions BaseCommand builds through DialogProvider and checks
 * what comes back. For every dialog, SwtTestSupport.answer is armed to press a button by its
 * label. The test then checks the returned button index, the dialog title, and that the message is
 * among the dialog's texts. Each row of expected holds the label to press, the index expected
 * back, the title and the message.
 */
package com.bo.ui.framework.internal.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bo.ui.framework.SwtTestSupport;
import com.bo.ui.framework.internal.core.interfaces.IDialogInformation;

import org.eclipse.swt.widgets.Display;
import org.junit.Test;

/** The dialogs a command builds show through DialogProvider and return the pressed index. */
public class CommandDialogsTest {

	@Test
	public void commandDialogsShowTheirTitleMessageAndButtons() {
		Display display = Display.getDefault();
		IDialogInformation[] dialogs = { BaseCommand.createRetryDialog("Timeout"),
				BaseCommand.createErrorDialog("Bad input"), BaseCommand.createWarningDialog("Careful", "Warn"),
				BaseCommand.createInfoDialog("Saved", "Info") };
		// For the retry dialog, pressing "No" returns 1; the title is "Service Failure" and the
		// message is "Timeout" followed by a blank line and the retry question.
		String[][] expected = { { "No", "1", "Service Failure", "Timeout\n\nWould you like to retry?" },
				{ "OK", "0", "Security Viewer 2.1", "Bad input" }, { "No", "1", "Warn", "Careful" },
				{ "Ok", "0", "Info", "Saved" } };
		for (int i = 0; i < dialogs.length; i++) {
			// Armed before showDialog opens the dialog, so the answer is waiting when the dialog
			// appears.
			SwtTestSupport.Answer answer = SwtTestSupport.answer(display, expected[i][0]);
			int pressed = new DialogProvider(dialogs[i], display.getActiveShell()).showDialog();
			assertEquals(Integer.parseInt(expected[i][1]), pressed);
			assertEquals(expected[i][2], answer.title);
			assertTrue(answer.texts.contains(expected[i][3]));
		}
	}
}
