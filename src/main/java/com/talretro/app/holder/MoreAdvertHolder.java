/*
 * Binds one advert into the same row layout used for activities by loading its image URL into the
 * content view. The time label is kept only on the first row and blanked on every other row.
 */
package com.talretro.app.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talretro.app.R;
import com.talretro.app.fragment.MoreAdvertisingFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenAdvert;
import com.pelrono.ui.ImageLoader2;

public class MoreAdvertHolder extends FragmentViewHolder<MoreAdvertisingFragment, OpenAdvert> {
    private TextView timeText;
    private SimpleDraweeView contentImage;
    private CharSequence layoutTimeText;

    public MoreAdvertHolder(ViewGroup parent, MoreAdvertisingFragment fragment) {
        super(parent, R.layout.item_more_activies, fragment);
        // The layout's original label text is read here in the constructor, so it is captured
        // before any bind can overwrite it.
        layoutTimeText = ((TextView) itemView.findViewById(R.id.time_text)).getText();
    }

    @Override
    public void bind(OpenAdvert advert) {
        timeText = (TextView) itemView.findViewById(R.id.time_text);
        contentImage = (SimpleDraweeView) itemView.findViewById(R.id.content);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Only position 0 gets the saved label, while a row at position 2, for example, is
        // blanked. NO_POSITION (-1) matches neither branch and leaves the text as it was.
        if (getAdapterPosition() > 0) {
            timeText.setText("");
        } else if (getAdapterPosition() == 0) {
            timeText.setText(layoutTimeText);
        }
        ImageLoader2.getInstance().load(contentImage, advert.getImageUrl());

    }
}
