/*
 * Shows the profile screen by painting cached user fields from KVUtil at once and then asking
 * MeViewModel to run a UserInfoFlow, whose results reach the view through UserInfoObserver on
 * userInfoState. A reload is triggered in four places: init, pull-to-refresh, fragmentShow, and
 * onResume when the "me_if_need_refresh" flag is set. Each menu view gets its own
 * MeMenuClickListener carrying a numeric id. That listener calls back into openWebPage and assigns
 * the dialog field.
 */
package app.me

import android.os.Bundle
import android.util.Log
import com.tormetix.module4_me.R
import com.tormetix.module_core.base.BaseVMFragment
import com.tormetix.module_core.utils.CommonUtil
import com.tormetix.module_core.utils.Extension.setDeClickListener
import com.tormetix.module_core.utils.HKRouter
import com.tormetix.module_core.utils.KVUtil
import com.tormetix.module_core.widget.McDialog
import coil.load
import binding.MeBinding
import me.request.MeViewModel
import me.request.UserInfoFlow
import org.koin.androidx.viewmodel.ext.android.viewModel

class MeFragment : BaseVMFragment<MeBinding>() {
    private val meViewModel: MeViewModel by viewModel()
    /**
     * Only MeMenuClickListener's case 0 assigns this, just before showing it, so reading it before
     * the first customer-service click throws UninitializedPropertyAccessException.
     */
    lateinit var dialog: McDialog

    override fun getLayoutID(): Int = R.layout.fragment_me

    override fun init() {
        // The background is built from three color resources, with the darker one passed twice.
        mBind.refreshLayout.background = CommonUtil.getGradientDrawable(
            intArrayOf(
                resources.getColor(R.color.cxx_4D4D4D, null),
                resources.getColor(R.color.cxx_292929, null),
                resources.getColor(R.color.cxx_292929, null)
            )
        )
        // Shifts content down by the stored "sys_bar_top" value, or by 0 when that key was never
        // stored.
        mBind.refreshLayout.setPadding(0, KVUtil.getInt("sys_bar_top", 0), 0, 0)
        mBind.refreshLayout.setColorSchemeResources(com.tormetix.module_core.R.color.theme_color_yellow)
        mBind.refreshLayout.setOnRefreshListener { refreshData() }

        // The id passed here is the value the listener's when switches on, and it does not follow
        // view order: ll2 maps to 0 and ll3 to 1. ll1's 9 has no branch of its own and falls into
        // the listener's else branch.
        mBind.llStar.setDeClickListener { MeMenuClickListener(this@MeFragment, 2)(it) }
        mBind.llDiamond.setDeClickListener { MeMenuClickListener(this@MeFragment, 3)(it) }
        mBind.rl1.setDeClickListener { MeMenuClickListener(this@MeFragment, 4)(it) }
        mBind.vReport.setDeClickListener { MeMenuClickListener(this@MeFragment, 5)(it) }
        mBind.vShare.setDeClickListener { MeMenuClickListener(this@MeFragment, 6)(it) }
        mBind.vStarRank.setDeClickListener { MeMenuClickListener(this@MeFragment, 7)(it) }
        mBind.ll0.setDeClickListener { MeMenuClickListener(this@MeFragment, 8)(it) }
        mBind.ll1.setDeClickListener { MeMenuClickListener(this@MeFragment, 9)(it) }
        mBind.ll2.setDeClickListener { MeMenuClickListener(this@MeFragment, 0)(it) }
        mBind.ll3.setDeClickListener { MeMenuClickListener(this@MeFragment, 1)(it) }

        // Cached values fill the header before any network result arrives, falling back to "" and
        // 0 when nothing is stored yet.
        mBind.ivMeAvatar.load(KVUtil.getString("user_avatar", ""))
        mBind.tvNickname.text = KVUtil.getString("user_name", "")
        mBind.tvIntegral.text = KVUtil.getInt("user_point", 0).toString()
        mBind.tvDiamond.text = KVUtil.getInt("user_diamond", 0).toString()

        refreshData()
    }


    override fun observe() {
        // Registered with this fragment as the lifecycle owner, so updates are delivered only
        // while it is active.
        meViewModel.userInfoState.observe(this@MeFragment, UserInfoObserver(this@MeFragment))
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before reloading, so one flag set by another screen causes exactly
        // one extra refresh.
        val needRefresh = KVUtil.getBoolean("me_if_need_refresh", false)
        if (needRefresh) {
            KVUtil.put("me_if_need_refresh", false)
            refreshData()
        }
    }

    fun refreshData() {
        // Each call launches a fresh UserInfoFlow, so init followed by fragmentShow can start two
        // loads.
        meViewModel.launch(UserInfoFlow(meViewModel))
    }

    /**
     * The URL travels under the "weblink" key, and the target activity is resolved from its
     * class-name string rather than a class reference.
     */
    fun openWebPage(gobackUrl: String) {
        val bundle = Bundle()
        bundle.putString("weblink", gobackUrl)
        HKRouter.startActivity(
            requireContext(), "com.tormetix.module_core.ui.HKWebPracActivity", bundle
        )
    }

    override fun fragmentHide() {
        Log.d(TAG, "fragmentHide")
    }

    /**
     * Unlike fragmentHide, which only logs, becoming visible always reloads the user info.
     */
    override fun fragmentShow() {
        Log.d(TAG, "fragmentShow")
        refreshData()
    }
}
