/*
 * Defines the contract each form row holder meets: it is bound with a model, translations, an
 * activity, a colour and two listeners, and can then be cleared or queried. Callers read its id,
 * value and validity, can write a value back, and read an image flag and a byte array for image
 * content.
 */
package com.miralio.core.viewholders.forms

import android.app.Activity
import android.view.View
import com.miralio.core.coreui.helpers.LocalizationHelper
import com.miralio.core.coreui.models.TableItemsModel
import com.miralio.core.interfaces.FormViewHolderImageListener
import com.miralio.core.interfaces.FormViewHolderStringListener

/**
 * itemView is nullable, so subclasses must cope with a holder built without a view.
 */
abstract class FormViewHolder(val itemView: View?) {

    abstract fun bind(
        tableItemsModel: TableItemsModel,
        localizationHelper: LocalizationHelper,
        activity: Activity,
        color: Int,
        formViewHolderImageListener: FormViewHolderImageListener,
        formViewHolderStringListener: FormViewHolderStringListener
    )

    abstract fun clear()

    abstract fun isValid(): Boolean

    abstract fun getValue(): String

    abstract fun setValue(value: String?)

    abstract fun getId(): String

    abstract fun isImage(): Boolean

    abstract fun getImage(): ByteArray
}
