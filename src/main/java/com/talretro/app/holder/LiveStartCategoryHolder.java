/*
 * Shows one category chip on the live-start screen. bind draws the literal "添加" entry as an add
 * icon with no text, and draws any other string as its text on a gray-bordered transparent
 * background.
 */
package com.talretro.app.holder;

import android.widget.TextView;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.fragment.LiveStartFragment;

public class LiveStartCategoryHolder extends FragmentViewHolder<LiveStartFragment, String> {

    @BindView(R.id.category_name)
    TextView categoryName;

    @Override
    public void bind(String category) {
        // The "添加" entry shows only the add icon
        if ("添加".equals(category)) {
            categoryName.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_livebiaoyu, 0, 0, 0);
            // Text is cleared so a recycled chip that showed a category name now shows only the
            // icon.
            categoryName.setText(null);
        } else {
            // Drawable ids of 0 remove any add icon left from an earlier bind of this recycled
            // view.
            categoryName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            categoryName.setText(category);
            categoryName.setBackgroundResource(R.drawable.shape_rectangle_transparent_border_gray);
        }
    }

    protected LiveStartCategoryHolder() {
        super(null, null);
    }
}
