/*
 * Client-side entry point for the live-streaming backend: each public send method pairs one
 * relative endpoint path with a request object and a newly created response object of the matching
 * type. It hands them, with a ResponseListener and optional tags, to the inherited getRequest or
 * postRequest. UrlBuilder.buildUrl turns each relative path into a full URL at call time, so no
 * base address is fixed in this class. Callers get the shared instance through getInstance and may
 * then call the methods in any order. The methods return nothing, so callers see outcomes only
 * through what ApiBase does with the listener.
 */
package com.work.api.open;

import com.http.network.listener.ResponseListener;
import com.work.api.open.support.UrlBuilder;
import com.work.api.open.model.live.AnchorEndReq;
import com.work.api.open.model.live.AnchorEndResp;
import com.work.api.open.model.live.AnchorPlayReq;
import com.work.api.open.model.live.AnchorPlayResp;
import com.work.api.open.model.live.AnchorProductReq;
import com.work.api.open.model.live.AnchorProductResp;
import com.work.api.open.model.live.AppMoudleReq;
import com.work.api.open.model.live.AppMoudleResp;
import com.work.api.open.model.live.BaseLiveReq;
import com.work.api.open.model.live.BindAlipayCodeReq;
import com.work.api.open.model.live.BindAlipayCodeResp;
import com.work.api.open.model.live.BindAlipayReq;
import com.work.api.open.model.live.BindAlipayResp;
import com.work.api.open.model.live.CancelFollowReq;
import com.work.api.open.model.live.CancelFollowResp;
import com.work.api.open.model.live.CateTypeReq;
import com.work.api.open.model.live.CateTypeResp;
import com.work.api.open.model.live.CurrentCampaignReq;
import com.work.api.open.model.live.CurrentCampaignResp;
import com.work.api.open.model.live.CurrentLegTicketNumReq;
import com.work.api.open.model.live.CurrentLegTicketNumResp;
import com.work.api.open.model.live.CurrentMatchReq;
import com.work.api.open.model.live.CurrentMatchResp;
import com.work.api.open.model.live.DelConversationReq;
import com.work.api.open.model.live.DelConversationResp;
import com.work.api.open.model.live.DelLiveCoverReq;
import com.work.api.open.model.live.DelLiveCoverResp;
import com.work.api.open.model.live.FansListReq;
import com.work.api.open.model.live.FansListResp;
import com.work.api.open.model.live.FireMatchRecordUserReq;
import com.work.api.open.model.live.FireMatchRecordUserResp;
import com.work.api.open.model.live.FollowListReq;
import com.work.api.open.model.live.FollowListResp;
import com.work.api.open.model.live.FollowReq;
import com.work.api.open.model.live.FollowResp;
import com.work.api.open.model.live.GetAccountMoneyReq;
import com.work.api.open.model.live.GetAccountMoneyResp;
import com.work.api.open.model.live.GetCashAccountReq;
import com.work.api.open.model.live.GetCashAccountResp;
import com.work.api.open.model.live.GetCommonVirtualOrderReq;
import com.work.api.open.model.live.GetCommonVirtualOrderResp;
import com.work.api.open.model.live.GetCurrentStageReq;
import com.work.api.open.model.live.GetCurrentStageResp;
import com.work.api.open.model.live.GetDictionaryItemResp;
import com.work.api.open.model.live.GetEvaluateReq;
import com.work.api.open.model.live.GetEvaluateResp;
import com.work.api.open.model.live.GetLiveBusinessDetailReq;
import com.work.api.open.model.live.GetLiveBusinessDetailResp;
import com.work.api.open.model.live.GetLiveGiftRecordInfoReq;
import com.work.api.open.model.live.GetLiveGiftRecordInfoResp;
import com.work.api.open.model.live.GetLivePersonalDetailReq;
import com.work.api.open.model.live.GetLivePersonalDetailResp;
import com.work.api.open.model.live.GetRecommendLiveReq;
import com.work.api.open.model.live.GetRecommendLiveResp;
import com.work.api.open.model.live.GoPaymentReq;
import com.work.api.open.model.live.GoPaymentResp;
import com.work.api.open.model.live.LiveAnchorStatusReq;
import com.work.api.open.model.live.LiveAnchorStatusResp;
import com.work.api.open.model.live.LiveCoverReq;
import com.work.api.open.model.live.LiveCoverResp;
import com.work.api.open.model.live.LiveGameCountReq;
import com.work.api.open.model.live.LiveGameCountResp;
import com.work.api.open.model.live.LiveHeadDetailReq;
import com.work.api.open.model.live.LiveHeadDetailResp;
import com.work.api.open.model.live.LivePageReq;
import com.work.api.open.model.live.LivePageResp;
import com.work.api.open.model.live.OffLiveReq;
import com.work.api.open.model.live.OffLiveResp;
import com.work.api.open.model.live.OnLineTimeReq;
import com.work.api.open.model.live.OnLineTimeResp;
import com.work.api.open.model.live.OnLiveReq;
import com.work.api.open.model.live.OnLiveResp;
import com.work.api.open.model.live.PayClientNotifyReq;
import com.work.api.open.model.live.PayClientNotifyResp;
import com.work.api.open.model.live.PlayBackIndexReq;
import com.work.api.open.model.live.PlayBackIndexResp;
import com.work.api.open.model.live.QueryLiveReq;
import com.work.api.open.model.live.QueryLiveResp;
import com.work.api.open.model.live.RecommendProductReq;
import com.work.api.open.model.live.RecommendProductResp;
import com.work.api.open.model.live.RegistrationInfoReq;
import com.work.api.open.model.live.RegistrationInfoResp;
import com.work.api.open.model.live.ReportReq;
import com.work.api.open.model.live.ReportResp;
import com.work.api.open.model.live.SaveEvaluateReq;
import com.work.api.open.model.live.SaveEvaluateResp;
import com.work.api.open.model.live.SaveLiveAnchorReq;
import com.work.api.open.model.live.SaveLiveAnchorResp;
import com.work.api.open.model.live.SaveLiveCoverReq;
import com.work.api.open.model.live.SaveLiveCoverResp;
import com.work.api.open.model.live.SaveMatchRecordReq;
import com.work.api.open.model.live.SaveMatchRecordResp;
import com.work.api.open.model.live.SelectLiveCampaignUserByReq;
import com.work.api.open.model.live.SelectLiveCampaignUserByResp;
import com.work.api.open.model.live.SelectLiveEncryptionReq;
import com.work.api.open.model.live.SelectLiveEncryptionResp;
import com.work.api.open.model.live.SelectLiveMsgTempletReq;
import com.work.api.open.model.live.SelectLiveMsgTempletResp;
import com.work.api.open.model.live.SelectLiveMusicReq;
import com.work.api.open.model.live.SelectLiveMusicResp;
import com.work.api.open.model.live.SelectRangeLiveReq;
import com.work.api.open.model.live.SelectRangeLiveResp;
import com.work.api.open.model.live.SendGiftTpReq;
import com.work.api.open.model.live.SendGiftTpResp;
import com.work.api.open.model.live.SignMessageDetailReq;
import com.work.api.open.model.live.SignMessageDetailResp;
import com.work.api.open.model.live.SignPageReq;
import com.work.api.open.model.live.SignPageResp;
import com.work.api.open.model.live.SignWithMerchantReq;
import com.work.api.open.model.live.SignWithMerchantResp;
import com.work.api.open.model.live.UpdateAnchorInfoReq;
import com.work.api.open.model.live.UpdateAnchorInfoResp;
import com.work.api.open.model.live.UpdateLiveCoverReq;
import com.work.api.open.model.live.UpdateLiveCoverResp;
import com.work.api.open.model.live.UpdateUserGroupReq;
import com.work.api.open.model.live.UpdateUserGroupResp;
import com.work.api.open.model.live.UploadTokenLiveAnchorReq;
import com.work.api.open.model.live.UploadTokenLiveAnchorResp;
import com.work.api.open.model.live.UserAdvertReq;
import com.work.api.open.model.live.UserAdvertResp;
import com.work.api.open.model.live.UserCouponReq;
import com.work.api.open.model.live.UserCouponResp;
import com.work.api.open.model.live.UserGroupReq;
import com.work.api.open.model.live.UserGroupResp;
import com.work.api.open.model.live.UserHomeFootReq;
import com.work.api.open.model.live.UserHomeFootResp;
import com.work.api.open.model.live.UserHomeHeadReq;
import com.work.api.open.model.live.UserHomeHeadResp;
import com.work.api.open.model.live.UserLabelGroupReq;
import com.work.api.open.model.live.UserLabelGroupResp;
import com.work.api.open.model.live.UserStageReq;
import com.work.api.open.model.live.UserStageResp;
import com.work.api.open.model.live.WithApplyListReq;
import com.work.api.open.model.live.WithApplyListResp;
import com.work.api.open.model.live.WithApplyReq;
import com.work.api.open.model.live.WithApplyResp;
import com.work.api.open.model.live.WithDrawCashDetailReq;
import com.work.api.open.model.live.WithDrawCashDetailResp;

