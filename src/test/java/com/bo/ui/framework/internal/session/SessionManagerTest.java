/*
 * Exercises SessionManager data contexts. A module config maps three events to ContextAction
 * create, empty and remove on context "order". Attributes are stored and read by dotted property
 * paths that reach into the stored beans. The second test checks that a missing root object, an
 * unknown property or an unknown context makes get return null and set do nothing, with an ERROR
 * logged instead of an exception thrown.
 */
package com.bo.ui.framework.internal.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bo.ui.framework.internal.config.ModuleConfigModel;
import com.bo.ui.framework.internal.core.ApplicationController;
import com.bo.ui.framework.internal.core.PanelTestKit;

import java.io.StringReader;
import java.io.StringWriter;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.eclipse.swt.widgets.Display;
import org.junit.Test;

/** Data contexts run by ContextAction, and SessionManager attributes. */
public class SessionManagerTest {

	/**
	 * A plain bean, so the path "customer.name" resolves through getName and setName.
	 */
	public static class Customer {
		private String name;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	private final SessionManager session = SessionManager.getInstance();

	@Test
	public void contextActionsCreateEmptyAndRemoveTheContext() {
		ModuleConfigModel.buildConfigModel(new StringReader("<Module-Config name='ctx'><ModuleEvent name='m'>"
				+ "<Event name='create'><ContextAction name='order' action='create'/></Event>"
				+ "<Event name='empty'><ContextAction name='order' action='empty'/></Event>"
				+ "<Event name='remove'><ContextAction name='order' action='remove'/></Event>"
				+ "</ModuleEvent></Module-Config>"));
		// Binds a controller to the loaded config, so triggerEvent runs the mapped context
		// actions.
		ApplicationController controller = PanelTestKit.bind("ctx", Display.getDefault());

		controller.triggerEvent("m", "create");
		Customer customer = new Customer();
		session.setAttribute("order", "customer", customer);
		// The nested path writes into the stored Customer itself, which is why the bean's own
		// getter then returns "Ann".
		session.setAttribute("order", "customer.name", "Ann");
		assertEquals("Ann", customer.getName());
		assertEquals("Ann", session.getAttribute("order", "customer.name"));

		// Creating an existing context keeps it with its data
		controller.triggerEvent("m", "create");
		// Same instance, so a second create does not replace an existing context.
		assertSame(customer, session.getAttribute("order", "customer"));

		// Emptying leaves the context present and holding nothing
		controller.triggerEvent("m", "empty");
		assertNull(session.getAttribute("order", "customer"));

		session.setAttribute("order", "note", "kept?");
		controller.triggerEvent("m", "remove");
		// After remove and a fresh create, "note" is gone, so remove discards the data; empty, by
		// contrast, leaves the context in place.
		controller.triggerEvent("m", "create");
		assertNull(session.getAttribute("order", "note"));
	}

	@Test
	public void missingRootsAndUnknownContextsAreLoggedAndIgnored() {
		StringWriter log = new StringWriter();
		// SimpleLayout prints "LEVEL - message", which gives the "ERROR - " prefix the assertions
		// search for.
		Logger.getRootLogger().addAppender(new WriterAppender(new SimpleLayout(), log));
		session.executeContextAction("shop", "create");
		session.setAttribute("shop", "customer", new Customer());

		assertNull(session.getAttribute("shop", "nobody.name"));
		// Setting a path under a missing root does not create the root, as the null read of
		// "nobody" shows.
		session.setAttribute("shop", "nobody.name", "Ann");
		assertNull(session.getAttribute("shop", "nobody"));
		assertTrue(log.toString(), log.toString().contains("ERROR - There has been an exception setting the property [nobody.name]"));

		// Customer has no age property, so the read fails, is logged and yields null.
		assertNull(session.getAttribute("shop", "customer.age"));
		assertTrue(log.toString(), log.toString().contains("ERROR - There has been an exception getting the property [customer.age]"));

		// An unknown context makes set fail with the same logged error and no exception.
		session.setAttribute("nowhere", "customer.name", "Ann");
		assertTrue(log.toString(), log.toString().contains("ERROR - There has been an exception setting the property [customer.name]"));
	}
}
