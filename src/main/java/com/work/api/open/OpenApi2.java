/*
 * Singleton client that turns each backend call into a URL from UrlBuilder and passes the caller's
 * request, a new response object, the listener and the positionalParams to the inherited
 * getRequest or postRequest. Most public methods are one-line wrappers; two of them chain steps.
 * sendSms first asks the preSMS endpoint for a key, derives a code from it and only then sends the
 * SMS request. uploadFile first fetches OSS credentials, builds an OssUploader once and keeps it
 * in ossService, then hands the file to it; later uploads reuse that uploader. Results reach the
 * listener either from the inherited request methods or from OssUploader.
 */
package com.work.api.open;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.http.network.listener.ResponseListener;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.support.OssCredentialProvider;
import com.work.api.open.support.OssUploader;
import com.work.api.open.support.UrlBuilder;
import com.work.api.open.model.ActRegBindReq;
import com.work.api.open.model.ActRegBindResp;
import com.work.api.open.model.AddAddressReq;
import com.work.api.open.model.AddAddressResp;
import com.work.api.open.model.AddressListReq;
import com.work.api.open.model.AddressListResp;
import com.work.api.open.model.AppVersionReq;
import com.work.api.open.model.AppVersionResp;
import com.work.api.open.model.BaseReq;
import com.work.api.open.model.BindingAccountReq;
import com.work.api.open.model.BindingAccountResp;
import com.work.api.open.model.CollectionProductListReq;
import com.work.api.open.model.CollectionProductListResp;
import com.work.api.open.model.ComplainReq;
import com.work.api.open.model.ComplainResp;
import com.work.api.open.model.CoreUpdatePwdReq;
import com.work.api.open.model.CoreUpdatePwdResp;
import com.work.api.open.model.DeleteAddressReq;
import com.work.api.open.model.DeleteAddressResp;
import com.work.api.open.model.FindAccountListReq;
import com.work.api.open.model.FindAccountListResp;
import com.work.api.open.model.LoginUserReq;
import com.work.api.open.model.LoginUserResp;
import com.work.api.open.model.LogoutReq;
import com.work.api.open.model.OSSAuthenticationResp;
import com.work.api.open.model.OSSUploadFileReq;
import com.work.api.open.model.PageCollectReq;
import com.work.api.open.model.PageCollectResp;
import com.work.api.open.model.PreSmsReq;
import com.work.api.open.model.PreSmsResp;
import com.work.api.open.model.RegisterReq;
import com.work.api.open.model.RegisterResp;
import com.work.api.open.model.RelieveAccountReq;
import com.work.api.open.model.RelieveAccountResp;
import com.work.api.open.model.SendSmsReq;
import com.work.api.open.model.SendSmsResp;
import com.work.api.open.model.ThreePartyLoginReq;
import com.work.api.open.model.ThreePartyLoginResp;
import com.work.api.open.model.UpdateAddressDefaultReq;
import com.work.api.open.model.UpdateAddressDefaultResp;
import com.work.api.open.model.UpdateAddressReq;
import com.work.api.open.model.UpdateAddressResp;
import com.work.api.open.model.UserAccListReq;
import com.work.api.open.model.UserAccListResp;
import com.work.util.CodeUtils;
import com.work.util.TextStyles;

/**
 * Every endpoint call here, including the credential fetch inside uploadFile, goes through
 * getRequest or postRequest inherited from ApiBase.
 */
public class OpenApi2 extends ApiBase {

    /**
     * Created lazily by getInstance; sendSms also goes through getInstance to reach requestPreSms.
     */
    private static OpenApi2 instance;

    /**
     * Null until the first successful authentication in uploadFile; after that, every upload
     * reuses it, with the bucket, directory and credentials from that one reply.
     */
    private OssUploader ossService;

    /**
     * 获取单例
     *
     * @return
     */
    public static OpenApi2 getInstance() {
        if (instance == null) {
            instance = new OpenApi2();
        }
        return instance;
    }

