/*
 * Sends playback index and follow requests for PLMediaPlayerFragment, each with the fragment's
 * token; onResponse does nothing with the replies.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.PLMediaPlayerFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.LiveApi;
import com.work.api.open.model.live.FollowReq;
import com.work.api.open.model.live.PlayBackIndexReq;

public class PLMediaPlayerPresenter extends BasePresenter<PLMediaPlayerFragment> {

    public PLMediaPlayerPresenter(PLMediaPlayerFragment plMediaPlayerFragment) {
        super(plMediaPlayerFragment);
    }

    /**
     * Empty, so replies and failures of both requests go unhandled here.
     */
    @Override
    protected void onResponse(RequestWork requestWork, ResponseWork responseWork, PLMediaPlayerFragment plMediaPlayerFragment) {

    }

    /**
     * Only the conversation id varies; the token is read from the fragment on each call.
     */
    public void requestPlayBackIndex(String conversationId) {
        PlayBackIndexReq req = new PlayBackIndexReq();
        req.setConversationId(conversationId);
        req.setToken(fragment.getToken3());
        LiveApi.getInstance().sendPlayBackIndex(req, this);
    }

    /**
     * Same fields as the live room's follow request: the target user id and the fragment's token.
     */
    public void follow(String userId) {
        FollowReq request = new FollowReq();
        request.setToken(fragment.getToken3());
        request.setUserId(userId);
        LiveApi.getInstance().sendFollow(request, this);
    }
}
