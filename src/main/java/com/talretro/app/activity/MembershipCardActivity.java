/*
 * Loads the membership cards for a mall and store from the server and shows them as pages in a
 * ViewPager, one card fragment each. initData sends the request with the intent's ids, and
 * onResult builds the fragments, chooses which card to show first and fills the points and
 * description for it. The electronic-card link opens ElectronicActivity for the card currently on
 * screen, using the list received in onResult.
 */
package com.talretro.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.talretro.app.R;
import com.talretro.app.adapter.MembershipCardPagerAdapter;
import com.talretro.app.factory.MembershipCardPageListener;
import com.talretro.app.fragment.MembershipCardFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.OpenApi;
import com.work.api.open.model.FindAssociatorInfoReq;
import com.work.api.open.model.FindAssociatorInfoResp;
import com.work.api.open.model.client.OpenMembership;
import com.work.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MembershipCardActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private TextView availableIntegralView;
    private TextView descView;
    private View emptyLayout;
    private View containerView;
    private List<OpenMembership> memberships;
    private TextView electronicView;

    @Override
    public void initViews() {
        super.initViews();
        viewPager = (ViewPager) findViewById(R.id.pager);
        availableIntegralView = (TextView) findView(R.id.availableIntegral);
        descView = (TextView) findView(R.id.desc);
        emptyLayout = findViewById(R.id.empty_layout);
        containerView = findViewById(R.id.container);
        electronicView = (TextView) findViewById(R.id.electronic);
    }

    /**
     * The electronic-card link is visible only for a card with activation 1.
     */
    public void showMembership(OpenMembership card) {
        availableIntegralView.setText(String.valueOf(card.getAvailableIntegral()));
        descView.setText(card.getMbDesc());

        electronicView.setVisibility(card.getActivation() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
        super.initData();

        electronicView.setOnClickListener(this);

        setTitleText("会员卡");

        // The "mapId" extra is used as the mall id and passed on unchanged to the electronic card
        // screen.
        String mallId = getIntent().getStringExtra("mapId");
        String storeId = getIntent().getStringExtra("storeId");

        FindAssociatorInfoReq req = new FindAssociatorInfoReq();
        req.setMallId(mallId);
        req.setStoreId(storeId);

        showLoading();
        OpenApi.getInstance().fetchAssociatorInfo(req, this);
    }

    public void openElectronicCard(OpenMembership card) {
        String id = card.getId();
        Intent intent = new Intent(this, ElectronicActivity.class);
        intent.putExtra("id", id);
        // The name, mall and store extras are forwarded as received, so the next screen queries
        // the same context.
        intent.putExtra("name", getIntent().getStringExtra("name"));
        intent.putExtra("mapId", getIntent().getStringExtra("mapId"));
        intent.putExtra("storeId", getIntent().getStringExtra("storeId"));
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // The pager index matches the card list because fragments are built in the same order as
        // the memberships.
        int curIndex = viewPager.getCurrentItem();
        openElectronicCard(memberships.get(curIndex));
    }

    @Override
    public void onResult(RequestWork requestWork, ResponseWork responseWork) {
        // The superclass sees every result first; the cards are built afterwards only for a
        // successful membership response.
        super.onResult(requestWork, responseWork);

        if (responseWork.isSuccess()) {
            if (responseWork instanceof FindAssociatorInfoResp) {
                memberships = ((FindAssociatorInfoResp) responseWork).getMemberships();

                if (memberships.size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                    containerView.setVisibility(View.VISIBLE);

                    List<MembershipCardFragment> fragments = new ArrayList<MembershipCardFragment>();

                    MembershipCardFragment fragment;

                    int i = 0, pos = -1;

                    for (OpenMembership membership : memberships) {
                        fragment = new MembershipCardFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("card", membership);
                        fragment.setArguments(bundle);
                        fragments.add(fragment);

                        // pos ends at the last activated card: for activations [0, 1, 0, 1] it
                        // becomes 3, and with none it stays -1.
                        if (membership.getActivation() == 1) {
                            pos = i;
                        }
                        i++;
                    }

                    MembershipCardPagerAdapter adapter = new MembershipCardPagerAdapter(getSupportFragmentManager(), fragments);
                    viewPager.setAdapter(adapter);
                    MembershipCardPageListener listener = new MembershipCardPageListener(viewPager, adapter);
                    // The listener is both the pager's page transformer and is set to expanded
                    // before the first page is shown.
                    listener.setExpanded(true);
                    viewPager.setPageTransformer(false, listener);


                    // Without an activated card every card gets the overlay.
                    if (pos == -1) {
                        // The first card is selected and its points and description fill the
                        // header.
                        viewPager.setCurrentItem(0);
                        showMembership(memberships.get(0));

                        for (MembershipCardFragment cardFragment : fragments) {
                            cardFragment.showMongoliaLayout();
                        }
                    }
                    else {
                        viewPager.setCurrentItem(pos);
                        showMembership(memberships.get(pos));
                    }
                }
                else {
                    // An empty list swaps the pager area for the empty layout.
                    emptyLayout.setVisibility(View.VISIBLE);
                    containerView.setVisibility(View.GONE);
                }
            }
        }
        else {
            ToastUtil.showText(this, responseWork.getMessage());
        }
    }

}
