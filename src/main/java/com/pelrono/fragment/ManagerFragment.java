package com.pelrono.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * A page that FragmentNavigator and FragmentStack move between inside one FragmentManagerActivity.
 * Pages are built through their public no-argument constructor.
 */
public class ManagerFragment extends Fragment {

    /**
     * Called instead of pushing a second copy when this page is asked for again while it is on top.
     */
    public void onNewIntent() {

    }

    /**
     * Called when the right button of the activity's title bar is clicked while this page is
     * current.
     */
    public void onRightClickListener(View view) {

    }

    /**
     * Called with the file path (or uri) of an image picked for this page.
     */
    public void onSelectImageCallback(String path) {

    }
}
