/*
 * Binds one activity to a list row by loading its big image into the content view. Only the first
 * row keeps the layout's time label; every later row has it blanked.
 */
package com.talretro.app.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talretro.app.R;
import com.talretro.app.fragment.MoreActivityFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenActivity;
import com.pelrono.ui.ImageLoader2;

public class MoreActivityHolder extends FragmentViewHolder<MoreActivityFragment, OpenActivity> {
    private TextView timeText;
    private SimpleDraweeView contentImage;
    private CharSequence defaultTime;

    public MoreActivityHolder(ViewGroup parent, MoreActivityFragment fragment) {
        super(parent, R.layout.item_more_activies, fragment);
    }

    @Override
    public void bind(OpenActivity activity) {
        timeText = (TextView) itemView.findViewById(R.id.time_text);
        contentImage = (SimpleDraweeView) itemView.findViewById(R.id.content);
        // The layout's own label text is captured once, on the first bind, before any setText can
        // overwrite it. It is restored later whenever the row sits at position 0.
        if (defaultTime == null) {
            defaultTime = timeText.getText();
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Position 0 shows the saved label and positions above 0 blank it. NO_POSITION (-1)
        // matches neither branch, so the text is left unchanged.
        if (getAdapterPosition() > 0) {
            timeText.setText("");
        } else if (getAdapterPosition() == 0) {
            timeText.setText(defaultTime);
        }
        ImageLoader2.getInstance().load(contentImage, activity.getBigImage());

    }
}
