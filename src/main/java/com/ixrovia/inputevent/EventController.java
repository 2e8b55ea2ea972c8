package com.ixrovia.inputevent;

import android.content.Context;
import android.hardware.input.InputManager;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.InputDevice;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ixrovia.LimitlessRemoteService.LimitlessRemoteService;

/**
 * Keeps the pointer on the screen and injects touch and key events at it.
 * Injecting into other apps needs a privileged app on a device.
 */
public class EventController {
	private static EventController instance = null;

	private int width;
	private int height;
	private int x;
	private int y;
	private boolean pressed = false;
	private long downTime;

	private EventController() {
		updateScreenInfo();
		x = width / 2;
		y = height / 2;
	}

	public static synchronized EventController getInstance() {
		if (instance == null) {
			instance = new EventController();
		}
		return instance;
	}

	public synchronized void updateScreenInfo() {
		DisplayMetrics metrics = LimitlessRemoteService.instance.getResources().getDisplayMetrics();
		width = metrics.widthPixels;
		height = metrics.heightPixels;
		x = Math.min(x, width - 1);
		y = Math.min(y, height - 1);
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public synchronized void moveBy(int dx, int dy) {
		x = Math.max(0, Math.min(width - 1, x + dx));
		y = Math.max(0, Math.min(height - 1, y + dy));
		if (pressed) {
			injectTouch(MotionEvent.ACTION_MOVE);
		}
	}

	public synchronized void touchDown() {
		pressed = true;
		downTime = SystemClock.uptimeMillis();
		injectTouch(MotionEvent.ACTION_DOWN);
	}

	public synchronized void touchUp() {
		injectTouch(MotionEvent.ACTION_UP);
		pressed = false;
	}

	public void key(int action, int keyCode) {
		long now = SystemClock.uptimeMillis();
		inject(new KeyEvent(now, now, action, keyCode, 0));
	}

	private void injectTouch(int action) {
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
		inject(event);
	}

	private void inject(InputEvent event) {
		InputManager inputManager = (InputManager) LimitlessRemoteService.instance.getSystemService(Context.INPUT_SERVICE);
		inputManager.injectInputEvent(event, InputManager.INJECT_INPUT_EVENT_MODE_ASYNC);
	}
}
