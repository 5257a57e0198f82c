package com.google.android.gsf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Stand-in for the Google Services Framework's gservices provider (an app on the device), for
 * content://com.google.android.gsf.gservices: answers the android_id key with a (key, value) row,
 * the value a decimal 64-bit id made once and kept. The start and the tests register it.
 */
public class GservicesProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"key", "value"});
        if (selectionArgs != null && Arrays.asList(selectionArgs).contains("android_id")) {
            SharedPreferences prefs = getContext().getSharedPreferences("gservices", Context.MODE_PRIVATE);
            String id = prefs.getString("android_id", null);
            if (id == null) {
                id = Long.toString(new SecureRandom().nextLong() & Long.MAX_VALUE);
                prefs.edit().putString("android_id", id).commit();
            }
            cursor.addRow(new Object[]{"android_id", id});
        }
        return cursor;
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