    /**
     * 发送验证码第一步
     */
    private void requestPreSms(PreSmsReq request, ResponseListener listener, Object... positionalParams) {
        // First step of sendSms; a PreSmsResp reply carries the key that sendSms turns into the
        // code.
        getRequest(UrlBuilder.buildUrl("user/preSMS"), request, new PreSmsResp(), listener, positionalParams);
    }

    /**
     * 激活账号绑定
     *
     * @param request
     * @param listener
     */
    public void actRegBind(ActRegBindReq request, ResponseListener listener, Object... positionalParams) {
        // Each wrapper builds a new response object per call, so two calls in flight never share a
        // result instance.
        postRequest(UrlBuilder.buildUrl("user/actBind"), request, new ActRegBindResp(), listener, positionalParams);
    }

    /**
     * 添加地址
     *
     * @param request
     * @param listener
     */
    public void addAddress(AddAddressReq request, ResponseListener listener, Object... positionalParams) {
        postRequest(UrlBuilder.buildUrl("user/core/addAddress"), request, new AddAddressResp(), listener, positionalParams);
    }

    /**
     * 获取地址列表
     *
     * @param request
     * @param listener
     */
    public void getAddressList(AddressListReq request, ResponseListener listener, Object... positionalParams) {
        getRequest(UrlBuilder.buildUrl("user/core/userAddressList"), request, new AddressListResp(), listener, positionalParams);
    }

    /**
     * 获取app版本信息
     *
     * @param request
     * @param listener
     */
    public void getAppVersion(AppVersionReq request, ResponseListener listener, Object... positionalParams) {
        getRequest(UrlBuilder.buildUrl("app/version"), request, new AppVersionResp(), listener, positionalParams);
    }

    /**
     * 绑定账号
     *
     * @param request
     * @param listener
     */
    public void bindAccount(BindingAccountReq request, ResponseListener listener, Object... positionalParams) {
        postRequest(UrlBuilder.buildUrl("user/core/BindingAccount"), request, new BindingAccountResp(), listener, positionalParams);
    }

    /**
     * 获取收藏商品
     *
     * @param request
     * @param listener
     */
    public void getCollectionProductList(CollectionProductListReq request, ResponseListener listener, Object... positionalParams) {
        getRequest(UrlBuilder.buildUrl("product/collectionProductList"), request, new CollectionProductListResp(), listener, positionalParams);
    }

    /**
     * 投诉
     *
     * @param request
     * @param listener
     */
    public void complain(ComplainReq request, ResponseListener listener, Object... positionalParams) {
        postRequest(UrlBuilder.buildUrl("user/core/complain"), request, new ComplainResp(), listener, positionalParams);
    }

    /**
     * 修改密码
     *
     * @param request
     * @param listener
     */
    public void updateUserPassword(CoreUpdatePwdReq request, ResponseListener listener, Object... positionalParams) {
        postRequest(UrlBuilder.buildUrl("user/core/updateUserPwd"), request, new CoreUpdatePwdResp(), listener, positionalParams);
    }

    /**
     * 删除地址
     *
     * @param request
     * @param listener
     */
    public void deleteAddress(DeleteAddressReq request, ResponseListener listener, Object... positionalParams) {
        postRequest(UrlBuilder.buildUrl("user/core/deleteAddress"), request, new DeleteAddressResp(), listener, positionalParams);
    }

    /**
     * 获取绑定账号列表
     *
     * @param request
     * @param listener
     */
    public void findAccountList(FindAccountListReq request, ResponseListener listener, Object... positionalParams) {
        getRequest(UrlBuilder.buildUrl("user/core/findAccountsList"), request, new FindAccountListResp(), listener, positionalParams);
    }

    /**
     * 登陆
     *
     * @param request
     * @param listener
     */
    public void loginUser(LoginUserReq request, ResponseListener listener, Object... positionalParams) {
        postRequest(UrlBuilder.buildUrl("user/login"), request, new LoginUserResp(), listener, positionalParams);
    }

    /**
     * 退出登陆
     *
     * @param request
     * @param listener
     */
    public void logout(LogoutReq request, ResponseListener listener) {
        // Unlike the other wrappers, this one takes no positional params and parses the reply into
        // a LoginUserResp.
        postRequest(UrlBuilder.buildUrl("user/logout"), request, new LoginUserResp(), listener);
    }

