/*
 * Runs the home screen. initView shows a loading dialog and starts six requests on one
 * LoginViewModel, and observe() attaches an observer to each result stream; the first seven are
 * tagged 0 to 6. startMainFlow acts only once four ready flags are all true. It then either loads
 * user info and may show a one-time guide pager, or sets up one-key login, and in both cases it
 * starts a version check. switchTab moves between tab fragments in one container and moves the
 * selected styling between the tab icons and labels.
 */
package com.tormetix.huanke

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.core.SelfPracCalendarFragment
import app.databinding.MainBinding
import app.guide.GuideAdapter
import app.main.BackPressCallback
import app.main.GuidePageCallback
import app.main.GuidePageTransformer
import app.main.LoadingObserver
import app.main.MainClickListener
import app.main.MainRespObserver
import app.main.OneKeyLoginObserver
import app.me.MeFragment
import app.net.dispatch.LoginViewModel
import app.net.dispatch.VersionCheckFlow
import app.net.dispatch.SubjectFlow
import com.tordenix.rum.android.sdk.AlibabaCloudRum
import com.tormetix.module_core.action.OneKeyEvent
import com.tormetix.module_core.base.BaseActivity
import com.tormetix.module_core.utils.Extension.setDeClickListener
import com.tormetix.module_core.utils.HKRouter
import com.tormetix.module_core.utils.ImmersiveUtil
import com.tormetix.module_core.utils.KVUtil
import com.tormetix.module_core.utils.OneKeyLoginUtil
import com.tormetix.module_core.utils.hktrack.HKTrackPage
import com.tormetix.module_core.utils.hktrack.SlsLogManager
import com.tormetix.module_core.widget.McDialog
import course.web.CourseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import cytalia.CytaLiaFragment

class MainActivity : BaseActivity<MainBinding>(), OneKeyEvent {
    var courseFragment: CourseFragment? = null
    var cytaLiaFragment: CytaLiaFragment? = null
    var selfPracCalendarFragment: SelfPracCalendarFragment? = null
    var meFragment: MeFragment? = null
    /**
     * These lists are parallel and indexed by tab position, with tabIVList holding the selected
     * icons and tabIVUNSList the unselected ones. All of them must be assigned, with matching
     * sizes, before switchTab runs, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var fragmentList: List<Fragment>
    lateinit var tabIconList: List<ImageView>
    lateinit var tabNameList: List<TextView>
    lateinit var tabIVList: List<Int>
    lateinit var tabIVUNSList: List<Int>
    var currentTabIndex = 0
    /**
     * oldFragment must be set to the first fragment shown before the first switchTab, because
     * switchTab reads it before it assigns it.
     */
    lateinit var targetFragment: Fragment
    lateinit var oldFragment: Fragment


    override fun getLayoutId(): Int {
        return R.layout.main
    }

    /**
     * All four flags start false and must all be true before startMainFlow does anything.
     */
    var isGradeReady = false
    var isSubjectReady = false
    var isSeriesReady = false
    var isPhaseReady = false


    fun startMainFlow() {
        // A call made while any flag is still false returns with no effect. Each call made with
        // all flags true launches the version check again.
        if (isGradeReady && isSubjectReady && isSeriesReady && isPhaseReady) {
            if(HKRouter.isLoggedIn()){
                //查询登录信息
                mainViewModel.getUserInfo()
                if (!KVUtil.getBoolean("GUIDE_SHOW", false)) {
                    SlsLogManager.addPageLog(HKTrackPage.ONBOARDING)
                    mBinding.llGuide.visibility = View.VISIBLE
                    // The empty listener makes the overlay consume taps, so they do not reach the
                    // views beneath it.
                    mBinding.llGuide.setDeClickListener{}
                    // Both the skip text and the close icon hide the overlay and set GUIDE_SHOW,
                    // so later runs of startMainFlow skip the guide.
                    mBinding.tvJump.setDeClickListener {
                        mBinding.llGuide.visibility = View.GONE
                        KVUtil.put("GUIDE_SHOW", true)
                    }
                    mBinding.ivGuideExit.setDeClickListener {
                        mBinding.llGuide.visibility = View.GONE
                        KVUtil.put("GUIDE_SHOW", true)
                    }
                    val listOf = listOf(
                        R.drawable.guide_01, R.drawable.guide_02, R.drawable.guide_03,
                        R.drawable.guide_04, R.drawable.guide_05
                    )
                    mBinding.vp.adapter = GuideAdapter(listOf)
                    // Keeps up to three pages on each side of the current one alive. With five
                    // pages, all of them stay built while the middle page is shown.
                    mBinding.vp.offscreenPageLimit = 3
                    mBinding.vp.setPageTransformer(GuidePageTransformer())
                    val listener = GuidePageCallback(listOf, this)
                    mBinding.vp.registerOnPageChangeCallback(listener)
                    // 将指示器绑定到引导页
                    mBinding.indicator.attachTo(mBinding.vp)
                }
            }else{
                //初始化一键登录
                OneKeyLoginUtil.initOneKeyLogin(this)
            }

            mainViewModel.launch(VersionCheckFlow(mainViewModel))
        }
    }

