/*
 * Shows a full-width dropdown that lists the floors of one map and reports the tapped floor to a
 * caller's OnSelectListener. The constructor inflates the view, wires a FloorPopupAdapter and
 * sends the floor request. onResult later fills the adapter, with an extra first "all" row whose
 * id is "0". show() anchors the popup under a given view and turns that view's floor label red,
 * and dismiss() turns it back. The last pick is kept, so getSelectedMapId still returns it after
 * the popup closes.
 */
package com.talretro.app.fragment.business.find;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talretro.app.R;
import com.http.network.listener.ResponseListener;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.GetFloorReq;
import com.work.api.open.model.GetFloorResp;
import com.work.api.open.model.client.OpenFloor;
import com.work.util.ScreenUtil;

public class FindFloorPopup implements ResponseListener {

    private PopupWindow popupWindow;
    private Context context;
    private RecyclerView recyclerView;
    private FloorPopupAdapter adapter;
    private OnSelectListener listener;
    private TextView floorView;
    private String mapId;
    private String selectedMapName;
    private String selectedMapId;

    public FindFloorPopup(Context context, String mapId) {
        this.context = context;
        this.mapId = mapId;
        initView();
    }

    private void initView() {
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_find_a_good_shop, null);
        // Taps that reach the inflated root, rather than a row, close the popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FloorPopupAdapter(null);
        // Records the pick and then forwards it, so setListener must be called before the first
        // row tap.
        adapter.setListener(new OnSelectListener() {
            @Override
            public void onSelect(String name, String id) {
                selectedMapName = name;
                selectedMapId = id;
                listener.onSelect(selectedMapName, selectedMapId);
            }
        });
        recyclerView.setAdapter(adapter);

        popupWindow.setContentView(view);
        // The request goes out from the constructor, so rows may arrive before or after show();
        // onResult fills the adapter whenever the reply comes.
        requestFloors();
    }

    private void requestFloors() {
        GetFloorReq req = new GetFloorReq();
        req.setMapId(mapId);
        StoreProductApi.getInstance().getFloor(req, this);
    }

    public void show(View view) {
        // Rebinds the rows so the red highlight follows the row tapped last, because the adapter
        // records a tap without refreshing itself.
        adapter.notifyDataSetChanged();
        floorView = (TextView) view.findViewById(R.id.floor);
        floorView.setTextColor(context.getResources().getColor(R.color.holo_red_dark));
        floorView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.inverted_triangle_red, 0);

        int location[] = new int[2];
        view.getLocationInWindow(location);
        // location ends up holding screen coordinates, because getLocationOnScreen runs last and
        // overwrites the window values.
        view.getLocationOnScreen(location);
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // fill the rest of the screen below the anchor view
        popupWindow.setHeight(ScreenUtil.getScreenHeight(context) - location[1] - view.getBottom() + view.getTop());
        // Example: a screen height of 1920 with the anchor top at y 300 and an anchor height of
        // 100 gives 1920 - 300 - 100 = 1520 pixels for the popup.
        popupWindow.showAsDropDown(view);
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        // floorView is set only once show() has run, so a dismiss before any show skips the label
        // reset.
        if (floorView != null) {
            floorView.setTextColor(context.getResources().getColor(R.color.text_title));
            floorView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.inverted_triangle_black, 0);
        }
        popupWindow.dismiss();
    }

    public String getSelectedMapId() {
        return selectedMapId;
    }

    @Override
    public void onResult(RequestWork request, ResponseWork result) {
        if (result.isSuccess()) {
            // Clearing first keeps the list limited to this reply's floors.
            adapter.clearData();
            GetFloorResp res = (GetFloorResp) result;
            // prepend an "all" entry with id "0"
            OpenFloor floor = new OpenFloor();
            floor.setMapName("全部楼层");
            floor.setMapId("0");
            // The "all" row goes at index 0, which FloorPopupAdapter highlights by default because
            // its selected position starts at 0.
            res.getFloors().add(0, floor);
            adapter.addData(res.getFloors());
        }
    }
}
