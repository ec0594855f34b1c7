/*
 * Routes clicks from several screens through one function type. kind picks the branch, and target
 * and payload carry the objects that branch casts them to; the clicked item is only checked to be
 * a View. Branches 0 and 1 store a grade or subject choice on InfoActivity and close its sheet; 2
 * opens a trial web page; 3, 4 and 6 resolve a RecyclerView row to its list entry; 5 moves a
 * calendar fragment to a new week; 7 saves an image. Callers must pair kind with matching target
 * and payload types, since a mismatch ends in ClassCastException.
 */
package app.listeners

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import answerweek.AnswerWeekAdapter
import answerweek.AnswerWeekViewHolder
import com.kizitonwose.calendar.core.CalendarDay
import coil.Coil
import coil.request.ImageRequest
import com.tormetix.huanke.login.InfoActivity
import com.tormetix.module3_selfimprove.net.AnswerWeekItem
import com.tormetix.module4_me.net.OrderResp
import com.tormetix.module_core.R
import com.tormetix.module_core.net.ExperienceResp
import com.tormetix.module_core.net.GradeResp
import com.tormetix.module_core.net.SubjectResp
import com.tormetix.module_core.utils.CommonUtil
import com.tormetix.module_core.utils.HKRouter
import com.tormetix.module_core.utils.KVUtil
import com.tormetix.module_core.utils.hktrack.HKTrackPage
import com.tormetix.module_core.utils.hktrack.SlsLogManager
import com.tormetix.module_core.widget.McDialog
import com.google.android.material.imageview.ShapeableImageView
import course.web.CourseFragment
import androidx.core.graphics.drawable.toBitmap
import app.me.MeFragment
import ui.order.OrderAdapter
import ui.order.OrderViewHolder
import selfprac.DayViewContainer
import app.core.SelfPracCalendarFragment
import app.cytalia.LessonListAdapter
import app.cytalia.LessonViewHolder
import vm.StartLessonBlock
import java.time.DayOfWeek

/**
 * Click and callback handlers shared by several screens; [kind] selects the handler.
 */
