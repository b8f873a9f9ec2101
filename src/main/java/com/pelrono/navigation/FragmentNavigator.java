/*
 * Handles page navigation for a home activity by adding, hiding, showing and removing fragments in
 * one container view, while a FragmentStack keeps the logical order of pages. navigateTo picks a
 * stack operation by transition mode and then adds the new page over the hidden current one.
 * navigateBack shows the page below and removes the top one. FragmentStack calls back into
 * onFragmentHide and onFragmentExit when it pops to an earlier page, and lastTransitionTime lets
 * navigateTo and replaceFragment drop requests that come too soon.
 */
package com.pelrono.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;

import com.pelrono.android.BaseHomeActivity;
import com.pelrono.android.R;
import com.pelrono.fragment.BaseHomeFragment;
import com.pelrono.fragment.ManagerFragment;
import com.pelrono.listener.NavigationListener;

public class FragmentNavigator implements NavigationListener {

    /**
     * Static, so every navigator shares it. FragmentStack sets it to true before a pop, and
     * onFragmentExit clears it after the first exiting page, so only that page can animate.
     */
    public static boolean animationEnabled = true;
    private final BaseHomeActivity homeActivity;
    private int transitionMode;
    private int replaceEnterAnim;
    private int replaceExitAnim;
    private int replacePopEnterAnim;
    private int replacePopExitAnim;
    private Animation enterAnim;
    private Animation exitAnim;
    private BaseHomeFragment homeFragment;
    private int customEnterAnim;
    private int customExitAnim;
    /**
     * Milliseconds. With the default 500, a request 300 ms after the last recorded transition is
     * dropped.
     */
    private long minTransitionInterval = 500;
    private long lastTransitionTime;
    private FragmentStack fragmentStack = new FragmentStack();

    public FragmentNavigator(BaseHomeActivity activity) {
        fragmentStack.setListener(this);
        this.homeActivity = activity;
    }

    /**
     * Pops each entry of the support fragment manager's back stack inclusively by its id and
     * leaves the logical FragmentStack untouched.
     */
    public void clearBackStack() {
        final int backStackEntryCount = homeActivity.getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < backStackEntryCount; i++) {
            final int fragmentId = homeActivity.getSupportFragmentManager().getBackStackEntryAt(i).getId();
            homeActivity.getSupportFragmentManager().popBackStack(fragmentId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }


    public void setCustomAnimations(int enter, int exit) {
        customEnterAnim = enter;
        customExitAnim = exit;
    }

    /**
     * Adds the fragment only if it is not already added, tagged with its class name. Custom
     * animations apply only when both setCustomAnimations values are non-zero.
     */
    public void showFragment(Fragment toFragment) {

        final FragmentTransaction fragmentTransaction = homeActivity.getSupportFragmentManager().beginTransaction();


        if (!toFragment.isAdded()) {
            if (customEnterAnim != 0 && customExitAnim != 0) {
                fragmentTransaction.setCustomAnimations(customEnterAnim, customExitAnim)
                        .add(R.id.framLayoutId, toFragment, toFragment.getClass().getName()).commit();
            } else {
                fragmentTransaction.add(R.id.framLayoutId, toFragment, toFragment.getClass().getName()).commit();
            }
        }
    }


    /**
     * Adds the new page on top and hides the current one instead of removing it, so navigateBack
     * can show it again. This is the only method that updates lastTransitionTime.
     */
    public void replaceFragment(final Fragment fragment, Fragment toFragment) {
        // ignore transitions requested too soon after the previous one
        if (System.currentTimeMillis() - lastTransitionTime > minTransitionInterval) {
            lastTransitionTime = System.currentTimeMillis();
            final FragmentTransaction fragmentTransaction = homeActivity.getSupportFragmentManager().beginTransaction();
            if (replaceEnterAnim != 0 && replaceExitAnim != 0 && replacePopEnterAnim != 0 && replacePopExitAnim != 0) {
                fragmentTransaction.setCustomAnimations(replaceEnterAnim, replaceExitAnim)
                        .add(R.id.framLayoutId, toFragment, toFragment.getClass().getName())
                        .setCustomAnimations(replaceEnterAnim, replaceExitAnim)
                        .hide(fragment).commit();
            } else {
                fragmentTransaction.add(R.id.framLayoutId, toFragment, toFragment.getClass().getName())
                        .hide(fragment).commit();
            }
        }
    }

    /**
     * Replaces whatever the container holds with the home page and pushes it onto the current top
     * stack, which is the root stack on a new navigator.
     */
    public void setHomeFragment(BaseHomeFragment homeFragment) {
        this.homeFragment = homeFragment;
        homeActivity.getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.framLayoutId, homeFragment, homeFragment.getClass().getName()).commit();
        fragmentStack.pushToTop(homeFragment);
    }

