/*
 * Classifies content scope by substring, so "shared_sales_script" gives SALES_SCRIPT, while null
 * or unmatched input defaults to BASIC.
 */
package db

enum class ContentScope(val value: String) {
    BASIC("basic"),
    PERSONAL("personal"),
    DL_ITEM("digital_library_item"),
    SALES_SCRIPT("sales_script");

    companion object {
        fun fromValue(value: String?): ContentScope {
            return entries.find { value?.contains(it.value, ignoreCase = true) == true } ?: BASIC
        }
    }
}