    /**
     * 文件上传
     *
     * @param request
     * @param listener
     */
    public void uploadFile(final OSSUploadFileReq request, final ResponseListener listener, final Object... positionalParams) {
        // The first call has no uploader yet, so it fetches OSS credentials and starts the upload
        // inside that callback. Two calls made before the reply arrives each fetch credentials,
        // and the later reply replaces ossService.
        if (ossService == null) {
            // A bare BaseReq is enough here; the reply supplies the OSS endpoint, bucket name,
            // image directory and the key fields that OssCredentialProvider reads.
            getRequest(UrlBuilder.buildUrl("oss/ossAuthentication"), new BaseReq(), new OSSAuthenticationResp(), new ResponseListener() {
                @Override
                public void onResult(RequestWork requestWork, ResponseWork response) {
                    // On failure, the authentication reply itself goes to the caller's listener,
                    // so the caller sees that error instead of an upload result.
                    if (response.isSuccess()) {
                        // 初始化
                        OSSAuthenticationResp authenticationResp = (OSSAuthenticationResp) response;
                        ClientConfiguration conf = new ClientConfiguration();
                        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
                        conf.setSocketTimeout(15 * 1000); // socket超时15秒
                        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
                        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
                        // The provider reads its token fields from this single reply whenever the
                        // OSS client asks, so they stay the same for the life of ossService.
                        OssCredentialProvider credentialProvider = new OssCredentialProvider(authenticationResp);
                        // request.getContext() supplies the Android Context the OSS client needs;
                        // the endpoint comes from the authentication reply, not from UrlBuilder.
                        OSSClient ossClient = new OSSClient(request.getContext(), authenticationResp.getOSS_Url(), credentialProvider, conf);
                        // Qualified with OpenApi2.this because this runs inside the anonymous
                        // listener; once assigned, later calls take the else branch.
                        OpenApi2.this.ossService = new OssUploader(ossClient, authenticationResp.getOSS_BucketName());
                        // Object keys built by OssUploader begin with this directory, so it is set
                        // before the first upload starts.
                        ossService.setDirectory(authenticationResp.getOSS_ImgPath());

                        // Gives the request a reference to the uploader before the upload begins.
                        request.setOssService(ossService);
                        // The credential round trip takes time; if the request was cancelled in
                        // the meantime, no upload starts and the listener is not called.
                        if (!request.isCancel()) {
                            ossService.upload(request.getLocalPath(), request, listener, positionalParams);
                        }
                    } else {
                        if (listener != null) {
                            listener.onResult(requestWork, response);
                        }
                    }
                }
            });
        } else {
            // With an uploader already built, the upload starts at once with no credential fetch
            // first.
            request.setOssService(ossService);
            // If the local file does not exist, OssUploader.upload returns null without calling
            // the listener.
            ossService.upload(request.getLocalPath(), request, listener, positionalParams);
        }
    }

    /**
     * 收藏
     *
     * @param request
     * @param listener
     */
    public void pageCollect(PageCollectReq request, ResponseListener listener, Object... positionalParams) {
        // Sent with getRequest, like the list fetches in this class.
        getRequest(UrlBuilder.buildUrl("user/core/pageCollect"), request, new PageCollectResp(), listener, positionalParams);
    }

    /**
     * 用户注册
     *
     * @param request
     * @param listener
     */
    public void register(RegisterReq request, ResponseListener listener, Object... positionalParams) {
        postRequest(UrlBuilder.buildUrl("user/register"), request, new RegisterResp(), listener, positionalParams);
    }

    /**
     * 解绑账号
     *
     * @param request
     * @param listener
     */
    public void relieveAccount(RelieveAccountReq request, ResponseListener listener, Object... positionalParams) {
        postRequest(UrlBuilder.buildUrl("user/core/relieveAccount"), request, new RelieveAccountResp(), listener, positionalParams);
    }

