package com.ixrovia.Util;

import android.util.Log;

public class AdminLogger {
	public static void log(String msg) {
		Log.v("LimitlessRemoteAdmin", msg);
	}
}
