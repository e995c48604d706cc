package app.viewmodel2

import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

/**
 * Container for an `initializer` for a `class`
 *
 * The `initializer` will be called when creating a ViewModel for `class`.
 *
 * @param clazz
 * The class for which the `initializer` should be called
 * @param initializer
 * The initializer handler that, when called with an `CreationExtras`, returns
 * a ViewModel instance
 *
 */
class ViewModelInitializer (val clazz: KClass<*>, val initializer: (CreationExtras) -> ViewModel)
