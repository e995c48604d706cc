package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/**
 * Creates ViewModels with factories that may not implement every `create` variant.
 */
object ViewModelFactoryHelper {

    /**
     * AbstractMethodError is thrown when the factory's class has no implementation of that
     * overload. The last fallback ignores extras entirely.
     */
    fun <T : ViewModel> create(
        factory: ViewModelProvider.Factory,
        modelClass: KClass<T>,
        extras: CreationExtras
    ): T {

        // Try the KClass variant with extras, then the Class variant with extras, then the Class-only variant.
        return try {
            factory.create(modelClass, extras)
        } catch (e: AbstractMethodError) {
            try {
                // Try to create ViewModel with the Java class and extras
                factory.create(modelClass.java, extras)
            } catch (e: AbstractMethodError) {
                // Fall back to the `create` that only takes the class.
                factory.create(modelClass.java)
            }
        }

    }

}
