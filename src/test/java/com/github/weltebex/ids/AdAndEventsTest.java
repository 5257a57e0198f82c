/*
 * Checks the main screen's banner and analytics under Robolectric by reading ShadowLog messages by
 * tag: the banner's placement, unit and adaptive size, its load events, how its lifecycle follows
 * the activity, click and load-failure logging, and the events for creating, resuming and each
 * menu click.
 */
package com.github.weltebex.ids;

import static com.github.weltebex.ids.Screen.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import app.ui.AdLoadListener;

import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.LoadAdError;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdAndEventsTest {
    /**
     * Messages logged under the tag, in the order they were logged.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void bannerIsAddedWithAdaptiveSizeAndLoads() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the work left pending after setup, so the banner has been added and loaded before
        // it is read.
        Screen.settle();
        MainActivity activity = controller.get();

        AdView adView = (AdView) activity.flContainer.getChildAt(0);
        assertEquals(activity.adView, adView);
        assertEquals("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adView.getAdUnitId());
        // With a 360dp wide screen, the anchored adaptive banner takes the full width of 360 and a
        // height of 56.
        assertEquals(360, adView.getAdSize().getWidth());
        assertEquals(56, adView.getAdSize().getHeight());
        assertTrue(adView.getAdSize().anchoredAdaptive);
        // Only the events that start with main_page_ad are kept; they must come in the order try,
        // load success, show success.
        assertEquals(Arrays.asList("main_page_ad_try_show", "main_page_ad_load_success", "main_page_ad_show_success"),
                logs("FirebaseAnalytics").stream().filter(e -> e.startsWith("main_page_ad")).collect(Collectors.toList()));

        controller.pause().resume().destroy();
        // Each activity lifecycle step shows up once under the Ads tag, in the same order.
        assertEquals(Arrays.asList("pause", "resume", "destroy"), logs("Ads"));
    }

    @Test
    public void bannerClickAndLoadFailureAreLogged() {
        MainActivity activity = start();
        activity.adView.performClick();
        assertTrue(logs("FirebaseAnalytics").contains("main_page_ad_clicked"));

        // The listener is built directly; the error code 3 and its message are joined into the
        // logged text.
        new AdLoadListener().onAdFailedToLoad(new LoadAdError(3, "No fill"));
        assertTrue(logs("Kola Ads").contains("Ad failed to load : 3, No fill"));
        assertTrue(logs("FirebaseAnalytics").contains("main_page_ad_load_failed"));
    }

    @Test
    public void screenLogsCreateResumeAndMenuClicks() {
        MainActivity activity = start();
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        for (int item : new int[]{R.id.action_copy, R.id.action_send, R.id.action_share}) {
            menu.performIdentifierAction(item, 0);
        }
        // The ad events are filtered out, leaving the screen events: create and resume, then one
        // click event per menu item in the order they were pressed.
        assertEquals(Arrays.asList("main_page_create", "main_page_resume", "main_page_click_copy", "main_page_click_send", "main_page_click_share"),
                logs("FirebaseAnalytics").stream().filter(e -> !e.startsWith("main_page_ad")).collect(Collectors.toList()));
    }
}
