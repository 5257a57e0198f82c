package app.ui

import android.content.Context
import android.os.RemoteException
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import app.ids.Analytics
import com.github.weltebex.ids.App
import com.github.weltebex.ids.MainActivity
import com.google.android.gms.ads.AdView
import com.google.firebase.analytics.FirebaseAnalytics
import g.d.b.b.a.e_2
import g.d.b.b.a.f_2
import g.d.b.b.a.v.b.g1
import g.d.b.b.h.a.at
import g.d.b.b.h.a.du
import g.d.b.b.h.a.je0
import g.d.b.b.h.a.jq
import g.d.b.b.h.a.lu
import g.d.b.b.h.a.q40
import g.d.b.b.h.a.v40
import g.d.b.b.h.a.xs
import g.d.b.b.h.a.ys
import g.d.b.b.h.a.zs
import java.util.Objects

/**
 * Initializes the ads SDK on first use, then adds the main-page banner and loads it once an
 * initialization status arrives.
 */
class MainPageAdLoader(private val activity: MainActivity) : Runnable {
    override fun run() {
        // Once the ads SDK is initialized, add the banner to the main page and load it
        val listener = object : g.d.b.b.a.u.c {
            override fun a(status: g.d.b.b.a.u.b) {
                App.getHandler().post {
                    activity.adView = AdView(activity)
                    activity.flContainer.addView(activity.adView)
                    activity.adView?.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                    val context: Context = activity
                    val adView = activity.adView
                    if (adView != null) {
                        val windowManager : WindowManager = App.getInstance().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        val display = windowManager.defaultDisplay
                        val metrics = DisplayMetrics()
                        display.getMetrics(metrics)
                        // Screen width in dp, for example 1080 px at density 2.625 gives 411.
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
                        // Example: width 411 is at most 432, so 411 / 320 * 50 gives 64. A screen
                        // height of 731 gives a cap of min(90, 110) = 90, so the size is 411 x 64.
                        val adSize: f_2
                        // Falls back to the preset f_2.q when display metrics or configuration are
                        // unavailable.
                        if (screenHeight == -1) {
                            adSize = f_2.q
                        } else {
                            // The height is capped at 15% of screen height and never above 90. The
                            // floor of 50 on line 73 wins when this cap drops below 50.
                            val maxHeight = Math.min(90, Math.round(screenHeight * 0.15f))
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
                            adSize = f_2(width, Math.max(Math.min(height, maxHeight), 50))
                        }
                        adSize.d = true
                        adView.setAdSize(adSize)
                    }
                    val request: e_2 = e_2(e_2.a())
                    activity.adView?.a(request)
                    activity.adView?.setAdListener(AdLoadListener())
                    Log.d("LogEvent", "main_page_ad_try_show")
                    // The analytics instance is created on first use and cached for later events.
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
        val settingManager = at.a()
        // Three cases under the lock. While initialization is running, the listener is queued.
        // Once it has finished, the listener is called at once with the current status. Otherwise
        // this call starts initialization.
        synchronized(settingManager.b) {
            if (settingManager.d) {
                at.a().a_4.add(listener)
            } else if (settingManager.e) {
                listener.a(settingManager.c())
            } else {
                // This flag is set before the work starts, so later callers queue instead of
                // starting a second initialization.
                settingManager.d = true
                at.a().a_4.add(listener)
                if (activity == null) {
                    throw IllegalArgumentException("Context cannot be null.")
                }
                try {
                    if (q40.b == null) {
                        q40.b = q40()
                    }
                    q40.b.a(activity, null)
                    settingManager.d(activity)
                    settingManager.c.u0(zs(settingManager))
                    settingManager.c.S0(v40())
                    settingManager.c.b()
                    settingManager.c.Y1(null, g.d.b.b.f.b<Any?>(null))
                    Objects.requireNonNull(settingManager.f)
                    Objects.requireNonNull(settingManager.f)
                    lu.a(activity)
                    val flag: du<Boolean> = lu.i3
                    // This branch runs only when the flag check fails and settingManager.b() does
                    // not end in "0". The queued listener is then passed to xs and posted through
                    // je0.b.
                    if (!jq.d.c.a(flag) && !settingManager.b().endsWith("0")) {
                        g1.f("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.")
                        settingManager.g_4 = ys(settingManager)
                        je0.b.post(xs(settingManager, listener))
                    }
                } catch (e: RemoteException) {
                    // The exception is logged and swallowed. d stays true, so later callers keep
                    // queuing their listeners.
                    g1.j("MobileAdsSettingManager initialization failed", e)
                }
            }
        }
    }
}
