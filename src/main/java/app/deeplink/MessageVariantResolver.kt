package app.deeplink

import com.evrinex.data.translate.manager.ext.replaceKeyWithValue

/**
 * Fills the quantity into the plural variant that MessageSelector chose, e.g. "%count% apples"
 * with 3 gives "3 apples".
 */
object MessageVariantResolver {
    /**
     * Null only when replaceKeyWithValue gives null for the variant.
     */
    fun resolve(variant: String, quantity: Int): String? = variant.replaceKeyWithValue(quantity)
}
