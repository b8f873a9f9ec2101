/*
 * Drives the look of membership cards in a ViewPager while it scrolls: the card losing focus and
 * the card gaining it get elevations that rise with focus, and in expanded mode also a scale
 * between 1 and 1.1 and a downward shift of up to 30 dp. setExpanded animates the current card
 * into or out of that enlarged state. When a page is selected, its card data is read from the
 * pager's fragment arguments and handed to the hosting activity. The constructor registers the
 * listener itself; transformPage and onPageScrollStateChanged do nothing.
 */
package com.talretro.app.factory;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

import com.talretro.app.activity.MembershipCardActivity;
import com.talretro.app.adapter.CardProvider;
import com.talretro.app.adapter.MembershipCardPagerAdapter;
import com.talretro.app.fragment.MembershipCardFragment;
import com.work.api.open.model.client.OpenMembership;
import com.work.util.DensityUtil;

public class MembershipCardPageListener implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {
    private float offsetPx;
    private boolean expanded;

    /**
     * Offset from the previous onPageScrolled call, used to tell the scroll direction.
     */
    private float previousOffset;

    private ViewPager viewPager;
    private CardProvider adapter;

    /**
     * The CardProvider supplies card views and base elevation; onPageSelected instead reads the
     * pager's own adapter.
     */
    public MembershipCardPageListener(ViewPager viewPager, CardProvider adapter) {
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);
        this.adapter = adapter;
        this.offsetPx = DensityUtil.dp2px(this.viewPager.getContext(), 30f);
    }

    /**
     * Acts only when the state changes, on the card currently shown; a card not yet created is
     * skipped but the flag is still updated, so scrolling applies the new mode.
     */
    public void setExpanded(boolean expanded) {
        if (this.expanded && !expanded) {
            CardView cardView = adapter.getCardView(viewPager.getCurrentItem());
            if (cardView != null) {
                cardView.animate().scaleY(1);
                cardView.animate().scaleX(1);
            }
        } else if (!this.expanded && expanded) {
            CardView cardView = adapter.getCardView(viewPager.getCurrentItem());
            if (cardView != null) {
                cardView.animate().scaleY(1.1f);
                cardView.animate().scaleX(1.1f);
                cardView.animate().translationY(offsetPx);
            }
        }

        this.expanded = expanded;

    }

    @Override
    public void transformPage(View page, float position) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {

        float realCurrentOffset;
        float realNextOffset;
        int current;
        int next;

        // Cards range from 1 to 5 times the adapter's base elevation.
        float baseElevation = adapter.getBaseElevation();

        // A falling offset means a swipe back, so the card at position + 1 is losing focus.
        // Forward example: offset 0.25 after 0.2 gives current = position and realCurrentOffset
        // 0.25; the current card gets elevation 4 times base and, when expanded, scale 1.075,
        // while the next card gets 2 times base and scale 1.025.
        if (previousOffset > offset) {
            current = position + 1;
            next = position;
            realCurrentOffset = 1 - offset;

            realNextOffset = 1 - offset;
        } else {
            current = position;
            next = position + 1;
            realCurrentOffset = offset;
            realNextOffset = offset;
        }

        // On the last page position + 1 is out of range, so nothing is changed.
        if (next > adapter.getCount() - 1 ||
                current > adapter.getCount() - 1) {
            return;
        }

        CardView currentCard = adapter.getCardView(current);

        // the card may already have been destroyed while scrolling fast

        if (currentCard != null) {
            if (expanded) {
            currentCard.setScaleX((float) (1 + 0.1 * (1 - realCurrentOffset)));
            currentCard.setScaleY((float) (1 + 0.1 * (1 - realCurrentOffset)));
                currentCard.setTranslationY(offsetPx * (1 - realCurrentOffset));
            }
            currentCard.setCardElevation((baseElevation + baseElevation * (4) * (1 - realCurrentOffset)));
        }

        CardView nextCard = adapter.getCardView(next);

        // the card may already have been destroyed while scrolling fast

        if (nextCard != null) {
            if (expanded) {
            nextCard.setScaleX((float) (1 + 0.1 * (realNextOffset)));
            nextCard.setScaleY((float) (1 + 0.1 * (realNextOffset)));
            nextCard.setTranslationY(offsetPx * realNextOffset);
            }
            nextCard.setCardElevation((baseElevation + baseElevation * (4) * (realNextOffset)));
        }

        // Save for later
        previousOffset = offset;
    }

    @Override
    public void onPageSelected(int position) {
        // Assumes the pager's context is MembershipCardActivity and its adapter a
        // MembershipCardPagerAdapter of MembershipCardFragment items with a serializable "card"
        // argument; otherwise these casts fail.
        MembershipCardActivity activity = (MembershipCardActivity) viewPager.getContext();
        MembershipCardPagerAdapter adapter = (MembershipCardPagerAdapter) viewPager.getAdapter();
        MembershipCardFragment fragment = (MembershipCardFragment) adapter.getItem(position);
        OpenMembership membership = (OpenMembership) fragment.getArguments().getSerializable("card");
        activity.showMembership(membership);
    }
}
