package app.viewmodel2

/**
 * Holder for additional information required to create a ViewModel.
 *
 * It includes all the information required for creating a ViewModel that is passed to
 * ViewModelProvider.Factory.
 */
abstract class CreationExtras {

    /**
     * Internal so MutableViewModelExtras can copy another instance's entries directly; EmptyExtras
     * leaves it empty.
     */
    internal val map: MutableMap<ExtrasKey, Any?> = mutableMapOf()

    /**
     * Get value for the given [key]
     */
    abstract fun <T> get(key: ExtrasKey): T?

    /**
     * Key for the elements in [CreationExtras].
     */
    interface ExtrasKey

    /**
     * Empty CreationExtras. Does not contain any additional information for creating a ViewModel.
     */
    class EmptyExtras private constructor() : CreationExtras() {

        /**
         * Always returns null, whatever the key.
         */
        override fun <T> get(key: ExtrasKey): T? {
            return null
        }

        companion object {

            /**
             * Instance of EmptyExtras.
             */
            val Empty = EmptyExtras()

        }

    }

}