    /**
     * 发送验证码
     *
     * @param request
     * @param listener
     */
    public void sendSms(final SendSmsReq request, final ResponseListener listener, final Object... positionalParams) {
        // A null request makes no network call and never calls the listener.
        if (request != null) {
            // No fields are set on this request; only its reply matters, for the key it carries.
            final PreSmsReq preSmsReq = new PreSmsReq();
            getInstance().requestPreSms(preSmsReq, new ResponseListener() {
                @Override
                public void onResult(RequestWork requestWork, ResponseWork response) {
                    // Only a PreSmsResp goes on to the SMS step; any other reply is passed
                    // unchanged to the caller's listener.
                    if (response instanceof PreSmsResp) {
                        PreSmsResp preSmsResp = (PreSmsResp) response;
                        String key = preSmsResp.getKey();
                        // A null or empty key stops the flow here: no SMS request is sent and the
                        // listener is not called.
                        if (!TextUtils.isEmpty(key)) {
                            // A non-digit in the last two characters of the key makes parseInt
                            // throw; the catch is empty, so no SMS request is sent and the
                            // listener is not called.
                            try {
                                // The second-to-last character of the key is the start index and
                                // the last character is the slice length. For the key "k1x9m0p24",
                                // startPosition is 2 and endCount is 4, so the slice runs from
                                // index 2 up to 6 and gives "x9m0".
                                int startPosition = Integer.parseInt(TextStyles.substringSafe(key, key.length() - 2, key.length() - 1));
                                int endCount = Integer.parseInt(TextStyles.substringSafe(key, key.length() - 1, key.length()));
                                String sourceStr = TextStyles.substringSafe(key, startPosition, startPosition + endCount);
                                // The slice passes through CodeUtils.encode, and the result is
                                // stored as the code on the caller's own request, so that object
                                // changes before it is sent.
                                request.setCode(CodeUtils.encode(sourceStr));

                                String url = UrlBuilder.buildUrl("user/smsCode");
                                // This second call delivers its SendSmsResp to the caller's
                                // listener along with the original positionalParams.
                                OpenApi2.this.getRequest(url, request, new SendSmsResp(), listener, positionalParams);
                            } catch (Exception e) {
                            }
                        }
                    } else if (listener != null) {
                        listener.onResult(requestWork, response);
                    }
                }
            });
        }
    }

    /**
     * 三方登陆
     *
     * @param request
     * @param listener
     */
    public void threePartyLogin(ThreePartyLoginReq request, ResponseListener listener, Object... positionalParams) {
        postRequest(UrlBuilder.buildUrl("user/threePartyLogin"), request, new ThreePartyLoginResp(), listener, positionalParams);
    }

    /**
     * 设置默认收货地址
     *
     * @param request
     * @param listener
     */
    public void updateAddressDefault(UpdateAddressDefaultReq request, ResponseListener listener, Object... positionalParams) {
        // Posts the caller's request unchanged; which address becomes the default depends on the
        // fields the caller set on it.
        postRequest(UrlBuilder.buildUrl("user/core/updateAddressDefault"), request, new UpdateAddressDefaultResp(), listener, positionalParams);
    }

    /**
     * 修改收货地址
     *
     * @param request
     * @param listener
     */
    public void updateAddress(UpdateAddressReq request, ResponseListener listener, Object... positionalParams) {
        postRequest(UrlBuilder.buildUrl("user/core/updateAddress"), request, new UpdateAddressResp(), listener, positionalParams);
    }

    /**
     * 获取用户账号列表
     *
     * @param request
     * @param listener
     */
    public void getUserAccList(UserAccListReq request, ResponseListener listener, Object... positionalParams) {
        // Same GET wrapper pattern, against the user/acc/list path rather than the user/core paths
        // that findAccountList uses.
        getRequest(UrlBuilder.buildUrl("user/acc/list"), request, new UserAccListResp(), listener, positionalParams);
    }

    /**
     * 修改密码
     *
     * @param request
     * @param listener
     */
    public void resetPassword(RegisterReq request, ResponseListener listener, Object... positionalParams) {
        // Reuses RegisterReq and RegisterResp as request and reply types, and posts to
        // user/updatePwd rather than the user/core/updateUserPwd path used by updateUserPassword.
        postRequest(UrlBuilder.buildUrl("user/updatePwd"), request, new RegisterResp(), listener, positionalParams);
    }
}
