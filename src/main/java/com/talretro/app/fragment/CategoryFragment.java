/*
 * Two-level category browser: a parent list of industries on the left, and beside it, at weight 3,
 * a pull-to-refresh list of the selected parent's children. onInitValue builds both adapters and
 * asks the presenter for the parent list with "0" and -1. onResult branches on the response's
 * first positional parameter: -1 for the parent list and 0 for a child list. When the parents
 * arrive, the first one's id becomes industryId and a refresh loads its children; tapping another
 * parent does the same for that entry. A failed parent request shows emptyInclude, and tapping it
 * retries.
 */
package com.talretro.app.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.fragment.search.SearchFragment;
import com.talretro.app.holder.CategoryItemHolder;
import com.talretro.app.holder.CategoryListHolder;
import com.talretro.app.holder.FragmentViewHolder;
import com.talretro.app.holder.HeaderFooterAdapter;
import com.talretro.app.presenter.CategoryPresenter;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.model.SimpleListResp;
import com.work.api.open.model.client.OpenIndustry;

/**
 * 分类界面
 */

public class CategoryFragment extends BaseFragment<CategoryPresenter> {

    @BindView(R.id.empty_include)
    View emptyInclude;
    @BindView(R.id.category_list)
    RecyclerView categoryList;
    @BindView(R.id.LinearLayout)
    LinearLayout linearLayout;
    private HeaderFooterAdapter<OpenIndustry> parentAdapter;
    private HeaderFooterAdapter<OpenIndustry> childAdapter;
    /**
     * Id of the parent whose children are shown. It starts at "0" and is replaced from the
     * arguments and later by the selected parent.
     */
    private String industryId = "0";
    private String name;

    @Override
    public void onPullToRefresh(PullToRefreshBase refreshView) {
        super.onPullToRefresh(refreshView);
        // Pull-down reloads only the children of the current industryId; the parent list is not
        // reloaded here.
        presenter.getSimpleList(industryId, 0);
    }

    /**
     * Load-more is switched off by isScrollLoadEnabled, so nothing is loaded here.
     */
    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {
        super.onLoadMore(refreshView);
    }

    @Override
    public boolean isScrollLoadEnabled() {
        return false;
    }

    @Override
    @OnClick({R.id.empty_include, R.id.search_content, R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                activity.finish();
                break;
            case R.id.search_content:
                //搜索框
                openPage(SearchFragment.class);

                break;
            case R.id.empty_include:
                // Retries the parent list and also starts a refresh of the current children.
                presenter.getSimpleList("0", -1);
                triggerRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_category;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        if (getArguments() != null) {
            industryId = getArguments().getString("IndustryId");
            name = getArguments().getString("name");
        }
        // The title comes from the name argument and is null when there are no arguments.
        activity.setTitleText(name);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        parentAdapter = new HeaderFooterAdapter<OpenIndustry>(this) {
            @Override
            public FragmentViewHolder<CategoryFragment, OpenIndustry> createItemViewHolder(ViewGroup parent, int viewType) {
                return new CategoryItemHolder(parent, CategoryFragment.this);
            }
        };
        categoryList.setAdapter(parentAdapter);
        categoryList.setLayoutManager(manager);

        // The first parent starts selected, which matches onResult loading the first parent's
        // children.
        parentAdapter.setSelectedPosition(0);
        parentAdapter.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping the parent that is already selected does nothing. Any other parent
                // becomes selected, and a refresh loads its children.
                if (parentAdapter.getSelectedPosition() != position) {
                    parentAdapter.setSelectedPosition(position);
                    industryId = parentAdapter.getItem(position).getIndustryId();
                    triggerRefresh();
                }
            }
        });

        // 下拉刷新
        View contentView = newRecyclerView();
        //设置权重为3
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 3);
        // The child list goes into the same horizontal layout as the parent list.
        linearLayout.addView(contentView, layoutParams);
        childAdapter = new HeaderFooterAdapter<OpenIndustry>(this) {
            @Override
            public FragmentViewHolder<CategoryFragment, OpenIndustry> createItemViewHolder(ViewGroup parent, int viewType) {
                return new CategoryListHolder(parent, CategoryFragment.this);
            }
        };
        getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        getRecyclerView().setAdapter(childAdapter);

        presenter.getSimpleList("0", -1);

    }



    @Override
    public void onInitView() {
        super.onInitView();
        activity.hideTitleBar();
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        if (response.isSuccess()) {
            emptyInclude.setVisibility(View.GONE);
            // The cast assumes every reply handled here is a SimpleListResp.
            SimpleListResp result = (SimpleListResp) response;
            // -1 marks the parent reply. Parents are appended without clearing, and if any
            // arrived, the first one's id drives a refresh of the children.
            if ((int) response.getPositionParams(0) == -1) {
                dismissProgress();
                parentAdapter.addData(result.getIndustries());
                if (parentAdapter.getCount() > 0) {
                    industryId = parentAdapter.getItem(0).getIndustryId();
                    triggerRefresh();
                }
            } else if ((((int) response.getPositionParams(0)) == 0)) {
                // 0 marks a child reply, which replaces the whole child list.
                setEmptyLayout(R.layout.empty_data);
                childAdapter.clearData();
                childAdapter.addData(result.getIndustries());
            }

        } else {
            // Only a failed parent request shows the retry view; a failed child request leaves the
            // screen as it is.
            if ((int) response.getPositionParams(0) == -1) {
                emptyInclude.setVisibility(View.VISIBLE);
                dismissProgress();
            }
        }
    }
}
