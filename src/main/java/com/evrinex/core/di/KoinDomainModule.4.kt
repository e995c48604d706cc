package com.evrinex.core.di

import com.evrinex.core.comment.interactor.CommentInteractors
import com.evrinex.core.comment.interactor.DeleteComment
import com.evrinex.core.comment.interactor.GetDiscussionCommentReplies
import com.evrinex.core.comment.interactor.GetDiscussionComments
import com.evrinex.core.comment.interactor.GetDiscussionCommentsPreview
import com.evrinex.core.comment.interactor.GetTaskCommentReplies
import com.evrinex.core.comment.interactor.GetTaskComments
import com.evrinex.core.comment.interactor.GetTaskCommentsPreview
import com.evrinex.core.comment.interactor.SendCommentToDiscussion
import com.evrinex.core.comment.interactor.SendCommentToTask
import com.evrinex.core.comment.repository.CommentRepository
import com.evrinex.core.config.repository.ConfigurationRepository
import com.evrinex.core.config.usecase.HideInactivePrograms
import com.evrinex.core.dashboard.DashboardRepository
import com.evrinex.core.dashboard.usecase.GetDashboardAttributes
import com.evrinex.core.dashboard.usecase.GetDashboardUsers
import com.evrinex.core.dashboard.usecase.GetDashboardUsersByAttribute
import com.evrinex.core.torvovia.intercator.GetDLItemUseCase
import com.evrinex.core.torvovia.repository.TorvoViaRepository
import com.evrinex.core.download.DownloadFile
import com.evrinex.core.download.DownloadRepository
import com.evrinex.core.faq.interactor.GetFAQ
import com.evrinex.core.faq.interactor.GetFAQDetails
import com.evrinex.core.faq.repository.FAQRepository
import com.evrinex.core.files.FilesRepository
import com.evrinex.core.files.GetFile
import com.evrinex.core.firebase.intercator.DeleteFirebaseTokenUseCase
import com.evrinex.core.firebase.intercator.GetDeviceToken
import com.evrinex.core.firebase.intercator.MarkPushAsReadUseCase
import com.evrinex.core.firebase.repository.FirebaseRepository
import com.evrinex.core.flag.interactor.FlagComment
import com.evrinex.core.flag.interactor.FlagDiscussion
import com.evrinex.core.flag.interactor.UnFlagComment
import com.evrinex.core.flag.interactor.UnFlagDiscussion
import com.evrinex.core.flag.repository.FlagRepository
import com.evrinex.core.language.interactor.GetLanguages
import com.evrinex.core.language.repository.LanguagesRepository
import com.evrinex.core.logout.Logout
import com.evrinex.core.logout.LogoutRepository
import com.evrinex.core.newlevel.interactor.GetGroupedLevels
import com.evrinex.core.newlevel.interactor.GetLevelDetails
import com.evrinex.core.newlevel.repository.LevelRepository
import com.evrinex.core.orders.interactor.GetOrderHistory
import com.evrinex.core.orders.repository.OrdersRepository
import com.evrinex.core.participants.interactor.GetBadgeParticipants
import com.evrinex.core.participants.repository.ParticipantsRepository
import com.evrinex.core.rewards.GetRewardDetails
import com.evrinex.core.rewards.RewardsRepository
import com.evrinex.core.search.SearchRepository
import com.evrinex.core.search.interactor.GetSearchResultsBadge
import com.evrinex.core.search.interactor.GetSearchResultsCommunity
import com.evrinex.core.search.interactor.GetSearchResultsDiscussion
import com.evrinex.core.search.interactor.GetSearchResultsDocument
import com.evrinex.core.search.interactor.GetSearchResultsFAQ
import com.evrinex.core.search.interactor.GetSearchResultsPreview
import com.evrinex.core.search.interactor.GetSearchResultsUser
import com.evrinex.core.search.interactor.GetSearchResultsUserTask
import com.evrinex.core.search.interactor.SearchInteractors
import com.evrinex.core.sharing.repository.SharingRepository
import com.evrinex.core.sharing.usecase.GetShareItem
import com.evrinex.core.submissions.SubmissionsRepository
import com.evrinex.core.submissions.interactor.GetSubmissions
import com.evrinex.core.tscentral.GetRequiresReset
import com.evrinex.core.tscentral.TSRepository
import com.evrinex.core.upload.refactor.interactor.UploadFile
import com.evrinex.core.upload.refactor.repository.UploadRepository
import com.evrinex.core.user.interactor.GetMyDetailsUseCase
import com.evrinex.core.user.interactor.RequestAccountDeletion
import com.evrinex.core.user.repository.UserRepositoryNew

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

