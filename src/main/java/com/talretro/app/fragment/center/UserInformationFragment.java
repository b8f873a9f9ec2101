/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, constellation, area,
 * signature, labels and QR code. onInitValue asks the presenter for the profile, builds the
 * constellation and address wheels, and starts LoadAddressTask to parse the bundled address.txt.
 * The stored area is applied to the address wheel only once both the profile reply (hasLoadedInfo)
 * and the parsed addressList are in, and whichever finishes last calls showLocation. Edits go out
 * through presenter calls that carry an op number. updateUserField then writes the matching User
 * field through the activity's user DAO and posts UserInfoChangeEvent on the default EventBus.
 */
package com.talretro.app.fragment.center;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talretro.app.R;
import com.talretro.app.activity.BaseActivity;
import com.talretro.app.adapter.LabelAdapter2;
import com.talretro.app.navigation.WeakTargetTask;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.model.AddressModel;
import com.talretro.app.model.UserInfoChangeEvent;
import com.talretro.app.presenter.UserInformationPresenter;
import com.talretro.app.widget.ChooseAddressWheel;
import com.talretro.app.widget.ChooseStarWheel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.http.network.json.JsonParser;
import com.work.api.open.model.client.live.OpenGroup;
import com.work.api.open.model.live.LiveHeadDetailResp;
import com.work.util.ToastUtil;
import com.pelrono.android.PullToRefreshActivity;
import com.pelrono.dialog.ActionSheetDialog;
import com.pelrono.crop.CropImage;
import com.pelrono.db.model.User;
import com.pelrono.ui.ImageLoader2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 个人资料
 *
 */
