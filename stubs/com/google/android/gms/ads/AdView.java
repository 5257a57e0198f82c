package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the Google Mobile Ads SDK's AdView (an ad service, no ad server here): shows a plain
 * placeholder of the ad size, reports loaded on the main thread after loadAd(request), and reports a
 * click.
 */
public class AdView extends TextView {
    private AdListener listener;

    private String adUnitId;

    private AdSize adSize;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFFFE082);
        setTextColor(0xFF212121);
        setText("Ad");
        setOnClickListener(view -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        setMinHeight(Math.round(adSize.getHeight() * getResources().getDisplayMetrics().density));
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads the request: with no ad server, the placeholder counts as loaded. */
    public void loadAd(AdRequest request) {
        // This always reports loaded and never calls onAdFailedToLoad, unlike the real AdView,
        // whose load can fail.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoaded();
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
