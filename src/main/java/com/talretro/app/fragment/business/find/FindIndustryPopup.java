/*
 * Shows a full-width dropdown of mall industry categories, fetched once at construction, and
 * passes the tapped category's name and id to a caller's OnSelectListener. initView wires an
 * IndustryAdapter and sends the request. onResult adds a leading "all" row with id "0". show()
 * anchors the popup under a view and reddens that view's classification label, and dismiss()
 * restores it. The last pick stays readable through getSelectedId.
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
import com.work.api.open.model.SelectMallIndustryReq;
import com.work.api.open.model.SelectMallIndustryResp;
import com.work.api.open.model.client.OpenMallIndustry;
import com.work.util.ScreenUtil;

public class FindIndustryPopup implements ResponseListener {
    private PopupWindow popupWindow;
    private Context context;
    private RecyclerView recyclerView;
    private IndustryAdapter adapter;
    private OnSelectListener listener;
    private TextView classificationView;

    private String selectedId;
    private String selectedName;

    public FindIndustryPopup(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_find_a_good_shop, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new IndustryAdapter(null);
        // Records the pick before forwarding it, so setListener has to be called before the first
        // row tap.
        adapter.setOnIndustrySelectedListener(new OnSelectListener() {
            @Override
            public void onSelect(String name, String id) {
                selectedName = name;
                selectedId = id;
                listener.onSelect(selectedName, selectedId);
            }
        });
        recyclerView.setAdapter(adapter);

        popupWindow.setContentView(view);
        // The request is sent with no fields set, and the reply reaches onResult, possibly after
        // show() has already run.
        requestIndustries();
    }

    private void requestIndustries() {
        final SelectMallIndustryReq req = new SelectMallIndustryReq();
        StoreProductApi.getInstance().getMallIndustry(req, this);
    }

    public void show(View view) {
        // Refreshes the rows so they reflect the adapter's current state before the popup opens.
        adapter.notifyDataSetChanged();
        classificationView = (TextView) view.findViewById(R.id.classification);
        classificationView.setTextColor(context.getResources().getColor(R.color.holo_red_light));
        classificationView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.inverted_triangle_red, 0);

        int location[] = new int[2];
        view.getLocationInWindow(location);
        // location keeps the screen coordinates, since getLocationOnScreen overwrites the window
        // values written just before.
        view.getLocationOnScreen(location);
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // fill the rest of the screen below the anchor view
        popupWindow.setHeight(ScreenUtil.getScreenHeight(context) - location[1] - view.getBottom() + view.getTop());
        // Example: a screen 1280 pixels tall, with the anchor at y 200 and an anchor height of 80,
        // gives 1280 - 200 - 80 = 1000 pixels of popup height.
        popupWindow.showAsDropDown(view);
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        // classificationView is null until show() runs, so an early dismiss only closes the
        // window.
        if (classificationView != null) {
            classificationView.setTextColor(context.getResources().getColor(R.color.text_title));
            classificationView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.inverted_triangle_black, 0);
        }
        popupWindow.dismiss();
    }

    public String getSelectedId() {
        return selectedId;
    }

    @Override
    public void onResult(RequestWork request, ResponseWork result) {
        if (result.isSuccess()) {
            // Nothing is cleared first, so these rows are appended to whatever the adapter already
            // holds.
            SelectMallIndustryResp res = (SelectMallIndustryResp) result;
            // prepend an "all" entry with id "0"
            OpenMallIndustry industries = new OpenMallIndustry();
            industries.setIndustryName("全部分类");
            industries.setId("0");
            // The "all" row is inserted into the reply's own list at index 0 before that list is
            // handed to the adapter.
            res.getIndustry().add(0, industries);
            adapter.addData(res.getIndustry());
        }
    }
}