/**
 * Describe:直播接口
 */
public class LiveApi extends ApiBase {
    /**
     * Created lazily on the first getInstance call and then reused; nothing in this class ever
     * resets it to null.
     */
    private static LiveApi instance;

    /**
     * Returns the single shared instance, creating it when the field is still null; every later
     * call returns that same object.
     */
    public static LiveApi getInstance() {
        if (null == instance) {
            // Uses the implicit no-argument constructor, so ApiBase must offer a no-argument
            // constructor that this subclass can reach.
            instance = new LiveApi();
        }
        return instance;
    }


    /**
     * Posts to the live/dataGather group; the four dataGather methods (anchorEnd, anchorPlay,
     * fireMatchRecordUser, saveMatchRecord) all go through postRequest.
     */
    public void sendAnchorEnd(AnchorEndReq req, ResponseListener listener, Object... tag) {
        postRequest(UrlBuilder.buildUrl("live/dataGather/anchorEnd"), req, new AnchorEndResp(), listener, tag);
    }

    public void sendAnchorPlay(AnchorPlayReq req, ResponseListener listener, Object... tag) {
        // Same dataGather group as sendAnchorEnd; the tag varargs are forwarded untouched, so a
        // call without tags passes an empty array rather than null.
        postRequest(UrlBuilder.buildUrl("live/dataGather/anchorPlay"), req, new AnchorPlayResp(), listener, tag);
    }

