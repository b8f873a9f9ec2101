package com.talretro.app.adapter;

import android.support.v7.widget.CardView;

/**
 * Supplies the number of cards, the CardView at each position, and the base elevation of the cards.
 */
public interface CardProvider {

    int getCount();

    CardView getCardView(int position);

    float getBaseElevation();
}
