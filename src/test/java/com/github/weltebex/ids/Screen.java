/*
 * Test helpers: start() builds MainActivity and calls settle(), while row() and content() read the
 * child at index of llContainer, which must be an InfoItemView.
 */
package com.github.weltebex.ids;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.report.view.InfoItemView;

import org.robolectric.Robolectric;

/** Starts MainActivity as the app does and lets its background and main-thread work finish. */
final class Screen {
    static MainActivity start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        settle();
        return activity;
    }

    static void settle() {
        // Three rounds, because work run on one looper can post more work to the other.
        for (int i = 0; i < 3; i++) {
            shadowOf(App.getBackgroundHandler().getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static InfoItemView row(MainActivity activity, int index) {
        return (InfoItemView) activity.llContainer.getChildAt(index);
    }

    static String content(MainActivity activity, int index) {
        return row(activity, index).getContent().toString();
    }
}
