package com.ixrovia.LimitlessRemoteService;

import android.view.View;
import android.widget.CompoundButton;

class PasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
	final MainSettingView view;

	PasswordToggleListener(MainSettingView view) {
		this.view = view;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		view.settings.passwordEnabled = isChecked;
		view.passwordText.setVisibility(isChecked ? View.VISIBLE : View.GONE);
	}
}
