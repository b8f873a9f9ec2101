package com.pelrono.listener;

import com.pelrono.fragment.ManagerFragment;

/**
 * Told by FragmentStack when it unwinds to a fragment already in the stack: every fragment above
 * it exits and the found one is shown again.
 */
public interface NavigationListener {

    void onFragmentExit(ManagerFragment fragment);

    void onFragmentHide(ManagerFragment fragment);
}
