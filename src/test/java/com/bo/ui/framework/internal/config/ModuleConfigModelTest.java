/*
 * Checks that the module configuration model merges the main resource with its plugin and hands
 * back each event's actions in document order with their attributes parsed. The first test reaches
 * the model through the controller, then walks the action iterator of main/open and casts each
 * action to the type it must have. The second test builds models from XML strings through a Reader
 * and reads a log4j appender on the root logger to see what was reported. Both tests use the model
 * that getInstance returns, so a model left behind by one test decides what the other reads.
 */
package com.bo.ui.framework.internal.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bo.ui.framework.internal.config.action.BusinessEventAction;
import com.bo.ui.framework.internal.config.action.CallModuleAction;
import com.bo.ui.framework.internal.config.action.DataContextAction;
import com.bo.ui.framework.internal.config.action.DialogAction;
import com.bo.ui.framework.internal.config.action.ModuleEventAction;
import com.bo.ui.framework.internal.config.action.PanelAction;
import com.bo.ui.framework.internal.config.action.ShellAction;
import com.bo.ui.framework.internal.core.ApplicationController;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Iterator;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

/** The default resource xml/ModuleConfiguration.xml (with its plugin) and a Reader. */
public class ModuleConfigModelTest {

	/**
	 * Each cast below fails with a ClassCastException if main/open lists its actions in a
	 * different order, so the casts check order as well as content.
	 */
	@Test
	public void readsTheDefaultResourceWithItsPlugin() {
		// The controller takes ModuleConfigModel.getInstance(), which reads the default resource.
		Iterator it = ApplicationController.getInstance("shop").getActions("main", "open");
		// The controller call above has already loaded the model, so this returns that same model
		// and does not read the resource again.
		ModuleConfigModel model = ModuleConfigModel.getInstance();
		ModuleDescriptor shop = model.getModule("shop");

		// The plugin's module and the plugin's part of "shop" join the main file's
		assertEquals("shop.Load", shop.getAppEvents().getCommand("load").getFqcn());
		assertEquals("shop.Save", shop.getAppEvents().getCommand("save").getFqcn());
		// "billing" must resolve as a module with init/start, the same pair the two CallModule
		// actions at the end of main/open point to.
		assertTrue(model.getModule("billing").getModuleEvent("init").getEvent("start") != null);
		ViewDescriptor panel = shop.getViewConfig().getView("order");
		assertEquals("shop.OrderPanel|Order", panel.getFqcn() + "|" + panel.getTitle());
		assertEquals("shop.MainShell", shop.getViewConfig().getShell("main").getFqcn());

		// The first action has no context and no size hints, so it shows the defaults: a null
		// context and -1 for each hint.
		ShellAction open = (ShellAction) it.next();
		assertEquals("openShell main", open.getAction() + " " + open.getShellName());
		assertNull(open.getContext());
		assertEquals(-1, open.getWidthHint());
		assertEquals(-1, open.getHeightHint());
		DataContextAction ctx = (DataContextAction) it.next();
		assertEquals("orderCtx create", ctx.getName() + " " + ctx.getAction());
		ShellAction dlg = (ShellAction) it.next();
		// Each assertion joins several getters into one string, so a failure shows every field at
		// once.
		assertEquals("openDialogShell dlg 400x300 Edit own ok", dlg.getAction() + " " + dlg.getShellName() + " "
				+ dlg.getWidthHint() + "x" + dlg.getHeightHint() + " " + dlg.getTitle() + " " + dlg.getContext() + " "
				+ dlg.getStatus());
		// The module name is not an attribute of the action; it comes back as "shop", the module
		// that owns the event.
		PanelAction reset = (PanelAction) it.next();
		assertEquals("contents order orderCtx ok shop", reset.getComposite() + " " + reset.getPanelName() + " "
				+ reset.getDataContext() + " " + reset.getStatus() + " " + reset.getModuleName());
		assertTrue(reset.isReset());
		// Composite and panel attributes that are left out come back as null, and reset defaults
		// to false.
		PanelAction plain = (PanelAction) it.next();
		assertEquals("popupContents null null", plain.getComposite() + " " + plain.getDataContext() + " "
				+ plain.getStatus());
		assertFalse(plain.isReset());
		BusinessEventAction save = (BusinessEventAction) it.next();
		assertEquals("save orderCtx true shop", save.getName() + " " + save.getDataContext() + " " + save.getStatus()
				+ " " + save.getModuleName());
		DialogAction dialog = (DialogAction) it.next();
		// The buttons keep their document order, and the default button is reported by its index,
		// here 1 for "No".
		assertEquals("Sure? Save it? 3 false [Yes, No] 1", dialog.getTitle() + " " + dialog.getMessage() + " "
				+ dialog.getDialogType() + " " + dialog.getStatus() + " " + Arrays.asList(dialog.getButtons()) + " "
				+ dialog.getDefaultButton());
		ModuleEventAction moduleEvent = (ModuleEventAction) it.next();
		assertEquals("other go No", moduleEvent.getModuleEvent() + " " + moduleEvent.getEvent() + " "
				+ moduleEvent.getStatus());
		CallModuleAction call = (CallModuleAction) it.next();
		assertEquals("billing init Yes shop", call.getModuleToCall() + " " + call.getInitEventName() + " "
				+ call.getStatus() + " " + call.getActingModuleName());
		assertEquals("start", ((CallModuleAction) it.next()).getInitEventName());
		// Exactly ten actions, so no plugin action was appended to main/open.
		assertFalse(it.hasNext());

		// A ShellAction without a context takes the last ContextAction's, even from another event
		ShellAction close = (ShellAction) shop.getModuleEvent("other").getEvent("go").getActions().next();
		// "orderCtx" is the name the DataContextAction in main/open created, even though
		// "other"/"go" declares no context.
		assertEquals("closeShell orderCtx", close.getAction() + " " + close.getContext());
	}

