/*
 * Opens the study centre tab through openTab and reads card titles from its RecyclerView with
 * texts. The first test waits for the full list, taps 英语, and checks that the maths cards leave
 * while the English headings stay. It then waits for a card's cover and taps the card, which must
 * open StudySeriesDetailActivity with series id 3. The second signs in as a user with English
 * cards only, switches to the empty 数学 tab, and expects the empty layout with the English cards
 * gone.
 */
package com.tormetix.module2_cytalia

import android.view.View
import android.widget.ImageView
import androidx.core.view.children
import com.tormetix.AppTest
import com.tormetix.module2_cytalia.ui.StudySeriesDetailActivity
import com.tormetix.openTab
import com.tormetix.tap
import com.tormetix.texts
import com.tormetix.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J9 and J28: the study centre tab lists the user's cards from the stub, filters by subject, loads covers, opens a series. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // every card in view
class StudyCentreTest : AppTest() {
    @Test
    fun cardsFilterLoadCoversAndOpenTheirSeries() {
        val main = openTab { it.mBinding.llTab2 }
        val centre = main.cytaLiaFragment!!
        val cards = centre.mBind.rvCytaLia
        waitFor("the cards") { texts(cards).contains("英语自然拼读") }
        assertTrue(texts(cards).containsAll(listOf("最近学习", "数学思维·启蒙")))

        tap(centre.mBind.llCytaLiaTab3) // 英语
        // The first maths title disappearing marks that the English filter has been applied,
        // before the remaining titles are checked.
        waitFor("the English cards") { "数学思维·启蒙" !in texts(cards) }
        assertTrue(texts(cards).containsAll(listOf("最近学习", "已购买正课(1)", "英语自然拼读")))
        assertFalse("数学" in texts(cards))

        // children covers only laid-out rows, which is why the class asks for a tall screen so
        // this card is among them.
        val card = cards.children.first { "英语自然拼读" in texts(it) }
        val cover = card.findViewById<ImageView>(app.R.id.img_cover)
        waitFor("the cover from the stub") { cover.drawable != null }

        tap(card)
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(StudySeriesDetailActivity::class.java.name, opened.component!!.className)
        // The default 0 means a missing extra fails instead of passing by chance.
        assertEquals(3, opened.getIntExtra("STUDY_CENTER_NORMAL_SERIES_ID", 0))
    }

    @Test
    fun aSubjectTabWithNoCardsShowsNoneOfTheLastTabsCards() {
        val centre = openTab("13800000002") { it.mBinding.llTab2 }.cytaLiaFragment!! // English cards only
        val cards = centre.mBind.rvCytaLia
        waitFor("the cards") { texts(cards).contains("英语阅读进阶") }

        tap(centre.mBind.llCytaLiaTab2) // 数学: nothing
        assertEquals(View.VISIBLE, centre.mBind.layoutEmpty.visibility)
        // The adapter holds just one item, the end row, so no card of the previous tab is left in
        // it. The wait below covers views still on screen.
        assertEquals(1, cards.adapter!!.itemCount) // the end row alone
        waitFor("the English cards to go") { "英语阅读进阶" !in texts(cards) }
    }
}
