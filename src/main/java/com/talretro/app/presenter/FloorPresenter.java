/*
 * Requests the floor data of a map by its id. onResponse is empty, so this presenter passes
 * nothing from the response to the fragment.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.business.FloorViewFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.GetFloorReq;

public class FloorPresenter extends BasePresenter<FloorViewFragment> {


    public FloorPresenter(FloorViewFragment fragment) {
        super(fragment);
    }

    public void getFloor(String mapId) {
        GetFloorReq req = new GetFloorReq();
        req.setMapId(mapId);
        StoreProductApi.getInstance().getFloor(req, this);
    }

    @Override
    protected void onResponse(RequestWork request, ResponseWork response, FloorViewFragment fragment) {

    }
}
