/*
 * Edits the user's signature and saves it through the same anchor-info update request used for
 * nicknames, sending the text as the description. On a successful UpdateAnchorInfoResp, the text
 * is stored as the user's summary in the local DAO, a UserInfoChangedEvent is posted and the
 * activity goes back. Failures show the server message. Page tracking runs in both onInitValue and
 * onResume.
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

public class ChangeSignatureFragment extends BaseFragment{

    @BindView(R.id.et_signature)
    EditText rtSignature;


    @Override
    public int onCustomContentId() {
        return R.layout.fragment_change_signature;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        activity.resetPage();
        activity.trackPage("个性签名");
        activity.trackAction("保存");

        // A non-null "hint" argument takes priority and only sets the hint, leaving the field
        // empty. Otherwise the "signature" argument becomes the field text.
        if (getArguments() != null) {
            if (getArguments().getString("hint") != null){
                String signature = getArguments().getString("hint");
                rtSignature.setHint(signature);
            }else{
                String signature = getArguments().getString("signature");
                rtSignature.setText(signature);
            }
        }
        rtSignature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The toast shows only when the length equals exactly 30, once on reaching it.
                if (editable.length() == 30){
                    ToastUtil.showText(getContext(), "已达最大字数限制");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.resetPage();
        activity.trackPage("个性签名");
        activity.trackAction("保存");
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response){
        super.onResult(request,response);

        if (response.isSuccess()){
            if (response instanceof UpdateAnchorInfoResp){
                User user = getUser();
                // The field is read again here, so local storage gets the text present when the
                // response arrives, masked the same way as in the request.
                user.setSummary(AppHelper.maskPhoneNumber(rtSignature.getText().toString()));
                ((BaseActivity) activity).getUserDao().update(user);
                ToastUtil.showText(getContext(),"签名已修改");
                EventBus.getDefault().post(new UserInfoChangedEvent());
                activity.onBackPressed();
            }
        }else{
            ToastUtil.showText(activity, response.getMessage());
        }
    }


    @Override
    public void onRightClickListener(View view) {
        // An empty field shows a toast and sends nothing. Sex is copied from the current user into
        // the request.
        if (!TextUtils.isEmpty(rtSignature.getText().toString())){
            UpdateAnchorInfoReq req = new UpdateAnchorInfoReq();
            req.setToken(getToken());
            req.setSex(getUser().getSex());
            req.setDes(AppHelper.maskPhoneNumber(rtSignature.getText().toString()));
            LiveApi.getInstance().sendUpdateAnchorInfo(req, this);
        }else{
            ToastUtil.showText(getContext(), "签名不能为空");
        }
    }
}
