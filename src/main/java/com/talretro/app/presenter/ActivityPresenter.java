/*
 * Requests the activity dynamics list and, on a successful reply, hands the list to the fragment
 * and caches the whole reply as JSON. getActivityList sends the request with this presenter as
 * callback, and the reply comes back to onResponse together with the fragment.
 */
package com.talretro.app.presenter;

import com.talretro.app.R;
import com.talretro.app.fragment.ActivityFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.AdvertApi;
import com.work.api.open.model.ActivityDynamicHomeReq;
import com.work.api.open.model.ActivityDynamicHomeResp;
import com.work.util.CacheUtils;
import com.http.network.json.JsonParser;

public class ActivityPresenter extends BasePresenter<ActivityFragment> {


    public ActivityPresenter(ActivityFragment mvpView) {
        super(mvpView);
    }

    /**
     * The request carries no fields, and no progress indicator is shown here.
     */
    public void getActivityList() {
        ActivityDynamicHomeReq request = new ActivityDynamicHomeReq();
        //调用HTTP接口
        AdvertApi.getInstance().request(request, this);
    }

    @Override
    protected void onResponse(RequestWork request, ResponseWork response, ActivityFragment mvpView) {
        // Progress is dismissed and the empty layout set before success is checked, so a failed
        // reply still clears the indicator and leaves the empty layout in place.
        mvpView.dismissProgress();
        mvpView.setEmptyView(R.layout.empty_data);
        if (response.isSuccess()) {
            if (response instanceof ActivityDynamicHomeResp) {
                mvpView.showActivityDynamics(((ActivityDynamicHomeResp) response).getActivityDynamics());
                // The cache key is the fragment's simple class name, so each successful reply
                // overwrites the previous cached entry.
                CacheUtils.put(ActivityFragment.class.getSimpleName(),JsonParser.getInstance().toJson(response));
            }
        }
    }
}