    override fun initView() {
        ImmersiveUtil.setSysBar(this, mBinding.root, lightStatusBars = false)
        // Passes the stored user_phone to the monitoring SDK as the user name before any request
        // starts.
        AlibabaCloudRum.setUserName(KVUtil.getString("user_phone"))
        // The loading dialog goes up before the six requests start. The loading LiveData observed
        // in observe() follows their progress.
        showLoadingDialog()
        val viewModel = mainViewModel
        //商户配置
        viewModel.getGrade()
        //登录状态
        viewModel.launch(SubjectFlow(viewModel))
        //支付状态查询
        viewModel.getSeries()
        //轮播图接口请求
        viewModel.getPhase()
        //通用配置
        viewModel.getCommonConfig()
        //请求四个tab
        viewModel.getStudyingLessonV2()
    }

    /**
     * Koin supplies this view model lazily on first access, and every request and observer in this
     * class uses that same instance.
     */
    val mainViewModel: LoginViewModel by viewModel()

    public fun goToLogin() {
        SlsLogManager.addPageLog(HKTrackPage.LOGIN)
        // The first callback passes its value to MainClickListener with tag 7. The second calls
        // oneKeyEvent, which here goes back into goToLogin.
        OneKeyLoginUtil.goToLogin(this, {
            MainClickListener(this, 7).invoke(it)
        }, {
            oneKeyEvent()
        })
    }

    override fun oneKeyEvent() {
        goToLogin()
    }

    /**
     * The body is empty and super is not called, so nothing is written to the bundle, fragment
     * state included.
     */
    override fun onSaveInstanceState(outState: Bundle) {

    }

    /**
     * A versionName of "2.3.0" is shown as "V2.3.0", and isMust is passed straight to McDialog
     * along with 0.9.
     */
    fun showUpdateDialog(versionName: String, isMust: Boolean) {
        SlsLogManager.addLog("popup_show_app_update")
        val dialogView =
            LayoutInflater.from(this).inflate(com.tormetix.module_core.R.layout.dialog_update, null)
        //版本号
        dialogView.findViewById<TextView>(com.tormetix.module_core.R.id.tv_name).text = "V$versionName"
        // In this method a tap on the update icon only logs the click event.
        dialogView.findViewById<View>(com.tormetix.module_core.R.id.iv_update).setDeClickListener {
            SlsLogManager.addLog("Click_app_update")
        }
        McDialog(this, dialogView, isMust, 0.9).show()
    }

    /**
     * Example: with currentTabIndex 0, switchTab(2) hides fragment 0, adds fragment 2 to
     * fl_container on first use and shows it. It then gives tab 0 its unselected icon and black_8
     * text, and tab 2 its selected icon and black_3 text. Passing the current index hides and
     * shows the same fragment in one transaction and leaves that tab selected.
     */
    fun switchTab(index: Int) {
        targetFragment = fragmentList[index]
        val ft = supportFragmentManager.beginTransaction()
        // Fragments are hidden rather than removed, so each one keeps its view and state between
        // switches.
        if (oldFragment.isAdded) {
            ft.hide(oldFragment)
        }
        if (!targetFragment.isAdded) {
            ft.add(R.id.fl_container, targetFragment)
        }
        ft.show(targetFragment)
        // Commits even if the activity state was already saved, where commit() would throw.
        ft.commitAllowingStateLoss()
        //取消上一个tab的选中状态
        tabIconList[currentTabIndex].setImageResource(tabIVUNSList[currentTabIndex])
        tabNameList[currentTabIndex].setTextColor(resources.getColor(com.tormetix.module_core.R.color.black_8, null))
        //设置tab点击状态
        tabIconList[index].setImageResource(tabIVList[index])
        tabNameList[index].setTextColor(resources.getColor(com.tormetix.module_core.R.color.black_3, null))
        oldFragment = targetFragment
        currentTabIndex = index
    }

    override fun observe() {
        // The second argument tells MainRespObserver which source it is watching. Numbers 0 to 6
        // follow the order of these lines.
        mainViewModel.gradeData.observe(this, MainRespObserver(this, 0))
        mainViewModel.subjectData.observe(this, MainRespObserver(this, 1))
        mainViewModel.seriesData.observe(this, MainRespObserver(this, 2))
        mainViewModel.phaseData.observe(this, MainRespObserver(this, 3))
        mainViewModel.studyingLessonData.observe(this, MainRespObserver(this, 4))
        mainViewModel.versionData.observe(this, MainRespObserver(this, 5))
        mainViewModel.commonConfig.observe(this, MainRespObserver(this, 6))
        // Login results and user info use their own observers instead of an indexed
        // MainRespObserver.
        mainViewModel.loginInfo.observe(this, OneKeyLoginObserver(this))
        mainViewModel.userInfoData.observe(this, LoadingObserver(null))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Registered with this activity as lifecycle owner, so BackPressCallback is active only
        // while the activity is started and is removed when it is destroyed.
        onBackPressedDispatcher.addCallback(
            this,
            BackPressCallback(this)
        )
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onPause: Activity失去焦点")
        // The loStar animation is paused only while it is visible, and onResume restarts it under
        // the same check, so a hidden animation is not restarted there.
        if (mBinding.loStar.visibility == View.VISIBLE) {
            mBinding.loStar.pauseAnimation()
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume: Activity变为可交互")

        if (mBinding.loStar.visibility == View.VISIBLE) {
            mBinding.loStar.playAnimation()
        }
    }


}
