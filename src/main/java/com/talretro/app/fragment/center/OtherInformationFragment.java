/*
 * Shows another user's profile: nickname, sex, constellation, avatar, signature, location and, for
 * hosts, a horizontal list of labels. onInitValue asks the presenter for the user named by the
 * "userId" argument and starts LoadAddressTask, which parses the bundled address.txt asset into
 * addressList. setUserInfo fills the views from the detail response. The two can finish in either
 * order, so whichever finishes second resolves the location. setUserInfo sets hasDetail and calls
 * updateLocation, which returns early until addressList is loaded. The task's afterExecute calls
 * updateLocation only once hasDetail is true. onStop cancels a running load, and onStart starts a
 * fresh one in its place.
 */
package com.talretro.app.fragment.center;

import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.adapter.LabelAdapter;
import com.talretro.app.navigation.WeakTargetTask;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.model.AddressModel;
import com.talretro.app.presenter.OtherInformationPresenter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.http.network.json.JsonParser;
import com.work.api.open.model.client.live.OpenLabel;
import com.work.api.open.model.live.LiveHeadDetailResp;
import com.pelrono.android.PullToRefreshActivity;
import com.pelrono.ui.ImageLoader2;

import java.io.InputStream;
import java.util.List;

public class OtherInformationFragment extends BaseFragment<OtherInformationPresenter> {

    @BindView(R.id.user_header)
    SimpleDraweeView userInformationHeader;
    @BindView(R.id.user_nickname)
    TextView userNickname;
    @BindView(R.id.user_sex)
    TextView userSex;
    @BindView(R.id.user_star)
    TextView userStar;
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
     * Set only by setUserInfo; tells the address task whether there is a detail response, and so a
     * domicileArea, to show yet.
     */
    private boolean hasDetail = false;
    /**
     * The current address load; onStart replaces it when the previous one was cancelled.
     */
    private LoadAddressTask loadTask;
    /**
     * Area code from the last detail response; null or empty makes updateLocation fall back to the
     * first entries of the address tree.
     */
    String domicileArea;
    /**
     * Province list parsed from address.txt, each province holding cities and each city holding
     * areas through getChild; null until the task has parsed the asset.
     */
    private List<AddressModel.Address> addressList;

    // 显示主播的特色标签，没有标签时显示提示文字
    private void setLabels(List<OpenLabel> list){
        // The list is dereferenced directly, so a null label list from the response would throw
        // here; an empty one shows the prompt text instead of the list.
        if(list.isEmpty()){
            userLabel.setVisibility(View.VISIBLE);
            rvLabel.setVisibility(View.GONE);
        }else{
            userLabel.setVisibility(View.GONE);
            rvLabel.setVisibility(View.VISIBLE);
            // A new horizontal layout manager and adapter are built on every call, replacing any
            // earlier ones.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvLabel.setLayoutManager(layoutManager);
            LabelAdapter adapter = new LabelAdapter(list);
            rvLabel.setAdapter(adapter);
        }
    }

    public void onLoadFailed() {}

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_other_information;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        // Clears the title bar state and blanks its right text, so this screen shows no right-hand
        // action.
        pageTracker.reset();
        pageTracker.setRightText("");
        // getArguments() must be non-null and carry "userId"; the detail request and the address
        // load both start from here and run in parallel.
        String userId = getArguments().getString("userId");
        presenter.doGetUserInformation(getToken3(), userId);
        loadTask = new LoadAddressTask(pageTracker);
        loadTask.execute();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A load cancelled in onStop starts again when the screen returns.
        if (loadTask != null && loadTask.isCancelled()) {
            loadTask = new LoadAddressTask(pageTracker);
            loadTask.execute();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a running task is cancelled; a finished one is left as it is, so onStart does not
        // reload addresses that are already parsed.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }
    }

    private String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    //设置位置信息，没有地区编码时显示列表中第一个省市区，否则按编码显示具体的
    private void updateLocation() {
        // Returns until the asset has been parsed; the task's afterExecute calls back here once it
        // has, provided a detail response has arrived.
        if (addressList == null || addressList.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(domicileArea)) {
            // Example: with no area code and a tree whose first province has cities but whose
            // first city has no areas, the text becomes the province name, a space, the city name
            // and a trailing space.
            String pro_str = "";
            String city_str = "";
            String area_str = "";
            AddressModel.Address province = addressList.get(0);
            pro_str = province.getName();
            List<AddressModel.Address> citys = province.getChild();
            if (citys != null && citys.size() > 0) {
                AddressModel.Address city = citys.get(0);
                city_str = city.getName();
                List<AddressModel.Address> areas = city.getChild();
                if (areas != null && areas.size() > 0) {
                    AddressModel.Address area = areas.get(0);
                    area_str = area.getName();
                }
            }
            userLocation.setText(pro_str + " " + city_str + " " + area_str);
        } else {
            showLocationById(domicileArea);
        }
    }

