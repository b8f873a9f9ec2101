/*
 * Loads gift definitions from a server dictionary, reads the cash balance and sends gifts, keeping
 * the stored user's petal amount in step. Requests go out through LiveApi with this presenter as
 * receiver. onResponse branches on the response type: it parses and caches gift lists, writes the
 * balance or the deducted price to the user and saves it through the host activity's user DAO,
 * then reports to the callback. Any failed response shows its message as a toast.
 */
package com.talretro.app.presenter;

import com.talretro.app.activity.BaseActivity;
import com.talretro.app.callback.GiftListCallback;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.live.RoomInfoFragment;
import com.talretro.app.model.Gift;
import com.http.network.json.JsonParser;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.LiveApi;
import com.work.api.open.model.client.live.OpenDictionary;
import com.work.api.open.model.live.BaseLiveReq;
import com.work.api.open.model.live.GetCashAccountReq;
import com.work.api.open.model.live.GetCashAccountResp;
import com.work.api.open.model.live.GetDictionaryItemResp;
import com.work.api.open.model.live.SendGiftResp;
import com.work.api.open.model.live.SendGiftTpReq;
import com.work.api.open.model.live.SendGiftTpResp;
import com.work.util.CacheUtil;
import com.work.util.ToastUtil;
import com.pelrono.db.model.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves any BaseFragment; results go to the separate callback rather than to fragment methods.
 */
public class GiftPresenter extends BasePresenter<BaseFragment> {

    /**
     * Receives the gift list, balance and send results; set once in the constructor.
     */
    GiftListCallback mvpView;
    /**
     * Rebuilt on each dictionary response, so gifts from an earlier load never mix in.
     */
    private List<Gift> giftList = new ArrayList<>();

    public GiftPresenter(BaseFragment fragment, GiftListCallback mvpView) {
        super(fragment);
        this.mvpView = mvpView;
    }

    public void getGiftList(String typeId) {
        BaseLiveReq req = new BaseLiveReq();
        req.setTypeId(typeId);// 礼物
        LiveApi.getInstance().sendDictionaryItem(req, this);
    }

    /**
     * Uses type 1 and userId as both sender and recipient; price travels with the request for the
     * local balance deduction.
     */
    public void sendGift(String conversationId, String userId, int roleGroup, String nickName, String userPhoto, String[] ids, int price) {
        SendGiftTpReq req = new SendGiftTpReq();
        req.setToken(fragment.getToken3());

        req.setConversationId(conversationId);
        req.setUserId(userId);
        req.setToUserId(userId);
        req.setRolegroup(roleGroup);

        req.setNickName(nickName);
        req.setUserPhoto(userPhoto);
        req.setGiftIds(Arrays.asList(ids));
        req.setType(1);

        LiveApi.getInstance().sendSendGiftTp(req, this, price);
    }

    /**
     * Same as sendGift, but with a separate recipient and type 2.
     */
    public void sendGiftTp(String conversationId, String userId, int roleGroup, String toUserId, String nickName, String userPhoto, String[] ids, int price) {
        SendGiftTpReq req = new SendGiftTpReq();
        req.setToken(fragment.getToken3());

        req.setConversationId(conversationId);
        req.setUserId(userId);
        req.setToUserId(toUserId);
        req.setRolegroup(roleGroup);

        req.setNickName(nickName);
        req.setUserPhoto(userPhoto);
        req.setGiftIds(Arrays.asList(ids));
        req.setType(2);

        LiveApi.getInstance().sendSendGiftTp(req, this, price);
    }

    @Override
    protected void onResponse(RequestWork request, ResponseWork response, BaseFragment fragment) {
        if (response.isSuccess()) {
            if (response instanceof GetDictionaryItemResp) {
                BaseLiveReq req = (BaseLiveReq) request;
                GetDictionaryItemResp resp = (GetDictionaryItemResp) response;
                List<OpenDictionary> dictionaries = resp.getDictionaries();
                giftList = new ArrayList<>();
                if (dictionaries != null) {
                    for (OpenDictionary dictionary : dictionaries) {
                        // Only entries with status 1 are kept; each dicValue holds a Gift as JSON,
                        // and one that fails to parse is skipped without stopping the loop.
                        if (dictionary.getStatus() == 1) {
                            try {
                                Gift gift = JsonParser.getInstance().fromJson(dictionary.getDicValue(), Gift.class);
                                giftList.add(gift);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                // The whole response is cached as JSON under a key chosen by the requested type
                // id; other type ids are not cached.
                if ("system_livegift_type_id".equals(req.getTypeId())) {
                    CacheUtil.put("gift", JsonParser.getInstance().toJson(resp));
                } else if ("system_livegift_type_id_tp".equals(req.getTypeId())) {
                    CacheUtil.put("votegift", JsonParser.getInstance().toJson(resp));
                }
                mvpView.onGiftsLoaded(giftList);

            } else if (response instanceof GetCashAccountResp) {
                GetCashAccountResp resp = (GetCashAccountResp) response;

                // The user is posted on the EventBus before the new balance is written to it.
                if (fragment.getUser() != null) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(fragment.getUser());
                }


                User user = fragment.getUser();
                // With no user, nothing is stored and the callback is not called.
                if (user != null) {
                    double value = 0;
                    try {
                        // A missing or unparsable amount leaves 0, and the cast truncates, so
                        // "12.9" becomes 12.
                        value = Double.parseDouble(resp.getCashAmount());
                    } catch (Exception e) {
                    }
                    // Saved next through the host activity, which must be a BaseActivity for the
                    // cast to work.
                    user.setPetalAmount((int) value);

                    ((BaseActivity) fragment.activity).getUserDao().update(user);

                    mvpView.onResponse(resp);
                }


            } else if (response instanceof SendGiftResp || response instanceof SendGiftTpResp) {
                User user = fragment.getUser();
                if (user != null) {

                    // price is the value passed to sendSendGiftTp; a balance of 100 and a price of
                    // 30 leaves 70, saved locally.
                    int price = (Integer) response.getPositionParams(0);
                    user.setPetalAmount(user.getPetalAmount() - price);
                    ((BaseActivity) fragment.activity).getUserDao().update(user);

                    mvpView.onResponse(response);

                    // In a RoomInfoFragment, the count from the send response is also shown.
                    if (fragment instanceof RoomInfoFragment) {
                        ((RoomInfoFragment) fragment).setGameCount(((SendGiftTpResp) response).getCount());
                    }
                }
            }
        } else {
            // List, balance and send failures all show the server message.
            ToastUtil.showText(fragment.getContext(), response.getMessage());
        }
    }

    public void getBalance(String userId) {
        GetCashAccountReq req = new GetCashAccountReq();
        req.setToken(fragment.getToken3());
        req.setUserId(userId);
        LiveApi.getInstance().sendGetCashAccount(req, this);
    }

}
