package com.misarex.dinosaur_sounds;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for two of the phone's content providers that Robolectric lacks: the media store
 * (authority "media") and the contacts (authority "com.android.contacts"). Each registered
 * instance keeps its own rows in memory, numbered from 1 as they are inserted, and finds a row by
 * the id at the end of its URI. getType answers with the row's mime_type, as RingtoneManager asks
 * for it before it sets a default.
 */
public class PhoneProvider extends ContentProvider {

	private final Map<Long, ContentValues> rows = new HashMap<Long, ContentValues>();
	private long lastId = 0;

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		rows.put(++lastId, new ContentValues(values));
		return ContentUris.withAppendedId(uri, lastId);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		ContentValues row = rows.get(ContentUris.parseId(uri));
		if (row == null) {
			return 0;
		}
		row.putAll(values);
		return 1;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return rows.remove(ContentUris.parseId(uri)) == null ? 0 : 1;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(projection);
		ContentValues row = rows.get(ContentUris.parseId(uri));
		if (row != null) {
			Object[] values = new Object[projection.length];
			for (int i = 0; i < projection.length; i++) {
				values[i] = row.get(projection[i]);
			}
			cursor.addRow(values);
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		ContentValues row = rows.get(ContentUris.parseId(uri));
		return row == null ? null : row.getAsString(MediaStore.MediaColumns.MIME_TYPE);
	}
}
