/*
 * Click handler that copies an info item's content and then opens a web page, using the activity
 * and item it was given at construction.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.report.view.InfoItemView;

import com.github.weltebex.ids.MainActivity;

/**
 * Copies the item's content, then opens the uncertified devices page in a browser.
 */
public final class UncertifiedClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final InfoItemView infoItemView;

    @Override
    public final void onClick(View view) {
        // Copying comes first, so the content is copied even when no app can open the page.
        infoItemView.copyContent();
        String url = "https://www.google.com/android/uncertified/";
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        // resolveActivity returns null when no app handles the VIEW intent, and the launch is then
        // skipped instead of throwing ActivityNotFoundException.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }

    public UncertifiedClickListener(MainActivity mainActivity, InfoItemView infoItemView) {
        this.activity = mainActivity;
        this.infoItemView = infoItemView;
    }
}
