package app.base

import androidx.lifecycle.ViewModel

/**
 * Common parent of the app's screen ViewModels. The subclasses keep their own LiveData and launch
 * their work in viewModelScope, so the parent adds nothing to ViewModel.
 */
abstract class BaseViewModel : ViewModel()
