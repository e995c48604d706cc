/*
 * Resolves the app's current locale and serves translated strings for it from a key/value map
 * built out of the cached catalogue for that locale. The locale comes from shared preferences,
 * falls back to the configured default locale and then to "en", and is kept in memory after the
 * first read. Every lookup goes through the catalogue property, which rebuilds the map from
 * CatalogueCache whenever it is empty, and Android string resources are used when a key is absent,
 * with the resource entry name as the key. setLocale checks the requested locale against the
 * configured list, persists it, updates both cached locales and rebuilds the map.
 */
package com.evrinex.data.translate.manager

import android.content.Context
import androidx.annotation.StringRes
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.cache.CatalogueCache
import com.evrinex.data.translate.manager.ext.replaceKeyWithValue
import com.evrinex.data.translate.manager.utils.MessageSelector
import java.util.Locale

class TranslationsManager(
    val context: Context,
    private val configurationManager: ConfigurationsManager,
    private val catalogueCache: CatalogueCache
) {

    /**
     * After the first read of locale this holds the value in memory, so later changes to the
     * stored preference only take effect here through setLocale.
     */
    private var cachedLocale: String? = null
    private var parsedLocale: Locale? = null

    companion object {
        private const val EMPTY_LOCALE = "en"
        private const val SHARED_PREFERENCES_VALUES = "translations_values"
        private const val SHARED_PREFERENCES_VALUES_APPLICATION_LOCALE = "application_locale"
    }

    /**
     * Not fixed at "en": every read of savedLocale replaces it with the configured default locale
     * when the configuration provides one.
     */
    private var emptyLocaleValue = EMPTY_LOCALE

    private var catalog: Map<String, String> = emptyMap()

    /**
     * An empty map triggers a rebuild, so a locale with no cached catalogue is rebuilt from the
     * cache on every access until one appears.
     */
    private val catalogue: Map<String, String>
        get() {
            if (catalog.keys.isEmpty()) {
                resetCatalogue()
            }
            return catalog
        }

    /**
     * Returns the persisted locale, or the configured default when none is stored, and refreshes
     * emptyLocaleValue as a side effect.
     */
    private val savedLocale: String?
        get() {
            val preferences = context.getSharedPreferences(
                SHARED_PREFERENCES_VALUES,
                Context.MODE_PRIVATE
            )

            val clientConfiguration = configurationManager.configuration
            emptyLocaleValue = clientConfiguration?.config?.defaultLocale ?: emptyLocaleValue
            return preferences.getString(
                SHARED_PREFERENCES_VALUES_APPLICATION_LOCALE,
                emptyLocaleValue
            )
        }

    /**
     * Splits on underscore: "pt_BR" gives Locale("pt", "BR"), "en" gives Locale("en"), and parts
     * after the second are ignored.
     */
    private fun parseLocale(locale: String): Locale {
        val parts = locale.split("_")
        return if (parts.size >= 2) Locale(parts[0], parts[1]) else Locale(parts[0])
    }

    val locale: String
        get() = cachedLocale ?: (savedLocale ?: emptyLocaleValue).also { cachedLocale = it }

    val localeOrNull: String?
        get() = cachedLocale ?: savedLocale?.also { cachedLocale = it }

    fun getParsedLocale(): Locale {
        return parsedLocale ?: (parseLocale(locale) ?: Locale.getDefault()).also { parsedLocale = it }
    }

    /**
     * A count of -1 means no plural handling. Otherwise MessageSelector.choose picks the variant
     * for count and the current locale, and its placeholder is filled; if choose returns null the
     * whole unfilled string is returned.
     */
    fun getTranslatedValue(
        @StringRes resourceId: Int,
        count: Int = -1,
    ): String {
        var translatedValue = getTranslationValueByKey(resourceId)

        // getTranslationValueByKey already falls back to the resource, so this only happens when
        // the catalogue stores an empty string for the key.
        if (translatedValue.isEmpty()) {
            translatedValue = context.getString(resourceId)
        }

        translatedValue = translatedValue.replace("\\", "")

        if (count != -1) {
            val selectedValue = MessageSelector.choose(translatedValue, count, locale)
            selectedValue?.let {
                translatedValue = it.replaceKeyWithValue(count)
            }
        }

        return translatedValue
    }

    /**
     * Returns null for an unknown key, with no resource fallback, unlike the resource-id lookups.
     */
    fun getTranslatedValueByKey(key: String): String? {
        return catalogue[key]?.replace("\\", "")
    }

    fun getTranslationValueByKey(@StringRes resourceId: Int): String {
        return catalogue[context.resources.getResourceEntryName(resourceId)]
            ?: context.getString(resourceId)
    }

    /**
     * Reads another locale's cached catalogue directly, without touching the current map; a value
     * found there is returned without backslash stripping, and a miss falls back to the current
     * locale's translation.
     */
    fun getValueForLocale(resourceId: Int, locale: String): String {
        // cachedLocale is null until locale is first read, so before that even the current locale
        // goes through the cache lookup.
        if (locale == cachedLocale) {
            return getTranslatedValue(resourceId)
        }

        val key = context.resources.getResourceEntryName(resourceId)
        val catalogueEntity = catalogueCache.get(locale)

        return catalogueEntity?.domains
            ?.flatMap { it.messages.orEmpty() }
            ?.firstOrNull { it.key == key }
            ?.value
            ?: getTranslatedValue(resourceId)
    }

    /**
     * Stays true until setLocale first writes the locale key.
     */
    val isFirstLocaleSetup: Boolean
        get() {
            val preferences = context.getSharedPreferences(
                SHARED_PREFERENCES_VALUES,
                Context.MODE_PRIVATE
            )
            return !preferences.contains(SHARED_PREFERENCES_VALUES_APPLICATION_LOCALE)
        }

    /**
     * Entries with a null key or value are dropped, and when the same key appears in several
     * domains associate keeps the last one; a locale missing from the cache yields an empty map.
     */
    fun resetCatalogue() {
        val catalogue = catalogueCache.get(locale)
        this.catalog = catalogue?.domains
            ?.flatMap { it.messages.orEmpty() }
            ?.filter { it.key != null && it.value != null }
            ?.associate { it.key!! to it.value!! }
            .orEmpty()
    }

    /**
     * A locale absent from the configured list, or null, is replaced by the default: with locales
     * ["en", "de"], setLocale("fr") stores the default locale.
     */
    fun setLocale(locale: String?) {
        val clientConfiguration = configurationManager.configuration

        val defaultLocale = clientConfiguration?.config?.defaultLocale ?: emptyLocaleValue

        val preferences = context.getSharedPreferences(SHARED_PREFERENCES_VALUES, Context.MODE_PRIVATE)
        val editor = preferences.edit()

        val availableLocales = clientConfiguration?.config?.locales
        val isLocaleAvailable = availableLocales != null &&
                locale != null &&
                locale in availableLocales

        val locale = if (isLocaleAvailable) locale else defaultLocale
        cachedLocale = locale
        parsedLocale = parseLocale(locale ?: emptyLocaleValue)

        // apply writes in the background, but cachedLocale is already set, so this instance sees
        // the new locale at once.
        editor.putString(SHARED_PREFERENCES_VALUES_APPLICATION_LOCALE, locale)
        editor.apply()

        // Must follow the cachedLocale update, because resetCatalogue loads the catalogue for the
        // locale property.
        resetCatalogue()
    }
}
