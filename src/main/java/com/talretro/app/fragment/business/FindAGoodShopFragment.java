/*
 * Searches the stores under the mapId given in the arguments, filtered by the text in the search
 * box, and lists them ten per page. Tapping a row opens ShopFragment with that store's storeId.
 * Refresh and load-more send queries through the presenter's getStore, and onResult fills the
 * adapter. onInitView places the refresh view inside linearLayout and takes its RecyclerView,
 * which onInitValue then wires to the adapter. pageNum is the only paging state, and onResult
 * checks it to decide when to clear the list.
 */
package com.talretro.app.fragment.business;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.ShopFragment;
import com.talretro.app.holder.BaseViewHolder;
import com.talretro.app.holder.FindStorHolder;
import com.talretro.app.holder.HolderAdapter;
import com.talretro.app.presenter.FindAGoodShopPresenter;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.model.GetFloorStoreResp;
import com.work.api.open.model.client.OpenFloorStore;

import org.json.JSONException;

public class FindAGoodShopFragment extends BaseFragment<FindAGoodShopPresenter> {

    @BindView(R.id.search_content)
    EditText searchContent;

    @BindView(R.id.home_title_layout)
    RelativeLayout homeTitleLayout;

    @BindView(R.id.LinearLayout)
    LinearLayout linearLayout;
    private HolderAdapter<OpenFloorStore> storeAdapter;
    RecyclerView recyclerView;

    /**
     * Null when the fragment has no arguments; sent as it is with every store query.
     */
    private String mapId;

    /**
     * Page last asked for; onResult clears the list when it is 1.
     */
    private int pageNum = 1;

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        super.onRefresh(refreshView);
        pageNum = 1;
        // The search text is read at call time, so each refresh queries the box's current
        // contents.
        presenter.getStore(mapId, searchContent.getText().toString(), pageNum, 10);
    }

    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {
        super.onLoadMore(refreshView);
        // Incremented before the query; onResult steps it back when a later page fails.
        pageNum++;
        presenter.getStore(mapId, searchContent.getText().toString(), pageNum, 10);
    }

    @Override
    @OnClick({R.id.back, R.id.send_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                getRoot().onBackPressed();
                break;
            case R.id.send_search:
                autoRefresh();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them mapId stays null.
        if (getArguments() != null) {
            mapId = getArguments().getString("mapId");
        }
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_find_a_good_shop;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row is a FindStorHolder, which receives this fragment as well as the parent.
        storeAdapter = new HolderAdapter<OpenFloorStore>(this) {
            @Override
            public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                return new FindStorHolder(parent, FindAGoodShopFragment.this);
            }
        };

        storeAdapter.setOnItemClickListener(new HolderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // Only the store's id travels to ShopFragment, under the key storeId.
                bundle.putString("storeId", storeAdapter.getItem(position).getStoreId());
                startFragment(ShopFragment.class,bundle);
            }
        });
        recyclerView.setAdapter(storeAdapter);
        // The empty layout is set once here, not on each reply.
        setEmptyView(R.layout.empty_data);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        titleBar.hide();
        View view = getRefreshView();
        // The refresh view gets match-parent size and is added into linearLayout from the bound
        // layout, rather than being returned as the content view.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout.addView(view);
        // onInitValue uses recyclerView, so it relies on this lookup.
        recyclerView = getRecyclerView();
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        // Every reply is cast to GetFloorStoreResp without a type check.
        GetFloorStoreResp result = (GetFloorStoreResp) response;

        // Checks the field, not the reply's page, so after a refresh to page 1 the old rows are
        // cleared before this page is added.
        if (pageNum == 1) {
            storeAdapter.clear();
        }

        storeAdapter.addAll(result.getList());
        // A failed later page rolls pageNum back, so the next load-more asks for the same page
        // again.
        if (!response.isSuccess() && pageNum > 1) {
            pageNum--;
        }
    }
}
