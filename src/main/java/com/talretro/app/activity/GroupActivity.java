/*
 * Hosts a fragment whose class comes in the intent extras under "direction", with its arguments
 * under "bundle". Activity results are forwarded to the Umeng share API.
 */
package com.talretro.app.activity;

import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.UMShareAPI;
import com.pelrono.fragment.ManagerFragment;

public class GroupActivity extends BaseActivity {

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected ManagerFragment createFragment() {
        ManagerFragment fragment = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Class fragmentClass = (Class) extras.getSerializable("direction");
            // Any failure here, such as a null class, a class without a public no-argument
            // constructor or a class that is not a ManagerFragment, is swallowed and leaves
            // fragment null.
            try {
                fragment = (ManagerFragment) fragmentClass.newInstance();
                fragment.setArguments(extras.getBundle("bundle"));
            } catch (Exception e) {
            }
        }
        // With no extras or no usable fragment the activity finishes and createFragment returns
        // null.
        if (fragment == null) {
            finish();
        }
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
