/*
 * Handles request results for four screens, chosen by kind, with t holding the screen to update.
 * Kind 0 re-enables code resend and starts a countdown on VcodeActivity, kind 1 fills weekly
 * answer statistics and a paged day list on SelfPracCalendarFragment, and kind 2 fills a paged
 * order list on MeOrderActivity. Any other kind compares version codes on MeSettingActivity.
 * getRespDataEnd clears loading or refresh state for each kind, and getRespDataSuccess casts data
 * to that kind's response type. The two paged lists share one pattern: page 1 replaces the whole
 * list and later pages append to it.
 */
package app.listeners

import android.util.Log
import android.view.View
import app.core.SelfPracCalendarFragment
import com.google.gson.Gson
import binding.AnswerWeekBinding
import binding.RefreshListBaseBinding
import com.tormetix.huanke.login.VcodeActivity
import com.tormetix.module3_selfimprove.net.AnswerWeekItem
import com.tormetix.module4_me.net.OrderResp
import com.tormetix.module4_me.ui.MeOrderActivity
import com.tormetix.module4_me.ui.MeSettingActivity
import com.tormetix.module_core.R
import com.tormetix.module_core.base.BaseStateObserver
import com.tormetix.module_core.net.CheckVersionResp
import com.tormetix.module_core.net.VersionResp
import com.tormetix.module_core.utils.CommonUtil
import kotlin.math.abs

class ResultObserver(kind: Int, t: Any) : BaseStateObserver<Any>(null) {
    /**
     * Must match the runtime types of t and of the data passed to getRespDataSuccess, or the casts
     * throw ClassCastException.
     */
    val kind: Int
    val t
            : Any

    init {
        this.kind = kind
        this.t = t
    }

    /**
     * Kinds 0 to 2 reset their own flags and stop the refresh spinner without calling the base
     * implementation; only the other kinds reach super.getRespDataEnd().
     */
    override fun getRespDataEnd() {
        when (kind) {
            // 发送验证码
            0 -> {
                val activity = t as VcodeActivity
                // Lets the user ask for a code again.
                activity.canResend = true
            }

            // 每周答题记录
            1 -> {
                val activity = t as SelfPracCalendarFragment
                activity.refreshPending = false
                // 停止刷新动画
                if ((activity.mBind as AnswerWeekBinding).refreshLayout.isRefreshing
                ) {
                    (activity.mBind as AnswerWeekBinding)
                        .refreshLayout.isRefreshing = false
                }
            }

            // 订单列表
            2 -> {
                val activity = t as MeOrderActivity
                activity.isLoading = false
                val binding = activity.mBinding
                if (binding.refreshLayout.isRefreshing) {
                    binding.refreshLayout.isRefreshing = false
                }

            }

            else -> {
                super.getRespDataEnd()
            }
        }

    }


