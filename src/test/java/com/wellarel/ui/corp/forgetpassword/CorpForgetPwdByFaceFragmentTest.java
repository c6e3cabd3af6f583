/*
 * Resets a corporate password through face capture. FaceSession.prepare runs before Screens.start,
 * and the corporation is enrolled straight through the service before the screen opens. The test
 * fills the credit code and legal person ID, picks the face route and lets FaceSession run the
 * face screen it starts. It then sets a new password and checks the one stored in LoginApi.corps.
 */
package com.wellarel.ui.corp.forgetpassword;

import static com.wellarel.ui.Screens.click;
import static com.wellarel.ui.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.wellarel.R;
import com.wellarel.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.LoginApi;
import unnamed.FaceSession;
import unnamed.TacRxHelper;

/** Corporate forgotten password by face: the corporation and its legal person, their face, new password. */
@RunWith(RobolectricTestRunner.class)
public class CorpForgetPwdByFaceFragmentTest {

    @Test
    public void resetsTheCorporatePasswordWithTheLegalPersonsFace() throws Exception {
        FaceSession.prepare();
        Screens.start();
        // validate() throws an ApiException on a failing envelope, so a rejected enrollment stops
        // the test here rather than at a later, less clear step.
        TacRxHelper.getTacsService().corpEnroll("1", "某某公司", "91110000MA0000001X", "111", "156", Screens.ID, "张三",
                "20200101", "20400101", "corp1", "13912340001", "abc12345").blockingFirst().validate();
        CorpForgetPwdActivity activity = Robolectric.buildActivity(CorpForgetPwdActivity.class).setup().get();
        Screens.idle();
        type(activity, R.id.tacsdk_corporation_credit_code, "91110000MA0000001X");
        type(activity, R.id.tacsdk_idcard_number, Screens.ID);
        click(activity, R.id.tacsdk_forget_password_by_face);
        click(activity, R.id.tacsdk_face_preview);
        TextView face = activity.findViewById(R.id.tacsdk_face_preview);
        // The started face intent is driven until the preview label shows the capture-success
        // string, which is the signal that the next step may be clicked.
        FaceSession.run(shadowOf(activity).getNextStartedActivity(),
                () -> face.getText().toString().equals(activity.getString(R.string.tacsdk_autonym_face_collect_succ)));
        click(activity, R.id.tacsdk_next_step);
        FaceSession.resetPassword(activity, "new12345");
        assertEquals("new12345", LoginApi.corps.get("corp1").get("password"));
    }
}