    public void sendAnchorProduct(AnchorProductReq req, ResponseListener listener, Object... tag) {
        // Unlike the dataGather calls this is a GET, so the request goes to getRequest; how its
        // fields are encoded is left to ApiBase.
        getRequest(UrlBuilder.buildUrl("live/anchor/product"), req, new AnchorProductResp(), listener, tag);
    }

    public void sendAppMoudle(AppMoudleReq req, ResponseListener listener, Object... tag) {
        // The path segment is the server route and must stay exactly as written; it is not derived
        // from the method name.
        getRequest(UrlBuilder.buildUrl("live/appMoudle"), req, new AppMoudleResp(), listener, tag);
    }

    /**
     * Takes BaseLiveReq itself, so any BaseLiveReq subtype may be passed; every other method takes
     * the request class named after its response type.
     */
    public void sendDictionaryItem(BaseLiveReq req, ResponseListener listener, Object... tag) {
        getRequest(UrlBuilder.buildUrl("live/getDictionaryItem"), req, new GetDictionaryItemResp(), listener, tag);
    }

    /**
     * 发送绑定支付宝验证码
     */
    public void sendBindAlipayCode(BindAlipayCodeReq req, ResponseListener listener, Object... tag) {
        // Sent as POST under the live/bind prefix it shares with sendBindAlipay below.
        postRequest(UrlBuilder.buildUrl("live/bind/alipayCode"), req, new BindAlipayCodeResp(), listener, tag);
    }

    /**
     * 绑定支付宝
     */
    public void sendBindAlipay(final BindAlipayReq req, ResponseListener listener, Object... tag) {
        // The final modifier only stops req from being reassigned inside this method; the same
        // object goes straight to postRequest.
        postRequest(UrlBuilder.buildUrl("live/bind/alipay"), req, new BindAlipayResp(), listener, tag);
    }


    /**
     * 取消关注
     */
    public void sendCancelFollow(CancelFollowReq req, ResponseListener listener, Object... tag) {
        // POST to live/cancelFoucs, the counterpart of the live/foucs route used by sendFollow;
        // both go through postRequest.
        postRequest(UrlBuilder.buildUrl("live/cancelFoucs"), req, new CancelFollowResp(), listener, tag);
    }

    /**
     * 获取分类
     */
    public void sendCateType(CateTypeReq req, ResponseListener listener, Object... tag) {
        // GET for the category type list; nothing is added to the request here.
        getRequest(UrlBuilder.buildUrl("live/cate/typeList"), req, new CateTypeResp(), listener, tag);
    }


