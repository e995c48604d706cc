package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodel2.internal.InitializerFactory

/**
 * Simple factory, which calls the given initializers.
 *
 * You can use this in combination with the [CreationExtras] instance passed
 * in the ViewModelProvider.Factory.create(Class, CreationExtras) method
 */
class InitializerViewModelFactory(
        private vararg val initializers: ViewModelInitializer
) : ViewModelProvider.Factory {

    /**
     * Creates the ViewModel for [modelClass] from the given initializers and [extras].
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
            modelClass: Class<T>,
            extras: CreationExtras
    ): T = InitializerFactory.createViewModel(modelClass.kotlin, extras, *initializers)

}
