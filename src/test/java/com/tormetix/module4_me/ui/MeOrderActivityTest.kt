package com.tormetix.module4_me.ui

import android.os.Looper
import android.widget.TextView
import androidx.core.view.children
import com.tormetix.AppTest
import com.tormetix.TestBackend
import com.tormetix.module4_me.R
import com.tormetix.module_core.utils.KVUtil
import com.tormetix.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ui.order.OrderViewHolder

/** J15: an order's detail dialog names how it was paid. */
@RunWith(RobolectricTestRunner::class)
class MeOrderActivityTest : AppTest() {
    @Test
    fun wechatOrderShowsWechatPay() {
        KVUtil.put("user_token", TestBackend.server.tokenFor("13800000001"))
        val orders = Robolectric.buildActivity(MeOrderActivity::class.java).setup().get()
        val list = orders.mBinding.recyclerView
        fun row() = list.children.map { list.getChildViewHolder(it) }.filterIsInstance<OrderViewHolder>()
            .firstOrNull { it.orderCodeView.text.toString() == "HK20240202100000002" }
        waitFor("the seeded WeChat order") { row() != null }
        row()!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("微信支付", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_pay_type).text.toString())
    }
}
