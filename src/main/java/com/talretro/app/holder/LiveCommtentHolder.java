/*
 * Shows one comment of a thread as a row. bind picks a plain "nick:" label or a "nick回复refNick:"
 * label with the middle word colored, then sets the text and reply time and routes clicks to an
 * optional SelectCallback. The evaluation given to the constructor is the reference comment: rows
 * that reply to its author get the short label.
 */
package com.talretro.app.holder;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.CommentPanel;
import com.talretro.app.fragment.home.SelectCallback;
import com.work.api.open.model.client.live.OpenEvaluate;
import com.work.util.TextStyles;

public class LiveCommtentHolder extends FragmentViewHolder<BaseFragment, OpenEvaluate> {

    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.replay_time)
    TextView replayTime;
    /**
     * The reference comment for the label choice; it must be non-null whenever bind runs.
     */
    private OpenEvaluate currentEvaluation;

    private SelectCallback listener;
    /**
     * Can be set at any time: the click handlers read the field when the click happens, and with
     * no listener a click does nothing.
     */
    public void setListener(SelectCallback listener) {
        this.listener = listener;
    }

    public LiveCommtentHolder(ViewGroup parent, BaseFragment baseFragment, OpenEvaluate currentEvaluation) {
        super(parent, R.layout.item_commten, baseFragment);
        this.currentEvaluation = currentEvaluation;
    }

    @Override
    public void bind(OpenEvaluate evaluation) {
        StringBuffer stringBuffer = new StringBuffer();
        // getRefNickName() must be non-null because equals is called on it. Example: with
        // reference author B, "A" replying to B shows "A:", and "A" replying to C shows "A回复C:".
        if (evaluation.getRefNickName().equals(currentEvaluation.getNickName())) {
            stringBuffer.append(evaluation.getNickName() + ":");
            userName.setText(stringBuffer.toString());
        } else {
            // "<nick>回复<refNick>:" with the "回复" part colored
            stringBuffer.append(evaluation.getNickName());
            // start and end mark just the inserted marker, so colorRange tints only those
            // characters; for nick "Amy", start is 3 and end is 5.
            int start = stringBuffer.length();
            stringBuffer.append("回复");
            int end = stringBuffer.length();
            stringBuffer.append(evaluation.getRefNickName()).append(":");
            SpannableStringBuilder spannable = TextStyles.colorRange(stringBuffer.toString(), getContext().getResources().getColor(R.color.text_black), start, end);
            userName.setText(spannable);
        }

        content.setText(evaluation.getRemark());
        // The handlers are replaced on every bind, so a recycled row reports the evaluation it
        // shows now; a content click passes the adapter position.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelect(evaluation, getAdapterPosition());
                }
            }
        });

        userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // A position of -1 tells the callback that the name was clicked, not the
                    // content.
                    listener.onSelect(evaluation, -1);
                }
            }
        });

        replayTime.setText(CommentPanel.formatReplyTime(evaluation.getMinNum()));
    }
}
