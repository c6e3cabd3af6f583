package com.wellarel.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v4.app.FragmentActivity;

import com.wellarel.R;

import gov.valbenix.iam.tacsdk.TacSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.FaceSession;

@RunWith(RobolectricTestRunner.class)
public class AuthLevelActivityTest {

    @Test
    public void theLevelIsRaisedWithTheCapturedFace() throws Exception {
        Application app = FaceSession.prepare();
        TacSdk.init(app, "https://login.example/uc-agent/", "tysfrzAPP.cer");
        FaceSession.naturalLogin(Robolectric.buildActivity(FragmentActivity.class).setup().get(), "level1");
        AuthLevelActivity screen = Robolectric.buildActivity(AuthLevelActivity.class).setup().get();

        screen.findViewById(R.id.level_up_btn).performClick();
        FaceSession.run(shadowOf(screen).getNextStartedActivity(), screen::isFinishing);
        assertEquals("实名等级提升成功", ShadowToast.getTextOfLatestToast());
    }
}