    /**
     * 获取当前赛事
     */
    public void sendCurrentCampaign(CurrentCampaignReq req, ResponseListener listener, Object... tag) {
        // One of six GETs under live/stage (currentCampaign, currentLegTicketNum, currentMatch,
        // liveGameCount, userAdvert, userStage); all six use getRequest.
        getRequest(UrlBuilder.buildUrl("live/stage/currentCampaign"), req, new CurrentCampaignResp(), listener, tag);
    }

    public void sendCurrentLegTicketNum(CurrentLegTicketNumReq req, ResponseListener listener, Object... tag) {
        // GET under live/stage; a fresh CurrentLegTicketNumResp is created per call, so
        // overlapping calls never share one response object.
        getRequest(UrlBuilder.buildUrl("live/stage/currentLegTicketNum"), req, new CurrentLegTicketNumResp(), listener, tag);
    }


    /**
     * 获取当前比赛
     */
    public void sendCurrentMatch(CurrentMatchReq req, ResponseListener listener,
                                 Object... tag) {
        // The arguments are wrapped across lines, but the call has the same shape as the others:
        // built URL, request, new response, listener and tags.
        getRequest(UrlBuilder.buildUrl("live/stage/currentMatch"),
                req, new CurrentMatchResp(), listener, tag);
    }

    /**
     * 删除会话
     */
    public void sendDelConversation(DelConversationReq req, ResponseListener listener, Object... tag) {
        // The path sits under anchor/ rather than live/, so UrlBuilder resolves it from a
        // different route group; it is sent as POST.
        postRequest(UrlBuilder.buildUrl("anchor/delConversation"), req, new DelConversationResp(), listener, tag);
    }

    /**
     * 删除封面图
     */
    public void sendDelLiveCover(DelLiveCoverReq req, ResponseListener listener, Object... tag) {
        // Delete route of the cover trio (save, update, delete), all three posted; sendLiveCover
        // is the GET on live/liveConver.
        postRequest(UrlBuilder.buildUrl("live/delLiveConver"), req, new DelLiveCoverResp(), listener, tag);
    }


    /**
     * 获取粉丝列表
     */
    public void sendFansList(FansListReq req, ResponseListener listener,
                             Object... tag) {
        // GET for the fans list; any filtering or paging has to come from FansListReq, since this
        // method adds nothing.
        getRequest(UrlBuilder.buildUrl("live/fansList"),
                req, new FansListResp(), listener, tag);
    }


    public void sendFireMatchRecordUser(FireMatchRecordUserReq req, ResponseListener listener, Object... tag) {
        // POST under live/dataGather, the same group as sendAnchorEnd.
        postRequest(UrlBuilder.buildUrl("live/dataGather/fireMatchRecordUser"), req, new FireMatchRecordUserResp(), listener, tag);
    }


    /**
     * 获取关注列表
     */
    public void sendFollowList(FollowListReq req, ResponseListener listener,
                               Object... tag) {
        // GET to live/foucsList; together with sendFansList it forms the two relationship lists,
        // both read through getRequest.
        getRequest(UrlBuilder.buildUrl("live/foucsList"),
                req, new FollowListResp(), listener, tag);
    }

    /**
     * 关注
     */
    public void sendFollow(FollowReq req, ResponseListener listener,
                           Object... tag) {
        // POST to live/foucs; undoing it goes to the separate route in sendCancelFollow.
        postRequest(UrlBuilder.buildUrl("live/foucs"),
                req, new FollowResp(), listener, tag);
    }


    public void sendGetAccountMoney(GetAccountMoneyReq req, ResponseListener listener,
                                    Object... tag) {
        // GET for the account amount; there is no caching, so each call reaches getRequest anew.
        getRequest(UrlBuilder.buildUrl("live/getAccountMoney"),
                req, new GetAccountMoneyResp(), listener, tag);
    }


    /**
     * 获取提现账号
     */
    public void sendGetCashAccount(GetCashAccountReq req, ResponseListener listener,
                                   Object... tag) {
        // GET to live/cashAccount; binding is done through the separate live/bind POST routes
        // above.
        getRequest(UrlBuilder.buildUrl("live/cashAccount"),
                req, new GetCashAccountResp(), listener, tag);
    }


