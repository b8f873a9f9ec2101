/*
 * Lets the user edit their nickname, save it to the server, and then mirror the change locally.
 * onRightClickListener checks the field and sends an update request with this fragment as the
 * callback. On success, onResult writes the new name into the stored user through the activity's
 * user DAO, posts a UserInfoChangedEvent over EventBus and navigates back. The field is read again
 * when the result arrives, so the local value is whatever the field holds at that moment.
 */
package com.talretro.app.fragment.center;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.activity.BaseActivity;
import com.talretro.app.model.UserInfoChangedEvent;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.navigation.AppHelper;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.LiveApi;
import com.work.api.open.model.live.UpdateAnchorInfoReq;
import com.work.api.open.model.live.UpdateAnchorInfoResp;
import com.work.util.ToastUtil;
import com.pelrono.db.model.User;

import org.greenrobot.eventbus.EventBus;

public class ChangeNickNameFragment extends BaseFragment {

    @BindView(R.id.et_nickname)
    EditText rtNickName;

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_change_nick_name;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        activity.resetPage();
        activity.trackPage("修改昵称");
        activity.trackAction("保存");

        // The initial text comes from the "nickName" argument when arguments are present. Without
        // arguments the field keeps its layout default.
        if (getArguments() != null) {
            String nickname = getArguments().getString("nickName");
            rtNickName.setText(nickname);
        }

        rtNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The toast fires only when the length is exactly 10, once on reaching it, not on
                // later edits at other lengths.
                if (editable.length() == 10) {
                    ToastUtil.showText(getContext(), "已达最大字数限制");
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        activity.resetPage();
        activity.trackPage("修改昵称");
        activity.trackAction("保存");
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);

        // A failed response of any type shows its message. A successful response that is not an
        // UpdateAnchorInfoResp is ignored.
        if (response.isSuccess()) {
            if (response instanceof UpdateAnchorInfoResp) {
                User user = getUser();
                user.setNickName(AppHelper.maskPhoneNumber(rtNickName.getText().toString()));
                ((BaseActivity) activity).getUserDao().update(user);
                ToastUtil.showText(getContext(), "昵称已修改");
                EventBus.getDefault().post(new UserInfoChangedEvent());
                activity.onBackPressed();
            }
        } else {
            ToastUtil.showText(activity, response.getMessage());
        }
    }


    @Override
    public void onRightClickListener(View view) {
        if (!TextUtils.isEmpty(rtNickName.getText().toString())) {
            UpdateAnchorInfoReq req = new UpdateAnchorInfoReq();
            req.setToken(getToken());
            req.setSex(getUser().getSex());
            // The nickname goes through AppHelper.maskPhoneNumber before sending, and onResult
            // applies the same call, so the request and the local copy are treated alike. Sex is
            // resent from the current user.
            req.setNickName(AppHelper.maskPhoneNumber(rtNickName.getText().toString()));
            LiveApi.getInstance().sendUpdateAnchorInfo(req, this);
        } else {
            ToastUtil.showText(getContext(), "昵称不能为空");
        }
    }
}
