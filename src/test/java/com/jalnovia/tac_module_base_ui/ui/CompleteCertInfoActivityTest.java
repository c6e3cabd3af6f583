/*
 * Tests CompleteCertInfoActivity started for a result, as a host would. open(...) starts the
 * server, registers and signs in one user, passes a NatureNeedCompleteData extra and idles. Each
 * test fills the missing fields, confirms and waits for the activity to finish. It then reads the
 * saved fields from LoginApi.naturals under the user's phone number.
 */
package com.jalnovia.tac_module_base_ui.ui;

import static com.wellarel.ui.Screens.await;
import static com.wellarel.ui.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.jalnovia.tac_module_base_ui.R;
import com.jalnovia.tac_module_base_ui.widget.InfoItemEdit;
import com.wellarel.ui.Screens;

import gov.valbenix.iam.tacsdk.rpc.msg.CtId;
import gov.valbenix.iam.tacsdk.rpc.msg.CtOther;
import gov.valbenix.iam.tacsdk.rpc.msg.NatureNeedCompleteData;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.LoginApi;

/** Completing the signed-in user's certificate details, started for a result as a host does. */
@RunWith(RobolectricTestRunner.class)
public class CompleteCertInfoActivityTest {

    /** signs a user in and opens the form for the given details, as a host does */
    static CompleteCertInfoActivity open(NatureNeedCompleteData data) throws Exception {
        Screens.start();
        Screens.registerNatural("13912345678", "abc12345");
        Screens.loginNatural("13912345678", "abc12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompleteCertInfoActivity.class).putExtra("NatureNeedCompleteData", data);
        CompleteCertInfoActivity activity = Robolectric.buildActivity(CompleteCertInfoActivity.class, intent).setup().get();
        Screens.idle();
        return activity;
    }

    @Test
    public void completesTheIdCardDetailsWithItsValidity() throws Exception {
        NatureNeedCompleteData data = new NatureNeedCompleteData();
        // Cert type 111 comes with a CtId, and its form has no nationality row.
        data.setCertType("111");
        data.setCtId(new Gson().fromJson("{\"name\":\"张三\",\"certNo\":\"" + Screens.ID + "\"}", CtId.class));
        CompleteCertInfoActivity activity = open(data);
        assertFalse(Screens.shown(activity, R.id.tacsdk_cert_nation));
        click(activity, R.id.tacsdk_confirm);
        // Without a start date, confirming is refused with this prompt.
        assertEquals("请选择证件有效期开始时间", Screens.toast());
        ((InfoItemEdit) activity.findViewById(R.id.tacsdk_idcard_date_begin)).onDateSet(null, 2021, 5, 1, true);
        // Long-term validity means no end date has to be picked before confirming.
        activity.findViewById(R.id.tacsdk_long_period).performClick();
        click(activity, R.id.tacsdk_confirm);
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("111", LoginApi.naturals.get("13912345678").get("certType"));
        assertEquals("20210601", LoginApi.naturals.get("13912345678").get("certFromDate"));
    }

    @Test
    public void completesAPassportWithItsNationality() throws Exception {
        NatureNeedCompleteData data = new NatureNeedCompleteData();
        // Type 414 comes with a CtOther, and its form shows a nationality row only after the data
        // is bound, hence the await.
        data.setCertType("414");
        data.setCtOther(new Gson().fromJson("{\"name\":\"张三\",\"certNo\":\"E12345678\"}", CtOther.class));
        CompleteCertInfoActivity activity = open(data);
        await(() -> Screens.shown(activity, R.id.tacsdk_cert_nation));
        click(activity, R.id.tacsdk_cert_nation);
        // Picks the fifth entry of the nationality popup, which the assertion below expects to be
        // saved as 840.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(4);
        click(activity, R.id.tacsdk_confirm);
        await(activity::isFinishing);
        Map<String, String> account = LoginApi.naturals.get("13912345678");
        // Joins the three saved fields so that type, number and nationality are checked in one
        // assertion.
        assertEquals("414 E12345678 840", account.get("certType") + " " + account.get("cert") + " " + account.get("nation"));
    }
}