    public void sendGetCommonVirtualOrder(GetCommonVirtualOrderReq req, ResponseListener listener,
                                          Object... tag) {
        // Sent as GET to live/getCommonVirtualOrder, while the payment methods sendGoPayment and
        // sendPayClientNotify are POSTs.
        getRequest(UrlBuilder.buildUrl("live/getCommonVirtualOrder"),
                req, new GetCommonVirtualOrderResp(), listener, tag);
    }

    /**
     * 获取当前阶段
     */
    public void sendGetCurrentStage(GetCurrentStageReq req, ResponseListener listener,
                                    Object... tag) {
        // GET to live/getCurrentStage, which sits directly under live/ and not inside the
        // live/stage group used by the other stage reads.
        getRequest(UrlBuilder.buildUrl("live/getCurrentStage"),
                req, new GetCurrentStageResp(), listener, tag);
    }

    public void sendGetEvaluate(GetEvaluateReq req, ResponseListener listener, Object... tag) {
        // Evaluations use the dynamic/ prefix; this GET reads from it and sendSaveEvaluate posts
        // to dynamic/saveEvaluate.
        getRequest(UrlBuilder.buildUrl("dynamic/getEvaluate"), req, new GetEvaluateResp(), listener, tag);
    }

    /**
     * 商家主播数据
     */
    public void sendGetLiveBusinessDetail(GetLiveBusinessDetailReq req, ResponseListener listener,
                                          Object... tag) {
        // GET to live/merchantIndex; the personal counterpart is sendGetLivePersonalDetail on
        // live/personIndex.
        getRequest(UrlBuilder.buildUrl("live/merchantIndex"),
                req, new GetLiveBusinessDetailResp(), listener, tag);
    }

    /**
     * 获取直播送礼信息
     */
    public void sendGetLiveGiftRecordInfo(GetLiveGiftRecordInfoReq req, ResponseListener listener, Object... tag) {
        // GET for gift record info; sending a gift is the separate POST in sendSendGiftTp.
        getRequest(UrlBuilder.buildUrl("live/getLiveGiftRecordInfo"),
                req, new GetLiveGiftRecordInfoResp(), listener, tag);
    }


    public void sendGetLivePersonalDetail(GetLivePersonalDetailReq req, ResponseListener listener,
                                          Object... tag) {
        // GET to live/personIndex, mirroring the merchant method above with its own request and
        // response types.
        getRequest(UrlBuilder.buildUrl("live/personIndex"),
                req, new GetLivePersonalDetailResp(), listener, tag);
    }


    /**
     * 推荐主播
     */
    public void sendGetRecommendLive(GetRecommendLiveReq req, ResponseListener listener, Object... tag) {
        // Uses the sys/ prefix, as does sendSelectRangeLive; both are GETs outside the live/
        // group.
        getRequest(UrlBuilder.buildUrl("sys/getRecommendLivePage"), req, new GetRecommendLiveResp(), listener, tag);
    }


    /**
     * 拉起支付
     */
    public void sendGoPayment(GoPaymentReq req, ResponseListener listener, Object... tag) {
        // POST to live/goPayment; the other payment route, live/clientNotify, is posted by
        // sendPayClientNotify.
        postRequest(UrlBuilder.buildUrl("live/goPayment"), req, new GoPaymentResp(), listener, tag);
    }


    public void sendLiveAnchorStatus(LiveAnchorStatusReq req, ResponseListener listener, Object... tag) {
        // GET to live/getStatus; sendQueryLive uses the separate live/getLiving route.
        getRequest(UrlBuilder.buildUrl("live/getStatus"), req, new LiveAnchorStatusResp(), listener, tag);
    }

    public void sendLiveCover(LiveCoverReq req, ResponseListener listener, Object... tag) {
        // GET counterpart of the three cover-changing POSTs (save, update, delete).
        getRequest(UrlBuilder.buildUrl("live/liveConver"), req, new LiveCoverResp(), listener, tag);
    }


    public void sendLiveGameCount(LiveGameCountReq req, ResponseListener listener, Object... tag) {
        // GET under live/stage for the game count.
        getRequest(UrlBuilder.buildUrl("live/stage/liveGameCount"), req, new LiveGameCountResp(), listener, tag);
    }

    /**
     * 主播主页详情
     */
    public void sendLiveHeadDetail(LiveHeadDetailReq req, ResponseListener listener, Object... tag) {
        // GET to live/liveHeadDetail; sendUserHomeHead reads the separate live/detail route.
        getRequest(UrlBuilder.buildUrl("live/liveHeadDetail"), req, new LiveHeadDetailResp(), listener, tag);
    }

