/*
 * Lets the user pick a subject tab, then a grade row, then one phase matching both, and saves the
 * choice to the key-value store on confirm. The subject, grade and phase lists are decoded from
 * JSON cached in that store. Switching subject tabs and clicking grades both call dealRightData,
 * which rebuilds the phase list and resets ifSelect, so confirm needs a fresh phase pick. After
 * the views are built, restoreSelection runs on the next frame to reapply the saved subject and
 * grade. The two ifFirstIn flags let the tab event and the grade click that this restore triggers
 * skip their normal effect once.
 */
package com.tormetix.module_core.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.tormetix.module_core.R
import com.tormetix.module_core.base.BaseActivity
import com.tormetix.module_core.databinding.ActivityChooseBinding
import com.tormetix.module_core.net.GradeResp
import com.tormetix.module_core.net.PhaseResp
import com.tormetix.module_core.net.SubjectResp
import com.tormetix.module_core.utils.CommonUtil
import com.tormetix.module_core.utils.Extension.setDeClickListener
import com.tormetix.module_core.utils.ImmersiveUtil
import com.tormetix.module_core.utils.KVUtil
import com.tormetix.module_core.utils.hktrack.SlsLogManager
import com.google.android.material.tabs.TabLayout

/**
 * Phase picker popup.
 * 切换选课弹窗
 */
class ChooseActivity : BaseActivity<ActivityChooseBinding>() {

    var current_sid = 0// CURRENT_SUBJECT_ID
    var current_gid = 0// CURRENT_GRADE_ID
    /**
     * Set only by a phase click, together with ifSelect; confirm checks ifSelect first, so it
     * never reads this before it is set.
     */
    lateinit var current_phase: PhaseResp.Phase
    var ifSelect  = false
    /**
     * Each list is decoded once, when the activity is constructed; a missing key gives null, and
     * the builders then add no views for it.
     */
    val subjects:List<SubjectResp.Subject>? = KVUtil.kv.decodeString("SUBJECT")?.let { KVUtil.gson.fromJson(it, SubjectResp::class.java) }?.list
    val grades:List<GradeResp.Grade>? = KVUtil.kv.decodeString("GRADE")?.let { KVUtil.gson.fromJson(it, GradeResp::class.java) }?.list
    val phases:List<PhaseResp.Phase>? = KVUtil.kv.decodeString("PHASE")?.let { KVUtil.gson.fromJson(it, PhaseResp::class.java) }?.list

    override fun getLayoutId(): Int {
        return R.layout.activity_choose
    }

    /**
     * Each flag stays true until one event has been skipped: the first tab-selected event and the
     * first grade click, both triggered by restoreSelection, only show saved state.
     */
    var ifFirstIn_subject = true
    var ifFirstIn_grade = true
    /**
     * gradeViews holds the grade rows in the order of grades, so restoreSelection can click a row
     * by its index.
     */
    var gradeViews = mutableListOf<View>()
    var phaseViews = mutableListOf<View>()

    override fun initView() {
        SlsLogManager.addLog("popup_show_phase_selection")

        ImmersiveUtil.setSysBar(this, mBinding.root)
        // Swallow clicks on the content so they don't reach the root's close handler
        mBinding.llContainer.setDeClickListener { }
        mBinding.root.setDeClickListener {
            finish()
        }
        mBinding.ivClose.setDeClickListener {
            finish()
        }
        mBinding.llConfirm.setDeClickListener {
            if (!ifSelect) {
                CommonUtil.showToast("请先选择一个章节哦")
                return@setDeClickListener
            }
            // Writes the four ids that restoreSelection reads back next time; the web-practice
            // flag becomes a reload request only when it was set.
            KVUtil.put("CURRENT_GRADE_ID", current_gid)
            KVUtil.put("CURRENT_SUBJECT_ID", current_sid)
            KVUtil.put("CURRENT_SERIES_ID", current_phase.seriesId)
            KVUtil.put("CURRENT_PHASE_ID", current_phase.id)
            if (KVUtil.getBoolean("IF_WEB_PRAC_ENTER_CHOOSE", false)) {
                KVUtil.put("IF_WEB_PRAC_ENTER_CHOOSE", false)
                KVUtil.put("IF_WEB_PRAC_NEED_RELOAD", true)
            }
            finish()
        }
        subjects?.forEach {
            mBinding.tabLayout.newTab().apply {
                text = it.name
            }.let { tab ->
                mBinding.tabLayout.addTab(tab)
            }
        }
        // Registered after the tabs are added, so the automatic selection of the first tab when it
        // is added never reaches this listener.
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab:TabLayout.Tab) {
               if(ifFirstIn_subject){
                   ifFirstIn_subject = false
                   return
               }
                // Only the first tab shows nsv; for example, picking tab 2 hides it, sets
                // current_sid to subjects[2].id, keeps the current grade and rebuilds the phases.
                if(tab.position==0){
                    mBinding.nsv.visibility = View.VISIBLE
                }else{
                    mBinding.nsv.visibility = View.GONE
                }
                current_sid = subjects?.get(tab.position)?.id?:0
                dealRightData()
            }

