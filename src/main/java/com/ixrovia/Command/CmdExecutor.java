package com.ixrovia.Command;

import android.util.Log;
import android.view.KeyEvent;

import com.ixrovia.LimitlessRemoteService.LimitlessRemoteService;
import com.ixrovia.Util.CursorOverlay;
import com.ixrovia.Util.Settings2;
import com.ixrovia.connection.Connection;
import com.ixrovia.inputevent.EventController;

/**
 * Runs the messages of one connection: first the connection's own handlers,
 * then the built-in commands auth, mouse, key and sensor.
 */
public class CmdExecutor {
	private final Connection conn;
	private boolean authorized = false;

	public CmdExecutor(Connection conn) {
		this.conn = conn;
	}

	public void execute(CmdMessage cmd) {
		if (conn.dispatch(cmd)) {
			return;
		}
		Settings2 settings = Settings2.getInstance(LimitlessRemoteService.instance);
		String type = cmd.getType();
		if ("auth".equals(type)) {
			authorized = !settings.passwordEnabled || cmd.getContent().equals(settings.connectPassword);
			byte[] answer = ("<DHCC_SIMPLE><AUTH>" + (authorized ? "OK" : "FAIL") + "</AUTH></DHCC_SIMPLE>").getBytes();
			conn.send(answer, answer.length);
			return;
		}
		if (settings.passwordEnabled && !authorized) {
			return;
		}
		try {
			String[] values = cmd.getContent().split(",");
			EventController controller = EventController.getInstance();
			if ("mouse".equals(type)) {
				if ("move".equals(cmd.getAction())) {
					controller.moveBy(Integer.parseInt(values[0].trim()), Integer.parseInt(values[1].trim()));
					CursorOverlay overlay = LimitlessRemoteService.instance.cursorOverlay;
					if (overlay != null) {
						overlay.show(controller.getX(), controller.getY());
					}
				} else if ("down".equals(cmd.getAction())) {
					controller.touchDown();
				} else if ("up".equals(cmd.getAction())) {
					controller.touchUp();
				}
			} else if ("key".equals(type)) {
				int action = "down".equals(cmd.getAction()) ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP;
				controller.key(action, Integer.parseInt(values[0].trim()));
			} else if ("sensor".equals(type) && "accelerometer".equals(cmd.getAction())) {
				SensorSimulator.getInstance().setAccelerometer(Float.parseFloat(values[0]),
						Float.parseFloat(values[1]), Float.parseFloat(values[2]));
			}
		} catch (RuntimeException e) {
			// a malformed command is dropped, the connection stays
			Log.w("LimitlessRemoteServer", "bad command " + type + " " + cmd.getAction() + ": " + e);
		}
	}
}
