package com.bo.ui.framework;

import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Drives a real SWT display from the test thread: runs its events until a condition holds, and
 * answers dialogs that block in open() by pressing one of their buttons.
 */
public final class SwtTestSupport {

	private static final long TIMEOUT_MS = 20000;

	public interface Condition {
		boolean holds();
	}

	/** What an answered dialog showed. */
	public static class Answer {
		public volatile boolean pressed = false;
		public String title;
		public List texts = new ArrayList();
	}

	private SwtTestSupport() {
	}

	/** Runs the display's events until the condition holds; fails after a time-out. */
	public static void waitFor(Display display, Condition condition) {
		long end = System.currentTimeMillis() + TIMEOUT_MS;
		while (!condition.holds()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting on the display");
			}
			if (!display.readAndDispatch()) {
				display.timerExec(20, new Runnable() {
					public void run() {
					}
				});
				display.sleep();
			}
		}
	}

	/**
	 * Presses the button labelled label (mnemonic '&' ignored) on the first shell that shows one,
	 * as soon as it is shown; call it before the code that opens the dialog.
	 */
	public static Answer answer(final Display display, final String label) {
		final Answer answer = new Answer();
		final long end = System.currentTimeMillis() + TIMEOUT_MS;
		display.timerExec(20, new Runnable() {
			public void run() {
				Button button = findButton(display, label);
				if (button == null) {
					if (System.currentTimeMillis() < end) {
						display.timerExec(20, this);
					}
					return;
				}
				Shell shell = button.getShell();
				answer.title = shell.getText();
				collectTexts(shell, answer.texts);
				answer.pressed = true;
				button.notifyListeners(SWT.Selection, null);
			}
		});
		return answer;
	}

	private static Button findButton(Display display, String label) {
		Shell[] shells = display.getShells();
		for (int i = 0; i < shells.length; i++) {
			if (!shells[i].isDisposed() && shells[i].isVisible()) {
				Button button = findButton(shells[i], label);
				if (button != null) {
					return button;
				}
			}
		}
		return null;
	}

	private static Button findButton(Composite parent, String label) {
		Control[] children = parent.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof Button
					&& ((Button) children[i]).getText().replaceAll("&", "").equals(label.replaceAll("&", ""))) {
				return (Button) children[i];
			}
			if (children[i] instanceof Composite) {
				Button button = findButton((Composite) children[i], label);
				if (button != null) {
					return button;
				}
			}
		}
		return null;
	}

	private static void collectTexts(Composite parent, List texts) {
		Control[] children = parent.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof Label) {
				texts.add(((Label) children[i]).getText());
			} else if (children[i] instanceof CLabel) {
				texts.add(((CLabel) children[i]).getText());
			} else if (children[i] instanceof Text) {
				texts.add(((Text) children[i]).getText());
			}
			if (children[i] instanceof Composite) {
				collectTexts((Composite) children[i], texts);
			}
		}
	}
}