    /**
     * 直播列表
     */
    public void sendLivePage(LivePageReq req, ResponseListener listener, Object... tag) {
        // GET to live/page; paging values, if any, travel inside LivePageReq, as this method sets
        // none.
        getRequest(UrlBuilder.buildUrl("live/page"), req, new LivePageResp(), listener, tag);
    }

    /**
     * 下播
     */
    public void sendOffLive(OffLiveReq req, ResponseListener listener, Object... tag) {
        // POST to live/liveOff, the pair of sendOnLive on live/liveOn; nothing in this class makes
        // one call wait for the other.
        postRequest(UrlBuilder.buildUrl("live/liveOff"), req, new OffLiveResp(), listener, tag);
    }


    /**
     * 开播时长
     */
    public void sendOnLineTime(OnLineTimeReq req, ResponseListener listener, Object... tag) {
        // Sent as POST to live/onlineTime; the verb is fixed by calling postRequest here, not
        // chosen by the request object, so changing it means switching to getRequest.
        postRequest(UrlBuilder.buildUrl("live/onlineTime"), req, new OnLineTimeResp(), listener, tag);
    }

    /**
     * 开播
     */
    public void sendOnLive(OnLiveReq req, ResponseListener listener, Object... tag) {
        // POST to live/liveOn; see sendOffLive for its pair.
        postRequest(UrlBuilder.buildUrl("live/liveOn"), req, new OnLiveResp(), listener, tag);
    }

    /**
     * 支付回调
     */
    public void sendPayClientNotify(PayClientNotifyReq req, ResponseListener listener, Object... tag) {
        // POST carrying PayClientNotifyReq, with a new PayClientNotifyResp for each call.
        postRequest(UrlBuilder.buildUrl("live/clientNotify"), req, new PayClientNotifyResp(), listener, tag);
    }


    /**
     * 获取回放列表
     */
    public void sendPlayBackIndex(PlayBackIndexReq req, ResponseListener listener, Object... tag) {
        // GET for the playback list on live/playBackIndex.
        getRequest(UrlBuilder.buildUrl("live/playBackIndex"), req, new PlayBackIndexResp(), listener, tag);
    }

    /**
     * 是否在直播
     */
    public void sendQueryLive(QueryLiveReq req, ResponseListener listener, Object... tag) {
        // GET to live/getLiving; see sendLiveAnchorStatus for the other status route.
        getRequest(UrlBuilder.buildUrl("live/getLiving"), req, new QueryLiveResp(), listener, tag);
    }

    /**
     * 推荐商品
     */
    public void sendRecommendProduct(RecommendProductReq req, ResponseListener listener, Object... tag) {
        // GET to live/recommendProducts; sendAnchorProduct reads live/anchor/product separately.
        getRequest(UrlBuilder.buildUrl("live/recommendProducts"), req, new RecommendProductResp(), listener, tag);
    }


    /**
     * 获取注册信息
     */
    public void sendRegistrationInfo(RegistrationInfoReq req, ResponseListener listener, Object... tag) {
        // GET to live/liveUser for registration info.
        getRequest(UrlBuilder.buildUrl("live/liveUser"), req, new RegistrationInfoResp(), listener, tag);
    }

    /**
     * 举报
     */
    public void sendReport(ReportReq req, ResponseListener listener, Object... tag) {
        // POST to live/report; the request is sent as given.
        postRequest(UrlBuilder.buildUrl("live/report"), req, new ReportResp(), listener, tag);
    }

    public void sendSaveEvaluate(SaveEvaluateReq req, ResponseListener listener, Object... tag) {
        // POST to dynamic/saveEvaluate, the write side of sendGetEvaluate.
        postRequest(UrlBuilder.buildUrl("dynamic/saveEvaluate"), req, new SaveEvaluateResp(), listener, tag);
    }


    /**
     * 提交包公号信息
     */
    public void sendSaveLiveAnchor(SaveLiveAnchorReq req, ResponseListener listener, Object... tag) {
        // POST to live/saveLiveAnchorData; updates go through sendUpdateAnchorInfo on
        // live/updateAnchorInfo.
        postRequest(UrlBuilder.buildUrl("live/saveLiveAnchorData"), req, new SaveLiveAnchorResp(), listener, tag);
    }


