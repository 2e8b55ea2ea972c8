/*
 * Tests MainActivity's screen through AppHost: tabs, status text, the open button, settings that
 * persist across restarts, and the uninstall button's device-admin removal. It reuses
 * ConnectionTest's connect and readUntil to act as TCP clients. After each test, tearDown closes
 * AppHost and clears Settings2's static instance, so neither the server nor cached settings leak
 * into the next test.
 */
package com.ixrovia.LimitlessRemoteService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TabHost;

import com.ixrovia.Util.Settings2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@After
	public void tearDown() throws Exception {
		AppHost.close();
		// Settings2 keeps its singleton in a static field named instance; the reflective reset
		// depends on that exact name.
		ReflectionHelpers.setStaticField(Settings2.class, "instance", null);
	}

	@Test
	public void opensWithTabsStoppedStatusAndOpenButton() {
		MainActivity activity = AppHost.open().get();
		TabHost tabs = (TabHost) activity.findViewById(R.id.tabhost);
		String[] labels = {"Readme", "Settings", "About"};
		for (int i = 0; i < 3; i++) {
			// Tabs are tagged tab1 to tab3 in the order of the labels array.
			assertEquals(labels[i], shadowOf(shadowOf(tabs).getSpecByTag("tab" + (i + 1))).getIndicatorLabel());
		}
		assertTrue(activity.findViewById(R.id.tab2) instanceof MainSettingView);
		assertEquals("Server stopped", activity.statusText.getText().toString());
		assertEquals(View.VISIBLE, activity.openButton.getVisibility());
		// getCreatedFromResId tells which drawable backs the button: start while stopped, stop
		// while running.
		assertEquals(R.drawable.start, shadowOf(activity.openButton.getBackground()).getCreatedFromResId());
	}

	@Test
	public void openButtonStartsAndStopsTheServer() throws Exception {
		MainActivity activity = AppHost.open().get();
		activity.openButton.performClick();
		assertTrue(AppHost.waitFor(AppHost.statusShows(activity, "IP address:")));
		assertTrue(AppHost.status(activity).startsWith("Server running"));
		assertEquals(R.drawable.stop, shadowOf(activity.openButton.getBackground()).getCreatedFromResId());
		// Two clients each read the full hello first, so both are accepted before the stop is
		// tested.
		Socket[] clients = {ConnectionTest.connect(), ConnectionTest.connect()};
		for (Socket client : clients) {
			ConnectionTest.readUntil(client.getInputStream(), ConnectionTest.SCREEN_END);
		}

		activity.openButton.performClick();
		assertTrue(AppHost.waitFor(AppHost.statusShows(activity, "Server stopped")));
		assertEquals(View.GONE, activity.ipText.getVisibility());
		// stopping closes every client
		for (Socket client : clients) {
			assertEquals(-1, client.getInputStream().read());
		}
	}

	@Test
	public void settingsPersistAndAutoRunStartsTheServer() throws Exception {
		ActivityController<MainActivity> first = AppHost.open();
		MainSettingView settings = first.get().settingView;
		// Checking the box before clicking the password field is what opens the input dialog; the
		// positive button commits "secret".
		settings.passwordCheck.performClick();
		settings.passwordText.performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.ip_input_edit)).setText("secret");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settings.autorunCheck.performClick();
		// A full pause, stop and destroy, then AppHost.close, stands for quitting the app before
		// the restart below.
		first.pause().stop().destroy();
		AppHost.close();

		// a new start of the app reads them back
		ReflectionHelpers.setStaticField(Settings2.class, "instance", null);
		MainActivity activity = AppHost.open().get();
		settings = activity.settingView;
		assertTrue(settings.passwordCheck.isChecked());
		assertEquals(View.VISIBLE, settings.passwordText.getVisibility());
		assertEquals("secret", settings.passwordText.getText().toString());
		assertTrue(((CheckBox) activity.findViewById(R.id.check_autorun)).isChecked());
		// No click here: autorun alone must bring the server up.
		assertTrue(AppHost.waitFor(AppHost.statusShows(activity, "Server running")));
	}

	@Test
	public void uninstallButtonRemovesTheAdmin() {
		Context app = RuntimeEnvironment.getApplication();
		DevicePolicyManager policyManager = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
		ComponentName admin = new ComponentName(app, AdminReceiver.class);
		// Making the receiver an active admin is what makes the uninstall button visible; clicking
		// it must remove the admin and hide the button.
		shadowOf(policyManager).setActiveAdmin(admin);
		MainActivity activity = AppHost.open().get();
		assertEquals(View.VISIBLE, activity.uninstallButton.getVisibility());

		activity.uninstallButton.performClick();
		assertFalse(policyManager.isAdminActive(admin));
		assertEquals(View.GONE, activity.uninstallButton.getVisibility());
	}
}
