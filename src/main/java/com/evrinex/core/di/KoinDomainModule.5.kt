package com.evrinex.core.di

import com.evrinex.core.torvovia.intercator.GetDLItemsUseCase
import com.evrinex.core.torvovia.repository.TorvoViaRepository
import com.evrinex.core.enrollment.interactor.DeleteInviteLink
import com.evrinex.core.enrollment.interactor.GenerateInviteLink
import com.evrinex.core.enrollment.interactor.GetEnrollmentPresenters
import com.evrinex.core.enrollment.interactor.GetEnrollments
import com.evrinex.core.enrollment.interactor.GetInviteLinkConfig
import com.evrinex.core.enrollment.interactor.MarkLinkAsSent
import com.evrinex.core.enrollment.repository.EnrollmentRepository
import com.evrinex.core.torvefen.interactor.AddActivityEvent
import com.evrinex.core.torvefen.interactor.AddContact
import com.evrinex.core.torvefen.interactor.AddLabel
import com.evrinex.core.torvefen.interactor.CreateContactLink
import com.evrinex.core.torvefen.interactor.CreateShareDLScriptEvent
import com.evrinex.core.torvefen.interactor.CreateShareScriptEvent
import com.evrinex.core.torvefen.interactor.DeleteActivityEvent
import com.evrinex.core.torvefen.interactor.DeleteContact
import com.evrinex.core.torvefen.interactor.EditContact
import com.evrinex.core.torvefen.interactor.GetPdfStream
import com.evrinex.core.torvefen.interactor.ImportContactsLocal
import com.evrinex.core.torvefen.interactor.ImportContactsRemoteChunked
import com.evrinex.core.torvefen.interactor.LinkContactToUser
import com.evrinex.core.torvefen.interactor.LoadActivityHistory
import com.evrinex.core.torvefen.interactor.LoadContactDetails
import com.evrinex.core.torvefen.interactor.LoadContactFilters
import com.evrinex.core.torvefen.interactor.LoadContacts
import com.evrinex.core.torvefen.interactor.LoadLastRecentContacts
import com.evrinex.core.torvefen.interactor.MarkEventAsDone
import com.evrinex.core.torvefen.interactor.UpdateCommunicationMethods
import com.evrinex.core.torvefen.repository.OpportunityManagerRepository
import com.evrinex.core.oppmansalesscript.interactor.GenerateDLScriptMessage
import com.evrinex.core.oppmansalesscript.interactor.GenerateIxteNiaMessage
import com.evrinex.core.oppmansalesscript.interactor.LoadShareableDLItems
import com.evrinex.core.oppmansalesscript.repository.TorveFenSalesScriptRepository
import com.evrinex.core.zaldetix.interactor.CompleteTodoItem
import com.evrinex.core.zaldetix.interactor.CreatePersonalTodo
import com.evrinex.core.zaldetix.interactor.DeclineTodoItem
import com.evrinex.core.zaldetix.interactor.DeleteTodoItem
import com.evrinex.core.zaldetix.interactor.EditPersonalTodo
import com.evrinex.core.zaldetix.interactor.LoadActionThemes
import com.evrinex.core.zaldetix.interactor.LoadContactRelatedTodos
import com.evrinex.core.zaldetix.interactor.LoadTodoItemDetails
import com.evrinex.core.zaldetix.interactor.LoadTodoItems
import com.evrinex.core.zaldetix.interactor.SetupTodoReminderTime
import com.evrinex.core.zaldetix.repository.ZaldeTixRepository
import com.evrinex.core.submissions.SubmissionsRepository
import com.evrinex.core.submissions.interactor.GetSubmissionDetails
import com.evrinex.core.tag.interactor.GetTagsUseCase
import com.evrinex.core.tag.repository.TagsRepository
import com.evrinex.core.task.interactor.GetFeaturedUserTasksUseCase
import com.evrinex.core.task.interactor.GetGroupedUserTasksUseCase
import com.evrinex.core.task.repository.UserTaskRepository

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

// Private factory helpers that build domain interactors (submissions, contacts, todos,
// enrollment and sales scripts) from their repositories in the Koin scope.

private fun Scope.provideGetSubmissionDetails(params: ParametersHolder) = GetSubmissionDetails(
    submissionsRepository = get<SubmissionsRepository>()
)

