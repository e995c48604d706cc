package com.evrinex.core.di

import com.evrinex.core.analytics.interactor.ContactListAnalytics
import com.evrinex.core.analytics.interactor.DLAnalytics
import com.evrinex.core.analytics.interactor.EnrollmentAnalytics
import com.evrinex.core.analytics.interactor.SalesScriptAnalytics
import com.evrinex.core.analytics.interactor.ToDoItemsAnalytics
import com.evrinex.core.analytics.interactor.WidgetsAnalytics
import com.evrinex.core.community.interactor.GetAllMyCommunities
import com.evrinex.core.community.interactor.GetDiscussionCommunityFilters
import com.evrinex.core.discussions.interactor.CreateDiscussion
import com.evrinex.core.discussions.interactor.GetAvailableDiscussions
import com.evrinex.core.discussions.interactor.GetDiscussionById
import com.evrinex.core.discussions.interactor.GetDiscussionsByCommunityId
import com.evrinex.core.discussions.interactor.MarkDiscussionAsRead
import com.evrinex.core.torvovia.intercator.CreateFolderUseCase
import com.evrinex.core.faq.interactor.GetFAQGroup
import com.evrinex.core.faq.interactor.GetFAQSlug
import com.evrinex.core.leaderboards.interactor.GetLeaderboardById
import com.evrinex.core.leaderboards.interactor.GetLeaderboards
import com.evrinex.core.leaderboards.interactor.GetPositions
import com.evrinex.core.leaderboards.interactor.GetRanks
import com.evrinex.core.torvefen.interactor.UnlinkContact
import com.evrinex.core.program.interactor.GetBraraNiaById
import com.evrinex.core.program.interactor.GetTaskPrograms
import com.evrinex.core.review.interactor.ApproveReport
import com.evrinex.core.review.interactor.GetReportReviews
import com.evrinex.core.review.interactor.RejectReport
import com.evrinex.core.signup.iteractor.AcceptRules
import com.evrinex.core.signup.iteractor.CollectEmailConsent
import com.evrinex.core.signup.iteractor.GetSignUpConfig
import com.evrinex.core.signup.iteractor.SignUp
import com.evrinex.core.signup.iteractor.SignUpInteractors
import com.evrinex.core.signup.iteractor.SignUpItemCreator
import com.evrinex.core.signup.iteractor.UpdateToDoSortOrder
import com.evrinex.core.task.interactor.CompleteUserTask
import com.evrinex.core.task.interactor.DraftTaskUnit
import com.evrinex.core.task.interactor.GetCombinedUserTasks
import com.evrinex.core.task.interactor.GetSuggestedUserTasks
import com.evrinex.core.task.interactor.GetUserTaskById
import com.evrinex.core.task.interactor.GetUserTaskByTaskId
import com.evrinex.core.task.interactor.GetUserTaskListHistory
import com.evrinex.core.task.interactor.RetryTaskUnit
import com.evrinex.core.task.interactor.StartUserTask
import com.evrinex.core.task.interactor.SubmitTaskUnit
import com.evrinex.core.translate.usecase.GetCataloguesUseCase
import com.evrinex.core.translate.usecase.UpdateCataloguesCacheUseCase
import com.evrinex.core.user.interactor.GetLinkableContacts
import com.evrinex.core.user.interactor.GetLinkableUsers
import com.evrinex.core.user.interactor.GetTodoRelatedUsers

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module that wires the domain interactors. Each definition takes exactly one dependency via
 * get(), resolved by type from other loaded modules, so a missing binding fails only when that
 * definition is first resolved, not when this module is declared.
 */
