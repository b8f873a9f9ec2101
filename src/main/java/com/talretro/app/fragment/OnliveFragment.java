package com.talretro.app.fragment;

import com.talretro.app.presenter.BasePresenter;

/**
 * Adds nothing to BaseFragment and has no presenter of its own (BasePresenter as its type).
 */
public class OnliveFragment extends BaseFragment<BasePresenter> {
}
