/*
 * Shows one membership card taken from the "card" argument. onInitView fills in the card image,
 * level name and activation condition, then makes the card clickable. A click opens the electronic
 * card in the hosting MembershipCardActivity, or shows a toast when the card is not activated.
 * showMongoliaLayout may be called before or after the view exists, because pendingShow carries an
 * early request until onInitView replays it.
 */
package com.talretro.app.fragment;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talretro.app.R;
import com.talretro.app.activity.MembershipCardActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenMembership;
import com.work.util.ToastUtil;
import com.pelrono.ui.ImageLoader2;

public class MembershipCardFragment extends BaseFragment {

    private OpenMembership membership;
    private CardView cardView;
    private LinearLayout mongoliaLayout;

    /**
     * Set by the first showMongoliaLayout() call and never cleared here, so a view recreated later
     * shows the layer again.
     */
    private boolean pendingShow;

    public void showMongoliaLayout() {
        pendingShow = true;
        if (mongoliaLayout != null) {
            mongoliaLayout.setVisibility(View.VISIBLE);
        }
    }

    public CardView getCardView() {
        return cardView;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only activation value 1 opens the electronic card; any other value only shows the toast.
        if (membership.getActivation() == 1) {
            ((MembershipCardActivity) getActivity()).openElectronicCard(membership);
        } else {
            ToastUtil.showText(context, "当前会员卡未激活");
        }
    }

    @Override
    public void onInitView() {
        super.onInitView();
        cardView = (CardView) findViewById(R.id.card_view);
        // Lets the shadow grow to five times the current elevation; for example, 4 px allows 20
        // px.
        cardView.setMaxCardElevation(cardView.getCardElevation() * 5);
        membership = (OpenMembership) getArguments().getSerializable("card");

        SimpleDraweeView draweeView = (SimpleDraweeView) findViewById(R.id.background);
        ImageLoader2.getInstance().load(draweeView, membership.getLevelImg());

        TextView nameView = (TextView) findViewById(R.id.name);
        nameView.setText(membership.getLevelName());

        TextView noView = (TextView) findViewById(R.id.no);
        // Value 0 shows the condition text; any other value hides the view with INVISIBLE, which
        // keeps its space in the layout.
        if (membership.getActivation() == 0) {
            noView.setText(membership.getConditionDes());
        } else {
            noView.setVisibility(View.INVISIBLE);
        }
        mongoliaLayout = (LinearLayout) findViewById(R.id.mongolia);

        cardView.setOnClickListener(this);
        // Apply a show request made before the view existed
        if (pendingShow) {
            showMongoliaLayout();
        }
    }
}
