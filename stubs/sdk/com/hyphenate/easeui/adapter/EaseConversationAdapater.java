// Stand-in for EaseUI (com.hyphenate.easeui 3.x; not served: the served ease-im-kit is AndroidX with another API):
// the conversation list's rows, built in code: the other user's name, the time and text of the
// last message, and the unread count. The name comes from the last message's attributes (the
// receiver's nickname on a sent message, the sender's on a received one), else the user's id.
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EaseConversationAdapater extends BaseAdapter {
    public interface OnItemClickListener {
        void onClick(String conversationId);
    }

    public interface OnDeleteChatItemListener {
        void deleteItem(String conversationId);
    }

    private final Context context;
    private final List<EMConversation> conversations = new ArrayList<>();
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

    public EaseConversationAdapater(Context context) {
        this.context = context;
    }

    public void setConversations(List<EMConversation> list) {
        conversations.clear();
        conversations.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public EMConversation getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Row row = convertView != null ? (Row) convertView.getTag() : new Row(context);
        EMConversation conversation = getItem(position);
        EMMessage last = conversation.getLastMessage();
        row.name.setText(nameOf(conversation.conversationId(), last));
        row.time.setText(last != null ? timeFormat.format(new Date(last.getMsgTime())) : "");
        String text = last != null && last.getBody() instanceof EMTextMessageBody
                ? ((EMTextMessageBody) last.getBody()).getMessage() : "";
        if (last != null && last.status() == EMMessage.Status.FAIL) {
            text = "[发送失败] " + text;
        }
        row.message.setText(text);
        int unread = conversation.getUnreadMsgCount();
        row.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        row.unread.setText(String.valueOf(unread));
        return row.root;
    }

    /** The name shown for a conversation. */
    public static String nameOf(String conversationId, EMMessage last) {
        if (last != null) {
            String key = last.direct() == EMMessage.Direct.SEND ? "receiverNickname" : "userNickname";
            String name = last.getStringAttribute(key, null);
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        return conversationId;
    }

    private static final class Row {
        final LinearLayout root;
        final TextView name;
        final TextView time;
        final TextView message;
        final TextView unread;

        Row(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (12 * density);
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(pad, pad, pad, pad);
            LinearLayout top = new LinearLayout(context);
            top.setOrientation(LinearLayout.HORIZONTAL);
            top.setGravity(Gravity.CENTER_VERTICAL);
            name = new TextView(context);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            name.setTextColor(Color.BLACK);
            name.setSingleLine(true);
            top.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            unread = new TextView(context);
            unread.setTextColor(Color.WHITE);
            unread.setBackgroundColor(Color.RED);
            unread.setPadding(pad / 2, 0, pad / 2, 0);
            top.addView(unread);
            time = new TextView(context);
            time.setTextColor(Color.GRAY);
            time.setPadding(pad / 2, 0, 0, 0);
            top.addView(time);
            root.addView(top);
            message = new TextView(context);
            message.setTextColor(Color.DKGRAY);
            message.setSingleLine(true);
            message.setEllipsize(TextUtils.TruncateAt.END);
            root.addView(message);
            root.setTag(this);
        }
    }
}
