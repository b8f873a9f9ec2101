/*
 * Stacks two GiftFrameLayout slots and routes each incoming gift message to one of them. It keeps
 * a running count per sender and gift id. Then it bumps the count on the slot already showing that
 * sender, or claims the first idle slot, or evicts the slot shown longest ago. Each slot's tag
 * holds the sender id it last showed, starting as "-1".
 */
package com.talretro.app.widget.live.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talretro.app.widget.live.SocketMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftLinearLayout extends LinearLayout {

    List<GiftFrameLayout> frameLayouts;

    public GiftLinearLayout(Context context) {
        super(context);
        initFrames();
    }

    public GiftLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFrames();
    }

    public GiftLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFrames();
    }

    private void initFrames() {
        frameLayouts = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            GiftFrameLayout giftFrameLayout = createFrame();
            giftFrameLayout.setTag("-1");
            frameLayouts.add(giftFrameLayout);
            addView(giftFrameLayout);
        }
    }

    private GiftFrameLayout createFrame() {
        GiftFrameLayout giftFrameLayout = new GiftFrameLayout(getContext());
        int dpToPx = dpToPx(getContext(), 6);
        giftFrameLayout.setPadding(0, dpToPx, 0, dpToPx);
        PercentLinearLayout.LayoutParams layoutParams = new PercentLinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        giftFrameLayout.setLayoutParams(layoutParams);
        // Slots start INVISIBLE and are not showing until a gift slides in.
        giftFrameLayout.setVisibility(INVISIBLE);
        return giftFrameLayout;
    }

    public int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: at density 2.625, 6 dp gives (int)(15.75 + 0.5) = 16 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Counts only grow: a sender's second gift with one id shows 2 and the third shows 3, even
     * after the banner has hidden.
     */
    private Map<String, Map<String, Integer>> giftCounts = new HashMap<>();

    public void showGift(SocketMode socketMode) {
        // The sender id must be non-null, since equals is called on it against each slot's tag.
        String userId = socketMode.getUserId();
        if (giftCounts.get(userId) == null) {
            giftCounts.put(userId, new HashMap<String, Integer>());
        }
        Map<String, Integer> integerMap = giftCounts.get(userId);
        int giftCount = integerMap.get(socketMode.getGiftId()) == null ? 1 : integerMap.get(socketMode.getGiftId()) + 1;
        giftCounts.get(socketMode.getUserId()).put(socketMode.getGiftId(), giftCount);
        int otherSenderFrameCount = 0;
        // Every showing slot tagged with this sender gets the new count; all other slots are
        // counted, and a new slot is chosen only if none matched.
        for (int i = 0; i < frameLayouts.size(); i++) {
            if (socketMode.getUserId().equals(frameLayouts.get(i).getTag()) && frameLayouts.get(i).isShowing()) {
                frameLayouts.get(i).showGiftCount(socketMode.getGiftPicUrl(), giftCount);
            } else {
                otherSenderFrameCount++;
            }
        }
        if (otherSenderFrameCount == frameLayouts.size()) {
            int busyFrameCount = 0;
            // The first idle slot in list order wins, and the search stops there.
            for (int i = 0; i < frameLayouts.size(); i++) {
                if (!frameLayouts.get(i).isShowing()) {
                    frameLayouts.get(i).setTag(socketMode.getUserId());
                    frameLayouts.get(i).showGift(socketMode, giftCount);
                    break;
                } else {
                    busyFrameCount++;
                }
            }
            if (busyFrameCount == frameLayouts.size()) {
                long earliestShowTime = -1;
                int frameIndex = -1;
                // Strict less-than keeps the lower index on ties; for show times 5000 and 3000,
                // slot 1 is evicted.
                for (int i = 0; i < frameLayouts.size(); i++) {
                    if (i == 0) {
                        earliestShowTime = frameLayouts.get(i).getShowTime();
                        frameIndex = i;
                    }
                    if (frameLayouts.get(i).getShowTime() < earliestShowTime) {
                        earliestShowTime = frameLayouts.get(i).getShowTime();
                        frameIndex = i;
                    }
                }
                // Stays -1 only when there are no slots at all, which keeps get(-1) from running.
                if (earliestShowTime != -1) {
                    frameLayouts.get(frameIndex).resetState();
                    frameLayouts.get(frameIndex).setTag(socketMode.getUserId());
                    frameLayouts.get(frameIndex).showGift(socketMode, giftCount);
                }
            }
        }
    }
}