    /**
     * 保存封面图
     */
    public void sendSaveLiveCover(SaveLiveCoverReq req, ResponseListener listener, Object... tag) {
        // POST to live/saveLiveConver, the create route of the cover trio.
        postRequest(UrlBuilder.buildUrl("live/saveLiveConver"), req, new SaveLiveCoverResp(), listener, tag);
    }

    public void sendSaveMatchRecord(SaveMatchRecordReq req, ResponseListener listener, Object... tag) {
        // POST under live/dataGather.
        postRequest(UrlBuilder.buildUrl("live/dataGather/saveMatchRecord"), req, new SaveMatchRecordResp(), listener, tag);
    }

    public void sendSelectLiveCampaignUserBy(SelectLiveCampaignUserByReq req, ResponseListener listener,
                                             Object... tag) {
        // GET under live/judge, the only route in that group in this class.
        getRequest(UrlBuilder.buildUrl("live/judge/selectLiveCampaignUserByList"),
                req, new SelectLiveCampaignUserByResp(), listener, tag);
    }


    public void sendSelectLiveEncryption(SelectLiveEncryptionReq req, ResponseListener listener, Object... tag) {
        // GET under live/encryption, the only route in that group in this class.
        getRequest(UrlBuilder.buildUrl("live/encryption/selectLiveEncryption"), req, new SelectLiveEncryptionResp(), listener, tag);
    }


    /**
     * 获取消息模板
     */
    public void sendSelectLiveMsgTemplet(SelectLiveMsgTempletReq req, ResponseListener listener, Object... tag) {
        // GET for message templates on live/selectLiveMsgTemplet.
        getRequest(UrlBuilder.buildUrl("live/selectLiveMsgTemplet"), req, new SelectLiveMsgTempletResp(), listener, tag);
    }


    /**
     * app背景音乐
     */
    public void sendSelectLiveMusic(SelectLiveMusicReq req, ResponseListener listener, Object... tag) {
        // GET for the background music list.
        getRequest(UrlBuilder.buildUrl("live/selectLiveMusic"), req, new SelectLiveMusicResp(), listener, tag);
    }

    /**
     * 范围查询直播列表
     */
    public void sendSelectRangeLive(SelectRangeLiveReq req, ResponseListener listener, Object... tag) {
        // GET under sys/, the same prefix as sendGetRecommendLive.
        getRequest(UrlBuilder.buildUrl("sys/selectReangeLive"), req, new SelectRangeLiveResp(), listener, tag);
    }

    /**
     * 打赏
     */
    public void sendSendGiftTp(SendGiftTpReq req, ResponseListener listener, Object... tag) {
        // POST to live/sendGiftTpPwd; the request goes out as given, with nothing added here.
        postRequest(UrlBuilder.buildUrl("live/sendGiftTpPwd"), req, new SendGiftTpResp(), listener, tag);
    }

    /**
     * 签到详情
     */
    public void sendSignMessageDetail(SignMessageDetailReq req, ResponseListener listener,
                                      Object... tag) {
        // GET for one sign-in detail on live/signMessageDetail.
        getRequest(UrlBuilder.buildUrl("live/signMessageDetail"),
                req, new SignMessageDetailResp(), listener, tag);
    }

    /**
     * 签到列表
     */
    public void sendSignPage(SignPageReq req, ResponseListener listener,
                             Object... tag) {
        // GET for the sign-in list on live/signPage.
        getRequest(UrlBuilder.buildUrl("live/signPage"),
                req, new SignPageResp(), listener, tag);
    }


    /**
     * 签约商家
     */
    public void sendSignWithMerchant(SignWithMerchantReq req, ResponseListener listener,
                                     Object... tag) {
        // POST to live/signWithMerchant.
        postRequest(UrlBuilder.buildUrl("live/signWithMerchant"),
                req, new SignWithMerchantResp(), listener, tag);
    }

    /**
     * 更新包公号信息
     */
    public void sendUpdateAnchorInfo(UpdateAnchorInfoReq req, ResponseListener listener, Object... tag) {
        // POST to live/updateAnchorInfo, the update side of sendSaveLiveAnchor.
        postRequest(UrlBuilder.buildUrl("live/updateAnchorInfo"), req, new UpdateAnchorInfoResp(), listener, tag);
    }

