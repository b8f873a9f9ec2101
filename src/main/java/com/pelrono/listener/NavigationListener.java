package com.pelrono.listener; public interface NavigationListener { void onFragmentExit(com.pelrono.fragment.ManagerFragment f); void onFragmentHide(com.pelrono.fragment.ManagerFragment f); }
