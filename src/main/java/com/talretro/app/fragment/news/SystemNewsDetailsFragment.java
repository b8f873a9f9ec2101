/*
 * Shows one message in full, with its image and its content text. The message comes as a
 * serializable "content" argument in onCreate and is bound in onInitView. If there is no message,
 * the views keep what the layout gives them.
 */
package com.talretro.app.fragment.news;

import com.talretro.app.fragment.PageTracker;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenMessage;
import com.pelrono.ui.ImageLoader2;

public class SystemNewsDetailsFragment extends BaseFragment {
    @BindView(R.id.simple_drawee_view)
    SimpleDraweeView simpleDraweeView;
    @BindView(R.id.text_view)
    TextView         textView;
    private OpenMessage message;

    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set only when arguments exist, and cast to OpenMessage, so the argument must hold that
        // type.
        if (getArguments() != null) message = (OpenMessage) getArguments().getSerializable("content");
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_system_news_details;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        if (message != null) {
            // Loads the image from the message URL, with the loader's extra flag and number set to
            // false and -1.
            ImageLoader2.getInstance().load(simpleDraweeView, message.getMessageUrl(), false, -1);
            textView.setText(message.getContent());
        }
    }

    public void onResume() {
        super.onResume();
        PageTracker.setPageTitle("内容详情");
        // Refreshes the title bar after setting the page title, so the new title appears on
        // return.
        PageTracker.refreshTitleBar();
    }
}
