/*
 * Binds red envelopes to cards that show the face value, a name that falls back to a default title
 * when empty, and a range from creation time to end time. A single adapter-wide type, set through
 * setType and defaulting to 1, picks the card style for every row: red for 1, gray with the used
 * mark for 2, and gray without the mark for 3.
 */
package com.talretro.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.work.api.open.model.client.OpenRed;

import java.util.List;

public class RedEnvelopeAdapter extends BaseQuickAdapter<OpenRed, BaseViewHolder> {
    /**
     * This type applies to all rows at once and takes effect when rows are next bound. Values
     * other than 1 to 3 leave the background and mark as a recycled row had them.
     */
    private int type = 1;
    private BaseFragment fragment;

    public RedEnvelopeAdapter(List<OpenRed> data, BaseFragment fragment) {
        super(R.layout.item_red_envelope, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenRed item) {

        LinearLayout typebg = (LinearLayout) helper.getView(R.id.typebg);
        LinearLayout ll_item=(LinearLayout) helper.getView(R.id.ll_item);
        ImageView iv_usedimage = (ImageView) helper.getView(R.id.iv_has_be_used);
        helper.setText(R.id.tv_price, item.getFaceValue() + "");
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getHbName()) ? "红包" : item.getHbName());
        helper.setText(R.id.tv_event_date, item.getCreateTime() + "--" + item.getEndTime());
        switch (this.type) {
            case 1:
                typebg.setBackgroundResource(R.mipmap.bg_red_envelope_red);
                iv_usedimage.setVisibility(View.GONE);
                ll_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                break;

            case 2://已使用

                typebg.setBackgroundResource(R.mipmap.bg_red_envelope_gray);
                iv_usedimage.setVisibility(View.VISIBLE);
                break;
            case 3:

                typebg.setBackgroundResource(R.mipmap.bg_red_envelope_gray);
                iv_usedimage.setVisibility(View.GONE);
                break;
        }

    }

    public void setType(int type) {
        this.type = type;
    }
}
