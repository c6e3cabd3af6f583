/*
 * Runs under StartApp.Runner, so StandInServer is already up. The first test checks the update
 * parser configured in UpdateConfig. The second starts SplashAct against an update URL that cannot
 * be loaded, waits for the error SweetAlertDialog and confirms it. After that, a ProgressDialog is
 * the latest dialog.
 */
package com.prividor.hst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.model.Update;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

@RunWith(StartApp.Runner.class)
public class SplashActTest {

    @Test
    public void theUpdateParserReadsTheUpdateJsonAndGivesNullForAnythingElse() throws Exception {
        UpdateParser parser = UpdateConfig.getConfig().getUpdateParser();
        // Non-JSON input, such as an HTML error page, parses to null rather than throwing.
        assertNull(parser.parse("<html>502 Bad Gateway</html>"));
        Update update = parser.parse("{\"versionCode\":3,\"updateUrl\":\"http://x/a.apk\",\"forced\":true}");
        assertEquals(3, update.getVersionCode());
        assertEquals("http://x/a.apk", update.getUpdateUrl());
        assertTrue(update.isForced());
        // isIgnore comes out false when the JSON omits it.
        assertFalse(update.isIgnore());
    }

    @Test
    public void aFailedUpdateCheckIsShownAndConfirmingItGoesOnToTheModuleCheck() throws Exception {
        // A path under hst.storage.url that the update check cannot load.
        UpdateConfig.getConfig().setUrl(System.getProperty("hst.storage.url") + "hstReload/missing.html");
        Robolectric.setupActivity(SplashAct.class);
        SweetAlertDialog error = null;
        // Up to 400 rounds of 50 ms main-looper time and a 20 ms real sleep, so background work
        // has time to answer.
        for (int i = 0; i < 400 && error == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest instanceof SweetAlertDialog) error = (SweetAlertDialog) latest;
        }
        assertEquals("版本检测异常，请稍后重试", ((TextView) error.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());
        error.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }
}
