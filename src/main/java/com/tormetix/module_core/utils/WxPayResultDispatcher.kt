package com.tormetix.module_core.utils

import android.util.Log
import com.tencent.mm.opensdk.modelbase.BaseResp

/**
 * 微信支付结果分发：OpenUtil.startWechatPay 登记回调，WXPayEntryActivity 收到微信的结果后交回这里。
 * 一次支付只回调一次，回调后即清除。
 */
object WxPayResultDispatcher {

    interface PayCallback {
        fun onPaySuccess()
        fun onPayFail()
    }

    private var callback: PayCallback? = null

    fun register(payCallback: PayCallback) {
        callback = payCallback
    }

    /**
     * errCode 0 is success; any other code, or no response at all, is a failure.
     */
    fun dispatch(resp: BaseResp?) {
        Log.d("WxPayResultDispatcher", "dispatch errCode: ${resp?.errCode}")
        val payCallback = callback ?: return
        callback = null
        if (resp != null && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            payCallback.onPaySuccess()
        } else {
            payCallback.onPayFail()
        }
    }
}
