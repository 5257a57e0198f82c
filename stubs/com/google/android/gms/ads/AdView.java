package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import g.d.b.b.a.c;
import g.d.b.b.a.e_2;
import g.d.b.b.a.f_2;

/**
 * Stand-in for the Google Mobile Ads SDK's AdView (an ad service, no ad server here): shows a plain
 * placeholder of the ad size, reports loaded on the main thread after a(request), and reports a
 * click.
 */
public class AdView extends TextView {
    private c listener;

    private String adUnitId;

    private f_2 adSize;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFFFE082);
        setTextColor(0xFF212121);
        setText("Ad");
        setOnClickListener(view -> {
            if (listener != null) {
                listener.g();
            }
        });
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
        setMinHeight(Math.round(adSize.height * getResources().getDisplayMetrics().density));
    }

    public f_2 getAdSize() {
        return adSize;
    }

    public void setAdListener(c listener) {
        this.listener = listener;
    }

    /** Loads the request: with no ad server, the placeholder counts as loaded. */
    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.e();
            }
        });
    }

    public void pause() {
        Log.d("Ads", "pause");
    }

    public void resume() {
        Log.d("Ads", "resume");
    }

    public void destroy() {
        Log.d("Ads", "destroy");
    }
}
