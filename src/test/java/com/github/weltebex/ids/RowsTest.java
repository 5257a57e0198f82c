/*
 * Checks the content of each of the six rows, setting up device state through Robolectric shadows
 * before the screen starts. The rows are advertising ID, GSF ID, OAID, local IP, Android version
 * and root status, and the tests include the text each row shows when its source is missing,
 * denied or failing.
 */
package com.github.weltebex.ids;

import static com.github.weltebex.ids.Screen.content;
import static com.github.weltebex.ids.Screen.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.google.android.gsf.GservicesProvider;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class RowsTest {
    /**
     * Authority under which the tests register the gservices provider.
     */
    private static final String GSERVICES = "com.google.android.gsf.gservices";

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void advertisingIdIsPlayServicesIdKeptAcrossStartsOrNotAvailable() {
        // Without the Play Services package installed, row 0 shows the not-available text.
        assertEquals("Google Play Services Not Available", content(start(), 0));

        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(playServices);
        String id = content(start(), 0);
        // UUID.fromString throws unless the ID is in UUID form.
        UUID.fromString(id);
        // A second start shows the same ID, so the ID is kept rather than made anew.
        assertEquals(id, content(start(), 0));
    }

    @Test
    public void gsfIdIsProviderIdInHex() {
        Robolectric.setupContentProvider(GservicesProvider.class, GSERVICES);
        app.getSharedPreferences("gservices", Context.MODE_PRIVATE).edit().putString("android_id", "255").commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.google.android.providers.gsf.permission.READ_GSERVICES");
        // 255 in decimal is ff in hex, so the row shows the stored ID in hex.
        assertEquals("ff", content(start(), 1));
    }

    @Test
    public void gsfIdTellsMissingPermissionProviderAndLookupFailure() {
        Robolectric.setupContentProvider(GservicesProvider.class, GSERVICES);
        // The provider is there but the read permission is not, which gives No Permission.
        assertEquals("No Permission", content(start(), 1));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.google.android.providers.gsf.permission.READ_GSERVICES");
        // The reset drops the provider registration, so the lookup fails.
        ShadowContentResolver.reset();
        assertEquals("Get GSF ID Failed", content(start(), 1));

        ShadowContentResolver.registerProviderInternal(GSERVICES, new GservicesProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
                throw new IllegalStateException("gservices down");
            }
        });
        assertEquals("Get GSF ID Failed", content(start(), 1));
        // The provider's exception is logged under the FirebaseCrashlytics tag along with the
        // failure text.
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").stream()
                .anyMatch(log -> log.throwable instanceof IllegalStateException));
    }

    @Test
    public void oaidTellsUnservedMakerOrArrivesAfterTheInitText() throws Exception {
        // The default test manufacturer gets the not-supported text.
        assertEquals("Manufacturer Not Support", content(start(), 2));

        ShadowBuild.setManufacturer("Xiaomi");
        MainActivity activity = start();
        // The row first shows Result Delay Error; this polls up to 100 × 20 ms = 2 s for the real
        // value to replace it.
        for (int i = 0; i < 100 && "Result Delay Error".equals(content(activity, 2)); i++) {
            Thread.sleep(20);
            Screen.settle();
        }
        String oaid = content(activity, 2);
        UUID.fromString(oaid);
    }

    @Test
    public void localIpIsWifiAddressMobileAddressOrFailure() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setInetAddress(InetAddress.getByName("192.168.0.1"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // On an active Wi-Fi network the row shows the Wi-Fi address.
        assertEquals("192.168.0.1", content(start(), 3));

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // On a mobile network the address comes from a real network interface, so only its form is
        // checked: IPv4, not loopback, and belonging to an interface.
        InetAddress mobile = InetAddress.getByName(content(start(), 3));
        assertTrue(mobile instanceof Inet4Address);
        assertFalse(mobile.isLoopbackAddress());
        assertNotNull(NetworkInterface.getByInetAddress(mobile));

        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Without an active network the row shows the failure text.
        assertEquals("Get Ip Address Failed", content(start(), 3));
    }

    @Test
    public void androidVersionIsReleaseAndApiLevel() {
        assertEquals(Build.VERSION.RELEASE + " (API Level " + Build.VERSION.SDK_INT + ")", content(start(), 4));
    }

    @Test
    public void rootStatusFollowsTheBuildTags() {
        assertEquals("Not Rooted", content(start(), 5));
        ShadowBuild.setTags("test-keys");
        // Setting the build tags to test-keys is enough to make the row read Rooted.
        assertEquals("Rooted", content(start(), 5));
    }
}
