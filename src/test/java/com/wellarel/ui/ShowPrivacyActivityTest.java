/*
 * Opens ShowPrivacyActivity with the TYPE extra set to PRIVACY and then to REGISTER, and checks
 * the title and the asset URL loaded into the WebView for each. The shadow WebView only records
 * the URL, so each named asset is also opened and closed to show the file is packaged. Last, the
 * title bar's back button must finish the activity.
 */
package com.wellarel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.wellarel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The agreement and privacy pages the login and register screens link to. */
@RunWith(RobolectricTestRunner.class)
public class ShowPrivacyActivityTest {

    /**
     * Each call builds a fresh activity, and TYPE is the only extra set.
     */
    static ShowPrivacyActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowPrivacyActivity.class).putExtra("TYPE", type);
        return Robolectric.buildActivity(ShowPrivacyActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePrivacyPolicyOrElseTheAgreementFromTheAssets() throws Exception {
        ShowPrivacyActivity privacy = open("PRIVACY");
        assertEquals("用户隐私协议", ((TextView) privacy.findViewById(R.id.tacsdk_titlebar_title)).getText().toString());
        assertEquals("file:///android_asset/pirvacy.htm", shadowOf((WebView) privacy.findViewById(R.id.tacsdk_webview)).getLastLoadedUrl());
        // AssetManager.open throws if the asset is missing, which fails the test.
        privacy.getAssets().open("pirvacy.htm").close();

        ShowPrivacyActivity agreement = open("REGISTER");
        assertEquals("用户注册协议", ((TextView) agreement.findViewById(R.id.tacsdk_titlebar_title)).getText().toString());
        assertEquals("file:///android_asset/register.htm", shadowOf((WebView) agreement.findViewById(R.id.tacsdk_webview)).getLastLoadedUrl());
        agreement.getAssets().open("register.htm").close();
        agreement.findViewById(R.id.tacsdk_titlebar_back).performClick();
        assertTrue(agreement.isFinishing());
    }
}
