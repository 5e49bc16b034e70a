/*
 * Stand-in for the device's NotePad content provider. It holds no notes: every query answers an
 * empty cursor over the columns asked for, and nothing is changed. So the registration check
 * always refuses, and no note replaces the display size.
 */
package com.zenvidex.code;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

public class NotePadProvider extends ContentProvider {
	/** The cursor of the latest lookup, kept by the app's callers. */
	public static Cursor cur;

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		return new MatrixCursor(projection == null ? new String[0] : projection);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
