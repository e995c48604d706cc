package app.deeplink

import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.data.translate.manager.utils.MessageSelector

/**
 * Translates a string resource by its ID.
 *
 * Retrieves translation from TranslationsManager, falling back to the app resources,
 * removes backslashes, and applies plural selection if quantity is specified.
 *
 * @param resId The string resource ID to translate.
 * @param quantity Quantity for plural selection. Pass -1 to skip it.
 * @return The translated string with the selected form applied.
 */
fun TranslationsManager.translate(resId: Int, quantity: Int): String {
    // Pluralization uses the manager's locale; a quantity of -1 returns the plain translation
    // without selection.
    return locale.let { locale ->
        getTranslationValueByKey(resId)
            .ifEmpty { context.resources.getText(resId).toString() }
            .replace("\\", "")
            .let { translationKey ->
                if (quantity == -1) return@let translationKey
                // When selection or variant resolution yields null, the unselected translation is
                // returned, so callers always get a string.
                MessageSelector.choose(translationKey, quantity, locale)?.let {
                    MessageVariantResolver.resolve(it, quantity) ?: translationKey
                } ?: translationKey
            }
    }
}
