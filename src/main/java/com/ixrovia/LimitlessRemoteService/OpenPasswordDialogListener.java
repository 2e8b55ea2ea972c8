package com.ixrovia.LimitlessRemoteService;

import android.view.View;

class OpenPasswordDialogListener implements View.OnClickListener {
	final MainSettingView view;

	OpenPasswordDialogListener(MainSettingView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.showPasswordDialog();
	}
}
