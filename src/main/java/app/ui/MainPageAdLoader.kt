/*
 * Adds an adaptive banner to the main activity once the Mobile Ads SDK is ready, and starts SDK
 * initialization itself when no one else has. run() builds a completion listener. Under the
 * setting manager's lock, it then takes one of three paths: it queues the listener behind a
 * running initialization, calls it at once if initialization has finished, or marks initialization
 * as started, queues the listener and drives the adapter, client and flag setup. The listener
 * moves all view work onto App.getHandler(), where it creates the AdView, sizes it, loads a
 * request and logs a try-show event.
 */
package app.ui

import android.content.Context
import android.os.RemoteException
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import app.ids.Analytics
import com.github.weltebex.ids.App
import com.github.weltebex.ids.MainActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.internal.util.AdsLogger
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.ads.AdapterCreator
import com.google.android.gms.internal.ads.AdapterInitializationCompleteListener
import com.google.android.gms.internal.ads.AdapterInitializer
import com.google.android.gms.internal.ads.Flag
import com.google.android.gms.internal.ads.FlagSource
import com.google.android.gms.internal.ads.Flags
import com.google.android.gms.internal.ads.InitializationCompleteNotifier
import com.google.android.gms.internal.ads.MainThread
import com.google.android.gms.internal.ads.ManagerInitializationStatus
import com.google.android.gms.internal.ads.MobileAdsSettingManager
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Objects

