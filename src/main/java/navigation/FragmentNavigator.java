/*
 * Builds and commits fragment transactions on a FragmentManager the caller passes in, tagging each
 * fragment with its class's simple name, which also names its back-stack entry. addFragment and
 * replaceFragment always use a plain commit, while showFragment adds the optional slide animations
 * and can commit allowing state loss. addFragmentAnimated is an instance entry point that hands
 * its arguments straight to showFragment. getCurrentFragment reads back the last fragment the
 * manager lists.
 */
package navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import com.fenlerel.solarmangerenduser.helion.R;

/**
 * Fragment transactions of the activities. Animation types: 1 slides in from the right, 2 from
 * the left, 3 from the bottom; any other value shows the fragment without animation.
 */
public final class FragmentNavigator {

    public void addFragment(FragmentManager fragmentManager, Fragment fragment, int containerViewId, boolean addToBackStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Unlike replaceFragment, add leaves any fragment already in the container in place, so
        // both stay attached.
        transaction.add(containerViewId, fragment, fragment.getClass().getSimpleName());
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        // commit throws once the manager has saved its state; only showFragment offers the
        // state-loss commit.
        transaction.commit();
    }

    public void replaceFragment(FragmentManager fragmentManager, Fragment fragment, int containerViewId, boolean addToBackStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(containerViewId, fragment, fragment.getClass().getSimpleName());
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        transaction.commit();
    }

    public Fragment getCurrentFragment(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        // Null when the manager holds no fragments; otherwise the last fragment that getFragments
        // lists.
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
    }

    public void addFragmentAnimated(int containerViewId, int animationType, Fragment fragment, FragmentManager fragmentManager,
                                    boolean addToBackStack, boolean allowStateLoss) {
        showFragment(containerViewId, animationType, fragment, fragmentManager, addToBackStack, allowStateLoss);
    }

    public static void showFragment(int containerViewId, int animationType, Fragment fragment, FragmentManager fragmentManager,
                                    boolean addToBackStack, boolean allowStateLoss) {
        String tag = fragment.getClass().getSimpleName();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The four resources are enter, exit, popEnter and popExit, and the last two run when the
        // entry is popped, so types 1 and 2 use each other's pair for the back animation.
        if (animationType == 1) {
            transaction.setCustomAnimations(R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit,
                    R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit);
        } else if (animationType == 2) {
            transaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit,
                    R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
        } else if (animationType == 3) {
            transaction.setCustomAnimations(R.anim.fragment_slide_bottom_enter, R.anim.fragment_slide_bottom_exit,
                    R.anim.fragment_slide_up_enter, R.anim.fragment_slide_up_exit);
        }
        transaction.replace(containerViewId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        if (allowStateLoss) {
            // Lets the transaction go through after the state is saved, at the risk that it is
            // lost if the activity is later restored.
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }
}