class InfoActivityDispatchListener(private val target: Any, private val kind: Int, private val payload: Any) : (Any?) -> Any? {
    /**
     * Returns Unit for every kind.
     */
    override fun invoke(item: Any?): Any? {
        when (kind) {
            0 -> {
                item as View
                val rs = target as InfoActivity
                // gradeSelected is one of the three conditions the selector-1 submit in
                // InfoActivityClickListener checks.
                rs.gradeSelected = true
                val grade = payload as GradeResp.Grade
                rs.mBinding.tvGrade.setText(grade.name)
                rs.gradeId = grade.id
                Log.d("initBSGrade", "grade: ${rs.gradeId}")
                rs.gradeBottomSheetDialog.dismiss()
            }
            1 -> {
                item as View
                val rs = target as InfoActivity
                // subjectSelected is another of those conditions.
                rs.subjectSelected = true
                val subject = payload as SubjectResp.Subject
                rs.mBinding.tvSubject.setText(subject.name)
                rs.subjectId = subject.id
                Log.d("initBSSubject", "subject: ${rs.subjectId}")
                rs.subjectBottomSheetDialog.dismiss()
            }
            2 -> {
                item as View
                val listResp = target as List<ExperienceResp.Experience>
                // The entry with the largest buyTimestamp supplies both ids. Both maxBy calls pick
                // the same element because maxBy returns the first maximum on ties, and an empty
                // list makes it throw NoSuchElementException.
                val experienceId = listResp.maxBy { it.buyTimestamp }.id
                val userSeriesOrderId = listResp.maxBy { it.buyTimestamp }.userSeriesOrderId
                val learnUrl =
                    "https://appassets.androidplatform.net/assets/dist/index.html#/trialClass${CommonUtil.getWebPracCommonUrl()}&seriesGroupId=$experienceId&userSeriesOrderId=${userSeriesOrderId}"

                // A page log with entrance course_center is recorded, then the trial web activity
                // is started by class name with the built URL under the weblink key.
                SlsLogManager.addPageLog(HKTrackPage.SERIES_TRAIL, mapOf(Pair("entrance", "course_center")))
                val bundle = Bundle()
                bundle.putString("weblink", learnUrl)
                HKRouter.startActivity((payload as CourseFragment).requireContext(), "com.tormetix.module_core.ui.HKWebTrailActivity", bundle)
            }
            3 -> {
                item as View
                val holder = target as LessonViewHolder
                val idx = holder.bindingAdapterPosition
                // bindingAdapterPosition is NO_POSITION when the holder no longer maps to an
                // adapter position, for example during removal; returning early avoids indexing
                // the list with -1. Kinds 4 and 6 use the same guard.
                if (idx == RecyclerView.NO_POSITION) return Unit
                val adapter = payload as LessonListAdapter
                adapter.listener.activity.apply {
                    // This item shadows the clicked View and is the lesson in the row. The checks
                    // go isLock first, then lessonIsBuy: unlocked lessons open, locked unpaid ones
                    // open the pay screen with their series id, and locked paid ones only show
                    // lockMsg.
                    val item = lessons[idx]
                    if (item.isLock == 0) {
                        SlsLogManager.addPageLog(HKTrackPage.SECOND_SERIES, mapOf(Pair("entrance", "series_course_list"), Pair("series_id", item.seriesId)))
                        // The same refresh flag is stored on both the open path and the pay path,
                        // before the next screen starts.
                        KVUtil.put("IF_STUDY_DETAIL_NEED_REFRESH", true)
                        // lessonType 0 starts the lesson through the view model's
                        // StartLessonBlock. Type 1 opens a web practice page built from the
                        // activity's grade, subject and series ids plus the lesson's phase. Any
                        // other type is logged and flagged but opens nothing.
                        if (item.lessonType == 0) {
                            val lessonId = item.id
                            val studyDetailViewModel = viewModel
                            studyDetailViewModel.launch(StartLessonBlock(studyDetailViewModel, lessonId, null))
                        } else if (item.lessonType == 1) {
                            val learnUrl =
                                "https://appassets.androidplatform.net/assets/dist/index.html#/secondSeries${item.seriesId}${CommonUtil.buildStudyUrl3(gradeId, subjectId, seriesId, item.phaseId)}&lessonGroupId=${item.id}"
                            val bundle = Bundle()
                            bundle.putString("weblink", learnUrl)
                            HKRouter.startActivity(this, "com.tormetix.module_core.ui.HKWebPracActivity", bundle)
                        }
                    } else if (item.lessonIsBuy == 0) {
                        val paySeriesId = item.seriesId
                        KVUtil.put("IF_STUDY_DETAIL_NEED_REFRESH", true)
                        val bundle = Bundle()
                        bundle.putInt("PAY_SERIES_ID", paySeriesId)
                        HKRouter.startActivity(this, "com.tormetix.module_core.ui.PayActivity", bundle)
                    } else {
                        CommonUtil.showToast(item.lockMsg)
                    }
                }
            }
            4 -> {
                item as View
                val holder = target as AnswerWeekViewHolder
                val idx = holder.bindingAdapterPosition
                if (idx == RecyclerView.NO_POSITION) return Unit
                val adapter = payload as AnswerWeekAdapter
                adapter.listener.fragment.apply {
                    // The row must hold an AnswerWeekItem.Answer, or the cast throws; its
                    // practicelibId and version go into the report URL passed to the fragment's
                    // openWebLink.
                    openWebLink(
                        "https://appassets.androidplatform.net/assets/dist/index.html#/practiceReport${CommonUtil.getWebPracCommonUrl()}&id=${(dayList[idx] as AnswerWeekItem.Answer).practicelibId}&version=${(dayList[idx] as AnswerWeekItem.Answer).version}"
                    )
                }
            }
            5 -> {
                item as View
                val dayContainer = target as DayViewContainer
                val day = dayContainer.day as CalendarDay
                Log.d("CalendarView", "onClick: ${day.date}")
                val calendarFragment = payload as SelfPracCalendarFragment
                // with(DayOfWeek.MONDAY) moves the date to the Monday of its Monday-to-Sunday
                // week. A tapped Sunday therefore maps to the Monday six days earlier, and
                // weekEnd, six days later, is that same Sunday.
                calendarFragment.weekStart = (dayContainer.day as CalendarDay).date.with(
                    DayOfWeek.MONDAY
                )
                calendarFragment.weekEnd = calendarFragment.weekStart.plusDays(6)
                // The title and week data are refreshed before findWeekPosition is given the
                // tapped date itself, not the week start.
                calendarFragment.updateWeekTitle()
                calendarFragment.reloadWeek()
                calendarFragment.findWeekPosition((dayContainer.day as CalendarDay).date)
            }
            6 -> {
                item as View
                val holder = target as OrderViewHolder
                val idx = holder.bindingAdapterPosition
                if (idx == RecyclerView.NO_POSITION) return Unit
                val adapter = payload as OrderAdapter
                adapter.listener.activity.apply {
                    SlsLogManager.addPageLog(
                        HKTrackPage.ORDER_DETAIL, mapOf(Pair("entrance", "profile"))
                    )
                    // Rows are cast to OrderResp.Order; the dialog view is inflated without a
                    // parent and filled field by field before McDialog shows it.
                    val order = orders[idx] as OrderResp.Order
                    val view = LayoutInflater.from(this).inflate(R.layout.dialog_order_detail, null)
                    view.findViewById<TextView>(R.id.tv_title).text = order.seriesName
                    view.findViewById<ImageView>(R.id.iv_order).apply {
                        // The series image loads asynchronously through Coil into the ImageView,
                        // so the dialog can appear before the image does.
                        val imageLoader = Coil.imageLoader(context)
                        val request = ImageRequest.Builder(context)
                            .data(order.seriesImage)
                            .target(this)
                            .build()
                        imageLoader.enqueue(request)
                    }
                    // Known paymentType codes map to fixed labels, and any other code falls back
                    // to a generic label.
                    view.findViewById<TextView>(R.id.tv_pay_type).text = when (order.paymentType) {
                        0 -> "微信支付"
                        1 -> "支付宝支付"
                        2 -> "苹果支付"
                        101 -> "抖音直连店铺"
                        102 -> "微信小店"
                        104 -> "小红书"
                        113 -> "抖店服务商店铺"
                        else -> "其他方式支付"
                    }
                    view.findViewById<TextView>(R.id.tv_price).text = "¥${order.paymentPrice}"
                    view.findViewById<TextView>(R.id.tv_order_series_price).text = "¥${order.seriesPrice}"
                    // The coupon amount is series price minus paid price, for example 99.0 and
                    // 79.0 give 20.0; a paid price of exactly 0.0 shows a coupon of 0.0 instead.
                    val couponPrice = if (order.paymentPrice != 0.0) order.seriesPrice - order.paymentPrice else 0.0
                    view.findViewById<TextView>(R.id.tv_order_coupon).text = "¥$couponPrice"
                    view.findViewById<TextView>(R.id.tv_order_real_price).text = "¥${order.paymentPrice}"
                    view.findViewById<TextView>(R.id.tv_order_code).text = order.orderCode
                    view.findViewById<TextView>(R.id.tv_order_create_time).text = order.createdAt
                    view.findViewById<TextView>(R.id.tv_order_pay_time).text = order.paymentTime
                    val tvOrderStatus = view.findViewById<TextView>(R.id.tv_order_status)
                    val redColor = resources.getColor(R.color.theme_color_red, null)
                    val greenColor = resources.getColor(R.color.theme_color_green, null)
                    val grayColor = resources.getColor(R.color.black_9, null)
                    // Each known status sets its own text colour as a side effect inside the when;
                    // an unknown status gets the fallback text and keeps the layout's colour.
                    tvOrderStatus.text = when (order.status) {
                        0 -> {
                            tvOrderStatus.setTextColor(redColor)
                            "待支付"
                        }
                        1 -> {
                            tvOrderStatus.setTextColor(greenColor)
                            "已付款"
                        }
                        2 -> {
                            tvOrderStatus.setTextColor(grayColor)
                            "已关闭"
                        }
                        3 -> {
                            tvOrderStatus.setTextColor(grayColor)
                            "已退款"
                        }
                        else -> "未知"
                    }

                    McDialog(this, view).show()
                }
            }
            7 -> {
                item as View
                val rs = target as MeFragment
                // The drawable currently shown in the ShapeableImageView is converted to a bitmap
                // and written to the gallery as JPEG; the success toast and the dialog dismissal
                // follow the save call.
                val drawable = (payload as ShapeableImageView).drawable
                val bitmap = drawable.toBitmap()
                CommonUtil.saveImageToGallery(
                    rs.requireContext(), bitmap, Bitmap.CompressFormat.JPEG
                )
                CommonUtil.showToast(rs.getString(R.string.save_pic_success))
                rs.dialog.dismiss()
            }
        }
        return Unit
    }
}
