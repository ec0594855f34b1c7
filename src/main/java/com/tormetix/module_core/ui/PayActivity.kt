/*
 * Shows a purchase sheet whose content depends on a stored config flag: a banner-and-text notice,
 * a QR code the user can save, or a course picker with Alipay and WeChat checkout. In the picker
 * path, initView requests the course list. The courseList observer then builds one chip per
 * course, wires the panel animation and payment controls, and preselects the chip matching the
 * series ID from the intent. Confirming requests an order for the chosen payment way; the payment
 * result leads to checkPay on success or cancelPay on failure, and a check status of 1 closes the
 * page. The ifConfirmPayClickable flag is cleared on submit and set again by the order, payment
 * and check callbacks, which blocks repeat submissions.
 */
package com.tormetix.module_core.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.graphics.drawable.toBitmap
import coil.load
import com.tormetix.module_core.R
import com.tormetix.module_core.arc.CoreModel
import com.tormetix.module_core.base.BaseActivity
import com.tormetix.module_core.base.BaseStateObserver
import com.tormetix.module_core.databinding.ActivityPayBinding
import com.tormetix.module_core.net.PayCourseListResp
import com.tormetix.module_core.pay.OrderInfoRespAli
import com.tormetix.module_core.pay.OrderInfoRespWx
import com.tormetix.module_core.pay.PayCheckResp
import com.tormetix.module_core.utils.CommonUtil
import com.tormetix.module_core.utils.Extension.dp2px
import com.tormetix.module_core.utils.Extension.setDeClickListener
import com.tormetix.module_core.utils.ImmersiveUtil
import com.tormetix.module_core.utils.KVUtil
import com.tormetix.module_core.utils.OpenUtil
import com.tormetix.module_core.utils.WxPayResultDispatcher
import com.tormetix.module_core.utils.hktrack.HKTrackPage
import com.tormetix.module_core.utils.hktrack.SlsLogManager
import com.google.android.flexbox.FlexboxLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

import java.util.ArrayList
import java.util.HashMap

class PayActivity : BaseActivity<ActivityPayBinding>() {
    private val coreVM by viewModel<CoreModel>()
    override fun getLayoutId(): Int = R.layout.activity_pay

    /**
     * Both lists are filled together by dealPayCourseInfo, so index i in each refers to the same
     * chip and to data.list[i].
     */
    var nameList: ArrayList<View> = arrayListOf()
    var ivSelList: ArrayList<View> = arrayListOf()
    /**
     * Duration in milliseconds of each panel fade in dealAnimate.
     */
    var animateTime: Long = 200
    /**
     * True while rl2 is the active panel; each click handler in dealAnimate runs only from the
     * matching state.
     */
    var showingPay = true
    var currentPrice: String = ""
    /**
     * Stays -1 until a course that is not bought is clicked; the confirm handler refuses to pay
     * while it is -1.
     */
    var currentCourseID: Int = -1
    var currentCourseType: Int = -1
    /**
     * -1 means no chip is highlighted yet; oldPosition is the chip that gets un-highlighted on the
     * next selection.
     */
    var currentPosition = -1
    var oldPosition: Int = -1
    var currentSeriesID = -1
    var currentSeriesName = ""
    /**
     * Maps a course id to its chip index, and only for entries whose type is not 1; the courseList
     * observer uses it to find the chip for currentSeriesID.
     */
    var positionIDMap: HashMap<Int, Int> = hashMapOf()
    /**
     * Holds "ali_pay", "wechat_pay" or an empty string, kept in sync by the two checkbox
     * listeners.
     */
    var currentPayWay = ""
    /**
     * Cleared when an order is submitted and set again by the order, payment and check callbacks,
     * so extra confirm taps are ignored in between.
     */
    var ifConfirmPayClickable = true

