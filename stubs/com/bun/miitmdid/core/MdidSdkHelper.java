package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.bun.miitmdid.supplier.IdSupplier;

import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;

/**
 * Stand-in for the OAID SDK (not served). A maker it does not serve gets 1008611 and no listener
 * call; otherwise InitSdk returns 1008614 and the listener is called later, on another thread,
 * with ids made once and kept.
 */
public class MdidSdkHelper {
    private static final String[] MAKERS = {"huawei", "honor", "xiaomi", "oppo", "vivo", "oneplus",
            "realme", "meizu", "nubia", "zte", "lenovo", "motorola", "asus", "samsung", "coolpad"};

    public static int InitSdk(Context context, boolean logging, IIdentifierListener listener) {
        if (!Arrays.asList(MAKERS).contains(Build.MANUFACTURER.toLowerCase(Locale.ROOT))) {
            return 1008611;
        }
        SharedPreferences prefs = context.getSharedPreferences("com.bun.miitmdid", Context.MODE_PRIVATE);
        IdSupplier supplier = new IdSupplier() {
            @Override
            public boolean isSupported() {
                return true;
            }

            @Override
            public String getOAID() {
                return id("oaid");
            }

            @Override
            public String getVAID() {
                return id("vaid");
            }

            @Override
            public String getAAID() {
                return id("aaid");
            }

            @Override
            public void shutDown() {
            }

            private String id(String key) {
                String id = prefs.getString(key, null);
                if (id == null) {
                    id = UUID.randomUUID().toString();
                    prefs.edit().putString(key, id).commit();
                }
                return id;
            }
        };
        // Later: after the caller's current main-thread message, on a thread of its own.
        new Handler(Looper.getMainLooper()).post(() -> new Thread(() -> listener.OnSupport(true, supplier)).start());
        return 1008614;
    }
}