    override fun getRespDataSuccess(data: Any) {
        when (kind) {
            0 -> {
                val activity = t as VcodeActivity
                Log.d(activity.TAG, "vcode get code success")
                // Resets the button, then stores the started countdown timer in activity.timer,
                // using the activity's countdown length and tick interval.
                activity.resetVcodeButton()
                activity.timer =
                    ResendCountdownTimer(activity, activity.countdownMillis, activity.intervalMillis).start()
            }

            1 -> {
                val resp = data as AnswerWeekItem
                val activity = t as SelfPracCalendarFragment
                val red = activity.resources.getColor(R.color.theme_color_red, null)
                val green = activity.resources.getColor(R.color.theme_color_green, null)
                val normal = activity.resources.getColor(R.color.black_6, null)

                val totalError = resp.incorrectTotal
                // Zero errors hides the counter instead of showing 0.
                if (totalError == 0) {
                    (activity.mBind as AnswerWeekBinding).tvIncorrectTotal.visibility = View.GONE
                } else {
                    (activity.mBind as AnswerWeekBinding).tvIncorrectTotal.visibility = View.VISIBLE
                    (activity.mBind as AnswerWeekBinding).tvIncorrectTotal.text = totalError.toString()
                }
                (activity.mBind as AnswerWeekBinding).tvWeekCount.text = resp.currentCycleInfo.count.toString() + "题"
                val totalRate = resp.currentCycleInfo.correctPercentage
                (activity.mBind as AnswerWeekBinding).tvWeekRate.text = "$totalRate%"

                val thisWeekCount = resp.currentCycleInfo.count
                val lastWeekCount = resp.lastCycleInfo.count
                // A positive difference shows in red as an increase, a negative one in green as a
                // decrease, and zero in the neutral color. Example: 30 this week and 25 last week
                // gives 5 and 增加5题; 20 against 25 gives -5, shown through abs as 减少5题.
                val countInc = thisWeekCount - lastWeekCount
                (activity.mBind as AnswerWeekBinding).tvCountChange.text = if (countInc > 0) {
                    (activity.mBind as AnswerWeekBinding).tvCountChange.setTextColor(red)
                    ("增加" + countInc + "题")
                } else if (countInc < 0) {
                    (activity.mBind as AnswerWeekBinding).tvCountChange.setTextColor(green)
                    ("减少" + abs(countInc) + "题")
                } else {
                    (activity.mBind as AnswerWeekBinding).tvCountChange.setTextColor(normal)
                    ("无变化")
                }
                val thisWeekRate = resp.currentCycleInfo.correctPercentage
                val lastWeekRate = resp.lastCycleInfo.correctPercentage
                // The same scheme applies to the correct percentage: 80 against 75 gives 增加5%, and
                // 70 against 75 gives 减少5%.
                val RateInc = thisWeekRate - lastWeekRate
                (activity.mBind as AnswerWeekBinding).tvRateChange.text = if (RateInc > 0) {
                    (activity.mBind as AnswerWeekBinding).tvRateChange.setTextColor(red)
                    ("增加" + RateInc + "%")
                } else if (RateInc < 0) {
                    (activity.mBind as AnswerWeekBinding).tvRateChange.setTextColor(green)
                    ("减少" + abs(RateInc) + "%")
                } else {
                    (activity.mBind as AnswerWeekBinding).tvRateChange.setTextColor(normal)
                    ("无变化")
                }
                activity.refreshPending = false
                // 停止刷新动画
                if ((activity.mBind as AnswerWeekBinding).refreshLayout.isRefreshing
                ) {
                    (activity.mBind as AnswerWeekBinding)
                        .refreshLayout.isRefreshing = false
                }
                // Only an empty first page shows the empty view; an empty later page goes on to
                // bindAnswerWeek, which keeps the rows already loaded.
                if (activity.currentPage == 1 && resp.list.isEmpty()) {
                    (activity.mBind as AnswerWeekBinding).emptyView.visibility = View.VISIBLE
                    (activity.mBind as AnswerWeekBinding).recyclerView.visibility = View.GONE
                } else {
                    bindAnswerWeek(activity, resp)

                }

            }

            2 -> {
                val resp = data as OrderResp
                val activity = t as MeOrderActivity
                // For this kind, both success and end clear isLoading.
                activity.isLoading = false
                // 停止刷新动画
                val binding = activity.mBinding
                if (binding.refreshLayout.isRefreshing
                ) {
                    binding.refreshLayout.isRefreshing = false
                }
                // As in kind 1, the empty container shows only for an empty first page.
                if (activity.currentPage == 1 && resp.list.isEmpty()) {
                    binding
                        .container.visibility = View.VISIBLE
                    binding
                        .recyclerView.visibility = View.GONE
                } else {
                    binding
                        .container.visibility = View.GONE
                    binding
                        .recyclerView.visibility = View.VISIBLE
                    bindOrders(activity, binding, resp)
                }
            }

            // 检查版本
            else -> {
                val resp = data as CheckVersionResp
                val gson = Gson()
                // Both versions arrive as JSON strings inside the response and are parsed with
                // Gson into VersionResp.
                val recommendedVersion = gson.fromJson<VersionResp>(
                    resp.androidRecommendedVersion,
                    VersionResp::class.java
                )
                val mandatoryVersion =
                    gson.fromJson<VersionResp>(
                        resp.androidMandatoryVersion,
                        VersionResp::class.java
                    )
                val recommendedVersionCode = recommendedVersion.versionCode
                val mandatoryVersionCode = mandatoryVersion.versionCode
                val currentVersionCode = CommonUtil.getAppVersionCode()
                val activity = t as MeSettingActivity
                // The mandatory code is checked first, so it wins when both apply. Example:
                // current 10, mandatory 12 and recommended 15 shows the mandatory name with false;
                // current 13 shows the recommended name with true; current 15 or higher shows the
                // no-update toast.
                if (currentVersionCode < mandatoryVersionCode) {
                    activity.showUpdateDialog(mandatoryVersion.versionName, false)
                } else if (currentVersionCode < recommendedVersionCode) {
                    activity.showUpdateDialog(recommendedVersion.versionName, true)
                } else {
                    CommonUtil.showToast(activity.getString(R.string.label_no_update))
                }

            }
        }
    }

