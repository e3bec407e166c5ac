package com.bo.ui.framework.internal.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bo.ui.framework.exception.FrameworkException;
import com.bo.ui.framework.internal.config.ModuleConfigModel;

import java.io.StringReader;

import org.eclipse.swt.widgets.Display;
import org.junit.Test;

/**
 * A view manager that made its own display disposes it after a clean shutdown,
 * so another one can be made in the same process. No display on the test thread here.
 */
public class ViewManagerLifecycleTest {

	static Throwable uncaught;

	@Test
	public void anOwnDisplayIsDisposedAfterShutdownAndANewOneCanFollow() {
		ModuleConfigModel.buildConfigModel(new StringReader("<Module-Config name='life'/>"));
		ApplicationController controller = ApplicationController.getInstance("life");
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread thread, Throwable e) {
				uncaught = e;
			}
		});
		for (int i = 0; i < 2; i++) {
			final ViewManager viewManager = new ViewManager(controller);
			Display display = viewManager.getDisplay();
			assertFalse(display.isDisposed());
			// on the display thread, as when the last shell closes
			viewManager.syncExec(new Runnable() {
				public void run() {
					viewManager.shutDown();
				}
			});
			viewManager.waitTillDisplayThreadDies();
			assertTrue(display.isDisposed());
			// the display thread ends cleanly
			assertNull(uncaught);
		}
	}

	@Test
	public void aDisplayThatCannotBeMadeFailsTheConstructorInsteadOfHanging() throws InterruptedException {
		ModuleConfigModel.buildConfigModel(new StringReader("<Module-Config name='life'/>"));
		final ApplicationController controller = ApplicationController.getInstance("life");
		final Throwable[] thrown = { null };
		Thread caller = new Thread(new Runnable() {
			public void run() {
				try {
					new ViewManager(controller);
				} catch (Throwable e) {
					thrown[0] = e;
				}
			}
		});
		caller.setDaemon(true);
		// SWT allows one display at a time
		Display taken = new Display();
		caller.start();
		caller.join(20000);
		taken.dispose();
		assertTrue(thrown[0] instanceof FrameworkException);
	}
}
