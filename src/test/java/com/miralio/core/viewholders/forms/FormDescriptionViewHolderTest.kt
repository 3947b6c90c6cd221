/*
 * Robolectric tests for how FormDescriptionViewHolder splits a description into a shown part and a
 * remaining part. All tests share one inflated layout, so every holder binds the same views. They
 * also cover when the expand arrow and container appear, what a click toggles, and how translation
 * applies. Each test is one scenario checked through the helpers below.
 */
package com.miralio.core.viewholders.forms

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.miralio.core.R
import com.miralio.core.coreui.helpers.LocalizationHelper
import com.miralio.core.coreui.models.TableItemsModel
import com.miralio.core.interfaces.FormViewHolderImageListener
import com.miralio.core.interfaces.FormViewHolderStringListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FormDescriptionViewHolderTest {

    /**
     * setup() drives the activity through its lifecycle, so the inflater and views below get a
     * working context.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val view = LayoutInflater.from(activity).inflate(R.layout.form_description_view_holder, null)
    private val text: TextView = view.requireViewById(R.id.form_description_text_view)
    private val remaining: TextView = view.requireViewById(R.id.form_description_remaining_text_view)
    private val expand: ImageView = view.requireViewById(R.id.expand_image_view)
    private val container: View = view.requireViewById(R.id.container_view)

    /**
     * Each call builds a new holder over the same view, so a second call rebinds views that an
     * earlier holder still owns.
     */
    private fun bind(description: String) = FormDescriptionViewHolder(view, description).also {
        it.bind(TableItemsModel(), LocalizationHelper(), activity, 0,
            object : FormViewHolderImageListener {}, object : FormViewHolderStringListener {})
    }

    /**
     * The arrow and the container always share one visibility, given as control.
     */
    private fun assertShown(before: String, after: String, control: Int) {
        assertEquals(before, text.text.toString())
        assertEquals(after, remaining.text.toString())
        assertEquals(control, expand.visibility)
        assertEquals(control, container.visibility)
    }

    private fun click(holder: FormDescriptionViewHolder, expanded: Boolean, icon: Int) {
        // Expanded means the remaining text is shown and the container is hidden; both must flip
        // together.
        expand.performClick()
        assertEquals(expanded, remaining.visibility == View.VISIBLE)
        assertEquals(expanded, container.visibility == View.GONE)
        // createdFromResId shows which resource the arrow drawable was loaded from, so it tells
        // whether the up or the down arrow is shown.
        assertEquals(icon, shadowOf(expand.drawable).createdFromResId)
        assertEquals(expanded, holder.willRefresh())
    }

    @Test
    fun moreThanFiveLinesShowsFourAndKeepsTheRest() {
        // With six lines, the first four keep their newlines in the shown part and the rest goes
        // to the remaining part.
        bind("1\n2\n3\n4\n5\n6")
        assertShown("1\n2\n3\n4\n", "5\n6", View.VISIBLE)
    }

    @Test
    fun fewLinesSplitOnSentencesShowsFourPieces() {
        // Without newlines the text splits after the fourth sentence, and the remaining part keeps
        // the leading space.
        bind("A. B. C. D. E. F")
        assertShown("A. B. C. D.", " E. F", View.VISIBLE)
    }

    @Test
    fun emptyDescriptionShowsWholeWithoutControl() {
        // With nothing to hide, both parts stay empty and the controls are GONE.
        bind("")
        assertShown("", "", View.GONE)
    }

    @Test
    fun clicksExpandAndCollapseAndRecycledHolderTogglesItsText() {
        val holder = bind("1\n2\n3\n4\n5\n6")
        click(holder, true, R.drawable.ic_arrow_drop_up_white_24dp)
        click(holder, false, R.drawable.ic_arrow_drop_down_white_24dp)
        // The new holder over the same views expands on the next click, and the old holder then
        // reports false.
        click(bind("A. B. C. D. E. F"), true, R.drawable.ic_arrow_drop_up_white_24dp)
        assertFalse(holder.willRefresh())
    }

    @Test
    fun shownTextIsTranslatedWhereATranslationExists() {
        LocalizationHelper.translations = mapOf("Terms" to "Bedingungen")
        bind("Terms")
        // translations is shared companion state, so it is reset after binding to keep it from
        // leaking into other tests.
        LocalizationHelper.translations = emptyMap()
        assertEquals("Bedingungen", text.text.toString())
    }
}
