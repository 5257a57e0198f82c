/*
 * Runs the app from its launcher intent and prints what it shows. It installs a package named
 * com.google.android.gms, registers GservicesProvider under its authority and grants the read
 * permission before any activity starts. It then pumps the background and main loopers until no
 * row shows the loading text and flContainer has a child, or 100 rounds pass. Last, it prints the
 * device name and each row, and draws the decor view into a PNG.
 */
package com.github.weltebex.ids;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.report.view.InfoItemView;

import com.google.android.gsf.GservicesProvider;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, with Robolectric as its host: a device with Google Play services and the Google
 * Services Framework, the launcher activity of the manifest, its rows printed and its screen saved
 * as target/screen.png. Run: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        // A bare package name is enough for getPackageInfo on that name to succeed instead of
        // throwing NameNotFoundException.
        shadowOf(app.getPackageManager()).installPackage(playServices);
        Robolectric.setupContentProvider(GservicesProvider.class, "com.google.android.gsf.gservices");
        shadowOf(app).grantPermissions("com.google.android.providers.gsf.permission.READ_GSERVICES");

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the manifest's launcher is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        LinearLayout rows = activity.findViewById(R.id.llContainer);
        String loading = activity.getString(R.string.loading_with_dots);
        // At most 100 rounds of about 50 ms each, roughly 5 s in all; the sleep gives threads
        // started by queued work, which run outside both loopers, time to post their results.
        for (int i = 0; i < 100 && (loading(rows, loading) || ((android.view.ViewGroup) activity.findViewById(R.id.flContainer)).getChildCount() == 0); i++) {
            shadowOf(App.getBackgroundHandler().getLooper()).idle();
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        System.out.println(((TextView) activity.findViewById(R.id.tvDeviceName)).getText());
        for (int i = 0; i < rows.getChildCount(); i++) {
            InfoItemView row = (InfoItemView) rows.getChildAt(i);
            System.out.println(row.getTitle() + ": " + row.getContent());
        }

        View screen = activity.getWindow().getDecorView();
        // The qualifiers make the screen 720 by 1280 pixels: 360 by 640 dp at xhdpi's density of
        // 2.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist
        // there.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screen.png");
    }

    private static boolean loading(LinearLayout rows, String loading) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            // contentEquals compares characters, so a styled content still matches the plain
            // loading string.
            if (loading.contentEquals(((InfoItemView) rows.getChildAt(i)).getContent())) {
                return true;
            }
        }
        return false;
    }
}
