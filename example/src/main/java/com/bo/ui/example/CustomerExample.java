package com.bo.ui.example;

import com.bo.ui.framework.internal.core.ApplicationController;
import com.bo.ui.framework.internal.core.BusinessEventController;
import com.bo.ui.framework.internal.core.ViewManager;

/**
 * Starts the "customer" module of xml/ModuleConfiguration.xml: wires its controller, command
 * processor and view manager, triggers its init event and waits until its last shell closes.
 */
public class CustomerExample
{
	public static void main(String[] args)
	{
		ApplicationController controller = ApplicationController.getInstance("customer");
		BusinessEventController businessEventController = new BusinessEventController(controller);
		// Creates the display on its own thread, with the Escape/Enter key filter
		ViewManager viewManager = new ViewManager(controller);
		controller.bindEventProcessor(businessEventController);
		controller.bindViewManager(viewManager);

		controller.triggerEvent("init", "init");

		viewManager.waitTillDisplayThreadDies();
	}
}
