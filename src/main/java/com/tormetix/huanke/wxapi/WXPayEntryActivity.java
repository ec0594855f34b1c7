/*
 * Handles the WeChat SDK's payment result. onCreate builds an IWXAPI and passes the launching
 * intent to handleIntent with this activity as the handler, so the SDK calls back onReq or onResp.
 * onResp logs the error code, hands the response to WxPayResultDispatcher and closes the activity.
 */
package com.tormetix.huanke.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tormetix.module_core.utils.WxPayResultDispatcher;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调Activity
 */
public final class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public final String logTag = "WXEntryActivity";
    public IWXAPI wxApi;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.d(this.logTag, "onCreate");
        super.onCreate(savedInstanceState);
        IWXAPI create = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
        wxApi = create;
        create.handleIntent(getIntent(), this);
    }

    @Override // com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
    public final void onReq(BaseReq baseReq) {
        Log.d("WXEntryActivity onReq ", String.valueOf(baseReq));
    }

    @Override // com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
    public final void onResp(BaseResp baseResp) {
        // baseResp may be null; the log then prints "null" rather than throwing.
        Log.d("WXEntryActivity onResp ", String.valueOf(baseResp != null ? Integer.valueOf(baseResp.errCode) : null));
        WxPayResultDispatcher.INSTANCE.dispatch(baseResp);
        // finish runs only after dispatch, so the result is passed on before the activity goes; it
        // sets no content view of its own.
        finish();
    }
}
