/*
 * Shows a month calendar above a paged list of business activities for the chosen date and range.
 * onInitValue reads an optional "rangeId" argument, where an empty or missing value means "all".
 * It then wires the calendar and requests page 1 for the current time. Every request goes through
 * loadActivities, which remembers the date so pull-up paging reuses it, and passes the page number
 * along so onResult can tell whether to replace or append the list. Tapping a day restarts at page
 * 1 for that day, while the arrow buttons only page the calendar.
 */
package com.talretro.app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.adapter.BusinessActivityAdapter;
import com.talretro.app.widget.calendar.CalendarAdapter;
import com.talretro.app.widget.calendar.CalendarDateView;
import com.talretro.app.widget.calendar.CalendarDay;
import com.talretro.app.widget.calendar.CalendarLayout;
import com.talretro.app.widget.calendar.CalendarUtil;
import com.talretro.app.widget.calendar.CalendarView;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.OpenApi;
import com.work.api.open.model.SelectAppActivityReq;
import com.work.api.open.model.SelectAppActivityResp;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ActivityFragment extends BaseFragment {

    @BindView(R.id.calendarDateView)
    CalendarDateView calendarDateView;
    @BindView(R.id.lastMonth)
    ImageView lastMonth;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.nextMonth)
    ImageView nextMonth;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;

    BusinessActivityAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Page last requested; pull-up raises it before loading, and a failed response lowers it
     * again.
     */
    int pageNum = 1;
    private String dateString;
    private String rangeId = "all";

    private void loadActivities(int pageNum, String date) {
        this.dateString = date;
        SelectAppActivityReq req = new SelectAppActivityReq();
        req.setPageNum(pageNum);
        // URL-encoded before sending, so the space in the formatted time becomes + and each colon
        // becomes %3A.
        req.setCurrentTime(URLEncoder.encode(date));
        req.setPageSize(20);
        req.setRangeId(rangeId);
        // The page number rides along as a position parameter and comes back in onResult through
        // getPositionParams(0).
        OpenApi.getInstance().selectAppActivity(req, this, pageNum);
    }

    // Pull down: reload the first page
    @Override
    public void onPullDownToRefresh(PullToRefreshBase base) {
        super.onPullDownToRefresh(base);
        pageNum = 1;
        loadActivities(pageNum, dateString);
    }

    // Pull up: load the next page
    @Override
    public void onPullUpToRefresh(PullToRefreshBase base) {
        super.onPullUpToRefresh(base);
        pageNum++;
        loadActivities(pageNum, dateString);
    }

    @Override
    @OnClick({R.id.lastMonth, R.id.nextMonth})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lastMonth:
                // Steps the calendar pager one item back or forward.
                calendarDateView.setCurrentItem(calendarDateView.getCurrentItem() - 1);
                break;
            case R.id.nextMonth:
                calendarDateView.setCurrentItem(calendarDateView.getCurrentItem() + 1);
                break;
        }
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_activity;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        Bundle arguments = getArguments();
        if (arguments != null) {
            rangeId = arguments.getString("rangeId");
            if (TextUtils.isEmpty(rangeId)) {
                rangeId = "all";
            }
        }
        calendarDateView.setAdapter(new CalendarAdapter() {
            @Override
            public View getView(View contentView, ViewGroup viewGroup, CalendarDay data) {
                // Reuses the recycled cell when one is given and inflates a new one only
                // otherwise.
                if (contentView == null) {
                    contentView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_calendar, null);
                }
                TextView chinaText = (TextView) contentView.findViewById(R.id.chinaText);
                TextView text = (TextView) contentView.findViewById(R.id.text);
                text.setText(data.day + "");
                // Cells with a nonzero monthFlag are drawn in the lighter gray, and cells with
                // zero in dark gray.
                if (data.monthFlag != 0) {
                    text.setTextColor(0xff9299a1);
                } else {
                    text.setTextColor(Color.DKGRAY);
                }
                chinaText.setText(data.chinaText);
                return contentView;
            }
        });
        final SimpleDateFormat format = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
        calendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CalendarDay data) {
                Calendar calendar = Calendar.getInstance();
                // Calendar months are zero based, so a cell with month 3 is set as index 2; the
                // time of day keeps the current clock because only year, month and day are set.
                calendar.set(data.year, data.month - 1, data.day);
                String date = format.format(calendar.getTime());
                pageTracker.showLoading();
                // Restarting at page 1 means onResult clears the list before adding this day's
                // activities.
                pageNum = 1;
                loadActivities(pageNum, date);
                ActivityFragment.this.date.setText(data.year + "年" + data.month + "月份");
            }
        });
        // Index 0 holds the year and index 1 the month, as used for the header.
        int[] serialize = CalendarUtil.getYearMonthDay(new Date());
        date.setText(serialize[0] + "年" + serialize[1] + "月份");
        adapter = new BusinessActivityAdapter(null);
        // The base class's pull-to-refresh view is placed inside the calendar layout, and its
        // recycler view gets the list adapter.
        calendarLayout.addView(getPullRefreshView());
        recyclerView = getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        String date = format.format(new Date());
        loadActivities(pageNum, date);
        setPullEnabled(false, true);
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);

        if (response.isSuccess()) {
            if (response instanceof SelectAppActivityResp) {
                SelectAppActivityResp resp = (SelectAppActivityResp) response;
                if (resp.getActivities() != null) {
                    // Page 1 replaces the list, and later pages append to it.
                    if ((Integer) resp.getPositionParams(0) == 1) {
                        adapter.clearData();
                    }
                    adapter.addData(resp.getActivities());
                    // Paging stays open while a page returns any items; an empty page ends it.
                    setHasMore(resp.getActivities().size() > 0);
                }
            }
        } else if (pageNum > 1) {
            // A failed page is requested again on the next pull up.
            pageNum--;
        }
        // Runs after every response, whether it succeeded or not.
        setEmptyLayout(R.layout.empty_data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on each resume so the title is restored when returning to this page.
        pageTracker.setTitle("活动汇");
    }
}
