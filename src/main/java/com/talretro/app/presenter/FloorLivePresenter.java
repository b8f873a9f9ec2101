/*
 * Pages through live streams for one map, 20 per page. getMoreLiveList advances the counter before
 * each request and passes the page along, refreshLiveList resets it, and onResponse uses the
 * returned page to replace the list on page 1 or append otherwise.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.business.FloorLiveFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.MapLiveReq;
import com.work.api.open.model.MapLiveResp;

public class FloorLivePresenter extends BasePresenter<FloorLiveFragment> {

    int page;

    public FloorLivePresenter(FloorLiveFragment fragment) {
        super(fragment);
    }

    public void getMoreLiveList(String mapId) {
        page++;
        MapLiveReq req = new MapLiveReq();
        req.setPageNum(page);
        req.setPageSize(20);
        req.setMapId(mapId);
        // page is passed as the extra argument and comes back as position param 0, so each
        // response carries its own page.
        StoreProductApi.getInstance().getMapLive(req, this, page);

    }

    @Override
    protected void onResponse(RequestWork request, ResponseWork response, FloorLiveFragment fragment) {
        if (response.isSuccess()) {
            if (response instanceof MapLiveResp) {
                MapLiveResp resp = (MapLiveResp) response;
                if ((Integer) resp.getPositionParams(0) == 1) {
                    fragment.showLiveList(resp.getLives());
                } else {
                    fragment.appendLiveList(resp.getLives());
                }
            }
        } else if (page > 1) {
            page--;
        }
    }

    public void refreshLiveList(String mapId) {
        page = 0;
        getMoreLiveList(mapId);
    }
}
