/*
 * Sends WeChat shares (an image or a link, to a chat or to Moments) and starts Alipay and WeChat
 * payments. Each share builds a WXMediaMessage, wraps it in a SendMessageToWX.Req with a
 * timestamped transaction and the scene, and sends it through a new IWXAPI for WX_APP_ID; the send
 * result is only logged. Alipay results return as a Message on the caller's handler, and WeChat
 * pay results return through WxPayResultDispatcher.
 */
package com.tormetix.module_core.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Message
import android.util.Log
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 第三方开放能力：微信分享（好友、朋友圈）、支付宝支付、微信支付。
 */
object OpenUtil {

    const val TAG = "OpenUtil"

    // 与 HKApplication 中注册的微信 AppID 相同
    const val WX_APP_ID = "YOUR_WECHAT_APP_ID"

    /**
     * The what of the Message that startAliPay posts; handlers match on it.
     */
    const val SDK_PAY_FLAG = 1

    private const val THUMB_SIZE = 150

    private fun wxApi(context: Context): IWXAPI = WXAPIFactory.createWXAPI(context, WX_APP_ID)

    /**
     * The type followed by the millisecond clock, so two requests of one type in the same
     * millisecond share a transaction.
     */
    private fun buildTransaction(type: String): String = type + System.currentTimeMillis()

    //分享图片给微信好友
    fun shareImgToWeChat(context: Context, bitmap: Bitmap) {
        shareImg(context, bitmap, SendMessageToWX.Req.WXSceneSession)
    }

    //分享图片到朋友圈
    fun shareImgToMoment(context: Context, bitmap: Bitmap) {
        shareImg(context, bitmap, SendMessageToWX.Req.WXSceneTimeline)
    }

    //分享链接给微信好友
    fun shareWebLinkToWeChat(context: Context, url: String, title: String, description: String) {
        shareWebLink(context, url, title, description, SendMessageToWX.Req.WXSceneSession)
    }

    //分享链接到朋友圈
    fun shareWebLinkToMoment(context: Context, url: String, title: String, description: String) {
        shareWebLink(context, url, title, description, SendMessageToWX.Req.WXSceneTimeline)
    }

    private fun shareImg(context: Context, bitmap: Bitmap, scene: Int) {
        val msg = WXMediaMessage()
        msg.mediaObject = WXImageObject(bitmap)
        // 缩略图按原图比例缩到 150 宽
        val thumbHeight = if (bitmap.width > 0) THUMB_SIZE * bitmap.height / bitmap.width else THUMB_SIZE
        // maxOf keeps the height at least 1, since a very wide image rounds to 0 (150 × 1 / 200 =
        // 0) and createScaledBitmap throws on a zero height.
        val thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, maxOf(thumbHeight, 1), true)
        msg.thumbData = CommonUtil.bmpToByteArray(thumb, true)
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("img")
        req.message = msg
        req.scene = scene
        // sendReq's Boolean only says whether the request was handed to WeChat; it is logged and
        // not returned.
        val sent = wxApi(context).sendReq(req)
        Log.d(TAG, "shareImg scene: $scene sent: $sent")
    }

    private fun shareWebLink(context: Context, url: String, title: String, description: String, scene: Int) {
        val msg = WXMediaMessage(WXWebpageObject(url))
        msg.title = title
        msg.description = description
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("webpage")
        req.message = msg
        req.scene = scene
        val sent = wxApi(context).sendReq(req)
        Log.d(TAG, "shareWebLink scene: $scene sent: $sent")
    }

    /**
     * 支付宝支付：payV2 会阻塞，所以放在子线程；结果 Map 通过 handler 交回（msg.obj）。
     */
    fun startAliPay(activity: Activity, orderInfo: String, handler: Handler) {
        Thread {
            // payV2 blocks this worker thread until the Alipay flow ends; true asks it to show its
            // loading view.
            val result: Map<String, String> = PayTask(activity).payV2(orderInfo, true)
            Log.d(TAG, "startAliPay result: $result")
            // Message.obtain sets the handler as target, SDK_PAY_FLAG as what and the result map
            // as obj.
            val msg = Message.obtain(handler, SDK_PAY_FLAG, result)
            handler.sendMessage(msg)
        }.start()
    }

    /**
     * 微信支付：结果由 WXPayEntryActivity 经 WxPayResultDispatcher 回调；请求没发出去时直接按失败回调。
     */
    fun startWechatPay(
        activity: Activity,
        partnerId: String,
        prepayId: String,
        packageValue: String,
        nonceStr: String,
        timeStamp: String,
        sign: String,
        callback: WxPayResultDispatcher.PayCallback
    ) {
        // Registered before sending, replacing any earlier callback, so the result dispatched
        // later reaches this one.
        WxPayResultDispatcher.register(callback)
        val req = PayReq()
        req.appId = WX_APP_ID
        req.partnerId = partnerId
        req.prepayId = prepayId
        req.packageValue = packageValue
        req.nonceStr = nonceStr
        req.timeStamp = timeStamp
        req.sign = sign
        val sent = wxApi(activity).sendReq(req)
        Log.d(TAG, "startWechatPay sent: $sent")
        if (!sent) {
            // A null response makes the dispatcher call onPayFail and clear the callback.
            WxPayResultDispatcher.dispatch(null)
        }
    }
}
