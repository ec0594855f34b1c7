/*
 * Opens MeOrderActivity against the server. The first test finds seeded order HK20240202100000002
 * among the bound OrderViewHolders and clicks it. The detail dialog must then name 微信支付 as the
 * payment. The second posts ten pay/alipay orders for a new user straight to the server and waits
 * for a first page of ten. It then scrolls to the end; once page 2 has loaded empty, the ten rows
 * must remain, the list stays visible and the empty container hidden.
 */
package com.tormetix.module4_me.ui

import android.os.Looper
import android.widget.TextView
import androidx.core.view.children
import com.tormetix.AppTest
import com.tormetix.TestBackend
import com.tormetix.module4_me.R
import com.tormetix.module_core.utils.KVUtil
import com.tormetix.waitFor
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ui.order.OrderViewHolder
import java.net.HttpURLConnection
import java.net.URL

/** J15: an order's detail dialog names how it was paid; paging keeps the orders already shown. */
@RunWith(RobolectricTestRunner::class)
class MeOrderActivityTest : AppTest() {
    @Test
    fun wechatOrderShowsWechatPay() {
        KVUtil.put("user_token", TestBackend.server.tokenFor("13800000001"))
        val orders = Robolectric.buildActivity(MeOrderActivity::class.java).setup().get()
        val list = orders.mBinding.recyclerView
        // Scans only attached children, so it stays null until the order's row is bound on screen.
        fun row() = list.children.map { list.getChildViewHolder(it) }.filterIsInstance<OrderViewHolder>()
            .firstOrNull { it.orderCodeView.text.toString() == "HK20240202100000002" }
        waitFor("the seeded WeChat order") { row() != null }
        row()!!.itemView.performClick()
        // Runs the main looper's pending work, so the dialog opened by the click exists before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("微信支付", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_pay_type).text.toString())
    }

    @Test
    fun emptyLaterPageKeepsTheList() {
        val token = TestBackend.newUser("13900000061")
        repeat(10) { // exactly one full page of orders, made as the pay screen makes them
            (URL(TestBackend.server.baseUrl() + "pay/alipay").openConnection() as HttpURLConnection).run {
                requestMethod = "POST"
                doOutput = true
                setRequestProperty("Content-Type", "application/json")
                setRequestProperty("token", token)
                outputStream.use { it.write("""{"id":1,"type":0}""".toByteArray()) }
                // Asking for inputStream sends the request and waits for the reply; closing it
                // frees the connection before the next order.
                inputStream.close()
            }
        }
        KVUtil.put("user_token", token)
        val orders = Robolectric.buildActivity(MeOrderActivity::class.java).setup().get()
        waitFor("the first page") { orders.adapter().differ.currentList.size == 10 }
        // itemCount - 1 is the last row; scrolling there reaches the list's end.
        orders.mBinding.recyclerView.scrollToPosition(orders.adapter().itemCount - 1)
        // Page 2 with isLoading false means the second request has finished, so the checks below
        // see its result.
        waitFor("the empty second page") { orders.currentPage == 2 && !orders.isLoading }
        assertEquals(View.VISIBLE, orders.mBinding.recyclerView.visibility)
        assertEquals(View.GONE, orders.mBinding.container.visibility)
        assertEquals(10, orders.adapter().differ.currentList.size)
    }
}
