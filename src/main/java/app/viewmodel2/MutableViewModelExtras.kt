/*
 * Copies another extras' entries when constructed, then lets values be read and written by key.
 */
package app.viewmodel2

/**
 * A Mutable `CreationExtras`
 */
class MutableViewModelExtras(
    initialExtras: CreationExtras = CreationExtras.EmptyExtras.Empty
) : CreationExtras() {

    init {

        // The copy goes into this instance's own map, so later sets here leave initialExtras
        // unchanged.
        map.putAll(initialExtras.map)

    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: ExtrasKey): T? = map.get(key) as? T

    operator fun <T> set(key: ExtrasKey, value: T) {

        map[key] = value

    }
}
