package com.ixrovia.LimitlessRemoteService;

import android.widget.CompoundButton;

class AutoRunToggleListener implements CompoundButton.OnCheckedChangeListener {
	final MainSettingView view;

	AutoRunToggleListener(MainSettingView view) {
		this.view = view;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		view.settings.autoRunOn = isChecked;
	}
}
