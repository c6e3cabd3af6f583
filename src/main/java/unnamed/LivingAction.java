/*
 * Maps step names from the liveness detector to prompt strings. parseStep compares the name with
 * each Step's constant name, case-sensitively, so "BLINK" gives BLINK while "blink" or null gives
 * NONE. getTitleText then loads that step's string resource, so an unknown name still yields the
 * NONE prompt.
 */
package unnamed;

import android.content.Context;

import com.ifaa.esfaceauth.R;

/** The prompts of a liveness session; the detector names them as "title_" + step. */
public class LivingAction {
    public enum Step {
        NONE(R.string.living_step_none), ENV_LIGHT(R.string.living_step_env_light),
        CLOSE_SCREEN(R.string.living_step_close_screen), FARAWAY_SCREEN(R.string.living_step_faraway_screen),
        BLINK(R.string.living_step_blink), SHAKE_HEAD(R.string.living_step_shake_head), NOD(R.string.living_step_nod),
        OPEN_MOUSE(R.string.living_step_open_mouse), STAY(R.string.living_step_stay);

        /**
         * String resource id of this step's prompt.
         */
        public final int title;

        Step(int title) {
            this.title = title;
        }
    }

    /** Unknown names give NONE. */
    public static Step parseStep(String name) {
        for (Step step : Step.values()) {
            if (step.name().equals(name)) {
                return step;
            }
        }
        return Step.NONE;
    }

    public static String getTitleText(Context context, String name) {
        return context.getString(parseStep(name).title);
    }
}