class MainPageAdLoader(private val activity: MainActivity) : Runnable {
    override fun run() {
        // Once the ads SDK is initialized, add the banner to the main page and load it
        val listener = object : OnInitializationCompleteListener {
            override fun onInitializationComplete(status: InitializationStatus) {
                // The listener can be invoked inside the lock below or from MainThread.handler, so
                // all view work is posted to App.getHandler() instead of being done in place.
                App.getHandler().post {
                    // Each completed callback creates a new AdView, adds it to flContainer and
                    // replaces activity.adView, so two runs leave two banners in the container.
                    activity.adView = AdView(activity)
                    activity.flContainer.addView(activity.adView)
                    activity.adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                    val context: Context = activity
                    val adView = activity.adView
                    if (adView != null) {
                        val windowManager : WindowManager = App.getInstance().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        val display = windowManager.defaultDisplay
                        val metrics = DisplayMetrics()
                        display.getMetrics(metrics)
                        // Converts the screen width from pixels to density-independent units and
                        // truncates the result; for example, 1080 px at density 3.0 gives 360.
                        val width = (metrics.widthPixels / metrics.density).toInt()
                        // Anchored adaptive banner size for the current orientation
                        val resources = (context.applicationContext ?: context).resources
                        val displayMetrics = resources?.displayMetrics
                        val configuration = if (displayMetrics != null) resources.configuration else null
                        val screenHeight = if (displayMetrics != null && configuration != null) {
                            val orientation = configuration.orientation
                            Math.round((if (orientation == orientation) displayMetrics.heightPixels
                                    else displayMetrics.widthPixels) / displayMetrics.density)
                        } else {
                            -1
                        }
                        val adSize: AdSize
                        // Falls back to the preset AdSize.INVALID when display metrics or
                        // configuration are unavailable.
                        if (screenHeight == -1) {
                            adSize = AdSize.INVALID
                        } else {
                            // The height is capped at 15% of screen height and never above 90. The
                            // floor of 50 below wins when this cap drops below 50.
                            val maxHeight = Math.min(90, Math.round(screenHeight * 0.15f))
                            // Height grows with width in bands, with fixed heights between some of
                            // them; for example, width 360 gives round(360 / 320 * 50) = 56 and
                            // width 600 gives round(600 / 468 * 60) = 77.
                            val height = if (width > 655) {
                                Math.round(width / 728.0f * 90.0f)
                            } else if (width > 632) {
                                81
                            } else if (width > 526) {
                                Math.round(width / 468.0f * 60.0f)
                            } else if (width > 432) {
                                68
                            } else {
                                Math.round(width / 320.0f * 50.0f)
                            }
                            // With width 360 and screen height 640, the cap is min(90, 96) = 90,
                            // so the size stays 360 by 56.
                            adSize = AdSize(width, Math.max(Math.min(height, maxHeight), 50))
                        }
                        adSize.anchoredAdaptive = true
                        adView.setAdSize(adSize)
                    }
                    // Built with no extras, so the request carries only the defaults of
                    // AdRequest.Builder.
                    val request: AdRequest = AdRequest.Builder().build()
                    activity.adView.loadAd(request)
                    activity.adView.setAdListener(AdLoadListener())
                    Log.d("LogEvent", "main_page_ad_try_show")
                    // Uses the same lazy creation of the shared analytics instance as
                    // AdLoadListener; the event is logged when the load is requested, before its
                    // outcome is known.
                    if (Analytics.firebaseAnalytics == null) {
                        Analytics.firebaseAnalytics = FirebaseAnalytics.getInstance(App.getInstance())
                    }
                    val analytics = Analytics.firebaseAnalytics
                    if (analytics != null) {
                        analytics.logEvent("main_page_ad_try_show", null)
                    }
                }
            }
        }
        val settingManager = MobileAdsSettingManager.getInstance()
        // The lock makes the check of initializing and initialized, together with the switch to
        // initializing, a single step, so two concurrent runs cannot both start initialization.
        synchronized(settingManager.lock) {
            if (settingManager.initializing) {
                MobileAdsSettingManager.getInstance().listeners.add(listener)
            } else if (settingManager.initialized) {
                // When initialization has already finished, the listener runs on this thread while
                // the lock is held; it only posts, so the banner is still built on the handler.
                listener.onInitializationComplete(settingManager.getInitializationStatus())
            } else {
                // This is set before any setup call, so later callers take the queuing branch
                // while the steps below are still running or after they throw.
                settingManager.initializing = true
                MobileAdsSettingManager.getInstance().listeners.add(listener)
                if (activity == null) {
                    throw IllegalArgumentException("Context cannot be null.")
                }
                try {
                    if (AdapterInitializer.instance == null) {
                        AdapterInitializer.instance = AdapterInitializer()
                    }
                    // Adapters are initialized first, and ensureClient must run before the lines
                    // that follow because each of them calls settingManager.client.
                    AdapterInitializer.instance.initialize(activity, null)
                    settingManager.ensureClient(activity)
                    settingManager.client.setOnAdapterInitializationCompleteListener(AdapterInitializationCompleteListener(settingManager))
                    settingManager.client.setAdapterCreator(AdapterCreator())
                    // The completion listener and adapter creator are attached before initialize()
                    // and fetchAppSettings() are called.
                    settingManager.client.initialize()
                    settingManager.client.fetchAppSettings(null, ObjectWrapper.wrap<Any?>(null))
                    Objects.requireNonNull(settingManager.requestConfiguration)
                    Objects.requireNonNull(settingManager.requestConfiguration)
                    // Flags must be initialized with the context before the flag is read in the
                    // condition below.
                    Flags.initialize(activity)
                    val flag: Flag<Boolean> = Flags.initializationEnabled
                    // This branch runs only when the flag check fails and
                    // settingManager.getVersionString() does not end in "0". The queued listener
                    // is then passed to InitializationCompleteNotifier and posted through
                    // MainThread.handler.
                    if (!FlagSource.instance.reader.read(flag) && !settingManager.getVersionString().endsWith("0")) {
                        AdsLogger.info("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.")
                        settingManager.initializationStatus = ManagerInitializationStatus(settingManager)
                        MainThread.handler.post(InitializationCompleteNotifier(settingManager, listener))
                    }
                } catch (e: RemoteException) {
                    // The exception is logged and swallowed. initializing stays true, so later
                    // callers keep queuing their listeners.
                    AdsLogger.error("MobileAdsSettingManager initialization failed", e)
                }
            }
        }
    }
}
