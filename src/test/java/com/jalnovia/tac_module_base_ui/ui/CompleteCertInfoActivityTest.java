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
import gov.valbenix.iam.tacsdk.rpc.msg.NatureNeedCompleteData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.LoginApi;

/** Completing the signed-in user's certificate details, started for a result as a host does. */
@RunWith(RobolectricTestRunner.class)
public class CompleteCertInfoActivityTest {

    @Test
    public void completesTheIdCardDetailsWithItsValidity() throws Exception {
        Screens.start();
        Screens.registerNatural("13912345678", "abc12345");
        Screens.loginNatural("13912345678", "abc12345");
        NatureNeedCompleteData data = new NatureNeedCompleteData();
        data.setCertType("111");
        data.setCtId(new Gson().fromJson("{\"name\":\"张三\",\"certNo\":\"" + Screens.ID + "\"}", CtId.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompleteCertInfoActivity.class).putExtra("NatureNeedCompleteData", data);
        CompleteCertInfoActivity activity = Robolectric.buildActivity(CompleteCertInfoActivity.class, intent).setup().get();
        Screens.idle();
        assertFalse(Screens.shown(activity, R.id.tacsdk_cert_nation));
        click(activity, R.id.tacsdk_confirm);
        assertEquals("请选择证件有效期开始时间", Screens.toast());
        ((InfoItemEdit) activity.findViewById(R.id.tacsdk_idcard_date_begin)).onDateSet(null, 2021, 5, 1, true);
        activity.findViewById(R.id.tacsdk_long_period).performClick();
        click(activity, R.id.tacsdk_confirm);
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("111", LoginApi.naturals.get("13912345678").get("certType"));
    }
}
