package com.bo.ui.framework.internal.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bo.ui.framework.internal.config.ModuleConfigModel;
import com.bo.ui.framework.internal.core.interfaces.IBusinessCommandStatus;
import com.bo.ui.framework.internal.core.interfaces.IEventData;
import com.bo.ui.framework.internal.core.interfaces.IEventStatus;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Display;
import org.junit.Test;

/** triggerEvent runs its actions in order, branching on the last final status. */
public class ApplicationControllerTest {

	static List ran = new ArrayList();
	static Object seen;

	/** Its context "label:status" names the run and the status it reports. */
	public static class Cmd extends BaseCommand {
		public Cmd(Object[] data) {
			super(data);
		}

		public IBusinessCommandStatus execute() {
			String[] c = getDataContext().split(":");
			ran.add(c[0]);
			seen = getEventData();
			getStatus().setStatus(c[1]);
			return getStatus();
		}
	}

	@Test
	public void runsCommandsInOrderAndBranchesOnTheLastStatus() {
		ModuleConfigModel.buildConfigModel(new StringReader("<Module-Config name='app'><BusinessEvents>"
				+ "<Command name='cmd' fqcn='" + Cmd.class.getName() + "'/></BusinessEvents>"
				+ "<ModuleEvent name='main'><Event name='go'>"
				+ "<BusinessEventAction name='cmd' context='a:x' status='false'/>"
				+ "<BusinessEventAction name='cmd' context='b:false' status='true'/>"
				+ "<BusinessEventAction name='cmd' context='c:x' status='true'/>"
				+ "<BusinessEventAction name='cmd' context='d:done' status='false'/>"
				+ "<BusinessEventAction name='cmd' context='e:last'/>"
				+ "</Event></ModuleEvent></Module-Config>"));
		ApplicationController controller = PanelTestKit.bind("app", Display.getDefault());
		IEventData data = new EventData();

		IEventStatus status = controller.triggerEvent("main", "go", data);

		// no status yet counts as "true": a is skipped, b runs; b's "false" skips c and runs d
		assertEquals("[b, d, e]", ran.toString());
		assertEquals("last", status.getFinalStatus());
		assertSame(data, seen);

		// unknown module event, event or module: a failed status comes back, saying what is missing
		IEventStatus failed = controller.triggerEvent("nothing", "go");
		assertTrue(failed.isEventFailed());
		assertEquals("Module Event nothing could not be found in Application Module app in the model",
				failed.getFinalMessage());
		assertTrue(controller.triggerEvent("main", "nothing").isEventFailed());
		assertTrue(ApplicationController.getInstance("nomodule").triggerEvent("main", "go").isEventFailed());
		assertEquals(3, ran.size());
	}
}
