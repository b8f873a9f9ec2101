/*
 * Fills the search-anchor row layout from an OpenSearch result: a photo through ImageLoader, the
 * nickname, the user code and the fan count, using views injected into the @BindView fields.
 */
package com.talretro.app.holder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenSearch;
import com.pelrono.image.ImageLoader;

public class SearchContentAnchorHolder extends BaseViewHolder<BaseFragment, OpenSearch> {

    @BindView(R.id.image)
    SimpleDraweeView image;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.room_code)
    TextView roomCode;
    @BindView(R.id.attention_number)
    TextView attentionNumber;


    public SearchContentAnchorHolder(ViewGroup parent, BaseFragment fragment) {
        super(parent, R.layout.item_search_content_anchor, fragment);
    }

    @Override
    public void bind(OpenSearch item) {
        ImageLoader.getInstance().loadImage(image, item.getPhoto(), true);
        name.setText(item.getNickName());
        // A null or empty user code leaves the field blank rather than showing a bare "ID:"
        // prefix. For example, code 123 shows "ID:123".
        roomCode.setText(TextUtils.isEmpty(item.getUserCode()) ? "" : "ID:" + item.getUserCode());
        // The count is joined by string concatenation, so 25 shows "粉丝:25".
        attentionNumber.setText("粉丝:" + item.getFansCount());

    }
}