////////////
// FAQ
////////////

private fun provideGetFAQ(
	scope: Scope,
	@Suppress("UnusedParameter") params: ParametersHolder,
): GetFAQ = GetFAQ(scope.get<FAQRepository>())

/**
 * Every factory in this file has the same shape, a Scope plus a ParametersHolder that is never
 * read, so each can be passed directly as a Koin definition lambda. The parameter stays in the
 * signature only to match that shape, which is why the unused-parameter warning is suppressed.
 */
private fun provideGetFAQDetails(
	scope: Scope,
	@Suppress("UnusedParameter") params: ParametersHolder,
): GetFAQDetails = GetFAQDetails(scope.get<FAQRepository>())

/**
 * GetMyDetailsUseCase and RequestAccountDeletion both depend on UserRepositoryNew. Whether they
 * share one repository instance depends on how that repository is registered, not on this file.
 */
private fun provideGetMyDetailsUseCase(
	scope: Scope,
	@Suppress("UnusedParameter") params: ParametersHolder,
): GetMyDetailsUseCase = GetMyDetailsUseCase(scope.get<UserRepositoryNew>())

/**
 * Both dependencies come from the same scope, so GetDeviceToken must be registered wherever this
 * factory is resolved; a missing binding fails at resolution time, not at startup.
 */
private fun provideDeleteFirebaseTokenUseCase(
	scope: Scope,
	@Suppress("UnusedParameter") params: ParametersHolder,
): DeleteFirebaseTokenUseCase = DeleteFirebaseTokenUseCase(
	scope.get<FirebaseRepository>(),
	scope.get<GetDeviceToken>(),
)

/**
 * This shares FirebaseRepository with the token deletion use case above it but needs no device
 * token.
 */
private fun provideMarkPushAsReadUseCase(
	scope: Scope,
	@Suppress("UnusedParameter") params: ParametersHolder,
): MarkPushAsReadUseCase = MarkPushAsReadUseCase(scope.get<FirebaseRepository>())

////////////
// TorvoVia
////////////

private fun provideGetDLItemUseCase(
	scope: Scope,
	@Suppress("UnusedParameter") params: ParametersHolder,
): GetDLItemUseCase = GetDLItemUseCase(scope.get<TorvoViaRepository>())

////////////
// Flags
////////////

private fun provideFlagDiscussion(
	scope: Scope,
	@Suppress("UnusedParameter") params: ParametersHolder,
): FlagDiscussion = FlagDiscussion(scope.get<FlagRepository>())

/**
 * The four flag use cases each take the same FlagRepository from the scope. They differ only in
 * the use case type, so a new flag action can follow the same pattern.
 */
private fun provideUnFlagDiscussion(
	scope: Scope,
	@Suppress("UnusedParameter") params: ParametersHolder,
): UnFlagDiscussion = UnFlagDiscussion(scope.get<FlagRepository>())

private fun provideFlagComment(
	scope: Scope,
	@Suppress("UnusedParameter") params: ParametersHolder,
): FlagComment = FlagComment(scope.get<FlagRepository>())

private fun provideUnFlagComment(
	scope: Scope,
	@Suppress("UnusedParameter") params: ParametersHolder,
): UnFlagComment = UnFlagComment(scope.get<FlagRepository>())

////////////
// Comments
////////////

private fun provideCommentInteractors(
	scope: Scope,
	@Suppress("UnusedParameter") params: ParametersHolder,
): CommentInteractors = CommentInteractors(
	DeleteComment(scope.get<CommentRepository>()),
	GetDiscussionCommentReplies(scope.get<CommentRepository>()),
	GetDiscussionComments(scope.get<CommentRepository>()),
	GetDiscussionCommentsPreview(scope.get<CommentRepository>()),
	GetTaskCommentReplies(scope.get<CommentRepository>()),
	GetTaskComments(scope.get<CommentRepository>()),
	GetTaskCommentsPreview(scope.get<CommentRepository>()),
	SendCommentToDiscussion(scope.get<CommentRepository>()),
	SendCommentToTask(scope.get<CommentRepository>()),
)