/**
 * Each helper has the (Scope, ParametersHolder) shape of a Koin definition lambda, so it can be
 * registered directly as a factory or single. The repository is resolved with get() when the
 * definition is invoked, not when the module is loaded. If OpportunityManagerRepository has no
 * binding in this scope or its parents, creation throws at that moment, not at startup.
 */
private fun Scope.provideAddActivityEvent(params: ParametersHolder) = AddActivityEvent(
    repository = get<OpportunityManagerRepository>()
)

private fun Scope.provideDeleteActivityEvent(params: ParametersHolder) = DeleteActivityEvent(
    repository = get<OpportunityManagerRepository>()
)

private fun Scope.provideAddContact(params: ParametersHolder) = AddContact(
    repository = get<OpportunityManagerRepository>()
)

private fun Scope.provideEditContact(params: ParametersHolder) = EditContact(
    repository = get<OpportunityManagerRepository>()
)

private fun Scope.provideDeleteContact(params: ParametersHolder) = DeleteContact(
    repository = get<OpportunityManagerRepository>()
)

private fun Scope.provideImportContactsLocal(params: ParametersHolder) = ImportContactsLocal(
    repository = get<OpportunityManagerRepository>()
)

/**
 * This shares the same OpportunityManagerRepository as the local import. Whether both see one
 * instance depends on how that repository is registered, single or factory, not on this helper.
 */
private fun Scope.provideImportContactsRemoteChunked(params: ParametersHolder) = ImportContactsRemoteChunked(
    repository = get<OpportunityManagerRepository>()
)

/**
 * This is the only interactor here that depends on TorvoViaRepository. The sales-script helpers
 * that also deal with DL items take TorveFenSalesScriptRepository instead, so the two must be bound
 * separately.
 */
private fun Scope.provideGetDLItemsUseCase(params: ParametersHolder) = GetDLItemsUseCase(
    repository = get<TorvoViaRepository>()
)

private fun Scope.provideLoadContacts(params: ParametersHolder) = LoadContacts(
    repository = get<OpportunityManagerRepository>()
)

private fun Scope.provideLoadLastRecentContacts(params: ParametersHolder) = LoadLastRecentContacts(
    repository = get<OpportunityManagerRepository>()
)

private fun Scope.provideUpdateCommunicationMethods(params: ParametersHolder) = UpdateCommunicationMethods(
    repository = get<OpportunityManagerRepository>()
)

private fun Scope.provideAddLabel(params: ParametersHolder) = AddLabel(
    repository = get<OpportunityManagerRepository>()
)

private fun Scope.provideCreateContactLink(params: ParametersHolder) = CreateContactLink(
    repository = get<OpportunityManagerRepository>()
)

private fun Scope.provideLinkContactToUser(params: ParametersHolder) = LinkContactToUser(
    repository = get<OpportunityManagerRepository>()
)

private fun Scope.provideLoadContactFilters(params: ParametersHolder) = LoadContactFilters(
    repository = get<OpportunityManagerRepository>()
)

private fun Scope.provideLoadContactDetails(params: ParametersHolder) = LoadContactDetails(
    repository = get<OpportunityManagerRepository>()
)

private fun Scope.provideLoadActivityHistory(params: ParametersHolder) = LoadActivityHistory(
    repository = get<OpportunityManagerRepository>()
)

/**
 * LoadShareableDLItems and the two Generate*ScriptMessage helpers below depend on
 * TorveFenSalesScriptRepository. CreateShareDLScriptEvent and CreateShareScriptEvent use
 * OpportunityManagerRepository, so a sales-script flow needs both repositories available.
 */
private fun Scope.provideLoadShareableDLItems(params: ParametersHolder) = LoadShareableDLItems(
    repository = get<TorveFenSalesScriptRepository>()
)

/**
 * GetTagsUseCase receives its repository positionally rather than by name, so reordering or adding
 * constructor parameters there changes which argument the TagsRepository binds to without a
 * named-argument compile error.
 */
private fun Scope.provideGetTagsUseCase(params: ParametersHolder) = GetTagsUseCase(
    get<TagsRepository>()
)

private fun Scope.provideGenerateDLScriptMessage(params: ParametersHolder) = GenerateDLScriptMessage(
    repository = get<TorveFenSalesScriptRepository>()
)

