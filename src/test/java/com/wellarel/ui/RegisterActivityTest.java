/*
 * Fills the natural-person and corporation forms of RegisterActivity and checks the records that
 * LoginApi keeps on the server. The REGISTER_FLAG extra picks the form's fragment. Each test waits
 * for a default value to show, sends for an SMS code and reads it back from LoginApi.codes, and
 * enters passwords by tapping the in-app keyboard. A refused first submission (mismatched
 * confirmation, or a missing corporation name) is followed by the correction and a success.
 */
package com.wellarel.ui;

import static com.wellarel.ui.Screens.await;
import static com.wellarel.ui.Screens.typeOnKeyboard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalnovia.tac_module_base_ui.widget.InfoItemEdit;
import com.wellarel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.LoginApi;

/** Registration forms, started from the login screen's register links. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Before
    public void setUp() {
        Screens.start();
    }

    /**
     * Builds the activity from an intent carrying the flag, then idles so the fragment's view and
     * first posted work are in place.
     */
    static RegisterActivity open(String flag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("REGISTER_FLAG", flag);
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        Screens.idle();
        return activity;
    }

    /**
     * Sets text on a view inside a fragment's form, because Screens.type searches only an
     * activity.
     */
    static void type(View form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    @Test
    public void naturalPersonRegistersWithAnSmsCode() {
        RegisterActivity activity = open("NATURE");
        View form = activity.natureFragment.getView();
        // Waits for the default certificate type, which marks the form as loaded.
        await(() -> "身份证".equals(((TextView) form.findViewById(R.id.tacsdk_cert_type)).getText().toString()));
        type(form, R.id.tacsdk_nature_name, "李四");
        type(form, R.id.tacsdk_idcard_number, Screens.ID);
        ((InfoItemEdit) form.findViewById(R.id.tacsdk_idcard_date_begin)).onDateSet(null, 2020, 0, 1, true);
        form.findViewById(R.id.tacsdk_ten).performClick();
        assertEquals("20300101", ((InfoItemEdit) form.findViewById(R.id.tacsdk_idcard_date_end)).getValue());
        type(form, R.id.tacsdk_mobile, "13800000001");
        form.findViewById(R.id.tacsdk_send_verify_code).performClick();
        // The send button disabling itself marks the code as requested.
        await(() -> !form.findViewById(R.id.tacsdk_send_verify_code).isEnabled());
        type(form, R.id.tacsdk_verify_code, LoginApi.codes.get("13800000001"));
        typeOnKeyboard(form.findViewById(R.id.tacsdk_password), "abc12345");
        // The confirmation differs in its last character, so registration is refused.
        typeOnKeyboard(form.findViewById(R.id.tacsdk_password_confirm), "abc12346");
        form.findViewById(R.id.checkbox).performClick();
        form.findViewById(R.id.tacsdk_register).performClick();
        assertEquals("两次输入密码不一致", Screens.toast());

        ((InfoItemEdit) form.findViewById(R.id.tacsdk_password_confirm)).clearValue();
        typeOnKeyboard(form.findViewById(R.id.tacsdk_password_confirm), "abc12345");
        form.findViewById(R.id.tacsdk_register).performClick();
        assertEquals("注册成功", Screens.toast());
        await(activity::isFinishing);
        assertEquals("李四", LoginApi.naturals.get("13800000001").get("name"));
        assertEquals("20300101", LoginApi.naturals.get("13800000001").get("certToDate"));
        assertTrue(LoginApi.naturals.get("13800000001").get("password").equals("abc12345"));
    }

    @Test
    public void tappingTheRightEndOfAFilledNameKeepsIt() {
        InfoItemEdit name = open("NATURE").natureFragment.getView().findViewById(R.id.tacsdk_nature_name);
        name.setText("李四");
        // One pixel left of where the right padding begins. For example, width 300 with total
        // right padding 60 gives x = 239; the filled value must survive the down/up pair there.
        float x = name.getWidth() - name.getTotalPaddingRight() - 1;
        name.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        name.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
        assertEquals("李四", name.getValue());
    }

    @Test
    public void corporationRegistersWithItsLegalRepresentative() {
        RegisterActivity activity = open("CORPORATION");
        View form = activity.corpFragment.getView();
        await(() -> "企业法人".equals(((TextView) form.findViewById(R.id.tacsdk_corporation_type)).getText().toString()));
        type(form, R.id.tacsdk_corporation_credit_code, "91110000100000000X");
        type(form, R.id.tacsdk_nature_name, "王五");
        type(form, R.id.tacsdk_idcard_number, Screens.ID);
        ((InfoItemEdit) form.findViewById(R.id.tacsdk_idcard_date_begin)).onDateSet(null, 2020, 0, 1, true);
        // Long-period validity is chosen instead of a fixed span.
        form.findViewById(R.id.tacsdk_long_period).performClick();
        type(form, R.id.tacsdk_mobile, "13800000003");
        form.findViewById(R.id.tacsdk_send_verify_code).performClick();
        // This waits on the server having stored a code for the mobile, not on the button's state.
        await(() -> LoginApi.codes.containsKey("13800000003"));
        type(form, R.id.tacsdk_verify_code, LoginApi.codes.get("13800000003"));
        type(form, R.id.tacsdk_username, "corp001");
        typeOnKeyboard(form.findViewById(R.id.tacsdk_password), "abc12345");
        typeOnKeyboard(form.findViewById(R.id.tacsdk_password_confirm), "abc12345");
        form.findViewById(R.id.checkbox).performClick();
        form.findViewById(R.id.tacsdk_register).performClick();
        // Everything except the corporation name is filled, so that is the refusal.
        assertEquals("请输入企业名称", Screens.toast());

        type(form, R.id.tacsdk_corporation_name, "某某科技有限公司");
        form.findViewById(R.id.tacsdk_register).performClick();
        assertEquals("注册成功", Screens.toast());
        await(activity::isFinishing);
        // The form's default corporation and certificate types reach the server as C01 and 111.
        assertEquals("C01", LoginApi.corps.get("corp001").get("corpType"));
        assertEquals("111", LoginApi.corps.get("corp001").get("legalCertType"));
    }
}
