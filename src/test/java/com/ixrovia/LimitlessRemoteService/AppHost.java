package com.ixrovia.LimitlessRemoteService;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.concurrent.Callable;

/**
 * Starts the app in Robolectric, its host here, and serves for a while:
 * mvn test -Dtest=AppHost -Dserve.seconds=120
 * It does the host's part: hands the service's binder to bindService, delivers the
 * intents that the app starts to the service and runs the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
	static ServiceController<LimitlessRemoteService> serviceController;
	private static int startId = 0;

	/** Creates the service and opens the main screen bound to it. */
	static ActivityController<MainActivity> open() {
		Application app = RuntimeEnvironment.getApplication();
		serviceController = Robolectric.buildService(LimitlessRemoteService.class).create();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LimitlessRemoteService.class),
				serviceController.get().onBind(null));
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// the host records bindService as a start too: drop that one
		shadowOf(app).getNextStartedService();
		idle();
		return controller;
	}

	/** Opens the main screen and presses the open button, until the server runs. */
	static MainActivity startServer() throws Exception {
		final MainActivity activity = open().get();
		activity.openButton.performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.service.session != null;
			}
		});
		return activity;
	}

	/** Delivers the started intents to the service and runs what the main looper holds. */
	static void idle() {
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			serviceController.withIntent(intent).startCommand(0, ++startId);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the host until the condition holds, ten seconds at most. */
	static boolean waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			idle();
			if (condition.call()) {
				return true;
			}
			Thread.sleep(50);
		}
		return false;
	}

	/** Ends a running session, so that the next one can take the ports, and destroys the service. */
	static void close() throws Exception {
		final LimitlessRemoteService service = serviceController.get();
		service.resetCount();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return service.session == null;
			}
		});
		serviceController.destroy();
	}

	/** The condition that the status shows the text. */
	static Callable<Boolean> statusShows(final MainActivity activity, final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return status(activity).contains(text);
			}
		};
	}

	static String status(MainActivity activity) {
		return activity.statusText.getText()
				+ (activity.ipText.getVisibility() == View.VISIBLE ? "" + activity.ipText.getText() : "");
	}

	@Test
	public void serve() throws Exception {
		MainActivity activity = open().get();
		activity.openButton.performClick();
		long end = System.currentTimeMillis() + Long.getLong("serve.seconds", 60) * 1000;
		String shown = null;
		while (System.currentTimeMillis() < end) {
			idle();
			String now = status(activity);
			if (!now.equals(shown)) {
				System.out.println("status: " + now);
				shown = now;
			}
			Thread.sleep(100);
		}
		close();
	}
}