public class UserInformationFragment extends BaseFragment<UserInformationPresenter> implements
        ChooseAddressWheel.OnAddressSelectListener,
        ChooseStarWheel.OnStarSelectListener {
    //地区、星座选择框
    private ChooseAddressWheel addressWheel = null;
    /**
     * Both wheels are built in onInitValue; the row clicks and wheel callbacks assume they already
     * exist.
     */
    private ChooseStarWheel starWheel = null;
    @BindView(R.id.user_header)
    SimpleDraweeView userInformationHeader;
    @BindView(R.id.head_progress)
    ProgressBar progressBar;

    @BindView(R.id.user_nickname)
    TextView userNickname;
    @BindView(R.id.user_sex)
    TextView userSex;
    @BindView(R.id.user_star)
    TextView userStar;
    /**
     * Address id of the user's area. It is set from the server reply or the stored User, replaced
     * by addrCode when the wheel reports a selection, and sent as-is by onDismissed and
     * updateUserField(3).
     */
    String area;
    @BindView(R.id.user_location)
    TextView userLocation;
    @BindView(R.id.user_signature)
    TextView userSignature;
    @BindView(R.id.user_label)
    TextView userLabel;
    @BindView(R.id.rl_host)
    RelativeLayout rlHost;
    @BindView(R.id.rv_label)
    RecyclerView rvLabel;

    /**
     * Parser for address.txt. onStop cancels it while it is running, onResume starts a new one if
     * it was cancelled, and showUserDetail checks whether it has finished.
     */
    private LoadAddressTask addressTask;
    /**
     * URL passed in through uploadHeadPhoto; updateUserField(2) displays it and stores it as the
     * user's photo.
     */
    private String headPath = "";
    /**
     * Set once showUserDetail has run. LoadAddressTask applies the area only after this is true,
     * so the wheel is not positioned before the server's area is known.
     */
    private boolean hasLoadedInfo = false;

    private String qrCodeUrl;//二维码
    /**
     * Kept apart from the label text because the label shows a placeholder when the signature is
     * empty.
     */
    private String signature;//签名

    /**
     * Pending constellation: onItemSelected writes it, onConfirmed sends it, and
     * updateUserField(4) stores it locally.
     */
    private String constellationName;//新的星座name

    /**
     * Routes each row tap. A new Bundle is built for every tap, but only some branches fill it.
     */
    @OnClick({R.id.rl_user_head, R.id.rl_user_nickname, R.id.rl_user_sex, R.id.rl_user_star,
            R.id.rl_user_location, R.id.rl_user_signature, R.id.rl_user_label, R.id.rl_user_qrcode,
            R.id.rl_user_setting})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rl_user_head:
                showAvatarDialog();
                break;
            case R.id.rl_user_nickname:
                bundle.putString("nickName", userNickname.getText().toString());
                openPage(ChangeNickNameFragment.class, bundle);
                break;
            case R.id.rl_user_sex:
                showSexDialog();
                break;
            case R.id.rl_user_star:
                starWheel.show();
                // refreshStar selects the constellation from the stored User and falls back to 狮子座
                // when that is empty.
                refreshStar();
                break;
            case R.id.rl_user_location:
                addressWheel.show();
                // showLocation positions the wheel only if addressList has already been parsed;
                // otherwise the wheel opens at its current position.
                showLocation();
                break;
            case R.id.rl_user_signature:
                // The hint is added only for an empty signature. The visible label text is still
                // passed as signature, so in that case it is the placeholder sentence.
                if (TextUtils.isEmpty(signature)) {
                    bundle.putString("hint", "这家伙，也不说点什么...");
                }
                bundle.putString("signature", userSignature.getText().toString());
                openPage(ChangeSignatureFragment.class, bundle);

                break;
            case R.id.rl_user_label:
                openPage(SelectLabelFragment.class);
                break;
            case R.id.rl_user_qrcode:
                // qrCodeUrl stays null until showUserDetail has run. Nickname and photo come from
                // the stored User, not from the screen.
                bundle.putString("qrCode", qrCodeUrl);
                bundle.putString("nickName", getUser().getNickName());
                bundle.putString("userImage", getUser().getPhoto());
                openPage(ShowQrCodeFragment.class, bundle);
                break;
            case R.id.rl_user_setting:
                openPage(UserSettingFragment.class);
                break;
        }
    }

    //同步用户资料到数据库
    private void saveHeadDetail(LiveHeadDetailResp detailResp) {
        // Copies the reply onto the stored User; the reply's signature is stored as summary. The
        // activity must be a BaseActivity or the cast throws ClassCastException.
        User dbUser = getUser();
        dbUser.setSex(detailResp.getSex());
        dbUser.setPhoto(detailResp.getPhoto());
        dbUser.setSummary(detailResp.getSignautre());
        dbUser.setNickName(detailResp.getNickName());
        dbUser.setDomicileArea(detailResp.getDomicileArea());
        dbUser.setIsLive(detailResp.getIsLive());
        dbUser.setConstellationName(detailResp.getConstellationName());

        BaseActivity baseActivity = (BaseActivity) activity;
        baseActivity.getUserDao().update(dbUser);
    }

    /**
     * Presenter-facing entry for label data. This method and the EventBus handler
     * onUserLabelInfoEvent both end in showLabels.
     */
    public void onUserLabelsLoaded(List<OpenGroup> groups) {
        showLabels(groups);
    }

    private void showLabels(List<OpenGroup> groups) {
        // An empty list shows the plain userLabel text and hides the list; a null list throws
        // NullPointerException here.
        if (groups.isEmpty()) {
            userLabel.setVisibility(View.VISIBLE);
            rvLabel.setVisibility(View.GONE);
        } else {
            userLabel.setVisibility(View.GONE);
            rvLabel.setVisibility(View.VISIBLE);
            // Each call builds a new horizontal layout manager and adapter, replacing any earlier
            // ones. Tapping any label opens the label picker, the same as tapping the row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvLabel.setLayoutManager(layoutManager);
            LabelAdapter2 labelAdapter = new LabelAdapter2(groups);
            rvLabel.setAdapter(labelAdapter);
            labelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    openPage(SelectLabelFragment.class);
                }
            });
        }
    }

    private String orEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * Does nothing until addressList has entries. With no saved area, it takes the first province,
     * that province's first city and that city's first area, selects them by name, and shows them
     * joined by spaces. For example, a province with no cities is shown as its name followed by
     * two spaces. With a saved area, the wheel is positioned by that id and the label text is left
     * unchanged.
     */
    private void showLocation() {
        if (addressList != null && !addressList.isEmpty()) {
            if (TextUtils.isEmpty(area)) {
                AddressModel.Address firstProvince = addressList.get(0);
                String province = firstProvince.getName();
                String city = "";
                // This local shadows the field, so the fallback path never writes an id into the
                // area field.
                String area = "";
                List<AddressModel.Address> cities = firstProvince.getChild();
                if (cities != null && cities.size() > 0) {
                    AddressModel.Address firstCity = cities.get(0);
                    city = firstCity.getName();
                    List<AddressModel.Address> areas = firstCity.getChild();
                    if (areas != null && areas.size() > 0) {
                        area = areas.get(0).getName();
                    }
                }
                addressWheel.selectByName(province, city, area);
                userLocation.setText(province + " " + city + " " + area);
            } else {
                addressWheel.selectByAddressId(area);//具体地区
            }
        }
    }

    /**
     * Refills the screen from the stored User; onResume uses it so that edits made on other pages
     * show up. isLive 1 shows the host row and requests labels, 2 hides the row, and any other
     * value leaves the row as it was. A null user only resets the avatar to the launcher icon.
     */
    private void refreshUserInfo() {
        if (getUser() != null) {
            User user = getUser();
            if (user.getIsLive() == 1) {//是主播
                rlHost.setVisibility(View.VISIBLE);
                presenter.getUserLabelGroup(getToken3());//获取用户标签
            } else if (user.getIsLive() == 2) {
                rlHost.setVisibility(View.GONE);
            }
            ImageLoader2.getInstance().displayImage(userInformationHeader, user.getPhoto(), true);//头像
            userNickname.setText(orEmpty(user.getNickName()));//昵称
            constellationName = user.getConstellationName();
            userStar.setText(user.getConstellationName());//星座
            String sex = "保密";
            // Sex 1 maps to 男 and 2 to 女; any other value shows 保密.
            if (user.getSex() == 1) {
                sex = "男";
            } else if (user.getSex() == 2) {
                sex = "女";
            }
            userSex.setText(sex);//性别

            signature = user.getSummary();
            if (TextUtils.isEmpty(user.getSummary())) {
                userSignature.setTextColor(getResources().getColor(R.color.text_sub));
                userSignature.setText("这家伙，也不说点什么...");
            } else {
                userSignature.setTextColor(getResources().getColor(R.color.text_title));
                userSignature.setText(user.getSummary());
            }

            // showLocation positions the wheel by this stored id once addresses are available.
            area = user.getDomicileArea();//地区
            showLocation();
        } else {
            userInformationHeader.setImageResource(R.mipmap.ic_launcher);
        }
    }

    private void refreshStar() {
        //StarWheel
        starWheel.selectItem(TextUtils.isEmpty(getUser().getConstellationName()) ?
                "狮子座"
                : getUser().getConstellationName());//星座
        // The row is overwritten with the same fallback, so an unset constellation appears as 狮子座
        // before the user confirms anything.
        userStar.setText(TextUtils.isEmpty(getUser().getConstellationName()) ? "狮子座" : getUser().getConstellationName());
    }

    /***
     * 显示头像选择框
     */
    private void showAvatarDialog() {
        // Position 0 opens the camera through onOpenCamera and position 1 the album through
        // onOpenPhoto; any other position does nothing.
        ActionSheetDialog dialog = new ActionSheetDialog();
        dialog.setItems(new String[]{
                "拍照",
                "相册"});

        activity.showActionSheet(dialog, new com.flyco.dialog.listener.OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        onOpenCamera(true);
                        break;
                    case 1:
                        onOpenPhoto(true);
                        break;
                }
            }
        });
    }

    /***
     * 显示性别选择框
     */
    private void showSexDialog() {
        // Menu positions 0 and 1 map to sex codes 1 and 2.
        ActionSheetDialog dialog = new ActionSheetDialog();
        dialog.setItems(new String[]{
                "男",
                "女"
        });

        activity.showActionSheet(dialog, new com.flyco.dialog.listener.OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label changes at once, before the server answers. updateUserField(1) later
                // reads this label back to get the sex number, so these strings must match the
                // ones compared there.
                switch (position) {
                    case 0:
                        userSex.setText("男");
                        // The last argument 1 is the sex op number listed on updateUserField.
                        presenter.doUpdateUserSex(getToken3(), 1, 1);
                        break;
                    case 1:
                        userSex.setText("女");
                        presenter.doUpdateUserSex(getToken3(), 2, 1);
                        break;
                }
            }
        });
    }

    /***
     * 更新用户地区
     */
    @Override
    public void onDismissed() {
        //更新用户地区
        presenter.doUpdateUserLocation(getToken3(), area, getUser().getSex(), 3);
    }

    /***
     * 更新用户某字段
     *
     * @param op 1=性别，2=头像，3=地区,4=星座
     */
    public void updateUserField(int op) {
        // For op 1 the number is read back from the sex label: 男 gives 1, 女 gives 2, and any other
        // text gives 3. Each op saves the whole User through the DAO and shows a toast.
        if (op == 1) {
            int sex = 3;
            if (userSex.getText().toString().equals("男")) {
                sex = 1;
            } else if (userSex.getText().toString().equals("女")) {
                sex = 2;
            }
            User dbUser = getUser();
            dbUser.setSex(sex);
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.getUserDao().update(dbUser);
            ToastUtil.showText(getContext(), "性别已修改");
        } else if (op == 2) {
            // The image load is posted to the view's queue, so it runs on the UI thread.
            userInformationHeader.post(new Runnable() {
                @Override
                public void run() {
                    ImageLoader2.getInstance().displayImage(userInformationHeader, headPath, true);
                }
            });
            User dbUser = getUser();
            dbUser.setPhoto(headPath);
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.getUserDao().update(dbUser);
            ToastUtil.showText(getContext(), "头像已修改");
        } else if (op == 3) {
            // Stores whatever id area holds, normally the addrCode last picked in the wheel.
            User dbUser = getUser();
            dbUser.setDomicileArea(area);
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.getUserDao().update(dbUser);
            ToastUtil.showText(getContext(), "地区已修改");
        } else if (op == 4) {
            User dbUser = getUser();
            dbUser.setConstellationName(constellationName);
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.getUserDao().update(dbUser);
            ToastUtil.showText(getContext(), "星座已修改");
        }
        // Every call posts the event, including a call with an op outside 1 to 4.
        EventBus.getDefault().post(new UserInfoChangeEvent());
    }

    /***
     * 显示用户资料并同步到数据库
     *
     * @param detailResp
     */
    public void showUserDetail(LiveHeadDetailResp detailResp) {
        // Fills the screen from the server response. showLocation is called here only when the
        // address task has finished; else the address task or onResume does that once hasLoadedInfo
        // is true. Sex values other than 1 and 2
        // show "" here, not "保密".
        if (detailResp.getIsLive() == 1) {//是主播
            rlHost.setVisibility(View.VISIBLE);
            presenter.getUserLabelGroup(getToken3());//获取用户标签
        } else if (detailResp.getIsLive() == 2) {//是约玩用户
            rlHost.setVisibility(View.GONE);
        }
        area = detailResp.getDomicileArea();
        // The QR code URL comes only from this reply; the QR row passes it on.
        qrCodeUrl = detailResp.getEwm();
        // Set before the finished-task check, so a LoadAddressTask that finishes later also sees
        // it in afterExecute.
        hasLoadedInfo = true;
        if (addressTask != null && addressTask.getStatus() == AsyncTask.Status.FINISHED) {
            // The address file was parsed before this reply came, so its task left the area to it.
            showLocation();
        }
        ImageLoader2.getInstance().displayImage(userInformationHeader, detailResp.getPhoto(), true);
        userNickname.setText(orEmpty(detailResp.getNickName()));
        userStar.setText(TextUtils.isEmpty(detailResp.getConstellationName()) ? "" : detailResp.getConstellationName());
        String sex = "";
        if (detailResp.getSex() == 1) {
            sex = "男";
        } else if (detailResp.getSex() == 2) {
            sex = "女";
        }

        userSex.setText(sex);

        signature = detailResp.getSignautre();
        if (TextUtils.isEmpty(detailResp.getSignautre())) {
            userSignature.setTextColor(getResources().getColor(R.color.text_sub));
            userSignature.setText("这家伙，也不说点什么...");
        } else {
            userSignature.setTextColor(getResources().getColor(R.color.text_title));
            userSignature.setText(detailResp.getSignautre());
        }
        // Closes the loading indicator that onInitValue opened.
        dismissProgress();
        // Saving here lets refreshUserInfo on the next onResume show the server values.
        saveHeadDetail(detailResp);
    }

    /***
     * 上传头像
     *
     * @param headUrl
     */
    public void uploadHeadPhoto(String headUrl) {
        // Receives the uploaded image URL. It shows the avatar that onSelectImageCallback had
        // hidden behind the progress bar, then sends it with 2, the avatar op on updateUserField,
        // which reads headPath.
        headPath = headUrl;

        progressBar.setVisibility(View.GONE);
        userInformationHeader.setVisibility(View.VISIBLE);
        //开始更新头像
        presenter.doUpdateUserPhoto(getToken3(), headPath, getUser().getSex(), 2);
    }

    /***
     * 修改失败提示
     */
    public void onUpdateFailed() {
        ToastUtil.showText(getContext(), "修改失败,请再试一次");
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_user_information;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onInitValue.
        EventBus.getDefault().unregister(this);
    }

    //地区
    List<AddressModel.Address> addressList;

    @Override
    public void onInitValue() {
        // The wheels must exist before LoadAddressTask runs, because its background step hands the
        // parsed list to addressWheel. The profile request and the parse can finish in either
        // order.
        super.onInitValue();
        activity.resetTitleBar();
        activity.setTitleText("个人资料");
        EventBus.getDefault().register(this);
        activity.setRightText("");

        presenter.doGetUserInformation(getToken3(), getUser().getUserId());
        showProgressLoading();

        addressWheel = new ChooseAddressWheel(getRoot());
        addressWheel.setListener(this);

        starWheel = new ChooseStarWheel(getRoot());
        starWheel.setListener(this);
        // refreshStar selects by name, so stored constellation names are matched against these
        // twelve entries in this order.
        ArrayList<String> stars = new ArrayList<>();

        stars.add("白羊座");
        stars.add("金牛座");
        stars.add("双子座");
        stars.add("巨蟹座");
        stars.add("狮子座");
        stars.add("处女座");

        stars.add("天秤座");
        stars.add("天蝎座");
        stars.add("射手座");
        stars.add("摩羯座");
        stars.add("水瓶座");
        stars.add("双鱼座");
        starWheel.setItems(stars);

        addressTask = new LoadAddressTask(activity);
        addressTask.execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the user is not logged in the page is closed, but the rest of this method still
        // runs.
        if (!checkLogin()) {
            activity.onBackPressed();
        }
        activity.resetTitleBar();
        activity.setTitleText("个人资料");
        activity.setRightText("");
        // A parse cancelled in onStop starts again when the screen returns.
        if (addressTask != null && addressTask.isCancelled()) {
            addressTask = new LoadAddressTask(activity);
            addressTask.execute();
        }

        // Refreshes only once addresses exist, so a resume before parsing ends leaves the screen
        // to showUserDetail.
        if (addressList != null && !addressList.isEmpty()) {
            refreshUserInfo();
        }
    }

    @Override
    public void onSelectImageCallback(final String path) {
        super.onSelectImageCallback(path);
        userInformationHeader.post(new Runnable() {
            @Override
            public void run() {
                ImageLoader2.getInstance().displayImage(userInformationHeader, path, true);
            }
        });
        progressBar.setVisibility(View.VISIBLE);
        userInformationHeader.setVisibility(View.GONE);
        //OSS 鉴权
        presenter.ossAuthentication(path);
    }

    @Override
    public void onAttrCropImage(CropImage.Attr attr) {
        super.onAttrCropImage(attr);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a running parse is cancelled, and onResume restarts it because isCancelled is then
        // true. A pending or finished task is left alone.
        if (addressTask != null && addressTask.getStatus() == AsyncTask.Status.RUNNING) {
            addressTask.cancel(true);
        }
    }

    // 解析地址文件
    private class LoadAddressTask extends WeakTargetTask<Void, Void, String, PullToRefreshActivity> {

        public LoadAddressTask(PullToRefreshActivity context) {
            super(context);
        }

        @Override
        protected String executeInBackground(PullToRefreshActivity context, Void... args) {
            // A task cancelled before it starts returns null without parsing.
            if (isCancelled()) {
                return null;
            }
            InputStream inputStream = null;
            try {
                inputStream = getResources().getAssets().open("address.txt");
                byte[] buffer = new byte[inputStream.available()];
                inputStream.read(buffer);

                String string = new String(buffer, "utf-8");
                AddressModel model = JsonParser.getInstance().fromJson(string, AddressModel.class);
                if (model != null) {
                    addressList = model.getList();
                    addressWheel.setAddresses(addressList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return "success";
        }

        @Override
        protected void afterExecute(PullToRefreshActivity context, String result) {
            // Applies the area only if the profile reply has already arrived; otherwise
            // showUserDetail does this, because it will see the task FINISHED.
            if (!isCancelled() && hasLoadedInfo) {
                showLocation();
            }

        }

    }

    /**
     * Receives label lists posted on the default EventBus, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLabelInfoEvent(List<OpenGroup> labels) {
        showLabels(labels);
    }

    @Override
    public void onItemSelected(String star) {
        userStar.setText(star);
        constellationName = star;
    }

    @Override
    public void onAddressSelected(String province, String city, String area, String addrCode) {
        userLocation.setText(province + " " + city + " " + area);
        this.area = addrCode;
    }

    @Override
    public void onConfirmed() {
        //更新用户星座
        presenter.doUpdateUserConstellationName(getToken3(), constellationName, getUser().getSex(), 4);
    }
}