////////////
// Search
////////////

private fun provideSearchInteractors(
	scope: Scope,
	@Suppress("UnusedParameter") params: ParametersHolder,
): SearchInteractors = SearchInteractors(
	GetSearchResultsBadge(scope.get<SearchRepository>()),
	GetSearchResultsCommunity(scope.get<SearchRepository>()),
	GetSearchResultsDiscussion(scope.get<SearchRepository>()),
	GetSearchResultsDocument(scope.get<SearchRepository>()),
	GetSearchResultsFAQ(scope.get<SearchRepository>()),
	GetSearchResultsPreview(scope.get<SearchRepository>()),
	GetSearchResultsUser(scope.get<SearchRepository>()),
	GetSearchResultsUserTask(scope.get<SearchRepository>()),
)

/**
 * SearchInteractors builds its own instance of each search use case directly, not through these
 * factories. Changing one of these providers does not affect the bundled instances, and the two
 * kinds of instance are separate objects.
 */
private fun provideGetSearchResultsBadge(
	scope: Scope,
	@Suppress("UnusedParameter") params: ParametersHolder,
): GetSearchResultsBadge = GetSearchResultsBadge(scope.get<SearchRepository>())

private fun provideGetSearchResultsCommunity(
	scope: Scope,
	@Suppress("UnusedParameter") params: ParametersHolder,
): GetSearchResultsCommunity = GetSearchResultsCommunity(scope.get<SearchRepository>())

private fun provideGetSearchResultsDiscussion(
	scope: Scope,
	@Suppress("UnusedParameter") params: ParametersHolder,
): GetSearchResultsDiscussion = GetSearchResultsDiscussion(scope.get<SearchRepository>())

private fun provideGetSearchResultsDocument(
	scope: Scope,
	@Suppress("UnusedParameter") params: ParametersHolder,
): GetSearchResultsDocument = GetSearchResultsDocument(scope.get<SearchRepository>())

private fun provideGetSearchResultsFAQ(
	scope: Scope,
	@Suppress("UnusedParameter") params: ParametersHolder,
): GetSearchResultsFAQ = GetSearchResultsFAQ(scope.get<SearchRepository>())

private fun provideGetSearchResultsPreview(
	scope: Scope,
	@Suppress("UnusedParameter") params: ParametersHolder,
): GetSearchResultsPreview = GetSearchResultsPreview(scope.get<SearchRepository>())

private fun provideGetSearchResultsUser(
	scope: Scope,
	@Suppress("UnusedParameter") params: ParametersHolder,
): GetSearchResultsUser = GetSearchResultsUser(scope.get<SearchRepository>())

private fun provideGetSearchResultsUserTask(
	scope: Scope,
	@Suppress("UnusedParameter") params: ParametersHolder,
): GetSearchResultsUserTask = GetSearchResultsUserTask(scope.get<SearchRepository>())

/**
 * Everything from here to the file banner has no section header. These providers are grouped only
 * by position, not by feature.
 */
private fun provideGetShareItem(
	scope: Scope,
	@Suppress("UnusedParameter") params: ParametersHolder,
): GetShareItem = GetShareItem(scope.get<SharingRepository>())

/**
 * UploadFile and UploadRepository come from the refactor package, so this binding must keep using
 * those types and not any other upload classes in the codebase.
 */
private fun provideUploadFile(
	scope: Scope,
	@Suppress("UnusedParameter") params: ParametersHolder,
): UploadFile = UploadFile(scope.get<UploadRepository>())

private fun provideGetLanguages(
	scope: Scope,
	@Suppress("UnusedParameter") params: ParametersHolder,
): GetLanguages = GetLanguages(scope.get<LanguagesRepository>())

/**
 * DownloadFile depends only on DownloadRepository; whatever state or storage the download needs
 * must come through that repository.
 */
private fun provideDownloadFile(
	scope: Scope,
	@Suppress("UnusedParameter") params: ParametersHolder,
): DownloadFile = DownloadFile(scope.get<DownloadRepository>())

