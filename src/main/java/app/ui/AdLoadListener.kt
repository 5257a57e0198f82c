/*
 * Reports banner ad lifecycle events from the ads SDK to Logcat and Firebase Analytics. Each
 * callback creates the shared Analytics.firebaseAnalytics on first use and then logs a fixed event
 * name with no parameters.
 */
package app.ui

import android.util.Log
import app.ids.Analytics
import com.github.weltebex.ids.App
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.analytics.FirebaseAnalytics

class AdLoadListener : AdListener() {
    override fun onAdFailedToLoad(err: LoadAdError) {
        // The error code and message go only to Logcat; the Firebase event carries no details of
        // the failure.
        Log.e("Kola Ads", "Ad failed to load : "+err.code+", "+err.message)
        Log.d("LogEvent", "main_page_ad_load_failed")
        // Lazily creates the shared instance from the application, so whichever callback fires
        // first sets it up for the others.
        if (Analytics.firebaseAnalytics == null) {
            Analytics.firebaseAnalytics = FirebaseAnalytics.getInstance(App.getInstance())
        }
        val analytics = Analytics.firebaseAnalytics
        if (analytics != null) {
            analytics.logEvent("main_page_ad_load_failed", null)
        }
    }

    /**
     * A successful load counts as both a load success and a show success, so each load logs two
     * events.
     */
    override fun onAdLoaded() {
        Log.d("LogEvent", "main_page_ad_load_success")
        if (Analytics.firebaseAnalytics == null) {
            Analytics.firebaseAnalytics = FirebaseAnalytics.getInstance(App.getInstance())
        }
        val analytics = Analytics.firebaseAnalytics
        if (analytics != null) {
            analytics.logEvent("main_page_ad_load_success", null)
        }
        Log.d("LogEvent", "main_page_ad_show_success")
        if (Analytics.firebaseAnalytics == null) {
            Analytics.firebaseAnalytics = FirebaseAnalytics.getInstance(App.getInstance())
        }
        val analytics2 = Analytics.firebaseAnalytics
        if (analytics2 != null) {
            analytics2.logEvent("main_page_ad_show_success", null)
        }
    }

    override fun onAdClicked() {
        Log.d("LogEvent", "main_page_ad_clicked")
        if (Analytics.firebaseAnalytics == null) {
            Analytics.firebaseAnalytics = FirebaseAnalytics.getInstance(App.getInstance())
        }
        val analytics = Analytics.firebaseAnalytics
        if (analytics != null) {
            analytics.logEvent("main_page_ad_clicked", null)
        }
    }
}