    /**
     * 更新封面图
     */
    public void sendUpdateLiveCover(UpdateLiveCoverReq req, ResponseListener listener, Object... tag) {
        // POST to live/updateLiveConver, the update route of the cover trio.
        postRequest(UrlBuilder.buildUrl("live/updateLiveConver"), req, new UpdateLiveCoverResp(), listener, tag);
    }


    /**
     * 更新用户分组
     */
    public void sendUpdateUserGroup(UpdateUserGroupReq req, ResponseListener listener, Object... tag) {
        // Under label/ like sendUserGroup and sendUserLabelGroup, but this one posts to
        // label/user/update while the other two are GETs.
        postRequest(UrlBuilder.buildUrl("label/user/update"), req, new UpdateUserGroupResp(), listener, tag);
    }

    /**
     * 获取七牛视频上传数据
     */
    public void sendUploadTokenLiveAnchor(UploadTokenLiveAnchorReq req, ResponseListener listener, Object... tag) {
        // GET under the oss/ prefix for upload data; this class performs no upload itself.
        getRequest(UrlBuilder.buildUrl("oss/qiniu/toMp4/uploadToken/liveanchor"), req, new UploadTokenLiveAnchorResp(), listener, tag);
    }

    /**
     * 获取广告
     */
    public void sendUserAdvert(UserAdvertReq req, ResponseListener listener, Object... tag) {
        // GET under live/stage for adverts.
        getRequest(UrlBuilder.buildUrl("live/stage/userAdvert"), req, new UserAdvertResp(), listener, tag);
    }

    /**
     * 获取用户优惠券
     */
    public void sendUserCoupon(UserCouponReq req, ResponseListener listener,
                               Object... tag) {
        // GET to live/user/coun for the user's coupons.
        getRequest(UrlBuilder.buildUrl("live/user/coun"),
                req, new UserCouponResp(), listener, tag);
    }

    /**
     * 获取用户分组
     */
    public void sendUserGroup(UserGroupReq req, ResponseListener listener, Object... tag) {
        // GET to label/group.
        getRequest(UrlBuilder.buildUrl("label/group"), req, new UserGroupResp(), listener, tag);
    }


    public void sendUserHomeFoot(UserHomeFootReq req, ResponseListener listener, Object... tag) {
        // GET to live/pople/list.
        getRequest(UrlBuilder.buildUrl("live/pople/list"), req, new UserHomeFootResp(), listener, tag);
    }

    /**
     * 获取主播主页数据
     */
    public void sendUserHomeHead(UserHomeHeadReq req, ResponseListener listener, Object... tag) {
        // GET to live/detail, separate from live/liveHeadDetail.
        getRequest(UrlBuilder.buildUrl("live/detail"), req, new UserHomeHeadResp(), listener, tag);
    }

    /**
     * 获取用户标签组
     */
    public void sendUserLabelGroup(UserLabelGroupReq req, ResponseListener listener, Object... tag) {
        // GET to label/user, the read side of the label/user/update POST.
        getRequest(UrlBuilder.buildUrl("label/user"), req, new UserLabelGroupResp(), listener, tag);
    }

    /**
     * 获取用户阶段
     */
    public void sendUserStage(UserStageReq req, ResponseListener listener, Object... tag) {
        // GET under live/stage for the user's stage.
        getRequest(UrlBuilder.buildUrl("live/stage/userStage"), req, new UserStageResp(), listener, tag);
    }

    /**
     * 提现管理列表
     */
    public void sendWithApplyList(WithApplyListReq req, ResponseListener listener, Object... tag) {
        // GET to with/app/list; the with/ group also holds the apply POST and the tax GET below.
        getRequest(UrlBuilder.buildUrl("with/app/list"), req, new WithApplyListResp(), listener, tag);
    }

    /**
     * 提现申请
     */
    public void sendWithApply(WithApplyReq req, ResponseListener listener, Object... tag) {
        // POST to with/apply, the only POST in the with/ group.
        postRequest(UrlBuilder.buildUrl("with/apply"), req, new WithApplyResp(), listener, tag);
    }

    public void sendWithDrawCashDetail(WithDrawCashDetailReq req, ResponseListener listener, Object... tag) {
        // GET to with/app/tax, which shares the with/app prefix with the withdrawal list.
        getRequest(UrlBuilder.buildUrl("with/app/tax"), req, new WithDrawCashDetailResp(), listener, tag);
    }


}
