/*
 * Looks up display text in a process-wide translation map, returning the original text unchanged
 * when no translation exists.
 */
package com.miralio.core.coreui.helpers

class LocalizationHelper {

    companion object {
        /** The current language's translations, keyed by the text they translate. */
        var translations: Map<String, String> = emptyMap()

        fun getLocalizedTitle(title: String): String {
            return translations[title] ?: title
        }
    }
}
