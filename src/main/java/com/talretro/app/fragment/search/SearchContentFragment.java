/*
 * Hosts one search result list, chosen by the "type" argument, and lets the user run the search
 * again. onInitView reads "content" and "type" and fills the box. It then picks the product, live
 * or store child fragment, hands it the box text under the "editText" key and places it in
 * content_fragment. Pressing send_search forwards the current box text to that child through
 * onMessage, and back finishes the activity.
 */
package com.talretro.app.fragment.search;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.widget.ClearEditText;

public class SearchContentFragment extends BaseFragment {
    @BindView(R.id.content)
    ClearEditText editText;
    @BindView(R.id.mContainer)
    LinearLayout mContainer;
    private String type = null;
    private String content;
    /**
     * The child picked in onInitView; refreshSearch talks to it and does nothing while it is null.
     */
    private BaseFragment childFragment;

    /**
     * Sends whatever is in the box now, not the original content argument, so edits made after
     * opening are searched.
     */
    private void refreshSearch() {
        if (childFragment != null) {
            childFragment.onMessage(editText.getText().toString());
        }
    }

    @OnClick({R.id.back, R.id.send_search})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                activity.finish();
                break;
            case R.id.send_search:
                refreshSearch();
                break;
        }
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_search_content;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onInitView() {
        super.onInitView();
        if (getArguments() != null) {
            content = getArguments().getString("content");
            type = getArguments().getString("type");
        }
        activity.hideTitleBar();
        editText.setText(content);
        // Puts the cursor at the end of the prefilled text.
        editText.setSelection(content.length());
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        if ("product".equals(type)) {
            childFragment = new SearchProductFragment();
            Bundle bundle = new Bundle();
            // The child reads this "editText" key in its onInitValue as its first keyword.
            bundle.putString("editText", editText.getText().toString());
            childFragment.setArguments(bundle);
        } else if ("live".equals(type)) {
            childFragment = new SearchLiveFragment();
            Bundle bundle = new Bundle();
            bundle.putString("editText", editText.getText().toString());
            childFragment.setArguments(bundle);
        } else if ("store".equals(type)) {
            childFragment = new SearchShopFragment();
            Bundle bundle = new Bundle();
            bundle.putString("editText", editText.getText().toString());
            childFragment.setArguments(bundle);
        }
        fragmentTransaction.replace(R.id.content_fragment, childFragment);
        fragmentTransaction.commit();
    }
}