    /**
     * FragmentStack calls this for each page above the target of a pop, topmost first. Only the
     * first call can run the exit animation, removing the page when it ends; later calls remove
     * the page at once.
     */
    @Override
    public void onFragmentExit(final ManagerFragment fragment) {
        if (animationEnabled) {
            final View view = fragment.getView();
            if (view != null) {
                if (exitAnim != null) {
                    view.startAnimation(exitAnim);
                    exitAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            removeFragment(fragment);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                } else {
                    removeFragment(fragment);
                }
            }
            animationEnabled = false;
        } else {
            removeFragment(fragment);
        }
    }

    /**
     * Mode 21 keeps whatever mode the previous call set. A navigator whose mode was never set
     * holds 0, so it takes the default branch.
     */
    public void navigateTo(ManagerFragment fromFragment, ManagerFragment toFragment, Bundle bundle) {
        navigateTo(fromFragment, toFragment, bundle, 21);
    }


    public void navigateTo(ManagerFragment fromFragment, ManagerFragment toFragment, Bundle bundle, int transitionMode) {
        // replaceFragment ignores a transition requested too soon after the previous one, so nothing is pushed either
        if (System.currentTimeMillis() - lastTransitionTime <= minTransitionInterval) {
            return;
        }
        // 21 keeps the previously used transition mode
        if (transitionMode != 21) {
            this.transitionMode = transitionMode;
        }
        if (bundle != null) {
            toFragment.setArguments(bundle);
        }

        switch (this.transitionMode) {
            // Mode 19 pops back to an earlier page of the same class in the top stack if there is
            // one. onFragmentHide shows that page, so no new fragment is added.
            case 19:
                if (!fragmentStack.popToExisting(toFragment)) {
                    replaceFragment(fromFragment, toFragment);
                }
                break;
            // Mode 18 reuses the top page when it has the same class, calling its onNewIntent
            // instead of adding the new fragment.
            case 18:
                if (!fragmentStack.pushOrReuse(toFragment)) {
                    replaceFragment(fromFragment, toFragment);
                }
                break;
            // Mode 20 opens a separate stack that holds only the new page, so going back past it
            // returns to the top of the stack below.
            case 20:
                fragmentStack.pushNewStack(toFragment);
                replaceFragment(fromFragment, toFragment);
                break;
            default:
                fragmentStack.pushToTop(toFragment);
                replaceFragment(fromFragment, toFragment);
                break;
        }
    }

    /**
     * Takes the top page and the one under it from FragmentStack and shows the lower one. It then
     * pops and removes the top page, after the exit animation when both a view and exitAnim exist.
     */
    public void navigateBack() {
        final Fragment[] fragments = fragmentStack.getTopFragments();
        final Fragment top = fragments[0];
        Fragment previous = fragments[1];
        if (top != null) {
            if (previous != null) {
                homeActivity.getSupportFragmentManager().beginTransaction().show(previous).commit();
            }
            View view = top.getView();
            // Without a view or an animation the pop happens at once, so getCurrentFragment
            // already reports the lower page when this returns.
            if (view == null || exitAnim == null) {
                fragmentStack.popTop();
                removeFragment(top);
            } else {
                view.startAnimation(exitAnim);
                exitAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        fragmentStack.popTop();
                        removeFragment(top);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        }
        // Showing a hidden fragment does not run its lifecycle callbacks, so onResume is called
        // here directly.
        if (previous != null) {
            previous.onResume();
            View view = previous.getView();
            if (view != null && enterAnim != null) {
                view.startAnimation(enterAnim);
            }
        } else {
            // When no lower page is left, the fragment back stack is cleared and then the
            // activity's own back handling runs.
            clearBackStack();
            homeActivity.handleBack();
        }
    }

    /**
     * Only the root stack list is edited here; callers such as navigateBack and popToExisting take
     * pages off the other stacks themselves.
     */
    public void removeFragment(Fragment toFragment) {
        homeActivity.getSupportFragmentManager().beginTransaction().remove(toFragment).commit();
        if (fragmentStack.getRootStack().contains(toFragment)) {
            fragmentStack.getRootStack().remove(toFragment);
        }
    }

    /**
     * FragmentStack calls this for the page it pops back to; the page is shown again because
     * replaceFragment only hid it.
     */
    @Override
    public void onFragmentHide(ManagerFragment fragment) {
        homeActivity.getSupportFragmentManager().beginTransaction().show(fragment).commit();
        View view = fragment.getView();
        if (view != null && enterAnim != null) {
            view.startAnimation(enterAnim);
        }
    }

    public BaseHomeFragment getHomeFragment() {
        return homeFragment;
    }

    /**
     * The page on top of the stack, the one the user sees; the home page while the stack is empty.
     */
    public ManagerFragment getCurrentFragment() {
        final Fragment top = fragmentStack.getTopFragments()[0];
        return top != null ? (ManagerFragment) top : homeFragment;
    }

    public void goBack() {
        navigateBack();
    }
}
