package unnamed;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * Fragment transactions on a container of an activity.
 */
public class FragmentNavigator {

    /** Replaces the container's fragment; back (popBackStack) returns to the one replaced. */
    public static void replaceFragment(FragmentActivity activity, @IdRes int containerId, Fragment fragment) {
        FragmentManager fm = activity.getSupportFragmentManager();
        boolean first = fm.findFragmentById(containerId) == null;
        android.support.v4.app.FragmentTransaction tx = fm.beginTransaction().replace(containerId, fragment);
        if (!first) tx.addToBackStack(fragment.getClass().getName());
        tx.commit();
    }

    public static void addFragment(FragmentActivity activity, @IdRes int containerId, Fragment fragment, String tag) {
        activity.getSupportFragmentManager().beginTransaction().add(containerId, fragment, tag).commit();
    }

    /** Shows the fragment in the container, adding it the first time. */
    public static void showFragment(FragmentActivity activity, @IdRes int containerId, Fragment fragment) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fragment.isAdded()) {
            fm.beginTransaction().show(fragment).commit();
        } else {
            fm.beginTransaction().add(containerId, fragment).commit();
        }
    }
}
