/*
 * Signs in and builds StudyCourseActivity with a page size of 5. It checks the course title and
 * the Alipay price. The series' 6 lessons must then arrive as a page of 5 and, after scrolling,
 * one more. A further scroll must show the 没有更多了 end row, and tapping buy must expand the payment
 * bottom sheet.
 */
package com.tormetix.module2_cytalia

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tormetix.AppTest
import com.tormetix.module2_cytalia.ui.StudyCourseActivity
import com.tormetix.signIn
import com.tormetix.tap
import com.tormetix.texts
import com.tormetix.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J11: the course detail screen shows the course on sale, pages its lessons from the stub, and opens the purchase sheet. */
@RunWith(RobolectricTestRunner::class)
class StudyCourseActivityTest : AppTest() {
    @Test
    fun showsTheCoursePagesItsLessonsAndOpensThePurchaseSheet() {
        signIn()
        val controller = Robolectric.buildActivity(StudyCourseActivity::class.java)
        val screen = controller.get()
        // Set between buildActivity and setup, so the value is in place before onCreate and the
        // rest of the lifecycle run.
        screen.currentPageSize = 5 // the series has 6 rows: two pages
        controller.setup()
        waitFor("the course on sale") { screen.mBinding.consumeTagTV.text.toString() == "数学思维·启蒙" }
        assertEquals("支付宝支付 ¥199.00", screen.mBinding.consume15MonthTV.text.toString())

        val list = screen.mBinding.courseDetailRv
        waitFor("the first page") { "认识1到10" in texts(list) }
        assertEquals(5, screen.courseList.size)
        // 10,000 px is far beyond the list's height, so one scroll reaches the bottom row.
        list.scrollBy(0, 10_000)
        waitFor("the second page") { screen.courseList.size == 6 }
        list.scrollBy(0, 10_000)
        waitFor("the end row") { "没有更多了" in texts(list) }

        tap(screen.mBinding.ivBuy)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(screen.mBinding.bottomSheetPay).state)
    }
}
