package com.ixrovia.LimitlessRemoteService;

import android.view.MotionEvent;
import android.view.View;

class TouchHighlightListener implements View.OnTouchListener {

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			FocusHighlightListener.tint(v, MainActivity.highlightMatrix);
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			FocusHighlightListener.tint(v, MainActivity.identityMatrix);
		}
		// let the click go on
		return false;
	}
}
