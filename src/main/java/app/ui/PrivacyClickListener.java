/*
 * Click handler that opens the Google ads privacy settings screen through an intent action. Any
 * exception from startActivity, such as no activity handling that action, is ignored, so the click
 * then does nothing.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.github.weltebex.ids.MainActivity;

public final class PrivacyClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent("com.google.android.gms.settings.ADS_PRIVACY");
        try {
            activity.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    public PrivacyClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
