package com.ixrovia.Util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ixrovia.LimitlessRemoteService.R;

/**
 * The pointer shown above all windows. Commands arrive on reader threads,
 * so the window is changed on the main looper.
 */
public class CursorOverlay implements Runnable {
	private final Context context;
	private final WindowManager windowManager;
	private final WindowManager.LayoutParams params;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private ImageView view;
	private boolean visible = false;

	public CursorOverlay(Context context) {
		this.context = context;
		this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		this.params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
				PixelFormat.TRANSLUCENT);
		this.params.gravity = Gravity.LEFT | Gravity.TOP;
	}

	public synchronized void show(int x, int y) {
		params.x = x;
		params.y = y;
		visible = true;
		handler.post(this);
	}

	public synchronized void hide() {
		visible = false;
		handler.post(this);
	}

	@Override
	public synchronized void run() {
		if (visible) {
			if (view == null) {
				view = new ImageView(context);
				view.setImageResource(R.drawable.cursor);
				windowManager.addView(view, params);
			} else {
				windowManager.updateViewLayout(view, params);
			}
		} else if (view != null) {
			windowManager.removeView(view);
			view = null;
		}
	}
}
