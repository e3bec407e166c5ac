package com.bo.ui.framework.internal.core;

import static org.junit.Assert.assertEquals;

import com.bo.ui.framework.internal.config.ModuleConfigModel;
import com.bo.ui.framework.internal.core.interfaces.IBusinessCommandStatus;
import com.bo.ui.framework.internal.core.interfaces.IEventStatus;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Display;
import org.junit.Test;

public class TriggerEventTest {

	static List ran = new ArrayList();

	public static class Step extends BaseCommand {
		public Step(Object[] data) {
			super(data);
		}

		public IBusinessCommandStatus execute() {
			ran.add(getDataContext());
			getStatus().setStatus("ok" + ran.size());
			return getStatus();
		}
	}

	@Test
	public void runsTheConfiguredCommandsInOrder() {
		ModuleConfigModel.buildConfigModel(new StringReader(
				"<Module-Config name='trigger'><BusinessEvents>"
				+ "<Command name='step' fqcn='" + Step.class.getName() + "'/></BusinessEvents>"
				+ "<ModuleEvent name='main'><Event name='go'>"
				+ "<BusinessEventAction name='step' context='first'/>"
				+ "<BusinessEventAction name='step' context='second'/>"
				+ "</Event></ModuleEvent></Module-Config>"));
		ApplicationController controller = ApplicationController.getInstance("trigger");
		controller.bindEventProcessor(new BusinessEventController(controller));
		controller.bindViewManager(new ViewManager(controller, Display.getDefault()));

		IEventStatus status = controller.triggerEvent("main", "go");

		assertEquals("[first, second]", ran.toString());
		assertEquals("ok2", status.getFinalStatus());
	}
}