            override fun onTabUnselected(tab:TabLayout.Tab) {
            }

            override fun onTabReselected(tab:TabLayout.Tab) {
            }

        })

        // The grade rows must exist before restoreSelection clicks one by index.
        dealLeftData()

        // Deferred to the next frame, after the tabs and grade rows have been added.
        CommonUtil.doNextFrame {
            restoreSelection()
        }
    }

    private fun restoreSelection() {
        current_sid = KVUtil.getInt("CURRENT_SUBJECT_ID")
        current_gid = KVUtil.getInt("CURRENT_GRADE_ID")
        // indexOfFirst gives -1 when the saved id is absent, and the elvis gives -1 when the list
        // is null.
        val sIndex = subjects?.indexOfFirst { it.id == current_sid } ?: -1
        val gIndex = grades?.indexOfFirst { it.id == current_gid } ?: -1
        if (sIndex == -1 || gIndex == -1) {
            // Nothing saved to restore: the shown first tab is the subject, and the first taps choose at once
            current_sid = subjects?.getOrNull(mBinding.tabLayout.selectedTabPosition)?.id ?: 0
            ifFirstIn_subject = false
            ifFirstIn_grade = false
            return
        }
        // Selecting a later tab fires onTabSelected, which consumes ifFirstIn_subject and returns
        // before touching nsv, so nsv is hidden here. The first tab is already selected and fires
        // nothing, so its flag is cleared directly.
        if (sIndex != 0) {
            mBinding.tabLayout.getTabAt(sIndex)?.select()
            mBinding.nsv.visibility = View.GONE
        } else {
            ifFirstIn_subject = false
        }
        // This click consumes ifFirstIn_grade and only highlights the row, since current_gid
        // already holds the saved id; the next line then builds the phases once.
        gradeViews[gIndex].performClick()
        dealRightData()
    }

    /**
     * The selected locals are shared by every row's click handler, so each click un-highlights the
     * previous row, and a click on the row already chosen does nothing.
     */
    fun dealLeftData() {
        var selectedGrade: View? = null
        var selectedName: TextView? = null
        var selectedMark: View? = null
        grades?.forEach { grade ->
            val root = LayoutInflater.from(this).inflate(R.layout.item_left, mBinding.llSubject, false)
            val tvName = root.findViewById<TextView>(R.id.tv_left_name)
            val sel = root.findViewById<View>(R.id.v_sel)
            tvName.text = grade.name
            root.setDeClickListener { view ->
                if (view == selectedGrade) return@setDeClickListener
                selectedName?.setTextColor(resources.getColor(R.color.black_9))
                selectedMark?.visibility = View.GONE
                tvName.setTextColor(resources.getColor(R.color.black_3))
                sel.visibility = View.VISIBLE
                selectedGrade = view
                selectedName = tvName
                selectedMark = sel
                // The first click only restores the saved grade highlight
                if (ifFirstIn_grade) {
                    ifFirstIn_grade = false
                    return@setDeClickListener
                }
                current_gid = grade.id
                dealRightData()
            }

            gradeViews.add(root)
            mBinding.llSubject.addView(root)
        }
    }

    /**
     * Shows only phases whose lists contain both current ids. For example, with gid 3 and sid 2, a
     * phase listing grades [3,4] but subjects [1] is left out.
     */
    fun dealRightData() {
        // These are fresh locals on each rebuild, so highlight tracking starts over with the new
        // rows.
        var selectedPhase: View? = null
        var selectedName: TextView? = null
        var selectedMark: View? = null
        // The list is rebuilt with nothing chosen, so a phase must be chosen again
        ifSelect = false
        mBinding.llPhase.removeAllViews()
        phases?.forEach { phase ->
            if(phase.gradeIdList.contains(current_gid) && phase.subjectIdList.contains(current_sid))
            {
                val root = LayoutInflater.from(this).inflate(R.layout.item_phase, mBinding.llPhase, false)
                val tvName = root.findViewById<TextView>(R.id.tv_name)
                val sel = root.findViewById<View>(R.id.iv_sel)
                tvName.text = phase.name
                root.setDeClickListener { view ->
                    if (view == selectedPhase) return@setDeClickListener
                    selectedName?.setBackgroundResource(R.drawable.shape_choose_phase)
                    selectedMark?.visibility = View.GONE
                    tvName.setBackgroundResource(R.drawable.shape_choose_phase_sel)
                    sel.visibility = View.VISIBLE
                    selectedPhase = view
                    selectedName = tvName
                    selectedMark = sel
                    current_phase = phase
                    ifSelect = true
                }
                phaseViews.add(root)
                mBinding.llPhase.addView(root)
            }
        }
    }
}
