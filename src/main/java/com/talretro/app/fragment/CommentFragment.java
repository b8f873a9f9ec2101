/*
 * Lets the user rate an order on three star bars, write a review of up to 200 characters, attach
 * images and submit it all through the presenter. initData reads the order id and icon url from
 * the arguments. It wires each rating bar to store its score and update its label, and wires the
 * text box to refresh the remaining-character counter. A tap on the title bar's right view runs
 * submitComment, which checks the text and all three scores before calling commentOrder. A
 * successful submit posts a LogoutEvent and pops back, and picked images are handed to the grid
 * adapter for upload.
 */
package com.talretro.app.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.event.LogoutEvent;
import com.talretro.app.fragment.order.UploadOrderImgAdapter;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.presenter.CommentPresenter;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.util.ToastUtil;
import com.pelrono.ui.ImageLoader2;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CommentFragment extends BaseFragment<CommentPresenter> {

    /**
     * Star score for the description, set only by the rating listener; it stays 0 until the bar is
     * touched, and submitComment treats 0 as unrated.
     */
    int descScore;

    /**
     * Star score for service, with the same 0-means-unrated rule as descScore.
     */
    int serviceScore;

    /**
     * Star score for delivery, with the same 0-means-unrated rule as descScore.
     */
    int deliverScore;

    @BindView(R.id.service_str)
    TextView serviceStr;
    @BindView(R.id.deliver_str)
    TextView deliverStr;
    @BindView(R.id.desc_str)
    TextView descStr;

    @BindView(R.id.anonymous)
    CheckBox anonymous;

    @BindView(R.id.user_icon)
    SimpleDraweeView userIcon;

    @BindView(R.id.comment)
    EditText edtComment;

    @BindView(R.id.txt_input_limit)
    TextView txtInputLimit;

    @BindView(R.id.upload_img)
    RecyclerView uploadImg;

    @BindView(R.id.desc_star)
    XLHRatingBar descStar;

    @BindView(R.id.service_star)
    XLHRatingBar serviceStar;
    @BindView(R.id.deliver_star)
    XLHRatingBar deliverStar;

    private String orderId;
    private String iconUrl;
    private UploadOrderImgAdapter imgAdapter;

    // Label text shown for a star count
    private String starLabel(int score) {
        // Any score outside 1 to 5, such as the initial 0, falls through to the final return.
        switch (score) {
            case 1:
                return "";
            case 2:
                return "";
            case 3:
                return "";
            case 4:
                return "";
            case 5:
                return "";
        }
        return "";
    }

    private void initData() {
        // Without arguments, orderId and iconUrl stay null and are sent or displayed as such.
        Bundle toBundle = getArguments();
        if (toBundle != null) {
            orderId = toBundle.getString("orderDetailId");
            iconUrl = toBundle.getString("image");
        }
        activity.setTitleText("");
        // The blank submit shows 提交 on its image.
        activity.setRightText("").setBackgroundResource(R.mipmap.comment_submit);

        // Attached images are laid out three per row.
        uploadImg.setLayoutManager(new GridLayoutManager(getContext(), 3));
        imgAdapter = new UploadOrderImgAdapter(this);
        uploadImg.setAdapter(imgAdapter);
        // The user icon is loaded only when checkLogin reports a logged-in user.
        if (checkLogin()) {
            ImageLoader2.getInstance().display(userIcon, iconUrl);
        }
        descStar.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int ratingCount) {
                // The score is stored before the label is updated so a later submit reads the
                // latest tap.
                descScore = ratingCount;
                descStr.setText(starLabel(ratingCount));
            }
        });
        serviceStar.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int ratingCount) {
                serviceScore = ratingCount;
                serviceStr.setText(starLabel(ratingCount));
            }
        });
        deliverStar.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int ratingCount) {
                deliverScore = ratingCount;
                deliverStr.setText(starLabel(ratingCount));
            }
        });

        edtComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable cs) {
                updateWordCount();
            }
        });

        // Fills the counter once at start-up, before any typing fires the watcher.
        updateWordCount();
    }

    /**
     * Despite its name, remain holds the current text length, and the number shown is 200 minus
     * that length. For example, 30 typed characters give "还可以输入170字", and the range 5 to length-1
     * colours just "170", skipping the 5-character prefix and the final 字. More than 200
     * characters gives a negative number.
     */
    private void updateWordCount() {
        int maxWord = 200;
        int remain = edtComment.getText().length();
        String countStr = "还可以输入" + (maxWord - remain) + "字";
        txtInputLimit.setText(AppHelper.createColoredText(countStr,
                getResources().getColor(R.color.colorPrimary), 5, countStr.length() - 1));
    }

    private void submitComment() {
        String comment = edtComment.getText().toString();
        // An empty review stops here with a toast, before the scores are checked.
        if (TextUtils.isEmpty(comment)) {
            ToastUtil.showText(getContext(), "\u8bf7\u8f93\u5165\u60a8\u7684\u8bc4\u4ef7\u540e\u518d\u63d0\u4ea4");
            return;
        }
        // Any one unrated bar blocks the submit.
        if (descScore == 0 || serviceScore == 0 || deliverScore == 0) {
            ToastUtil.showText(getContext(), "\u8bf7\u5bf9\u661f\u7ea7\u8bc4\u5206");
            return;
        }
        Map<String, String> pages = new HashMap<String, String>();
        pages.put("orderDetailId", orderId);

        // The adapter's uploaded urls are sent as the toString form of whatever getUploadedUrls
        // returns.
        String urlMark = imgAdapter.getUploadedUrls().toString();
        // The scores go as decimal strings in the order service, deliver, description, followed by
        // the text and the anonymous flag.
        presenter.commentOrder(orderId, urlMark, null, serviceScore + "", deliverScore + "", descScore + "", comment, anonymous.isChecked());
    }

    /**
     * Called after a successful submit: shows a toast, posts a LogoutEvent on the default
     * EventBus, then leaves the page through the root's back handling.
     */
    public void onCommentSuccess() {
        ToastUtil.showText(getContext(), "");
        EventBus.getDefault().post(new LogoutEvent());
        getRoot().onBackPressed();
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_comment;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        // The data and listeners are set up only after the base class has finished its own
        // initialisation.
        initData();
    }

    @Override
    public void onRightClickListener(View rightView) {
        super.onRightClickListener(rightView);
        // The title bar's right view acts as the submit button.
        submitComment();
    }

    @Override
    public void onSelectImageCallback(String path) {
        super.onSelectImageCallback(path);
        // Each image path the base class delivers starts an upload in the grid adapter.
        imgAdapter.uploadImage(path);
    }

}
