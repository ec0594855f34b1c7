/*
 * Shows the user's orders as a paged list with three tabs, infinite scrolling and pull-to-refresh.
 * Every request goes through loadOrders, which marks isLoading and launches UserOrderFlow with the
 * current page, the page size and, only when filterEnabled is set, orderStatus. Scrolling to the
 * last item moves to the next page, and a refresh goes back to page 1. The tab listener and the
 * page observer both receive the activity, so they share its public fields and reach the adapter
 * through adapter().
 */
package com.tormetix.module4_me.ui

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ResultObserver
import app.me.MeOrderActivityHolder
import app.me.MeOrderTabListener
import binding.RefreshListBaseBinding
import com.tormetix.module4_me.R
import com.tormetix.module4_me.net.OrderResp
import com.tormetix.module_core.R as CoreR
import com.tormetix.module_core.base.BaseActivity
import com.tormetix.module_core.base.BaseResp
import com.tormetix.module_core.utils.Extension.setDeClickListener
import com.tormetix.module_core.utils.ImmersiveUtil
import me.request.MeViewModel
import me.request.UserOrderFlow
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.order.OrderAdapter

class MeOrderActivity : BaseActivity<RefreshListBaseBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_me_order
    private val viewModel: MeViewModel by viewModel()
    /**
     * True for the status tabs: the request then carries orderStatus.
     */
    @JvmField
    var filterEnabled = false
    /**
     * Set to true before each request. While it is true, the scroll listener asks for no further
     * page.
     */
    var isLoading = false
    @JvmField
    var orderStatus = 0
    val orders = mutableListOf<Any>()
    lateinit var orderRvAdapter: OrderAdapter
    lateinit var lm: LinearLayoutManager
    /**
     * Gives helpers that hold the activity a way to reach the adapter.
     */
    fun adapter(): OrderAdapter = orderRvAdapter
    override fun initView() {

        ImmersiveUtil.setSysBar(this, mBinding.refreshLayout)
        findViewById<TextView>(CoreR.id.tv_title).text = getString(R.string.me_order)
        findViewById<View>(CoreR.id.iv_back).setDeClickListener {  finish()}

        listOf("全部订单","购买订单","取消订单").forEach {
            val tab = mBinding.tabLayout.newTab().apply { text = it }
            // tabCount is 0 only while the first tab is being added, so only 全部订单 starts out
            // selected. The next two tabs see counts of 1 and 2.
            mBinding.tabLayout.addTab(tab, mBinding.tabLayout.tabCount == 0) // 选中第一个标签
        }
        mBinding.tabLayout.addOnTabSelectedListener(MeOrderTabListener(this))
        // Posted so the flag is set after the tab layout has been laid out.
        mBinding.tabLayout.post { mBinding.tabLayout.isTabIndicatorFullWidth = true }
        lm = LinearLayoutManager(this)
        mBinding.recyclerView.layoutManager = lm
        orderRvAdapter = OrderAdapter(MeOrderActivityHolder(this))
        mBinding.recyclerView.adapter = orderRvAdapter
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Example: with 20 items and position 19 as the last one visible, the next page is
            // requested. A second call while isLoading is still true does nothing.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // 滑动到最后一项时加载下一页，最后一页已到则不再加载
                if (!isLoading && !orderRvAdapter.lastPageLoaded && lm.findLastVisibleItemPosition() == orderRvAdapter.itemCount - 1){
                    // The page is incremented before loadOrders, because loadOrders reads
                    // currentPage when it builds the request.
                    currentPage++
                    loadOrders()
                }
            }
        })
        mBinding.refreshLayout.setColorSchemeResources(CoreR.color.theme_color_yellow)
        mBinding.refreshLayout.setOnRefreshListener {
            // Clears the last-page mark so that, after a refresh, scrolling can fetch further
            // pages again.
            orderRvAdapter.lastPageLoaded = false
            refreshOrders()
        }
        // filterEnabled starts out false, so the first request carries no status.
        loadOrders()
    }

    /**
     * Starts again from page 1 with the current filter.
     */
    fun refreshOrders() {
        currentPage = 1
        loadOrders()
    }

    private fun loadOrders() {
        isLoading = true
        // Passes null in place of orderStatus whenever filtering is off, whatever orderStatus
        // holds.
        viewModel.launch(UserOrderFlow(viewModel, currentPage, currentPageSize, if (filterEnabled) orderStatus else null))
    }

    override fun observe() {
        // Stops the refresh spinner and fills the list whenever a page arrives.
        @Suppress("UNCHECKED_CAST")
        viewModel.orderState.observe(this, ResultObserver(2, this) as Observer<BaseResp<OrderResp>>)
    }
}
