package com.ixrovia.LimitlessRemoteService;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;

class DeactivateAdminListener implements View.OnClickListener {
	final MainActivity activity;

	DeactivateAdminListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// the app can be uninstalled only once it is no device admin
		DevicePolicyManager policyManager = (DevicePolicyManager) activity.getSystemService(Context.DEVICE_POLICY_SERVICE);
		policyManager.removeActiveAdmin(new ComponentName(activity, AdminReceiver.class));
		activity.uninstallButton.setVisibility(View.GONE);
	}
}
