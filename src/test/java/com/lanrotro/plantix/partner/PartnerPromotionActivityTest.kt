/*
 * Walks PartnerPromotionActivity through its three questions by clicking views, idling the main
 * looper after each screen change. Each loop pass checks the shown title, checks that continue
 * starts disabled, picks an answer, and checks that continue turns enabled before clicking it. The
 * questions are checked in a fixed order: occupation, main use, licence.
 */
package com.lanrotro.plantix.partner

import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.lanrotro.plantix.App
import com.lanrotro.plantix.AppStartRunner
import com.lanrotro.plantix.partner.ui.AnswerGroupView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The promotion's questionnaire: each question's continue waits for an answer, and owning a licence ends on the match
 * screen, whose "maybe later" closes the promotion.
 */
@RunWith(AppStartRunner::class)
@Config(application = App::class)
class PartnerPromotionActivityTest {

    @Test
    fun answeringTheQuestionsWithALicenceEndsOnTheMatch() {
        // setup() resumes the activity, so its opening continue button can be clicked at once.
        val activity = Robolectric.buildActivity(PartnerPromotionActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.continue_button).performClick()
        idle()

        // The titles are read from resources, so the comparisons hold in whatever locale the test
        // runs under.
        val occupation = activity.getString(com.lanrotro.plantix.res.R.string.partner_promotion_question_occupation)
        val mainUse = activity.getString(com.lanrotro.plantix.res.R.string.partner_promotion_question_plantix_usage)
        val license = activity.getString(com.lanrotro.plantix.res.R.string.partner_promotion_question_have_license)
        // The loop needs the screens to come in exactly this order, or the title check fails.
        for (title in listOf(occupation, mainUse, license)) {
            assertEquals(title, activity.findViewById<TextView>(R.id.question_title).text.toString())
            val next = activity.findViewById<View>(R.id.continue_button)
            // Continue must be disabled before any answer is picked.
            assertFalse(next.isEnabled)
            // The first answer: for the licence question, "has a licence".
            val answers = activity.findViewById<AnswerGroupView>(R.id.question_group)
            answers.findViewById<View>(if (title == occupation) QuestionOccupationFragment.answerIds[0] else 0)
                .findViewById<RadioButton>(R.id.radio_button).performClick()
            // Picking an answer is what enables continue.
            assertTrue(next.isEnabled)
            next.performClick()
            idle()
        }

        // The match screen is recognised by its download button.
        assertNotNull(activity.findViewById<View>(R.id.download_button))
        activity.findViewById<View>(R.id.maybe_later_button).performClick()
        // Maybe later finishes the activity instead of going back to a question.
        assertTrue(activity.isFinishing)
    }

    /**
     * Idles the main looper five times, so a screen change and the work it posts have settled
     * before the next lookup.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
}
