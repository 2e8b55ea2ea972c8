package com.ixrovia.LimitlessRemoteService;

import android.content.DialogInterface;

class SavePasswordListener implements DialogInterface.OnClickListener {
	final MainSettingView view;

	SavePasswordListener(MainSettingView view) {
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		view.settings.connectPassword = view.passwordInput.getText().toString();
		view.passwordText.setText(view.settings.connectPassword);
		view.saveSetting();
	}
}
