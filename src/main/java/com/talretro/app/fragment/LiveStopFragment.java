/*
 * Shows the screen that follows a live broadcast's end. It supplies its layout id and reports the
 * stop through PageTracker.onLiveStopped() during value initialisation. Taps on the close icon and
 * the phone number go through one onClick that switches on the view id.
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

public class LiveStopFragment extends BaseFragment {
	@BindView(R.id.close)
	ImageView close;
	@BindView(R.id.phone)
	TextView phone;

	@OnClick({R.id.close, R.id.phone})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.close:
				PageTracker.finish();
				break;
			case R.id.phone:
				Intent intent = new Intent(Intent.ACTION_CALL);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setData(Uri.parse("tel:555-0100"));
				// Only place the call when the permission has already been granted
				int hasWriteStoragePermission = PermissionChecker.checkSelfPermission(getRoot(), Manifest.permission.CALL_PHONE);
				if (hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED) {
					startActivity(intent);
				}
				break;
		}
	}

	@Override
	public int onCustomContentId() {
		return R.layout.fragment_livestop;
	}

	@Override
	public void onInitValue() {
		// super runs first, then the stop is reported.
		super.onInitValue();
		PageTracker.onLiveStopped();
	}
}
