/*
 * Checks what touching each info row does. Tapping a row copies its content with a toast and an
 * event, while an empty row copies nothing. The title copies like the row when the row has no
 * description, and opens a description sheet when it has one. The share icon opens a chooser. The
 * status link opens the ads privacy settings, or copies the GSF ID, and starts a page only once
 * something resolves it.
 */
package com.github.weltebex.ids;

import static com.github.weltebex.ids.Screen.row;
import static com.github.weltebex.ids.Screen.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.report.view.InfoItemView;
import app.report.view.TitleDescView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RowActionsTest {
    /**
     * The application's clipboard, read after each action to see what was copied.
     */
    private final ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.CLIPBOARD_SERVICE);

    /**
     * A minimal resolve entry: registering it for an intent makes the package manager report that
     * intent as handled.
     */
    private static ResolveInfo handler() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.handler";
        info.activityInfo.name = "com.example.handler.Main";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        return info;
    }

    private static List<String> events() {
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void tapOnRowCopiesItsContent() {
        MainActivity activity = start();
        // Row 4 is the Android version row.
        row(activity, 4).performClick();

        assertEquals(Screen.content(activity, 4), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Clips carry the label Device IDs.
        assertEquals("Device IDs", clipboard.getPrimaryClip().getDescription().getLabel().toString());
        assertEquals("Android Version copied", ShadowToast.getTextOfLatestToast());
        assertTrue(events().contains("main_page_item_copied"));
    }

    @Test
    public void tapOnEmptyRowCopiesNothing() {
        InfoItemView row = row(start(), 4);
        row.setContent("");
        row.performClick();

        // Empty content leaves the clipboard untouched and shows no toast.
        assertFalse(clipboard.hasPrimaryClip());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void tapOnTitleWithoutDescriptionCopiesLikeTheRow() {
        MainActivity activity = start();
        InfoItemView row = row(activity, 5);
        View title = row.findViewById(R.id.tvTitle);
        int[] rowAt = new int[2];
        int[] titleAt = new int[2];
        row.getLocationInWindow(rowAt);
        title.getLocationInWindow(titleAt);
        // Centre of the title in the row's own coordinates: the title's window position minus the
        // row's, plus half its size. For example, a title at x 40 in a row at x 16, 100 wide,
        // gives 24 + 50 = 74.
        float x = titleAt[0] - rowAt[0] + title.getWidth() / 2f;
        float y = titleAt[1] - rowAt[1] + title.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 10 ms later at the same point form a tap that the row routes to the
        // title.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        // View posts its click on ACTION_UP, so the looper must idle before the click runs.
        shadowOf(Looper.getMainLooper()).idle();

        // Row 5, root status, has no description, so a tap on its title copies the way a tap on
        // the row does.
        assertEquals("Root Status copied", ShadowToast.getTextOfLatestToast());
        assertEquals(Screen.content(activity, 5), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void shareIconOpensChooserWithTitleAndContent() {
        MainActivity activity = start();
        row(activity, 4).findViewById(R.id.ivShare).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Device IDs", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is the row title, a colon and space, then the content.
        assertEquals("Android Version: " + Screen.content(activity, 4), share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
        assertTrue(events().contains("main_page_item_shared"));
    }

    @Test
    public void titleWithDescriptionOpensSheet() {
        MainActivity activity = start();
        // Row 1, GSF ID, has a description, so a tap on its title opens a sheet instead of
        // copying.
        row(activity, 1).findViewById(R.id.tvTitle).performClick();

        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The TitleDescView sits two parents above the description text.
        TitleDescView descView = (TitleDescView) sheet.findViewById(R.id.tvDesc).getParent().getParent();
        assertEquals("GSF ID", descView.titleView.getText().toString());
        assertEquals(activity.getString(R.string.desc_gsfid), descView.descView.getText().toString());
        assertTrue(events().contains("main_page_item_desc"));
    }

    @Test
    public void manageOnAdRowOpensAdsPrivacyOrNothing() {
        MainActivity activity = start();
        // With checkActivities on, an intent that nothing resolves cannot be started, so the first
        // click starts nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        View manage = row(activity, 0).findViewById(R.id.tvStatus);
        manage.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        Intent privacy = new Intent("com.google.android.gms.settings.ADS_PRIVACY");
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(privacy, handler());
        // Once the privacy intent resolves, the same click starts it.
        manage.performClick();
        assertEquals(privacy.getAction(), shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(events().contains("main_page_item_manage"));
    }

    @Test
    public void registerOnGsfRowCopiesIdThenOpensUncertifiedPage() {
        MainActivity activity = start();
        InfoItemView gsf = row(activity, 1);
        gsf.setContent("17418dfd24261bf0");
        View register = gsf.findViewById(R.id.tvStatus);
        register.performClick();
        assertEquals("17418dfd24261bf0", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("GSF ID copied", ShadowToast.getTextOfLatestToast());
        // The first click only copies, since nothing resolves the page yet.
        assertNull(shadowOf(activity).getNextStartedActivity());

        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/android/uncertified/"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(page, handler());
        // With a handler for the page registered, a click opens it.
        register.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(page.getData(), started.getData());
    }
}
