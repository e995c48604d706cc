package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.viewmodel2.internal.InitializerFactory
import kotlin.reflect.KClass

/**
 * Provides `ViewModel`s cached in a `ViewModelStore`, creating missing ones with a factory.
 *
 * @param store       `ViewModelStore` where ViewModels will be cached.
 * @param factory     factory which will instantiate new `ViewModel` instances.
 * @param extras      default extras for [ViewModelProviderImpl.getViewModel].
 */
class ViewModelProviderImpl(
        private val store: ViewModelStore,
        private val factory: ViewModelProvider.Factory,
        private val extras: CreationExtras
) {

    /**
     * Returns an existing ViewModel or creates a new one and stores it under [key].
     *
     * @param modelClass The class of the ViewModel to create an instance of it if it is not
     * present.
     * @param key The key to use to identify the ViewModel.
     * @return A ViewModel that is an instance of the given type `T`.
     */
    fun <T : ViewModel> getViewModel(
            modelClass: KClass<T>,
            key: String = InitializerFactory.defaultKey(modelClass)
    ): T {

        val viewModel = store.get(key)

        // isInstance is false for null, so a missing entry or one of another class falls through
        // and is replaced.
        if(modelClass.isInstance(viewModel)) {

            (factory as? ViewModelProvider.OnRequeryFactory)?.onRequery(viewModel!!)

            @Suppress("UNCHECKED_CAST")
            return viewModel as T

        }

        // Works on a copy, so adding the key never changes the default extras used by later calls.
        val newExtras = MutableViewModelExtras(extras).apply {

            // Lets the factory see which store key the new ViewModel is created for.
            this[InitializerFactory.ViewModelKey] = key

        }

       val newViewModel = ViewModelFactoryHelper.create(factory, modelClass, newExtras)

        store.put(key, newViewModel)

        return newViewModel

    }

}
