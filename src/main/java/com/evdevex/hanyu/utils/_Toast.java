/*
 * Stores the first Context passed to getIntance statically; show then displays long toasts with
 * it, and does nothing before that.
 */
package com.evdevex.hanyu.utils;

import android.content.Context;
import android.widget.Toast;

public class _Toast {
	private static Context contexts;

	public static void getIntance( Context cont ) {
		if ( contexts == null ) {
			contexts = cont;
		}
	}

	public static void show( String str ) {
		if ( contexts != null ) {
			Toast.makeText( contexts, str, Toast.LENGTH_LONG ).show();
		}
	}

}
