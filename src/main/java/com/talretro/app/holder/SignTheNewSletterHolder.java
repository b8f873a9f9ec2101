/*
 * Shows a notification message's content and time, and opens its detail screen when the row is
 * tapped.
 */
package com.talretro.app.holder;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.news.SignTheNewsSletterDetailsFragment;
import com.work.api.open.model.client.OpenMessage;

public class SignTheNewSletterHolder extends FragmentViewHolder<BaseFragment, OpenMessage> {

    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.time)
    TextView time;

    public SignTheNewSletterHolder(ViewGroup viewGroup, BaseFragment fragment) {
        super(viewGroup, R.layout.item_sign_the_new_sletter, fragment);
    }

    @Override
    public void bind(final OpenMessage item) {
        content.setText(item.getContent());
        time.setText(item.getCreateTime());
        // The listener is replaced on every bind, so a reused row opens the message it currently
        // shows, which the listener captures through the final item.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                // The detail fragment receives the message id under the key messageId, and a fresh
                // fragment is created on each tap.
                bundle.putString("messageId",item.getMessageId());
                fragment.open(new SignTheNewsSletterDetailsFragment(),bundle);
            }
        });
    }
}
