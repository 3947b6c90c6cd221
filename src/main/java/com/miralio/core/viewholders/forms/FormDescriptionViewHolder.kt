/*
 * Binds a read-only description to a form row and shows long text as a short preview with an
 * expandable remainder. `bind` splits the text either into lines or into pieces ending after each
 * period, puts the first four pieces in `textView` and the rest in `remainingTextView`, and shows
 * the expand arrow only when there are more than five pieces. Tapping the arrow calls
 * `changeTextViewPosition`, which switches between the expanded and collapsed states and records
 * that state in `willRefresh`.
 */
package com.miralio.core.viewholders.forms

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.miralio.core.R
import com.miralio.core.coreui.helpers.LocalizationHelper
import com.miralio.core.coreui.models.TableItemsModel
import com.miralio.core.interfaces.FormViewHolderImageListener
import com.miralio.core.interfaces.FormViewHolderStringListener

class FormDescriptionViewHolder(itemView: View?, val descriptionString: String?) :
    FormViewHolder(itemView) {

    private var textView: TextView?
    private var remainingTextView: TextView?
    private var expandImageView: ImageView?
    private var containerView: LinearLayout?
    private var willRefresh = false

    private var splittedTextsByNewLine: List<String>? = null
    private var splittedTextsByNewSentence: List<String>? = null

    init {
        textView = itemView?.findViewById(R.id.form_description_text_view)
        remainingTextView = itemView?.findViewById(R.id.form_description_remaining_text_view)
        expandImageView = itemView?.findViewById(R.id.expand_image_view)
        containerView = itemView?.findViewById(R.id.container_view)
    }

    override fun bind(
        tableItemsModel: TableItemsModel,
        localizationHelper: LocalizationHelper,
        activity: Activity,
        color: Int,
        formViewHolderImageListener: FormViewHolderImageListener,
        formViewHolderStringListener: FormViewHolderStringListener
    ) {
        var beforeText = ""
        var afterText = ""

        // Long descriptions are split into a visible part and an expandable remainder
        splittedTextsByNewLine = descriptionString?.lines()
        // The lookbehind splits just after each ".", so every piece keeps its period and joining
        // the pieces rebuilds the original text.
        splittedTextsByNewSentence = descriptionString?.split(Regex("(?<=\\.)"))

        if ((splittedTextsByNewLine?.size ?: 0) > 5) {
            splittedTextsByNewLine?.let {
                it.forEachIndexed { index, s ->
                    if (index + 1 < 5) {
                        // The newline removed by `lines()` is added back after each preview line.
                        beforeText += s + "\n"
                    } else if (index + 1 >= 5) {
                        // Every remainder line except the last gets a newline, so the remainder
                        // has no trailing line break.
                        if (index + 1 < (splittedTextsByNewLine?.size ?: 0)) {
                            afterText += s + "\n"
                        } else {
                            afterText += s
                        }
                    }
                }
            }
        } else {
            // With five lines or fewer, the text is split after each "." instead, and pieces 1–4
            // are shown while piece 5 onwards goes to the remainder.
            if ((splittedTextsByNewSentence?.size ?: 0) > 5) {
                splittedTextsByNewSentence?.forEachIndexed { index, s ->
                    if (index + 1 < 5) {
                        beforeText += s
                    } else if (index + 1 >= 5) {
                        afterText += s
                    }
                }
            } else {
                beforeText = descriptionString.orEmpty()
            }
        }

        // This repeats the two size checks above, so the arrow and container appear only when some
        // text was moved into `afterText`.
        if ((splittedTextsByNewLine?.size ?: 0) > 5 || (splittedTextsByNewSentence?.size ?: 0) > 5) {
            containerView?.visibility = View.VISIBLE
            expandImageView?.visibility = View.VISIBLE
        } else {
            expandImageView?.visibility = View.GONE
            containerView?.visibility = View.GONE
        }

        textView?.text = LocalizationHelper.getLocalizedTitle(beforeText)
        remainingTextView?.text = LocalizationHelper.getLocalizedTitle(afterText)

        // `bind` never sets `remainingTextView` visibility, so the first tap depends on the state
        // the layout or an earlier toggle left it in.
        expandImageView?.setOnClickListener { changeTextViewPosition() }
    }

    private fun changeTextViewPosition() {
        // The remainder view's visibility is the only expanded/collapsed flag that the toggle
        // reads.
        if (remainingTextView?.visibility == View.GONE)
            expandTextView()
        else {
            collapseTextView()
        }
    }

    private fun expandTextView() {
        remainingTextView?.visibility = View.VISIBLE
        // The container and the remainder are never visible at the same time; expanding hides the
        // container.
        containerView?.visibility = View.GONE
        expandImageView?.setImageResource(R.drawable.ic_arrow_drop_up_white_24dp)
        willRefresh = true
    }

    private fun collapseTextView() {
        remainingTextView?.visibility = View.GONE
        containerView?.visibility = View.VISIBLE
        expandImageView?.setImageResource(R.drawable.ic_arrow_drop_down_white_24dp)
        willRefresh = false
    }

    fun willRefresh(): Boolean {
        return willRefresh
    }

    /**
     * A description holds no input, so clearing and setting a value do nothing, validation always
     * passes, and the value and id are empty.
     */
    override fun clear() {

    }

    override fun isValid(): Boolean {
        return true
    }

    override fun getValue(): String {
        return ""
    }

    override fun setValue(value: String?) {

    }

    override fun getId(): String {
        return ""
    }

    /**
     * This row never supplies an image, so `getImage` returns an empty array.
     */
    override fun isImage(): Boolean {
        return false
    }

    override fun getImage(): ByteArray {
        return ByteArray(0)
    }


}
