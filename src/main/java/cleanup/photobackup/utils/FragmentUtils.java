package cleanup.photobackup.utils;

import android.support.annotation.AnimRes;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Fragment transactions used by the settings screens.
 */
public class FragmentUtils {

    /**
     * Adds the fragment to the container, without the back stack.
     */
    public static void add(FragmentManager fragmentManager, Fragment fragment, @IdRes int containerId) {
        fragmentManager.beginTransaction()
                .add(containerId, fragment, fragment.getClass().getSimpleName())
                .commit();
    }

    /**
     * Puts the new fragment in the container that holds the current one, with the four animations
     * (enter, exit, pop enter, pop exit), and on the back stack when asked.
     */
    public static void replace(Fragment current, Fragment fragment, boolean addToBackStack, @AnimRes int enter,
            @AnimRes int exit, @AnimRes int popEnter, @AnimRes int popExit) {
        FragmentManager fragmentManager = current.getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .setCustomAnimations(enter, exit, popEnter, popExit)
                .replace(current.getId(), fragment, fragment.getClass().getSimpleName());
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        transaction.commit();
    }
}