    private fun bindAnswerWeek(
        activity: SelfPracCalendarFragment,
        resp: AnswerWeekItem,
    ) {
        (activity.mBind as AnswerWeekBinding).emptyView.visibility = View.GONE
        (activity.mBind as AnswerWeekBinding).recyclerView.visibility = View.VISIBLE

        // dayList is the backing list held by the fragment; page 1 replaces its content and later
        // pages append to it.
        val page = activity.currentPage
        // 更新数据
        val list = activity.dayList
        if (page == 1) {
            list.clear()
        }
        // showEnd is set to true on every bind, whatever the page or the number of items returned.
        activity.selfAdapter.showEnd = true
        list.addAll(resp.list)
        if (activity.currentPage == 1) {
            // Submitting null before a fresh copy makes the differ drop the old rows instead of
            // comparing against them, and scrolling to 0 starts the first page at the top.
            activity.selfAdapter.differ.submitList(null)
            activity.selfAdapter.differ.submitList(
                if (list != null) ArrayList(list) else null
            )
            activity.layoutManager.scrollToPosition(
                0
            )
        } else {
            // An empty later page leaves the list unchanged and only rebinds position itemCount of
            // the adapter.
            if (resp.list.isEmpty()) {
                activity
                    .selfAdapter.notifyItemChanged(
                        activity.selfAdapter.itemCount
                    )
            } else {
                // A new ArrayList copy is passed, so the differ gets a different instance from the
                // mutable list it received before.
                activity
                    .selfAdapter.differ.submitList(
                        if (list != null) ArrayList(list) else null
                    )
            }
        }
    }


    private fun bindOrders(
        activity: MeOrderActivity,
        binding: RefreshListBaseBinding,
        resp: OrderResp,
    ) {
        //绑定数据
        val page = activity.currentPage
        // 更新数据
        val list = activity.orders
        // orders is cleared only for page 1, so later pages build on the rows already loaded.
        if (page == 1) {
            list.clear()
        }
        val size = resp.list.size
        // A page with fewer items than currentPageSize sets lastPageLoaded on the adapter. Example:
        // page size 20 with 7 returned.
        if (size < activity.currentPageSize) {

            activity
                .adapter().lastPageLoaded = true
        }
        list.addAll(resp.list)
        // Uses the same first-page and later-page handling as bindAnswerWeek, with lm as the
        // layout manager that is scrolled back to the top.
        if (activity.currentPage == 1) {
            activity
                .adapter().differ.submitList(null)
            activity
                .adapter().differ.submitList(
                    if (list != null) ArrayList(list) else null
                )
            activity.lm.scrollToPosition(0)
        } else {
            if (resp.list.isEmpty()) {
                activity
                    .adapter().notifyItemChanged(
                        activity.adapter().itemCount
                    )
            } else {
                activity
                    .adapter().differ.submitList(
                        if (list != null) ArrayList(list) else null
                    )
            }
        }

    }

}
