/*
 * Looks up the device advertising ID through Play services and reports it on the handler that App
 * provides. The callback gets a success flag and a text that is either the ID or an error label.
 * The results sit in one-element arrays because the posted anonymous Runnable can only read
 * effectively final locals.
 */
package app.ids;

import android.util.Log;

import com.github.weltebex.ids.App;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

import kotlin.jvm.functions.Function2;

public final class AdvertisingIdTask implements Runnable {
    public final Function2 callback;

    @Override
    public final void run() {
        // single-element holders so the posted Runnable can read the results
        String[] result = new String[1];
        result[0] = "";
        // success
        boolean[] success = new boolean[1];
        success[0] = false;
        try {
            // getAdvertisingIdInfo blocks while it talks to Play services, so the task is meant to
            // run off the main thread.
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(App.getInstance());
            String id = adInfo.getId();
            if (id == null) id = "";
            Log.e("AAID", id);
            result[0] = id;
            success[0] = true;
        } catch (IOException e) {
            e.printStackTrace();
            result[0] = "IO Exception";
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
            result[0] = "Google Play Services Not Available";
        } catch (GooglePlayServicesRepairableException e) {
            // A repairable Play services error is rethrown, so run() ends here and no callback is
            // posted.
            throw new RuntimeException(e);
        }
        App.getHandler().post(new Runnable() {
            @Override
            public final void run() {
                callback.invoke(success[0], result[0]);
            }
        });
    }

    public AdvertisingIdTask(Function2 callback) {
        this.callback = callback;
    }
}
