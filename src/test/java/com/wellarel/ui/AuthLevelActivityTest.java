/*
 * Registers and signs in a natural person through Screens, then opens AuthLevelActivity and taps
 * the level button, which must start FaceAuthActivity. FaceSession.run plays the face check on
 * that intent until the activity is finishing. The test then expects the success toast and a
 * realLevel of RC04 on the server, up from the RC03 that Screens.registerNatural sends.
 */
package com.wellarel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valmeza.livingdetection.activity.FaceAuthActivity;
import com.wellarel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.FaceSession;

/** Raising the real-name level with a face the face service takes, as the profile opens it. */
@RunWith(RobolectricTestRunner.class)
public class AuthLevelActivityTest {

    @Test
    public void theFaceTakenRaisesTheLevel() throws Exception {
        FaceSession.prepare();
        Screens.start();
        Screens.registerNatural("13912345678", "abc12345");
        Screens.loginNatural("13912345678", "abc12345");
        AuthLevelActivity activity = Robolectric.buildActivity(AuthLevelActivity.class).setup().get();
        activity.findViewById(R.id.level_up_btn).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FaceAuthActivity.class.getName(), started.getComponent().getClassName());
        // The activity's isFinishing is the condition that ends the face session.
        FaceSession.run(started, activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("实名等级提升成功", Screens.toast());
        assertEquals("RC04", server.LoginApi.naturals.get("13912345678").get("realLevel"));
    }
}
