/*
 * Receives the payment result that the WeChat app sends back and turns it into a dialog and a
 * VisibilityEvent on the default EventBus. Both onCreate and onNewIntent pass the delivered intent
 * to the SDK's handleIntent, which calls onResp on this activity. Only pay-type responses are
 * acted on. On success the event carries visible true and on failure visible false, each posted
 * when the user presses the dialog button, and the page is finished in both cases.
 */
package com.talretro.app.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.base.ui.dialog.CustomDialog;
import com.base.ui.dialog.DialogAction;
import com.talretro.app.activity.BaseActivity;
import com.talretro.app.event.VisibilityEvent;
import com.http.network.log.NetLog;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler
{
	
	private IWXAPI wxApi;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);    	
    	
		wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("");
    	wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Replaces the stored intent so later getIntent calls see this delivery instead of the one
		// that created the activity.
		setIntent(intent);
        wxApi.handleIntent(intent, this);
	}
	
	@Override
	public void onReq(BaseReq baseReq) {
		
	}

	@Override
	public void onResp(BaseResp resp) {

		NetLog.log("wx resp errCode："+resp.errCode+"-"+"errStr:"+resp.errStr);
		if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
			// Both branches share one event object, and its visibility is set only inside the
			// button callback.
			final VisibilityEvent event = new VisibilityEvent();
			if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
				CustomDialog dialog = showMessageDialog("");

				// Touching outside and pressing back can't close this dialog, so leaving it goes
				// through the button callback, which posts the event.
				dialog.setCanceledOnTouchOutside(false);
				dialog.setCancelable(false);
				dialog.setStyle(1);
				dialog.setButtonTexts(new String[]{""});
				dialog.setButtonListeners(new DialogAction.Callback[]{	
						new DialogAction.Callback() {
							
							@Override
							public void onAction() {
								event.setVisible(true);
								EventBus.getDefault().post(event);
								finishPage(true);
							}
						}
				});
			}else{
				showMessageDialog("").setButtonListeners(new DialogAction.Callback[]{	
						new DialogAction.Callback() {
							
							@Override
							public void onAction() {
								// Here the page is finished before the event is posted, the
								// reverse of the order in the success branch.
								finishPage(true);
								event.setVisible(false);
								EventBus.getDefault().post(event);
							}
						}
				});
			}
		}
	}

	@Override
	public boolean isSwipeBackEnabled() {
		return false;
	}
}
