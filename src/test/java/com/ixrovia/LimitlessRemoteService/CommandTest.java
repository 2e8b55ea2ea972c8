package com.ixrovia.LimitlessRemoteService;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.input.InputManager;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ixrovia.Command.CmdExecutor;
import com.ixrovia.Command.CmdMessage;
import com.ixrovia.Command.StreamParser;
import com.ixrovia.Util.Settings2;
import com.ixrovia.connection.CommandHandler;
import com.ixrovia.connection.Connection;
import com.ixrovia.inputevent.EventController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInputManager;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CommandTest.RecordingInputManager.class, CommandTest.RecordingSensorManager.class})
public class CommandTest {

	/** The host drops injected events: this keeps them. */
	@Implements(InputManager.class)
	public static class RecordingInputManager extends ShadowInputManager {
		static final List<InputEvent> events = new CopyOnWriteArrayList<InputEvent>();

		@Implementation
		protected boolean injectInputEvent(InputEvent event, int mode) {
			events.add(event);
			return true;
		}
	}

	@Implements(SensorManager.class)
	public static class RecordingSensorManager extends ShadowSensorManager {
		static volatile float[] injected;

		@Implementation
		protected boolean initDataInjection(boolean enable) {
			return true;
		}

		@Implementation
		protected boolean injectSensorData(Sensor sensor, float[] values, int accuracy, long timestamp) {
			injected = values.clone();
			return true;
		}
	}

	private Socket client;
	private InputStream in;

	@Before
	public void connect() throws Exception {
		RecordingInputManager.events.clear();
		AppHost.startServer();
		client = ConnectionTest.connect();
		in = client.getInputStream();
		ConnectionTest.readUntil(in, ConnectionTest.SCREEN_END);
	}

	@After
	public void tearDown() throws Exception {
		client.close();
		AppHost.close();
		Settings2 settings = Settings2.getInstance(LimitlessRemoteService.instance);
		settings.passwordEnabled = false;
		settings.connectPassword = "";
	}

	private void send(String type, String action, String content) throws Exception {
		OutputStream out = client.getOutputStream();
		out.write(("<DHCC_SIMPLE><TYPE>" + type + "</TYPE><ACTION>" + action + "</ACTION><CONTENT>" + content
				+ "</CONTENT></DHCC_SIMPLE>").getBytes());
		out.flush();
	}

	private static boolean eventsReach(final int count) throws Exception {
		return AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return RecordingInputManager.events.size() >= count;
			}
		});
	}

	@Test
	public void commandsReachTheirTargets() throws Exception {
		EventController.getInstance().moveBy(-100000, -100000);
		send("mouse", "move", "10,5");
		send("mouse", "down", "");
		send("mouse", "move", "-3,4");
		send("mouse", "up", "");
		send("key", "down", "4");
		send("sensor", "accelerometer", "1,2,9.5");
		assertTrue(eventsReach(4));
		List<InputEvent> events = RecordingInputManager.events;
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		for (int i = 0; i < 3; i++) {
			assertEquals(actions[i], ((MotionEvent) events.get(i)).getAction());
		}
		assertEquals(10, (int) ((MotionEvent) events.get(0)).getX());
		assertEquals(9, (int) ((MotionEvent) events.get(2)).getY());
		KeyEvent key = (KeyEvent) events.get(3);
		assertEquals(KeyEvent.ACTION_DOWN, key.getAction());
		assertEquals(KeyEvent.KEYCODE_BACK, key.getKeyCode());

		WindowManager windows = (WindowManager) LimitlessRemoteService.instance.getSystemService(Context.WINDOW_SERVICE);
		boolean cursorShown = false;
		for (Object view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
			cursorShown |= view instanceof ImageView;
		}
		assertTrue(cursorShown);
		assertTrue(AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return RecordingSensorManager.injected != null;
			}
		}));
		assertArrayEquals(new float[] {1, 2, 9.5f}, RecordingSensorManager.injected, 0);
	}

	@Test
	public void passwordGuardsTheCommands() throws Exception {
		Settings2 settings = Settings2.getInstance(LimitlessRemoteService.instance);
		settings.passwordEnabled = true;
		settings.connectPassword = "pw";
		send("mouse", "down", "");
		send("auth", "", "wrong");
		assertEquals("<DHCC_SIMPLE><AUTH>FAIL</AUTH></DHCC_SIMPLE>", ConnectionTest.readUntil(in, "</DHCC_SIMPLE>"));
		assertTrue(RecordingInputManager.events.isEmpty());

		send("auth", "", "pw");
		assertEquals("<DHCC_SIMPLE><AUTH>OK</AUTH></DHCC_SIMPLE>", ConnectionTest.readUntil(in, "</DHCC_SIMPLE>"));
		send("key", "up", "4");
		assertTrue(eventsReach(1));
		assertEquals(KeyEvent.ACTION_UP, ((KeyEvent) RecordingInputManager.events.get(0)).getAction());
	}

	@Test
	public void pointerStaysOnScreen() {
		CmdExecutor executor = new CmdExecutor(new Connection());
		EventController pointer = EventController.getInstance();
		executor.execute(new CmdMessage("mouse", "move", "-100000,-100000", null, -1));
		assertEquals(0, pointer.getX());
		assertEquals(0, pointer.getY());
		executor.execute(new CmdMessage("mouse", "move", "100000,100000", null, -1));
		assertEquals(319, pointer.getX());
		assertEquals(469, pointer.getY());
	}

	@Test
	public void parserJoinsSplitMessagesAndSeparatesJoinedOnes() {
		final List<String> seen = new ArrayList<String>();
		Connection conn = new Connection();
		conn.addHandler("t", new CommandHandler() {
			public void handle(String action, String content, byte[] extraData, int extraOffset) {
				seen.add(action + "=" + content + "@"
						+ (extraOffset < 0 ? "-" : new String(extraData, extraOffset, content.length())));
			}
		});
		StreamParser parser = new StreamParser();
		parser.setListener(new CmdExecutor(conn));
		byte[] first = "noise<DHCC_SIMPLE><TYPE>t</TYPE><ACTION>a</ACTION><CONT".getBytes();
		parser.feed(first, first.length);
		assertTrue(seen.isEmpty());
		byte[] rest = ("ENT>1,2</CONTENT></DHCC_SIMPLE><DHCC_SIMPLE><TYPE>t</TYPE><ACTION>b</ACTION></DHCC_SIMPLE>"
				+ "<DHCC_SIMPLE><TYPE>t</TYPE><ACTION>c</ACTION><CONTENT>x</CONTENT></DHCC_SIMPLE>").getBytes();
		parser.feed(rest, rest.length);
		assertEquals("[a=1,2@1,2, b=@-, c=x@x]", seen.toString());
	}
}
