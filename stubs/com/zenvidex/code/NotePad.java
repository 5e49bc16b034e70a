/*
 * Stand-in for the device's NotePad store, another app's content provider that holds the dealer's
 * registration notes and the screen-size notes. It gives only the names this app reads it by.
 */
package com.zenvidex.code;

import android.net.Uri;

public final class NotePad {
	public static final String AUTHORITY = "com.google.provider.NotePad";

	public static final class Notes {
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/notes");
	}
}
