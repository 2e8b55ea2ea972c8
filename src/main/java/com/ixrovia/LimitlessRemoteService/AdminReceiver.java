package com.ixrovia.LimitlessRemoteService;

import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.ixrovia.Util.AdminLogger;

public class AdminReceiver extends DeviceAdminReceiver {
	
    @Override
    public DevicePolicyManager getManager(Context context) {
        AdminLogger.log("------getManager------");
        return super.getManager(context);
    }

    @Override
    public ComponentName getWho(Context context) {
        AdminLogger.log("------getWho------");
        return super.getWho(context);
    }

    @Override
    public CharSequence onDisableRequested(Context context, Intent intent) {
        AdminLogger.log("------onDisableRequested------");
        return super.onDisableRequested(context, intent);
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        AdminLogger.log("------onDisabled------");
        super.onDisabled(context, intent);
    }

    @Override
    public void onEnabled(Context context, Intent intent) {
        AdminLogger.log("------onEnabled------");
        super.onEnabled(context, intent);
    }

    @Override
    public void onPasswordChanged(Context context, Intent intent) {
        AdminLogger.log("------onPasswordChanged------");
        super.onPasswordChanged(context, intent);
    }

    @Override
    public void onPasswordFailed(Context context, Intent intent) {
        AdminLogger.log("------onPasswordFailed------");
        super.onPasswordFailed(context, intent);
    }

    @Override
    public void onPasswordSucceeded(Context context, Intent intent) {
        AdminLogger.log("------onPasswordSucceeded------");
        super.onPasswordSucceeded(context, intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AdminLogger.log("------onReceive------");
        super.onReceive(context, intent);
    }

    @Override
    public IBinder peekService(Context myContext, Intent service) {
        AdminLogger.log("------peekService------");
        return super.peekService(myContext, service);
    }

	
}
