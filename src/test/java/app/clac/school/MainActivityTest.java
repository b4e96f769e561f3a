/*
 * Robolectric tests that start the activity against a shadowed WebView, then check the page it
 * loads, its title and the content URI it gives a captured photo; setup runs before each test, so
 * every test gets a freshly created activity.
 */
package app.clac.school;

import static org.junit.Assert.assertEquals;

import android.content.pm.PackageInfo;
import android.os.Environment;
import androidx.core.content.FileProvider;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void launch() {
        // The shadow WebView package is set before the activity is created, so anything reading it
        // during startup sees this name and version.
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.versionName = "120.0";
        ShadowWebView.setCurrentWebViewPackage(webView);
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void opensTheWebApp() {
        // The shadow records the last URL handed to the WebView, so this checks the start page
        // without rendering it.
        assertEquals("https://localhost", Shadows.shadowOf(activity.getBridge().getWebView()).getLastLoadedUrl());
        assertEquals(activity.getString(R.string.app_name), activity.getTitle());
    }

    @Test
    public void sharesCapturedPhotos() {
        File photo = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo.jpg");
        // Expects photos in the external Pictures directory to map to the pictures path under this
        // provider authority.
        assertEquals("content://app.clac.school.fileprovider/pictures/photo.jpg",
                FileProvider.getUriForFile(activity, "app.clac.school.fileprovider", photo).toString());
    }
}
