/*
 * Presses each toolbar menu item and checks what it produces: an email chooser, the report on the
 * clipboard, a share chooser, and a send sheet that posts the report as JSON to a MockWebServer.
 * The send tests cover a good answer, an error status and a refused connection, and check the
 * toast text and whether the sheet stays open.
 */
package com.github.weltebex.ids;

import static com.github.weltebex.ids.Screen.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;

import app.report.view.ReportView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * Starts the screen and triggers the menu item as a tap would.
     */
    private static MainActivity menu(int itemId) {
        MainActivity activity = start();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(itemId, 0);
        return activity;
    }

    @Test
    public void emailOpensMailChooser() {
        // The screen starts a chooser, and the mail intent sits inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(menu(R.id.action_email)).getNextStartedActivity();
        assertEquals("Send Email", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail goes out through a mailto URI, and the part after the scheme carries the
        // address, subject and body.
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("feedback@mail.example?subject=Device IDs&body=Things Meet", mail.getData().getSchemeSpecificPart());
    }

    @Test
    public void copyPutsReportOnClipboard() {
        MainActivity activity = menu(R.id.action_copy);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        String report = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        String[] lines = report.split("\n");
        // Seven lines: the device name, then one "Title: content" line for each of the six rows.
        assertEquals(7, lines.length);
        assertEquals(Build.MANUFACTURER + " " + Build.MODEL, lines[0]);
        assertEquals("GSF ID: No Permission", lines[2]);
        assertEquals("Root Status: " + Screen.content(activity, 5), lines[6]);
        assertEquals("copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOpensChooserWithReport() {
        MainActivity activity = menu(R.id.action_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Device IDs", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is exactly the report the activity builds.
        assertEquals(activity.buildReportText(), share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
    }

    /**
     * Finds the ReportView two parents above the send text, types the URL and presses send;
     * returns once the answer has come back.
     */
    private static BottomSheetDialog send(MainActivity activity, String url) throws InterruptedException {
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        ReportView report = (ReportView) sheet.findViewById(R.id.tvSend).getParent().getParent();
        report.urlInput.setText(url);
        report.sendButton.performClick();
        // Pressing send disables the button and swaps in the loading text right away.
        assertFalse(report.sendButton.isEnabled());
        assertEquals("Loading...", report.sendButton.getText().toString());
        // Waits up to 250 × 20 ms = 5 s for a toast, idling the main looper each round so that
        // posted results can run.
        for (int i = 0; i < 250 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The button is enabled again once the answer is handled.
        assertTrue(report.sendButton.isEnabled());
        return sheet;
    }

    @Test
    public void sendPostsReportAndShowsAnswer() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // The server answers 200 with the body received.
            server.enqueue(new MockResponse().setBody("received"));
            MainActivity activity = menu(R.id.action_send);
            BottomSheetDialog sheet = send(activity, server.url("/hook").toString());

            RecordedRequest request = server.takeRequest();
            assertEquals("POST", request.getMethod());
            assertEquals("/hook", request.getPath());
            assertEquals("application/json; charset=utf-8", request.getHeader("Content-Type"));
            // Newlines in the report become the two characters \n inside the JSON string, after a
            // fixed heading.
            String content = "My Device ID\\n Devices Info: \\n " + activity.buildReportText().replace("\n", "\\n");
            assertEquals("{\"text\":{\"content\":\"" + content + "\"},\"msgtype\":\"text\"}", request.getBody().readUtf8());
            assertEquals("Success: received", ShadowToast.getTextOfLatestToast());
            // On success the toast carries the response body and the sheet closes.
            assertFalse(sheet.isShowing());
        }
    }

    @Test
    public void sendErrorStatusShowsErrorAndKeepsSheet() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setResponseCode(500));
            BottomSheetDialog sheet = send(menu(R.id.action_send), server.url("/hook").toString());

            // The toast is built from the status code and reason, and the sheet stays open so the
            // user can retry.
            assertEquals("HTTP 500 Server Error", ShadowToast.getTextOfLatestToast());
            assertTrue(sheet.isShowing());
        }
    }

    @Test
    public void sendFailureShowsErrorAndKeepsSheet() throws Exception {
        MockWebServer server = new MockWebServer();
        String url = server.url("/hook").toString();
        // Shutting the server down after taking its URL makes the connection fail.
        server.shutdown();
        BottomSheetDialog sheet = send(menu(R.id.action_send), url);

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to connect"));
        assertTrue(sheet.isShowing());
    }
}
