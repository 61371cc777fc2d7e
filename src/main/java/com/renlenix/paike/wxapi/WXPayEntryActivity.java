/*
 * Receives callbacks from the WeChat SDK. A first launch and a relaunch both hand the current
 * intent to the SDK, which then calls onReq or onResp on this activity. A payment response's error
 * code is posted on the default EventBus as a WxResult. Every callback then finishes the activity,
 * so it never stays on screen.
 */
package com.renlenix.paike.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renlenix.paike.bean.WxResult;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调：微信把支付结果交给这个页面，由 EventBus 转给等待支付结果的页面
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest one.
        setIntent(intent);
        WXAPIFactory.createWXAPI(this, null).handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new WxResult(baseResp.errCode));
        }
        finish();
    }
}
