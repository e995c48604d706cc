package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodel2.internal.InitializerFactory
import app.viewmodel2.internal.nameOf
import kotlin.reflect.KClass

/**
 * Builder class for `initializer`s.
 *
 * The initializers are collected in a collection and a
 * [ViewModelProvider.Factory] is returned that uses them when called.
 */
@Suppress("RemoveExplicitTypeArguments")
class ViewModelInitializerBuilder {

    /**
     * Keyed by class, so each class has at most one initializer; mutableMapOf keeps insertion
     * order, so build passes them in the order they were added.
     */
    private val initializers: MutableMap<KClass<*>, ViewModelInitializer> = mutableMapOf()

    /**
     * Add a new `initializer` for a `class`
     *
     * @param clazz
     * The `class` for which the `initializer` should be called
     * @param initializer
     * The initializer handler that, when called with an `CreationExtras`, returns
     * a ViewModel instance
     *
     */
    fun addInitializer(
            clazz: KClass<*>,
            initializer: (CreationExtras) -> ViewModel
    ) {

        // A duplicate fails with IllegalArgumentException instead of silently replacing the
        // earlier initializer.
        require(!initializers.containsKey(clazz)) { "A `initializer` with the same `clazz` has already been added: ${clazz.nameOf()}." }

        initializers[clazz] = ViewModelInitializer(clazz, initializer)

    }

    /**
     * Creates a [ViewModelProvider.Factory] that uses the initializers that have been
     * added to create instances
     */
    fun build(): ViewModelProvider.Factory = InitializerFactory.createFactory(initializers.values)

}
