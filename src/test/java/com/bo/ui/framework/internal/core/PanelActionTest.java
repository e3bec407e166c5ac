/*
 * Tests PanelAction in module "pa" as one ordered sequence, since each step relies on the panel
 * state the last one left. The first show builds panel P in the main shell's "contents" and styles
 * it and its children. Showing P again reuses the same widget and refreshes its field from context
 * "pa". With reset='true', the widget is kept but its text is not refreshed. Showing Q disposes P
 * and replaces it. A PanelAction naming an unknown composite raises the framework error dialog and
 * leaves Q in place.
 */
package com.bo.ui.framework.internal.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bo.ui.framework.SwtTestSupport;
import com.bo.ui.framework.internal.session.SessionManager;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

public class PanelActionTest {

	/**
	 * Every PanelAction built here targets "contents" with context "pa". extra adds raw attributes
	 * such as reset.
	 */
	private static String show(String panel, String extra) {
		return "<PanelAction composite='contents' panelName='" + panel + "' context='pa'" + extra + "/>";
	}

	/**
	 * The first child is the NamePanel's Text bound to "name".
	 */
	private static String text(Panel panel) {
		return ((Text) panel.getChildren()[0]).getText();
	}

	@Test
	public void rendersReusesResetsStylesAndHandsOverTheStatusLine() {
		Display display = Display.getDefault();
		ApplicationController controller = PanelTestKit.start("pa", "<Panel-Config>" + PanelTestKit.SHELLS
				+ "<Panel name='P' fqcn='" + PanelTestKit.NamePanel.class.getName() + "'/>"
				+ "<Panel name='Q' fqcn='" + PanelTestKit.NamePanel.class.getName() + "'/></Panel-Config>"
				+ "<ModuleEvent name='main'><Event name='open'><ContextAction name='pa' action='create'/>"
				+ "<ShellAction action='openShell' shellName='main'/>" + show("P", "") + "</Event>"
				+ "<Event name='show'>" + show("P", "") + "</Event>"
				+ "<Event name='reset'>" + show("P", " reset='true'") + "</Event>"
				+ "<Event name='other'>" + show("Q", "") + "</Event>"
				+ "<Event name='bad'><PanelAction composite='nowhere' panelName='P'/></Event></ModuleEvent>",
				display);

		// The "open" event also creates context "pa" before showing the panel.
		controller.triggerEvent("main", "open");
		Shell shell = PanelTestKit.shell(display, "main");
		Panel first = PanelTestKit.panel(shell, "contents");
		assertTrue(first instanceof PanelTestKit.NamePanel);
		assertEquals("P", first.getViewHelper().getPanelName());
		assertNotNull(first.getData(StyleManager.STYLE_APPLIED));
		assertNotNull(first.getChildren()[0].getData(StyleManager.STYLE_APPLIED));

		// A panel's status update lands on its shell's status line.
		first.updateStatusBar(1, "hello");
		assertEquals("hello", PanelTestKit.status(shell));

		SessionManager.getInstance().setAttribute("pa", "name", "Bob");
		controller.triggerEvent("main", "show");
		assertSame(first, PanelTestKit.panel(shell, "contents"));
		assertEquals("Bob", text(first));

		SessionManager.getInstance().setAttribute("pa", "name", "Zed");
		controller.triggerEvent("main", "reset");
		// Even though "name" is now "Zed", reset keeps the same panel and leaves its text at
		// "Bob".
		assertSame(first, PanelTestKit.panel(shell, "contents"));
		assertEquals("Bob", text(first));

		controller.triggerEvent("main", "other");
		Panel second = PanelTestKit.panel(shell, "contents");
		assertEquals("Q", second.getViewHelper().getPanelName());
		assertTrue(first.isDisposed());
		// The replacement is built fresh and reads the current value, "Zed".
		assertEquals("Zed", text(second));

		SwtTestSupport.Answer error = SwtTestSupport.answer(display, "Ok");
		controller.triggerEvent("main", "bad");
		assertTrue(error.pressed);
		// The framework error title ends in a space.
		assertEquals("error in UI framework ", error.title);
		assertSame(second, PanelTestKit.panel(shell, "contents"));
	}
}
