package com.tormetix.module4_me.ui

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.RefreshListBaseBinding
import com.tormetix.module4_me.R
import com.tormetix.module_core.R as CoreR
import com.tormetix.module_core.base.BaseActivity
import com.tormetix.module_core.utils.Extension.setDeClickListener
import com.tormetix.module_core.utils.ImmersiveUtil
import com.google.android.material.tabs.TabLayout
import me.request.MeViewModel
import ui.order.OrderAdapter

/**
 * Order list with three status tabs and swipe-to-refresh.
 */
class MeOrderActivity : BaseActivity<RefreshListBaseBinding>() {
    override fun getLayoutId(): Int = R.layout.base_refresh_list
    private val viewModel by lazy { ViewModelProvider(this)[MeViewModel::class.java] }
    private var refreshing = false
    private var loading = false
    private var statusFilter = 0
    private val orders = mutableListOf<Any>()
    lateinit var orderRvAdapter: OrderAdapter
    private lateinit var lm: LinearLayoutManager
    override fun initView() {

        ImmersiveUtil.setSysBar(this, mBinding.srlOrder)
        findViewById<TextView>(CoreR.id.tv_title).text = getString(R.string.me_order)
        findViewById<View>(CoreR.id.iv_back).setDeClickListener {  finish()}

        listOf("全部订单","购买订单","取消订单").forEach {
            val tab = mBinding.tlOrder.newTab().apply { text = it }
            // Only the first tab is added as selected. The listener is attached afterwards, so
            // this does not trigger a load.
            mBinding.tlOrder.addTab(tab, mBinding.tlOrder.tabCount == 0) // 选中第一个标签
        }
        mBinding.tlOrder.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab 0 ("全部订单") sends no status filter. Other tabs send their position; for
                // example, "取消订单" sends 2.
                refreshing = tab.position != 0
                statusFilter = tab.position
                loadOrders()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Posted so that it runs after the tab layout has been laid out.
        mBinding.tlOrder.post { mBinding.tlOrder.isTabIndicatorFullWidth = true }
        lm = LinearLayoutManager(this)
        mBinding.rvOrder.layoutManager = lm
        orderRvAdapter = OrderAdapter { }
        mBinding.rvOrder.adapter = orderRvAdapter
        mBinding.rvOrder.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // 滑动到最后一项时加载
                if (!loading && lm.findLastVisibleItemPosition() == orderRvAdapter.itemCount - 1){
                    loadOrders()
                }
            }
        })
        mBinding.srlOrder.setColorSchemeResources(CoreR.color.theme_color_yellow)
        mBinding.srlOrder.setOnRefreshListener {
            loadOrders()
        }
        loadOrders()
    }

    private fun loadOrders() {
        viewModel.requestOrderList(getCurrentPage(), getCurrentPageSize(),if (refreshing) statusFilter else null)
    }

    override fun observe() {
        viewModel.orderList.observe(this) {
            // Stops the refresh spinner whenever a list result arrives.
            mBinding.srlOrder.isRefreshing = false
        }
    }
}
