/*
 * Stand-in for a third-party update-check service, which is not rebuilt here:
 * the call does nothing.
 */
package com.umeng.b;

import android.content.Context;

public class b {
	public static void a(Context context) {
	}
}