private fun Scope.provideGenerateIxteNiaMessage(params: ParametersHolder) = GenerateIxteNiaMessage(
    repository = get<TorveFenSalesScriptRepository>()
)

private fun Scope.provideCreateShareDLScriptEvent(params: ParametersHolder) = CreateShareDLScriptEvent(
    repository = get<OpportunityManagerRepository>()
)

private fun Scope.provideCreateShareScriptEvent(params: ParametersHolder) = CreateShareScriptEvent(
    repository = get<OpportunityManagerRepository>()
)

private fun Scope.provideMarkEventAsDone(params: ParametersHolder) = MarkEventAsDone(
    repository = get<OpportunityManagerRepository>()
)

private fun Scope.provideLoadTodoItems(params: ParametersHolder) = LoadTodoItems(
    repository = get<ZaldeTixRepository>()
)

private fun Scope.provideLoadContactRelatedTodos(params: ParametersHolder) = LoadContactRelatedTodos(
    repository = get<ZaldeTixRepository>()
)

private fun Scope.provideLoadTodoItemDetails(params: ParametersHolder) = LoadTodoItemDetails(
    repository = get<ZaldeTixRepository>()
)

private fun Scope.provideLoadActionThemes(params: ParametersHolder) = LoadActionThemes(
    repository = get<ZaldeTixRepository>()
)

private fun Scope.provideDeclineTodoItem(params: ParametersHolder) = DeclineTodoItem(
    repository = get<ZaldeTixRepository>()
)

private fun Scope.provideGetGroupedUserTasksUseCase(params: ParametersHolder) = GetGroupedUserTasksUseCase(
    repository = get<UserTaskRepository>()
)

private fun Scope.provideDeleteTodoItem(params: ParametersHolder) = DeleteTodoItem(
    repository = get<ZaldeTixRepository>()
)

private fun Scope.provideCompleteTodoItem(params: ParametersHolder) = CompleteTodoItem(
    repository = get<ZaldeTixRepository>()
)

/**
 * GetPdfStream is built with no arguments, so unlike its neighbours it pulls nothing from the
 * scope and cannot fail on a missing repository binding.
 */
private fun Scope.provideGetPdfStream(params: ParametersHolder) = GetPdfStream()

/**
 * The invite-link and enrollment helpers all resolve EnrollmentRepository, so one missing binding
 * breaks the whole enrollment group.
 */
private fun Scope.provideGenerateInviteLink(params: ParametersHolder) = GenerateInviteLink(
    repository = get<EnrollmentRepository>()
)

private fun Scope.provideDeleteInviteLink(params: ParametersHolder) = DeleteInviteLink(
    repository = get<EnrollmentRepository>()
)

private fun Scope.provideGetInviteLinkConfig(params: ParametersHolder) = GetInviteLinkConfig(
    repository = get<EnrollmentRepository>()
)

private fun Scope.provideMarkLinkAsSent(params: ParametersHolder) = MarkLinkAsSent(
    repository = get<EnrollmentRepository>()
)

private fun Scope.provideGetEnrollments(params: ParametersHolder) = GetEnrollments(
    repository = get<EnrollmentRepository>()
)

private fun Scope.provideGetEnrollmentPresenters(params: ParametersHolder) = GetEnrollmentPresenters(
    repository = get<EnrollmentRepository>()
)

private fun Scope.provideCreatePersonalTodo(params: ParametersHolder) = CreatePersonalTodo(
    repository = get<ZaldeTixRepository>()
)

/**
 * This definition is split across lines but behaves like the single-expression helpers above. The
 * return type is inferred as GetFeaturedUserTasksUseCase.
 */
private fun Scope.provideGetFeaturedUserTasksUseCase(params: ParametersHolder) =
    GetFeaturedUserTasksUseCase(
        repository = get<UserTaskRepository>()
    )

private fun Scope.provideEditPersonalTodo(params: ParametersHolder) = EditPersonalTodo(
    repository = get<ZaldeTixRepository>()
)

/**
 * The return type is inferred from the constructor call, so changing SetupTodoReminderTime's
 * constructor changes what this helper provides.
 */
private fun Scope.provideSetupTodoReminderTime(params: ParametersHolder) =
    SetupTodoReminderTime(repository = get<ZaldeTixRepository>())
