/*
 * Tests StyleManager through the shared instance for the default display. applyStyle walks a
 * widget tree. It sets fonts from STYLE_FONT markers and background colours from STYLE_COLOR
 * markers, and gives the shell an image. It tags each widget it styles with STYLE_APPLIED and
 * skips tagged widgets on later passes. The Shell overload styles that shell's own tree and not
 * its owner. Custom colours have each channel clamped to 0–255, and images and the banner load
 * from resources.
 */
package com.bo.ui.framework.internal.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

/** Fonts and colours on a widget tree, custom colours and images, the banner. */
public class StyleManagerTest {

	private final Display display = Display.getDefault();

	private final StyleManager styles = StyleManager.getInstance(display);

	/**
	 * Formats the first font as "name height style". The SWT style bits are 0 for normal, 1 for
	 * bold, and 2 for italic, so "MS Sans Serif 8 1" means bold.
	 */
	private static String font(Control control) {
		FontData data = control.getFont().getFontData()[0];
		return data.getName() + " " + data.getHeight() + " " + data.getStyle();
	}

	private static RGB background(Control control) {
		return control.getBackground().getRGB();
	}

	@Test
	public void stylesAWidgetTree() {
		// Through the Composite overload, as ViewManager styles its shells
		Composite shell = new Shell(display);
		Label plain = new Label(shell, SWT.NONE);
		Label bold = new Label(shell, SWT.NONE);
		bold.setData(StyleManager.STYLE_FONT, StyleManager.STYLE_FONT_BOLD);
		Text italic = new Text(shell, SWT.NONE);
		italic.setData(StyleManager.STYLE_FONT, StyleManager.STYLE_FONT_ITALIC);
		Label heading = new Label(shell, SWT.NONE);
		heading.setData(StyleManager.STYLE_FONT, StyleManager.STYLE_FONT_HEADING);
		Text field = new Text(shell, SWT.NONE);
		field.setData(StyleManager.STYLE_FONT, StyleManager.STYLE_FONT_TEXTFIELD);
		Button white = new Button(shell, SWT.PUSH);
		white.setData(StyleManager.STYLE_COLOR, StyleManager.STYLE_COLOR_WHITE);
		Composite red = new Composite(shell, SWT.NONE);
		red.setData(StyleManager.STYLE_COLOR, StyleManager.STYLE_COLOR_RED);
		Composite inner = new Composite(red, SWT.NONE);
		Label deep = new Label(inner, SWT.NONE);
		deep.setData(StyleManager.STYLE_COLOR, StyleManager.STYLE_COLOR_WHITE);
		Table table = new Table(shell, SWT.NONE);
		Text editor = new Text(table, SWT.NONE);
		// Recorded before styling, to prove later that a widget inside the table is never visited.
		String editorFont = font(editor);
		// a tab that shows no control yet
		new TabItem(new TabFolder(shell, SWT.NONE), SWT.NONE);

		styles.applyStyle(shell);

		// The shell gets an image as part of styling.
		assertNotNull(((Shell) shell).getImage());
		assertEquals("MS Sans Serif 8 0", font(plain));
		assertEquals("MS Sans Serif 8 1", font(bold));
		assertEquals("MS Sans Serif 8 2", font(italic));
		assertEquals("Times New Roman 13 1", font(heading));
		assertEquals("MS Sans Serif 12 0", font(field));
		assertEquals(new RGB(255, 255, 255), background(white));
		// The red marker reaches every descendant and overrides their own
		RGB error = new RGB(255, 128, 64);
		assertEquals(error, background(red));
		assertEquals(error, background(inner));
		// The red parent rewrites the child's own marker from white to red, as well as its colour.
		assertEquals(StyleManager.STYLE_COLOR_RED, deep.getData(StyleManager.STYLE_COLOR));
		assertEquals(error, background(deep));
		// A table is styled as one widget; what it holds is not visited
		assertEquals("MS Sans Serif 8 0", font(table));
		assertEquals(editorFont, font(editor));
		assertNull(editor.getData(StyleManager.STYLE_APPLIED));

		// A styled widget is left alone until its marker is cleared
		plain.setData(StyleManager.STYLE_FONT, StyleManager.STYLE_FONT_HEADING);
		styles.applyStyle(shell);
		assertEquals("MS Sans Serif 8 0", font(plain));
		plain.setData(StyleManager.STYLE_APPLIED, null);
		styles.applyStyle(shell);
		assertEquals("Times New Roman 13 1", font(plain));
	}

	@Test
	public void theShellOverloadStylesTheShellItselfAndNotItsOwner() {
		Shell owner = new Shell(display);
		Label ownerLabel = new Label(owner, SWT.NONE);
		Shell dialog = new Shell(owner);
		Label label = new Label(dialog, SWT.NONE);
		// Only the dialog's own widgets get STYLE_APPLIED, and the owner's label stays untouched
		// until the owner is styled.
		styles.applyStyle(dialog);
		assertNotNull(dialog.getImage());
		assertEquals(StyleManager.STYLE_APPLIED, label.getData(StyleManager.STYLE_APPLIED));
		assertNull(ownerLabel.getData(StyleManager.STYLE_APPLIED));
		// a top-level shell has no parent
		styles.applyStyle(owner);
		assertEquals(StyleManager.STYLE_APPLIED, ownerLabel.getData(StyleManager.STYLE_APPLIED));
	}

	@Test
	public void makesCustomColoursImagesAndTheBanner() {
		// Each channel is clamped: 300 becomes 255, -5 becomes 0, and 128 stays 128.
		assertEquals(new RGB(255, 0, 128), styles.getColor(300, -5, 128).getRGB());
		// The test image and the banner are both one pixel in size, which shows that each was
		// loaded.
		assertEquals(1, styles.getImage(getClass(), "images/user.gif").getBounds().width);
		assertEquals(1, styles.getBanner().getBounds().height);
	}
}
