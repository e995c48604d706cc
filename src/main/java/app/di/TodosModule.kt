package app.di

import app.enrollment.EnrollmentListViewModel
import app.enrollment.presenter.PresenterSearchViewModel
import app.labelselector.LabelSelectorViewModel
import app.todo.edit.PersonalTodoEditViewModel
import app.todo.TodoDetailViewModel
import app.todo3.TodoDeclineViewModel
import com.evrinex.data.di.module.BaseUrlBridge
import com.evrinex.evrinex.bundleTorveFen.senddl.confirmation.ConfirmationViewModel
import dallavex.ShareEnrollmentViewModel
import enrollment.contact.ContactEnrollmentViewModel
import invitation.delete.DeleteInviteViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import app.velterel.VelteRelViewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import remindertime.DueTimeFormatter
import todo.editor.ui.TodoCreateViewModel
import todo2.TodoViewModel
import zaldetix.ui.TodoListViewModel
import app.todo2.TodoDetailViewModel as CompleteTodoViewModel
import app.todo4.TodoDetailViewModel as DeleteTodoViewModel

/**
 * To-dos, enrollments and invitations, the send-digital-library confirmation and the label
 * selector: the ViewModels their screens get and the app types they inject.
 */
val todosModule = module {
    // The to-do rows' due and reminder texts; each screen gets its own (it keeps a "now" calendar).
    factory { DueTimeFormatter(get(), get(), androidContext()) }
    // The backend's base URL, for views that build links under it.
    factory(named("baseUrl")) { get<BaseUrlBridge>().baseUrl }

    viewModelOf(::TodoListViewModel)
    viewModelOf(::VelteRelViewModel)
    // Written as a lambda so the last argument can be the BaseUrlBridge address; the other five
    // are resolved by type.
    viewModel { TodoDetailViewModel(get(), get(), get(), get(), get(), get<BaseUrlBridge>().baseUrl) }
    viewModelOf(::CompleteTodoViewModel)
    viewModelOf(::TodoDeclineViewModel)
    viewModelOf(::DeleteTodoViewModel)
    viewModelOf(::TodoCreateViewModel)
    viewModelOf(::PersonalTodoEditViewModel)
    viewModelOf(::TodoViewModel)
    viewModelOf(::LabelSelectorViewModel)
    viewModelOf(::EnrollmentListViewModel)
    viewModelOf(::PresenterSearchViewModel)
    viewModelOf(::ShareEnrollmentViewModel)
    // contactsModule also registers this type, with an explicit four-argument lambda.
    viewModelOf(::ContactEnrollmentViewModel)
    viewModelOf(::DeleteInviteViewModel)
    viewModelOf(::ConfirmationViewModel)
}
