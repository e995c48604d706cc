/*
 * Holds a language's text, its tag and whether it is currently checked.
 */
package app.settings.model

data class PreferredLanguageUI(
    val language: String,
    val tag: String,
    val isChecked: Boolean,
)
