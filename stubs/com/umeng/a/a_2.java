/*
 * Stand-in for a third-party analytics service, which is not rebuilt here:
 * every call does nothing.
 */
package com.umeng.a;

import android.content.Context;

public class a_2 {
	public static void a(boolean enabled) {
	}

	public static void b(boolean enabled) {
	}

	public static void a(Context context) {
	}

	public static void b(Context context) {
	}

	public static void c(Context context) {
	}

	public static void d(Context context) {
	}
}