@Suppress("LongMethod")
val koinDomainModule: Module =
    module {
        // single definitions are created lazily on first resolution and then reused by every
        // caller until the container is stopped. Whatever a single holds lives that long.
        single<CompleteUserTask> {
            CompleteUserTask(get())
        }

        single<GetUserTaskByTaskId> {
            GetUserTaskByTaskId(get())
        }

        single<GetUserTaskById> {
            GetUserTaskById(get())
        }

        single<GetFAQGroup> {
            GetFAQGroup(get())
        }

        // factory, not single: every injection gets a new GetLinkableUsers, so no state is shared
        // between callers. The same holds for GetLinkableContacts, UnlinkContact,
        // UpdateToDoSortOrder and GetTodoRelatedUsers. Switching any of them to single makes one
        // instance shared for the life of the Koin container.
        factory<GetLinkableUsers> {
            GetLinkableUsers(get())
        }

        factory<GetLinkableContacts> {
            GetLinkableContacts(get())
        }

        factory<UnlinkContact> {
            UnlinkContact(get())
        }

        single<GetCombinedUserTasks> {
            GetCombinedUserTasks(get())
        }

        single<GetUserTaskListHistory> {
            GetUserTaskListHistory(get())
        }

        single<GetSuggestedUserTasks> {
            GetSuggestedUserTasks(get())
        }

        single<StartUserTask> {
            StartUserTask(get())
        }

        single<DraftTaskUnit> {
            DraftTaskUnit(get())
        }

        single<RetryTaskUnit> {
            RetryTaskUnit(get())
        }

        single<SubmitTaskUnit> {
            SubmitTaskUnit(get())
        }

        single<GetReportReviews> {
            GetReportReviews(get())
        }

        single<ApproveReport> {
            ApproveReport(get())
        }

        single<GetFAQSlug> {
            GetFAQSlug(get())
        }

        single<RejectReport> {
            RejectReport(get())
        }

        single<GetBraraNiaById> {
            GetBraraNiaById(get())
        }

        single<GetTaskPrograms> {
            GetTaskPrograms(get())
        }

        single<CreateFolderUseCase> {
            CreateFolderUseCase(get())
        }

        single<CreateDiscussion> {
            CreateDiscussion(get())
        }

        // The analytics interactors are singletons like most of this module, so each is created
        // once and receives the same resolved dependency for every caller.
        single<DLAnalytics> {
            DLAnalytics(get())
        }

        single<SalesScriptAnalytics> {
            SalesScriptAnalytics(get())
        }

        single<ToDoItemsAnalytics> {
            ToDoItemsAnalytics(get())
        }

        single<ContactListAnalytics> {
            ContactListAnalytics(get())
        }

        single<WidgetsAnalytics> {
            WidgetsAnalytics(get())
        }

        single<EnrollmentAnalytics> {
            EnrollmentAnalytics(get())
        }

        single<GetLeaderboards> {
            GetLeaderboards(get())
        }

        single<GetLeaderboardById> {
            GetLeaderboardById(get())
        }

        single<GetPositions> {
            GetPositions(get())
        }

        single<GetRanks> {
            GetRanks(get())
        }

        // One singleton bundles the five sign-up interactors, so they are built together on first
        // request and share its lifetime. GetSignUpConfig, SignUp, AcceptRules and
        // CollectEmailConsent are not registered on their own here, so asking Koin for any of them
        // directly fails unless another module binds them.
        single<SignUpInteractors> {
            SignUpInteractors(
                getSignUpConfig = GetSignUpConfig(get()),
                signUpItemCreator = SignUpItemCreator(),
                signUp = SignUp(get()),
                acceptRules = AcceptRules(get()),
                collectEmailConsent = CollectEmailConsent(get()),
            )
        }

        // Rebuilt on each request, unlike the sign-up bundle declared just above.
        factory<UpdateToDoSortOrder> {
            UpdateToDoSortOrder(get())
        }

        factory<GetTodoRelatedUsers> {
            GetTodoRelatedUsers(get())
        }

        // The cache updater and GetCataloguesUseCase are separate singletons that each resolve
        // their own dependency. They share state only if that dependency is itself a single in its
        // own module.
        single<UpdateCataloguesCacheUseCase> {
            UpdateCataloguesCacheUseCase(get())
        }

        single<GetAvailableDiscussions> {
            GetAvailableDiscussions(get())
        }

        single<GetCataloguesUseCase> {
            GetCataloguesUseCase(get())
        }

        single<MarkDiscussionAsRead> {
            MarkDiscussionAsRead(get())
        }

        single<GetDiscussionsByCommunityId> {
            GetDiscussionsByCommunityId(get())
        }

        single<GetDiscussionById> {
            GetDiscussionById(get())
        }

        single<GetAllMyCommunities> {
            GetAllMyCommunities(get())
        }

        single<GetDiscussionCommunityFilters> {
            GetDiscussionCommunityFilters(get())
        }
    }