private fun provideGetBadgeParticipants(
	scope: Scope,
	@Suppress("UnusedParameter") params: ParametersHolder,
): GetBadgeParticipants = GetBadgeParticipants(scope.get<ParticipantsRepository>())

/**
 * TSRepository is resolved from the scope like the others. GetRequiresReset has no other inputs
 * here.
 */
private fun provideGetRequiresReset(
	scope: Scope,
	@Suppress("UnusedParameter") params: ParametersHolder,
): GetRequiresReset = GetRequiresReset(scope.get<TSRepository>())

////////////
// Files
////////////

private fun provideGetFile(
	scope: Scope,
	@Suppress("UnusedParameter") params: ParametersHolder,
): GetFile = GetFile(scope.get<FilesRepository>())

////////////
// Logout
////////////

private fun provideLogout(
	scope: Scope,
	@Suppress("UnusedParameter") params: ParametersHolder,
): Logout = Logout(scope.get<LogoutRepository>(), scope.get<DeleteFirebaseTokenUseCase>())

////////////
// Dashboard
////////////

private fun provideGetDashboardAttributes(
	scope: Scope,
	@Suppress("UnusedParameter") params: ParametersHolder,
): GetDashboardAttributes = GetDashboardAttributes(scope.get<DashboardRepository>())

/**
 * The three dashboard use cases share DashboardRepository and differ only by query. Keeping them
 * as separate bindings lets each be injected alone.
 */
private fun provideGetDashboardUsers(
	scope: Scope,
	@Suppress("UnusedParameter") params: ParametersHolder,
): GetDashboardUsers = GetDashboardUsers(scope.get<DashboardRepository>())

/**
 * This mirrors the two factories above it and adds no parameters of its own; any attribute value
 * is supplied when the use case is invoked, not at construction.
 */
private fun provideGetDashboardUsersByAttribute(
	scope: Scope,
	@Suppress("UnusedParameter") params: ParametersHolder,
): GetDashboardUsersByAttribute = GetDashboardUsersByAttribute(scope.get<DashboardRepository>())

////////////
// RequestAccountDeletion
////////////

private fun provideRequestAccountDeletion(
	scope: Scope,
	@Suppress("UnusedParameter") params: ParametersHolder,
): RequestAccountDeletion = RequestAccountDeletion(scope.get<UserRepositoryNew>())

/**
 * This factory sits under the RequestAccountDeletion banner but is unrelated to it; the same holds
 * for the level and configuration factories below it, so the banner is not a reliable grouping.
 */
private fun provideGetOrderHistory(
	scope: Scope,
	@Suppress("UnusedParameter") params: ParametersHolder,
): GetOrderHistory = GetOrderHistory(scope.get<OrdersRepository>())

/**
 * HideInactivePrograms reads from ConfigurationRepository, so its result follows whatever
 * configuration that repository holds when it is called.
 */
private fun provideHideInactivePrograms(
	scope: Scope,
	@Suppress("UnusedParameter") params: ParametersHolder,
): HideInactivePrograms = HideInactivePrograms(scope.get<ConfigurationRepository>())

/**
 * Both level use cases take LevelRepository from the scope, so a binding for it must exist before
 * either can be resolved.
 */
private fun provideGetGroupedLevels(
	scope: Scope,
	@Suppress("UnusedParameter") params: ParametersHolder,
): GetGroupedLevels = GetGroupedLevels(scope.get<LevelRepository>())

/**
 * This has the same dependency as GetGroupedLevels; the two can be changed independently because
 * each gets its own factory.
 */
private fun provideGetLevelDetails(
	scope: Scope,
	@Suppress("UnusedParameter") params: ParametersHolder,
): GetLevelDetails = GetLevelDetails(scope.get<LevelRepository>())

////////////
// Rewards
////////////

private fun provideGetRewardDetails(
	scope: Scope,
	@Suppress("UnusedParameter") params: ParametersHolder,
): GetRewardDetails = GetRewardDetails(scope.get<RewardsRepository>())

////////////
// Submissions
////////////

private fun provideGetSubmissions(
	scope: Scope,
	@Suppress("UnusedParameter") params: ParametersHolder,
): GetSubmissions = GetSubmissions(scope.get<SubmissionsRepository>())
