package com.talretro.app.fragment;

/**
 * Adds nothing to BaseFragment and uses Object as its presenter type.
 */
public class OnliveFragment extends BaseFragment<Object> {
}
