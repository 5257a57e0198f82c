/*
 * Reads the Google Services Framework android_id through its content provider and reports it as
 * hex to a two-argument callback posted on App's handler. The success flag is set only after the
 * value parses. Otherwise the text keeps the failure label, or becomes "No Permission".
 */
package app.ids;

import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.github.weltebex.ids.App;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.functions.Function2;

public final class GsfIdTask implements Runnable {
    public final Function2 callback;

    @Override
    public final void run() {
        // single-element holders so the posted Runnable can read the results
        String[] result = new String[1];
        result[0] = "Get GSF ID Failed";
        boolean[] success = new boolean[1];
        success[0] = false;
        // A runtime permission check applies only from API 23 (M).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && App.getInstance().checkSelfPermission("com.google.android.providers.gsf.permission.READ_GSERVICES") != PackageManager.PERMISSION_GRANTED) {
            result[0] = "No Permission";
        } else {
            try {
                Uri uri = Uri.parse("content://com.google.android.gsf.gservices");
                String key = "android_id";
                String[] selectionArgs = {key};
                // The key goes in as a selection argument with a null selection, and the value is
                // read from the second column of the first row.
                Cursor c = App.getInstance().getContentResolver().query(uri, null, null, selectionArgs, null);
                if (c != null && c.moveToFirst() && c.getColumnCount() >= 2) {
                    try {
                        String value = c.getString(1);
                        // For a provider value of "12345" this gives "3039", and "-1" gives
                        // sixteen f digits because toHexString treats the long as unsigned. A
                        // non-numeric or null value throws NumberFormatException, which the empty
                        // catch swallows, so the failure label stays.
                        String id = Long.toHexString(Long.parseLong(value));
                        result[0] = id;
                        success[0] = true;
                    } catch (Exception e) {
                    } finally {
                        // The cursor is closed whether the parse succeeds or throws.
                        c.close();
                    }
                } else if (c != null) {
                    c.close();
                }

            } catch (Exception e) {
                // Errors from the query itself go to Crashlytics rather than to the user, and the
                // result keeps its failure label.
                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                crashlytics.recordException(e);
            }
        }
        App.getHandler().post(new Runnable() {
            @Override
            public final void run() {
                callback.invoke(success[0], result[0]);
            }
        });
    }

    public GsfIdTask(Function2 callback) {
        this.callback = callback;
    }
}