	@Test
	public void logsBadHintsAndGivesNoModelForABrokenFile() {
		// Collects everything logged from here on, so the messages can be searched as plain text.
		StringWriter log = new StringWriter();
		// SimpleLayout writes "LEVEL - message", which is the form the contains checks below look
		// for.
		Logger.getRootLogger().addAppender(new WriterAppender(new SimpleLayout(), log));

		// Neither "wide" nor "2x" parses as an integer.
		ModuleConfigModel model = ModuleConfigModel.buildConfigModel(new StringReader(
				"<Module-Config name='hints'><ModuleEvent name='m'><Event name='e'>"
				+ "<ShellAction action='openShell' shellName='s' widthHint='wide' heightHint='2x'/>"
				+ "</Event></ModuleEvent></Module-Config>"));
		ShellAction action = (ShellAction) model.getModule("hints").getModuleEvent("m").getEvent("e")
				.getActions().next();
		// An unparseable hint ends up as -1, the same value an absent hint gives.
		assertEquals(-1, action.getWidthHint());
		assertEquals(-1, action.getHeightHint());
		// The whole log is the failure message, so a mismatch shows what was actually logged.
		assertTrue(log.toString(), log.toString().contains("ERROR - ShellAction widthHint is not a valid number \"wide\""));
		assertTrue(log.toString(), log.toString().contains("ERROR - ShellAction heightHint is not a valid number \"2x\""));

		// Last here: it leaves no model, so getInstance() in the other test reads the resource.
		assertNull(ModuleConfigModel.buildConfigModel(new StringReader("<Module-Config name='x'><ModuleEvent")));
		// The unclosed element makes the parser fail, and the failure is logged rather than
		// thrown.
		assertTrue(log.toString(), log.toString().contains("ERROR - SAXException whilst trying to load application model"));
	}
}
