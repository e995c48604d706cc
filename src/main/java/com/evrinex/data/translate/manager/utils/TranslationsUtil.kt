/*
 * Detects the right-to-left Hebrew language, either from the device default locale or from a
 * TranslationsManager's current locale, accepting both "he" and the older "iw" code that Java may
 * report.
 */
package com.evrinex.data.translate.manager.utils

import com.evrinex.data.translate.manager.TranslationsManager
import java.util.Locale

class TranslationsUtil {

    companion object {
        private const val HEBREW_LOCALE_KEY = "he"
        private const val BROKEN_HEBREW_LOCALE_KEY = "iw"

        val isSystemRTL: Boolean
            get() {
                val locale = Locale.getDefault()
                val language = locale.language
                return language == HEBREW_LOCALE_KEY || language == BROKEN_HEBREW_LOCALE_KEY
            }

        /**
         * Normalises "iw" to "he" so the result matches catalogue locale codes.
         */
        val deviceLocale: String
            get() {
                val language = Locale.getDefault().language

                return if (language == BROKEN_HEBREW_LOCALE_KEY) {
                    HEBREW_LOCALE_KEY
                } else {
                    language
                }
            }

        /**
         * Compares the whole locale string, so a value such as "he_IL" does not count as RTL.
         */
        fun isRtl(manager: TranslationsManager): Boolean {
            val value = manager.locale
            return value == HEBREW_LOCALE_KEY || value == BROKEN_HEBREW_LOCALE_KEY
        }
    }
}
