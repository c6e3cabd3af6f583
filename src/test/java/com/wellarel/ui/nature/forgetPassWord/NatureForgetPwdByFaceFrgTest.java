/*
 * Resets a natural person's password through face capture. The person is registered, the ID and
 * name are typed, and the face route is chosen. FaceSession then drives the face screen that the
 * preview click starts. The last step sets a new password and checks it in LoginApi.naturals.
 */
package com.wellarel.ui.nature.forgetPassWord;

import static com.wellarel.ui.Screens.click;
import static com.wellarel.ui.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.wellarel.R;
import com.wellarel.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.LoginApi;
import unnamed.FaceSession;

/** Natural-person forgotten password by face: identity, the face the face service captured, new password. */
@RunWith(RobolectricTestRunner.class)
public class NatureForgetPwdByFaceFrgTest {

    @Test
    public void resetsThePasswordWithTheCapturedFace() throws Exception {
        FaceSession.prepare();
        Screens.start();
        Screens.registerNatural("13912340000", "abc12345");
        NaturaForgetPwdActivity activity = Robolectric.buildActivity(NaturaForgetPwdActivity.class).setup().get();
        Screens.idle();
        type(activity, R.id.tacsdk_idcard_number, Screens.ID);
        type(activity, R.id.tacsdk_nature_name, "张三");
        click(activity, R.id.tacsdk_forget_password_by_face);
        click(activity, R.id.tacsdk_face_preview);
        // Completion is detected by the preview view getting a tag, unlike the corporate face
        // test, which waits on the preview's text.
        FaceSession.run(shadowOf(activity).getNextStartedActivity(), () -> activity.findViewById(R.id.tacsdk_face_preview).getTag() != null);
        click(activity, R.id.tacsdk_next_step);
        FaceSession.resetPassword(activity, "new12345");
        assertEquals("new12345", LoginApi.naturals.get("13912340000").get("password"));
    }
}
