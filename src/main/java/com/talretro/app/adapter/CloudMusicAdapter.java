/*
 * Lists music tracks with name, singer and an optional cover. One row can be highlighted with a
 * running frequency animation and a tinted background. The caller sets the highlighted position
 * and the hide-icon flag. Both take effect only when rows are bound.
 */
package com.talretro.app.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.talretro.app.widget.FrequencyView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.live.OpenMusic;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

public class CloudMusicAdapter extends BaseQuickAdapter<OpenMusic, BaseViewHolder> {
    private boolean hideIcon;//隐藏头像显示
    /**
     * The value -1 matches no row, because positions start at 0.
     */
    private int selectedPosition = -1;//选中的item，用于高亮显示

    public CloudMusicAdapter(List<OpenMusic> data) {
        super(R.layout.adapter_cloud_music, data);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenMusic item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.remark, item.getSingerName());
        SimpleDraweeView img = helper.getView(R.id.icon);
        // When hideIcon is set, the cover view is hidden and no image is loaded for it.
        if (hideIcon) {
            img.setVisibility(View.GONE);
        } else {//显示头像
            ImageLoader2.getInstance().load(img, item.getPhotoUrl());
        }
        FrequencyView fv = helper.getView(R.id.frequency);
        // The selection is compared with the holder's layout position, so callers must store
        // positions as the RecyclerView counts them, not as data indices.
        if (helper.getLayoutPosition() == selectedPosition) {//高亮显示
            fv.setVisibility(View.VISIBLE);
            fv.start(600);
            helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_fde6de));
        } else {
            // Rows that are not selected stop the animation and use INVISIBLE, not GONE. A
            // recycled row stops animating, and the space stays reserved so row layout does not
            // shift.
            fv.setVisibility(View.INVISIBLE);
            fv.stop();
            helper.itemView.setBackgroundResource(R.drawable.selector_click_bg_white);
        }
    }

    /**
     * 隐藏歌手头像
     */
    public void setHideIcon(boolean hideIcon) {
        this.hideIcon = hideIcon;
    }

    /**
     * This only stores the index. The old and new rows change only after they are rebound, for
     * example through a notify call.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
