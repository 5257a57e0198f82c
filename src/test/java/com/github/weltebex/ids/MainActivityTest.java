/*
 * Starts the main activity under Robolectric and checks its first layout: the four toolbar items
 * in a fixed order, the device name made from manufacturer and model, and six info rows whose
 * titles come in a fixed order.
 */
package com.github.weltebex.ids;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;
import android.view.Menu;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.report.view.InfoItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsWithToolbarMenuDeviceNameAndSixRows() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Idling the main looper runs the posted work before the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        assertEquals(4, menu.size());
        int[] items = {R.id.action_email, R.id.action_copy, R.id.action_send, R.id.action_share};
        for (int i = 0; i < items.length; i++) {
            assertEquals(items[i], menu.getItem(i).getItemId());
        }
        assertEquals(Build.MANUFACTURER + " " + Build.MODEL, ((TextView) activity.findViewById(R.id.tvDeviceName)).getText().toString());
        int[] titles = {R.string.google_advertising_id, R.string.google_service_framework_id, R.string.oaid,
                R.string.local_ip_address, R.string.android_version, R.string.root_status};
        LinearLayout rows = activity.findViewById(R.id.llContainer);
        // The row count has to match the title list, so a row that is added or dropped fails here,
        // before the title loop.
        assertEquals(titles.length, rows.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            // Each row's title must equal the string resource at the same position.
            assertEquals(activity.getString(titles[i]), ((InfoItemView) rows.getChildAt(i)).getTitle().toString());
        }
    }
}