    /**
     * Chooses a panel from the stored buy-status config; nothing is shown when that value is
     * empty.
     */
    @SuppressLint("SetTextI18n")
    override fun initView() {
        ImmersiveUtil.setSysBar(this, mBinding.root, padTop = false)

        // Tapping outside the sheet closes it. The empty listeners on ivPayIntro and rl1 make
        // those views clickable, so taps on them are consumed and never reach this root handler.
        mBinding.root.setDeClickListener {
            SlsLogManager.addPageLog(HKTrackPage.LEAVE_PURCHASE)
            finish()
        }

        mBinding.ivClose.setDeClickListener {
            SlsLogManager.addPageLog(HKTrackPage.LEAVE_PURCHASE)
            finish()
        }

        mBinding.ivPayIntro.setDeClickListener { }
        mBinding.rl1.setDeClickListener { }

        // "1" selects the notice or QR panel; any other non-empty value selects the course picker.
        val ifShowOtherPanel = KVUtil.getString("COMMON_CONFIG_BUY_STATUS", "")!!
        if (ifShowOtherPanel.isNotEmpty()) {
            if (ifShowOtherPanel == "1") {
                val qrcodeStr = KVUtil.getString("COMMON_CONFIG_BUY_IMAGE")
                // Only a non-null empty image string picks the notice panel rl5; a null or
                // non-empty value goes to the QR panel rl4.
                if (qrcodeStr?.isEmpty() == true) {
                    mBinding.rl5.visibility = View.VISIBLE
                    val bannerStr = KVUtil.getString("COMMON_CONFIG_BUY_BANNER")
                    val contentStr = KVUtil.getString("COMMON_CONFIG_BUY_CONTENT")

                    mBinding.ivPayIntro.load(bannerStr)
                    mBinding.tvOtherStr2.text = contentStr

                    mBinding.llConfirm.setDeClickListener {
                        finish()
                    }
                } else {
                    mBinding.rl4.visibility = View.VISIBLE
                    val bannerStr = KVUtil.getString("COMMON_CONFIG_BUY_BANNER")
                    val contentStr = KVUtil.getString("COMMON_CONFIG_BUY_CONTENT")

                    mBinding.ivPayIntro.load(bannerStr)
                    mBinding.ivOtherImage.load(qrcodeStr)
                    mBinding.tvOtherStr.text = contentStr

                    mBinding.llSaveQrcode.setDeClickListener {
                        // If the QR image has not loaded yet, the drawable is null and the tap
                        // does nothing.
                        val bitmapDrawable: Drawable =
                            mBinding.ivOtherImage.drawable ?: return@setDeClickListener
                        // toBitmap renders whatever drawable is currently shown, so the saved JPEG
                        // matches the displayed image.
                        val bitmap = bitmapDrawable.toBitmap()
                        CommonUtil.saveImageToGallery(
                            this,
                            bitmap,
                            Bitmap.CompressFormat.JPEG
                        )
                        val successStr = getString(R.string.save_pic_success)
                        CommonUtil.showToast(successStr)
                        finish()
                    }
                }
            } else {
                mBinding.rl2.visibility = View.VISIBLE
                // With no series ID in the intent, the course list is never requested, and rl2
                // shows without chips.
                currentSeriesID = intent.getIntExtra("PAY_SERIES_ID", -1)
                if (currentSeriesID != -1) {
                    // This dialog is dismissed by the courseList observer on success or end.
                    showLoadingDialog()
                    coreVM.getPayCourseList()
                    // The Alipay row is hidden for this one channel value only; every other
                    // channel keeps both ways.
                    if (CommonUtil.getChannel() == "xueersi") {
                        //该渠道不显示支付宝
                        mBinding.rlAlipay.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Registers the five result observers. The pay flow depends on them being in place before any
     * order or check request is made.
     */
    override fun observe() {
        coreVM.courseList.observe(this, object : BaseStateObserver<PayCourseListResp>(null) {
            override fun getRespDataSuccess(it: PayCourseListResp) {
                dismissLoadingDialog()
                // This order is needed: dealPayCourseInfo fills nameList, which the performClick
                // below indexes, and the click handlers are wired before the first selection.
                dealPayCourseInfo(it)
                dealAnimate()
                dealPay()
                // An ID missing from the map, such as a type-1 entry, falls back to chip 0.
                // Example: currentSeriesID 12 with map {12→2} clicks chip 2 and takes the name of
                // list[2].
                val pos = positionIDMap[currentSeriesID]
                nameList[pos ?: 0].performClick()
                currentSeriesName = it.list[pos ?: 0].name
                SlsLogManager.addPageLog(
                    HKTrackPage.SERIES_PURCHASE, hashMapOf(
                        Pair(
                            "series_id",
                            currentSeriesID
                        ),
                        Pair("series_name", currentSeriesName)
                    )
                )
            }

            override fun getRespDataEnd() {
                dismissLoadingDialog()
            }
        })
        coreVM.orderInfoAli.observe(this, object : BaseStateObserver<OrderInfoRespAli>(null) {
            override fun getRespDataSuccess(it: OrderInfoRespAli) {
                dismissLoadingDialog()
                // Builds a main-looper Handler that receives the Alipay result as a map in
                // msg.obj. Each handler captures this response, so the success and failure
                // branches act on this order's code.
                val mHandler: Handler =
                    @SuppressLint("HandlerLeak")
                    object : Handler(Looper.getMainLooper()) {
                        override fun handleMessage(msg: Message) {
                            @Suppress("UNCHECKED_CAST")
                            val resultMap: Map<String, String> = msg.obj as Map<String, String>
                            // Only a resultStatus of exactly "9000" goes to the server check; any
                            // other value logs a failure, re-enables confirm, shows a toast and
                            // cancels the order.
                            if (resultMap["resultStatus"] == "9000") {
                                SlsLogManager.addLog(
                                    "pay_success", hashMapOf(
                                        Pair("order_id", it.orderCode),
                                        Pair("pay_channel", currentPayWay)
                                    )
                                )
                                checkOrder(it.orderCode)
                            } else {
                                SlsLogManager.addLog(
                                    "pay_fail", hashMapOf(
                                        Pair("order_id", it.orderCode),
                                        Pair("pay_channel", currentPayWay)
                                    )
                                )
                                ifConfirmPayClickable = true
                                CommonUtil.showToast(getString(R.string.pay_fail))
                                cancelOrder(it.orderCode)
                            }
                        }
                    }
                OpenUtil.startAliPay(this@PayActivity, it.prepay, mHandler)
            }

            // Re-enables confirm and hides the loader from the end callback too, so a failed order
            // request leaves the page usable.
            override fun getRespDataEnd() {
                ifConfirmPayClickable = true
                dismissLoadingDialog()
            }
        })
        coreVM.orderInfoWx.observe(this, object : BaseStateObserver<OrderInfoRespWx>(null) {
            override fun getRespDataSuccess(it: OrderInfoRespWx) {
                // Unlike the Alipay path, confirm is re-enabled as soon as the order arrives,
                // before the WeChat result comes back.
                ifConfirmPayClickable = true
                dismissLoadingDialog()
                OpenUtil.startWechatPay(
                    this@PayActivity, it.prepay.partnerid, it.prepay.prepayid,
                    it.prepay.packageData, it.prepay.noncestr, it.prepay.timestamp, it.prepay.sign,
                    object : WxPayResultDispatcher.PayCallback {
                        // A client-side success is still verified with the server through
                        // checkOrder before the page reports success.
                        override fun onPaySuccess() {
                            checkOrder(it.orderCode)
                        }

                        override fun onPayFail() {
                            ifConfirmPayClickable = true
                            CommonUtil.showToast(getString(R.string.pay_fail))
                            cancelOrder(it.orderCode)
                        }
                    })
            }

            override fun getRespDataEnd() {
                ifConfirmPayClickable = true
                dismissLoadingDialog()
            }
        })

        coreVM.payCheck.observe(this, object : BaseStateObserver<PayCheckResp>(null) {
            override fun getRespDataSuccess(it: PayCheckResp) {
                // Hides the dialog shown by checkOrder. Only status 1 runs dealPayScene and closes
                // the page; any other status shows a failure toast and keeps the page open.
                dismissPayLoadingDialog()
                ifConfirmPayClickable = true
                if (it.status == 1) {
                    dealPayScene()
                    CommonUtil.showToast(getString(R.string.pay_success))
                    finish()
                } else {
                    CommonUtil.showToast(getString(R.string.pay_fail))
                }
            }

            override fun getRespDataEnd() {
                // A failed check ends the flow too: the page is usable again.
                dismissPayLoadingDialog()
                ifConfirmPayClickable = true
            }
        })

        // The cancel result is only logged; the UI does not change either way.
        coreVM.cancelCheck.observe(this, object : BaseStateObserver<Any>(null) {
            override fun getRespDataSuccess(it: Any) {
                Log.d(this@PayActivity.TAG, "cancelCheck success")
            }

            override fun getRespDataEnd() {
                Log.d(this@PayActivity.TAG, "cancelCheck fail")
            }
        })

    }

    /**
     * Crossfades between rl2 (course and price) and rl3 (payment ways). A fading-out panel becomes
     * GONE, and a fading-in one becomes VISIBLE, only once its fade ends.
     */
    fun dealAnimate() {
        mBinding.llGoPay.setDeClickListener {
            if (showingPay) {
                // Flipped before the fade starts, so a second tap during the animation is ignored.
                showingPay = false
                mBinding.rl2.animate().alpha(0f)
                    .setDuration(animateTime).withEndAction { mBinding.rl2.visibility = View.GONE }.start()
                mBinding.rl3.animate().alpha(1f)
                    .setDuration(animateTime).withEndAction { mBinding.rl3.visibility = View.VISIBLE }.start()
                SlsLogManager.addLog(
                    "click_buy_btn_series_purchase",
                    hashMapOf(
                        Pair("series_id", currentSeriesID),
                        Pair("series_name", currentSeriesName),
                        Pair("pay_amount", currentPrice)
                    )
                )
            }
        }
        mBinding.ivPayBack.setDeClickListener {
            if (!showingPay) {
                showingPay = true
                mBinding.rl3.animate().alpha(0f)
                    .setDuration(animateTime).withEndAction { mBinding.rl3.visibility = View.GONE }.start()
                mBinding.rl2.animate().alpha(1f)
                    .setDuration(animateTime).withEndAction { mBinding.rl2.visibility = View.VISIBLE }.start()
            }
        }
    }

    /**
     * Makes the two checkboxes act as a radio pair and wires the confirm button.
     */
    fun dealPay() {

        mBinding.checkboxAlipay.setOnCheckedChangeListener { _, isChecked ->
            Log.d(TAG, "checkboxAlipay: $isChecked")
            if (isChecked) {
                currentPayWay = "ali_pay"
                // Unchecking the other box fires its listener with false. That listener sees this
                // box checked and leaves currentPayWay alone; only unchecking the sole checked box
                // clears it.
                if (mBinding.checkboxWxpay.isChecked) {
                    mBinding.checkboxWxpay.isChecked = false
                }
            } else {
                if (!mBinding.checkboxWxpay.isChecked) {
                    currentPayWay = ""
                }
            }
        }
        mBinding.checkboxWxpay.setOnCheckedChangeListener { _, isChecked ->
            Log.d(TAG, "checkboxWxpay: $isChecked")
            if (isChecked) {
                currentPayWay = "wechat_pay"
                if (mBinding.checkboxAlipay.isChecked) {
                    mBinding.checkboxAlipay.isChecked = false
                }
            } else {
                if (!mBinding.checkboxAlipay.isChecked) {
                    currentPayWay = ""
                }
            }
        }
        // Checks run in order: payment way, then course, then the resubmit guard. A tap while the
        // guard is false is dropped silently.
        mBinding.tvConfirmPay.setDeClickListener {
            if (currentPayWay.isEmpty()) {
                CommonUtil.showToast("请选择支付方式")
                return@setDeClickListener
            }
            // -1 means no course is chosen, e.g. the preselected one is already bought.
            if (currentCourseID == -1) {
                CommonUtil.showToast("请选择课程")
                return@setDeClickListener
            }
            if (ifConfirmPayClickable) {
                ifConfirmPayClickable = false
                showLoadingDialog()
                SlsLogManager.addLog(
                    "pay_submit", hashMapOf(
                        Pair("series_id", currentSeriesID),
                        Pair("pay_channel", currentPayWay)
                    )
                )
                // No else branch is needed, since an empty currentPayWay has already returned
                // above.
                when (currentPayWay) {
                    "ali_pay" -> {
                        dealAliPay()
                    }
                    "wechat_pay" -> {
                        dealWXPay()
                    }
                }
            }
        }
    }

    private fun dealAliPay() {
        coreVM.getOrderInfoAli(currentCourseID, currentCourseType)
    }

    private fun dealWXPay() {
        coreVM.getOrderInfoWx(currentCourseID, currentCourseType)
    }

    /**
     * Shows the blocking pay dialog, which the payCheck observer dismisses.
     */
    private fun checkOrder(orderCode: String) {
        showPayLoadingDialog()
        coreVM.checkPay(orderCode)
    }

    /**
     * The outcome is only logged by the cancelCheck observer.
     */
    private fun cancelOrder(orderCode: String) {
        coreVM.cancelPay(orderCode)
    }

    /**
     * Only PAY_SCENE_PRAC stores a flag; the other two scenes, and an empty or unknown scene, do
     * nothing.
     */
    fun dealPayScene() {
        //根据支付场景，支付成功后，不同操作
        when (KVUtil.getString("CURRENT_PAY_SCENE", "")) {
            "PAY_SCENE_SC" -> {}
            "PAY_SCENE_CC" -> {}
            "PAY_SCENE_PRAC" -> {
                KVUtil.put("IF_WEB_PRAC_NEED_PAY_SUCCESS", true)
            }
        }
    }

    /**
     * Inflates one chip per course into fl. The chip's tag holds its list index, and the click
     * handler reads it back.
     */
    @SuppressLint("SetTextI18n")
    fun dealPayCourseInfo(data: PayCourseListResp) {
        for (i in 0 until data.list.size) {
            val flItem: View =
                LayoutInflater.from(this).inflate(
                    R.layout.item_pay_course, mBinding.fl, false
                ).apply {
                    // Three chips per row: the width is fl's measured width minus six 4dp margins,
                    // divided by 3. Example: 1080px at 3x density gives (1080 − 72) / 3 = 336px.
                    layoutParams = FlexboxLayout.LayoutParams(
                        ViewGroup.LayoutParams(
                            (mBinding.fl.measuredWidth - dp2px(4) * 6) / 3,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    ).apply {
                        setMargins(dp2px(4), dp2px(4), dp2px(4), dp2px(4))
                    }
                }
            val name = flItem.findViewById<TextView>(R.id.tv_name)
            // Bought courses get the grey background, and their clicks change nothing but
            // currentPosition.
            if (data.list[i].isBuy == 1) {
                name.setBackgroundResource(R.drawable.shape_pay_course_grey)
            }
            val ivSel = flItem.findViewById<ImageView>(R.id.iv_sel)
            name.run {
                gravity = Gravity.CENTER
                text = data.list[i].name
                tag = i
                setDeClickListener { view ->
                    currentPosition = view.tag as Int
                    // 已购买的课程不可选
                    if (data.list[currentPosition].isBuy != 1) {
                        currentCourseID = data.list[currentPosition].id
                        currentCourseType = data.list[currentPosition].type
                        currentPrice = data.list[currentPosition].price
                        currentSeriesName = data.list[currentPosition].name
                        // Clicking the already-selected chip does nothing. On a new selection the
                        // old chip is un-highlighted, and the banner, price texts and
                        // strike-through original price are updated.
                        if (currentPosition != oldPosition) {
                            if (oldPosition >= 0) {
                                nameList[oldPosition].setBackgroundResource(R.drawable.shape_pay_course)
                                ivSelList[oldPosition].visibility = View.INVISIBLE
                            }
                            nameList[currentPosition]
                                .setBackgroundResource(R.drawable.shape_pay_course_selected)
                            ivSelList[currentPosition].visibility = View.VISIBLE
                            mBinding.ivPayIntro.load(data.list[currentPosition].banner) {
                                crossfade(true)
                            }
                            mBinding.tvPay1.text =
                                "限时支付${data.list[currentPosition].price}元"
                            mBinding.tvPay2.text =
                                "(原价${data.list[currentPosition].originalPrice}元)"
                            mBinding.tvPay2.paintFlags =
                                mBinding.tvPay2.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            // Example: a price of "99" shows as "¥99".
                            mBinding.tvPricePay.text = "¥$currentPrice"
                            oldPosition = currentPosition
                            Log.d("TAG", "currentPosition: $oldPosition")
                        }
                    }
                }
                nameList.add(this)
                ivSelList.add(ivSel)
            }
            mBinding.fl.addView(flItem)
            // Type-1 entries cannot be preselected. With duplicate ids, the last index wins.
            if (data.list[i].type != 1) {
                //课程id
                positionIDMap[data.list[i].id] = i
            }
        }
    }

    /**
     * Created lazily and reused while it is showing. The reference is dropped after any dismiss or
     * failed show, so the next show builds a fresh dialog.
     */
    private var payLoadingDialog: Dialog? = null
    fun showPayLoadingDialog() {
        // Showing a Dialog on a finishing or destroyed activity fails, so the call returns early.
        if (isFinishing || isDestroyed) return
        try {
            if (payLoadingDialog == null) {
                payLoadingDialog = Dialog(this).apply {
                    setContentView(R.layout.dialog_pay_loading)
                    setCancelable(false)
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
            }
            // Prevents stacking a second show while a check is already in progress.
            if (payLoadingDialog?.isShowing == true) return
            payLoadingDialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
            // Clearing the reference after an exception makes the next call rebuild the dialog.
            payLoadingDialog = null
        }
    }

    fun dismissPayLoadingDialog() {
        try {
            // The early return still runs the finally block, so the reference is cleared even when
            // the activity is finishing.
            if (isFinishing || isDestroyed) return
            payLoadingDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            payLoadingDialog = null
        }
    }
}
