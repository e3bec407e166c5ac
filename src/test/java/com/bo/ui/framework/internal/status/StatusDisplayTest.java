/*
 * Tests three status widgets. StatusLine shows a severity word and the message on two CLabels
 * inside its first child, and colours both red for severities 1 to 3. PopUpStatusLine shows only
 * the message. Navigator renders a breadcrumb in one label, where pushUp appends a crumb, pushDown
 * replaces the last one, and pushDown(null) drops it.
 */
package com.bo.ui.framework.internal.status;

import static org.junit.Assert.assertEquals;

import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/** Status line, pop-up status line and navigator breadcrumb. */
public class StatusDisplayTest {

	/** StyleManager's error background */
	private static final RGB ERROR_BACKGROUND = new RGB(255, 128, 64);

	/**
	 * Created per test instance, so each test builds its widgets on a new shell.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	/**
	 * Relies on child order, meaning the position at which createContents made each label.
	 */
	private static CLabel label(Composite parent, int index) {
		return (CLabel) parent.getChildren()[index];
	}

	@Test
	public void statusLineShowsSeverityAndMessageInRedForErrorSeverities() {
		StatusLine line = new StatusLine(shell, 0);
		line.createContents();
		Composite container = (Composite) line.getChildren()[0];
		CLabel severity = label(container, 0);
		CLabel message = label(container, 1);
		// Indexed by severity code, so code 0 shows no word and code 4 shows "Warning".
		String[] texts = { "", "Error", "Information", "Question", "Warning" };

		for (int s = 0; s < texts.length; s++) {
			line.statusUpdate(new Status(s, "message " + s));
			assertEquals("message " + s, message.getText());
			assertEquals(texts[s], severity.getText());
			// Red only for codes 1 to 3: s=2 ("Information") is red with the error background,
			// while s=4 ("Warning") has no style key and another background.
			boolean red = s >= 1 && s <= 3;
			CLabel[] labels = { severity, message };
			for (int i = 0; i < labels.length; i++) {
				assertEquals("severity " + s, red ? "STYLE_COLOR_RED" : null, labels[i].getData("STYLE_COLOR"));
				assertEquals("severity " + s, red, ERROR_BACKGROUND.equals(labels[i].getBackground().getRGB()));
			}
		}
		// A null status clears both labels, and the joined text is empty only if each label is.
		line.statusUpdate(null);
		assertEquals("", message.getText() + severity.getText());
	}

	@Test
	public void popUpStatusLineShowsTheMessageOnly() {
		shell.setLayout(new GridLayout());
		PopUpStatusLine line = new PopUpStatusLine(shell, 0);
		line.createContents();
		shell.pack(); // lays the line out with no size hints
		shell.open();
		CLabel label = label((Composite) line.getChildren()[0], 0);
		line.statusUpdate(new Status(1, "Disk full"));
		assertEquals("Disk full", label.getText());
		line.statusUpdate(null);
		assertEquals("", label.getText());
	}

	@Test
	public void navigatorKeepsABreadcrumb() {
		Navigator navigator = new Navigator(shell, 0);
		navigator.createContents();
		CLabel label = label(navigator, 0);
		navigator.pushUp("Home");
		navigator.pushUp("Orders");
		navigator.pushUp("Order 7");
		assertEquals("Home > Orders > Order 7", label.getText());
		// pushDown swaps the last crumb, turning "Order 7" into "Order 8" and keeping "Home >
		// Orders".
		navigator.pushDown("Order 8");
		assertEquals("Home > Orders > Order 8", label.getText());
		// Each null pushDown drops one crumb, so two of them take three crumbs down to "Home".
		navigator.pushDown(null);
		navigator.pushDown(null);
		assertEquals("Home", label.getText());
		// On a single crumb, pushDown replaces it outright, leaving "Start" alone.
		navigator.pushDown("Start");
		assertEquals("Start", label.getText());
		navigator.resetNavigator();
		assertEquals("", label.getText());
	}
}