    private class LoadAddressTask extends WeakTargetTask<Void, Void, String, PullToRefreshActivity>{

        public LoadAddressTask(PullToRefreshActivity target) {
            super(target);
        }

        @Override
        protected String executeInBackground(PullToRefreshActivity activity, Void... params) {
            // Stays null when the task was cancelled before it began; afterExecute does not read
            // the result either way.
            String result = null;
            if(!isCancelled()){
                InputStream inputStream = null;
                try {
                    inputStream = getResources().getAssets().open("address.txt");
                    // The buffer is sized from available() and filled by one read call, then
                    // decoded as UTF-8; addressList is replaced only when the parser returns a
                    // model.
                    int length = inputStream.available();
                    byte[] bytes = new byte[length];
                    inputStream.read(bytes);
                    String resultStr = new String(bytes, "utf-8");
                    AddressModel addressModel = JsonParser.getInstance().fromJson(resultStr, AddressModel.class);
                    if (addressModel != null) {
                        addressList = addressModel.getList();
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
                // Reported as "success" whether or not the parse worked.
                result = "success";
            }
            return result;
        }

        @Override
        protected void afterExecute(PullToRefreshActivity activity, String result) {
            // A cancelled task leaves the views alone; the task restarted from onStart does the
            // update instead.
            if(!isCancelled()){
                if(hasDetail){
                    updateLocation();
                }
            }
        }
    }

    public void setUserInfo(LiveHeadDetailResp openUserInfoResp){
        // The nickname is also used as the page title, with null shown as empty.
        pageTracker.setTitle(nullToEmpty(openUserInfoResp.getNickName()));
        // isLive 1 shows the host row and its labels, 2 hides the row, and any other value leaves
        // its visibility unchanged.
        if (openUserInfoResp.getIsLive() == 1) {//主播显示特色标签
            rlHost.setVisibility(View.VISIBLE);
            setLabels(openUserInfoResp.getLabel());
        } else if(openUserInfoResp.getIsLive() == 2){
            rlHost.setVisibility(View.GONE);
        }
        // hasDetail is set before updateLocation, so that if addresses are not loaded yet, the
        // task's afterExecute still fills in the location later.
        domicileArea = openUserInfoResp.getDomicileArea();
        hasDetail = true;
        updateLocation();
        String constellationName = openUserInfoResp.getConstellationName();
        userStar.setText(TextUtils.isEmpty(constellationName) ? "" : constellationName);
        ImageLoader2.getInstance().load(userInformationHeader, openUserInfoResp.getPhoto(), true);
        userNickname.setText(nullToEmpty(openUserInfoResp.getNickName()));
        String sex = "";
        // Sex codes 1 and 2 pick the two labels; any other code shows blank text.
        if (openUserInfoResp.getSex() == 1) {
            sex = "男";
        } else if (openUserInfoResp.getSex() == 2) {
            sex = "女";
        }
        userSex.setText(sex);
        //用户签名
        String signautre = openUserInfoResp.getSignautre();
        // An empty signature is shown as a placeholder prompt in the secondary text colour; a real
        // one uses the title colour.
        if (TextUtils.isEmpty(signautre)) {
            userSignature.setTextColor(getResources().getColor(R.color.text_sub));
            userSignature.setText("这家伙，也不说点什么...");
        } else {
            userSignature.setTextColor(getResources().getColor(R.color.text_title));
            userSignature.setText(openUserInfoResp.getSignautre());
        }
    }



    /**
     * 根据code显示城市中文信息
     */
    public void showLocationById(String id) {
        // An empty id returns without touching the text, but a non-empty id needs addressList
        // loaded, because the loop dereferences it.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        String CityName = "";
        String AreaName = "";
        String ProvinceName = "";
        // The search walks provinces, then cities, then areas; the first area whose id, turned
        // into a string, equals id ends all three loops through the AreaName checks. Example: for
        // id "42" matching an area in the second city of the first province, the text becomes that
        // province, a space, that city, a space and the area name. With no match all three names
        // stay empty and the text is two spaces.
        for (int i = 0; i < addressList.size(); i++) {//遍历省份
            AddressModel.Address address = addressList.get(i);
            List<AddressModel.Address> childs = address.getChild();
            for (int j = 0; childs != null && j < childs.size(); j++) {//遍历城市
                AddressModel.Address region = childs.get(j);
                List<AddressModel.Address> areas = region.getChild();
                for (int k = 0; areas != null && k < areas.size(); k++) {//遍历县
                    AddressModel.Address area = areas.get(k);
                    if (area != null && (area.getId() + "").equals(id)) {
                        AreaName = area.getName();
                        break;
                    }
                }
                if (!TextUtils.isEmpty(AreaName)) {
                    CityName = region.getName();
                    break;
                }
            }
            if (!TextUtils.isEmpty(AreaName)) {
                ProvinceName = address.getName();
                break;
            }
        }
        userLocation.setText(ProvinceName + " " + CityName + " " + AreaName);
    }
}
