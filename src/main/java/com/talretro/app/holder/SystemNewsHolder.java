/*
 * Shows a system message with its title in 【】 brackets, its content, its creation time, and an
 * icon background chosen by message type. Views are filled by SystemNewsHolder_ViewBinding through
 * the base constructor. Each bind sets all four views, so reused rows keep nothing from earlier
 * items.
 */
package com.talretro.app.holder;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.work.api.open.model.client.OpenMessage;

public class SystemNewsHolder extends FragmentViewHolder<BaseFragment, OpenMessage> {

    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.image)
    ImageView image;

    public SystemNewsHolder(ViewGroup viewGroup, BaseFragment fragment) {
        super(viewGroup, R.layout.item_system_the_new_sletter, fragment);
    }

    @Override
    public void bind(OpenMessage item) {
        // String concatenation renders a null title as the word null inside the brackets.
        title.setText("【" + item.getTitle() + "】");
        if (TextUtils.isEmpty("")) {
            content.setText(item.getContent());
        } else {
            StringBuffer sb = new StringBuffer();
            sb.append(item.getContent());
            // startIndex and endIndex bracket only the appended suffix, so the color and underline
            // spans cover that suffix and not the message text. SPAN_EXCLUSIVE_EXCLUSIVE keeps
            // text inserted later at either edge outside the spans.
            final int startIndex = sb.length();
            sb.append("\n《示例视屏协议》");
            final int endIndex = sb.length();

            SpannableStringBuilder builderSms = new SpannableStringBuilder(sb.toString());

            //设置字体颜色
            builderSms.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.accent_pressed)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            //设置下划线
            builderSms.setSpan(new UnderlineSpan(), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            content.setText(builderSms);
        }
        time.setText(item.getCreateTime());
        // Only messageType 102 sets a background on the image. For other types the background is
        // cleared.
        if (item.getMessageType() == 102) {
            image.setBackgroundResource(R.mipmap.icon_xx_shcg);
        } else {
            image.setBackgroundResource(0);
        }
    }
}
