/*
 * Shows an about screen with the app's version label and a fixed introduction text, and places a
 * phone call when the contact button is pressed. onInitValue fills both text views after the views
 * are bound. Both onInitValue and onHiddenChanged reset the host activity's page state and record
 * the page name for tracking.
 */
package com.talretro.app.fragment.center;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.PermissionChecker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.widget.StateButton;

public class AboutUsFragment extends BaseFragment {

    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.about_us_content)
    TextView aboutUsContent;
    @BindView(R.id.sb_contact)
    StateButton sbContact;

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_aboutus;
    }

    private String companyIntro = "示例公司，致力于云计算技术、大数据技术、移动互联网技" +
            "术的开发与应用，引领移动互联网生活+商业革新。同时拥有12项以上国家级自主知识产权，是一家集位置引擎，搜索技术，泛社交技术" +
            "相结合的生态链移动互联网平台公司。";



    /**
     * Reads versionName for this app's own package and puts the version_name string resource in
     * front of it. If the package lookup throws, it returns the can_not_find_version_name string
     * instead, so callers get display text in both cases.
     */
    public String getVersionName() {
        String version=null; //版本号
        try {
            PackageManager manager = getRoot().getPackageManager();
            PackageInfo info = manager.getPackageInfo(getRoot().getPackageName(), 0);
            version = info.versionName;
            version = getRoot().getString(R.string.version_name)+version;
        } catch (Exception e) {
            e.printStackTrace();
            version = getString(R.string.can_not_find_version_name);
        }
        return version;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        activity.resetPage();
        activity.trackPage("关于");
        tvVersion.setText(getVersionName());
        aboutUsContent.setText(companyIntro);

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        activity.resetPage();
        activity.trackPage("关于");
    }

    /**
     * Builds an ACTION_CALL intent for the fixed tel: number and starts it only when CALL_PHONE is
     * already granted. Otherwise the tap does nothing, and no permission request is made here.
     */
    @OnClick(R.id.sb_contact)
    public void onClick() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri data = Uri.parse("tel:400-000-0000");
        intent.setData(data);
        int permission = PermissionChecker.checkSelfPermission(getRoot() ,Manifest.permission.CALL_PHONE);
        if (permission == PackageManager.PERMISSION_GRANTED){
            startActivity(intent);
        }
    }
}
