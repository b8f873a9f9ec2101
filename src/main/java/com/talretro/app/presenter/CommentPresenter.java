/*
 * Sends an order review with images, three scores, a remark and an anonymous choice through
 * UserOrderApi, then tells the fragment on success or shows the server message on failure. The
 * token comes from the fragment.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.CommentFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.UserOrderApi;
import com.work.api.open.model.CommentOrderReq;
import com.work.api.open.model.CommentOrderResp;
import com.work.util.ToastUtil;

public class CommentPresenter  extends BasePresenter<CommentFragment>{

    public CommentPresenter(CommentFragment fragment) {
        super(fragment);
    }

    @Override
    protected void onResponse(RequestWork request, ResponseWork sw, CommentFragment object) {
        // Only a CommentOrderResp success calls onCommentSuccess; any failed response shows its
        // message as a toast.
        if(sw.isSuccess()){
            if(sw instanceof CommentOrderResp){
               CommentOrderResp response = (CommentOrderResp) sw;

                fragment.onCommentSuccess();
            }
        }else{
            ToastUtil.showText(fragment.getContext(), sw.getMessage());
        }
    }

    /**
     * 评价订单
     */
    public void commentOrder(String orderDetalId,String image,String told,String serverSccore,String
                             logisitscsSccore,String describeScore,String remark,boolean isNo){


        CommentOrderReq request = new CommentOrderReq();
        request.setToken(fragment.getToken3());
        request.setOrderDetailId(orderDetalId);
        request.setImage(image);
        // The type is always 1 for every review sent here.
        request.setType(1);
        // Anonymous maps to flag 1 and named to flag 2; true gives 1, false gives 2.
        if (isNo){
            request.setAnonymousFlag(1);

        }else{
            request.setAnonymousFlag(2);
        }
        request.setTold(told);
        request.setServiceScore(serverSccore);
        request.setLogisticsScore(logisitscsSccore);
        request.setDescribeScore(describeScore);
        request.setRemark(remark);

        UserOrderApi.getInstance().commentOrder(request,this);
    }
}
