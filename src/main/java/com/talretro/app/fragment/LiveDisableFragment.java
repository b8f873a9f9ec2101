/*
 * Full-screen notice with the title bar hidden. Its close button finishes the hosting activity,
 * and its phone entry places a direct call to a fixed number.
 */
package com.talretro.app.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.PermissionChecker;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;

public class LiveDisableFragment extends BaseFragment {
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.phone)
    TextView phone;

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_livedisable;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        baseActivity.hideTitleBar();
    }

    @Override
    @OnClick({R.id.close, R.id.phone})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.phone:{
                // ACTION_CALL dials directly and needs the CALL_PHONE permission. When that
                // permission is not granted, the tap does nothing, since no permission request is
                // made here.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("tel:400-000-0000"));
                if(PermissionChecker.checkSelfPermission(getRoot(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(intent);
                }

            }break;
            case R.id.close:{
                baseActivity.finish();
            }break;
        }
    }

}
