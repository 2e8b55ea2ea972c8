package com.ixrovia.LimitlessRemoteService;

import android.graphics.ColorMatrixColorFilter;
import android.view.View;

class FocusHighlightListener implements View.OnFocusChangeListener {

	static void tint(View v, float[] matrix) {
		v.getBackground().setColorFilter(new ColorMatrixColorFilter(matrix));
		v.invalidate();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		tint(v, hasFocus ? MainActivity.highlightMatrix : MainActivity.identityMatrix);
	}
}
