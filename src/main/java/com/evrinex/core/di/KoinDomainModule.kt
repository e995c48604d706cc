package com.evrinex.core.di

import com.evrinex.core.analytics.interactor.ContactListAnalytics
import com.evrinex.core.analytics.interactor.DLAnalytics
import com.evrinex.core.analytics.interactor.EnrollmentAnalytics
import com.evrinex.core.analytics.interactor.ScreenViewAnalytics
import com.evrinex.core.analytics.interactor.SearchAnalytics
import com.evrinex.core.analytics.interactor.TimeAnalytics
import com.evrinex.core.analytics.interactor.WidgetsAnalytics
import com.evrinex.core.analytics.interactor.YanbalAnalytics
import com.evrinex.core.auth.defaultAuth.interactor.DefaultSignIn
import com.evrinex.core.auth.ssoAuth.interactor.SSOLinkSignIn
import com.evrinex.core.badge.interactor.GetSingleBadge
import com.evrinex.core.chat.interactor.GetConversations
import com.evrinex.core.chat.interactor.GetOrCreateConversation
import com.evrinex.core.chat.interactor.SendMessage
import com.evrinex.core.comment.interactor.CommentInteractors
import com.evrinex.core.community.interactor.GetFeaturedCommunities
import com.evrinex.core.config.usecase.GetConfigurationParams
import com.evrinex.core.dashboard.usecase.GetDashboardAttributes
import com.evrinex.core.dashboard.usecase.GetDashboardUsersByAttribute
import com.evrinex.core.device.interactor.RegisterDevice
import com.evrinex.core.discussions.interactor.GetAvailableDiscussions
import com.evrinex.core.discussions.interactor.MarkDiscussionAsRead
import com.evrinex.core.torvovia.intercator.CreateFolderUseCase
import com.evrinex.core.torvovia.intercator.GetDLItemUseCase
import com.evrinex.core.torvovia.intercator.GetDLItemsUseCase
import com.evrinex.core.enrollment.interactor.DeleteInviteLink
import com.evrinex.core.enrollment.interactor.GetEnrollmentPresenters
import com.evrinex.core.enrollment.interactor.GetEnrollments
import com.evrinex.core.enrollment.interactor.GetInviteLinkConfig
import com.evrinex.core.faq.interactor.GetFAQSlug
import com.evrinex.core.feed.interactor.GetFeedFilterItems
import com.evrinex.core.firebase.intercator.DeleteFirebaseTokenUseCase
import com.evrinex.core.firebase.intercator.GetDeviceToken
import com.evrinex.core.language.interactor.GetLanguages
import com.evrinex.core.leaderboards.interactor.GetPositions
import com.evrinex.core.like.LikeComment
import com.evrinex.core.like.LikeDiscussion
import com.evrinex.core.like.UnlikeDiscussion
import com.evrinex.core.logout.Logout
import com.evrinex.core.torvefen.interactor.AddContact
import com.evrinex.core.torvefen.interactor.CreateShareDLScriptEvent
import com.evrinex.core.torvefen.interactor.CreateShareScriptEvent
import com.evrinex.core.torvefen.interactor.DeleteContact
import com.evrinex.core.torvefen.interactor.EditContact
import com.evrinex.core.torvefen.interactor.LinkContactToUser
import com.evrinex.core.torvefen.interactor.LoadActivityHistory
import com.evrinex.core.torvefen.interactor.LoadContacts
import com.evrinex.core.torvefen.interactor.LoadLastRecentContacts
import com.evrinex.core.zaldetix.interactor.DeclineTodoItem
import com.evrinex.core.zaldetix.interactor.DeleteTodoItem
import com.evrinex.core.zaldetix.interactor.EditPersonalTodo
import com.evrinex.core.zaldetix.interactor.LoadTodoItems
import com.evrinex.core.orders.interactor.GetOrderHistory
import com.evrinex.core.profile.interactor.GetMyProfileNoCache
import com.evrinex.core.profile.interactor.UpdateAvatar
import com.evrinex.core.program.interactor.GetTaskPrograms
import com.evrinex.core.report.interactor.GetReportTabsBySlug
import com.evrinex.core.rewards.GetRewardDetails
import com.evrinex.core.search.interactor.GetSearchResultsCommunity
import com.evrinex.core.search.interactor.GetSearchResultsDiscussion
import com.evrinex.core.search.interactor.GetSearchResultsPreview
import com.evrinex.core.search.interactor.GetSearchResultsUser
import com.evrinex.core.search.interactor.SearchInteractors
import com.evrinex.core.security.interactor.ChangePassword
import com.evrinex.core.security.interactor.RecoverPassword
import com.evrinex.core.sharing.usecase.GetShareItem
import com.evrinex.core.submissions.interactor.GetSubmissions
import com.evrinex.core.task.interactor.DraftTaskUnit
import com.evrinex.core.task.interactor.GetGroupedUserTasksUseCase
import com.evrinex.core.task.interactor.GetSuggestedUserTasks
import com.evrinex.core.task.interactor.GetUserTaskById
import com.evrinex.core.task.interactor.RetryTaskUnit
import com.evrinex.core.task.interactor.StartUserTask
import com.evrinex.core.upload.refactor.interactor.UploadFile
import com.evrinex.core.user.interactor.GetLinkableContacts
import com.evrinex.core.user.interactor.GetMyDetailsUseCase
import com.evrinex.core.user.interactor.GetTeammates
import com.evrinex.core.user.interactor.GetTodoRelatedUsers
import com.evrinex.core.widget.interactor.GetCommissionsStatements
import com.evrinex.core.widget.interactor.SendEmail
import com.evrinex.core.yanbal.interactor.YanbalCampaignCalendar
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Domain-layer bindings. Every entry is a Koin factory, so each injection builds a new instance;
 * nothing here is cached or shared between callers. Each get() is resolved by type from other
 * modules at the moment the instance is built, so a missing binding fails at that point, not when
 * the module loads.
 */
val koinDomainModule: Module = module {
    // Named arguments here and below keep each get() matched to its constructor parameter, so
    // reordering parameters does not silently swap dependencies of the same type.
    factory<DefaultSignIn> {
        DefaultSignIn(
            session = get(),
            firebaseTokenUseCase = get(),
        )
    }

    factory<SSOLinkSignIn> {
        SSOLinkSignIn(
            getConfigurationParams = get(),
            session = get(),
            signInAnalytics = get(),
        )
    }

    // GetMyDetailsUseCase, GetTodoRelatedUsers, DLAnalytics and EnrollmentAnalytics take
    // positional get() calls. Koin resolves each by the declared parameter type, so reordering
    // their constructor parameters can change which binding fills which slot if two share a type.
    factory<GetMyDetailsUseCase> { GetMyDetailsUseCase(get()) }

    factory<GetConfigurationParams> { GetConfigurationParams(configurationManager = get()) }

    //region [Feed]
    factory<GetFeedFilterItems> { GetFeedFilterItems(feedManager = get()) }
    //endregion

    //region [Task]

    factory<DraftTaskUnit> {
        DraftTaskUnit(
            taskRepository = get(),
            context = get(),
        )
    }

    factory<RetryTaskUnit> {
        RetryTaskUnit(
            taskRepository = get(),
            context = get(),
        )
    }

    factory<StartUserTask> {
        // StartUserTask takes repository rather than taskRepository, unlike the other task
        // interactors; the name follows its own constructor.
        StartUserTask(
            repository = get(),
            communityFactory = get(),
            context = get(),
        )
    }

    factory<GetUserTaskById> {
        GetUserTaskById(
            sessionManager = get(),
            taskRepository = get(),
        )
    }

    factory<GetSuggestedUserTasks> {
        GetSuggestedUserTasks(
            sessionManager = get(),
            taskRepository = get(),
        )
    }

    factory<GetGroupedUserTasksUseCase> {
        GetGroupedUserTasksUseCase(
            taskRepository = get(),
            userTaskFactory = get(),
            pathwayFactory = get(),
        )
    }

    //endregion

    //region [Profile]
    factory<GetMyProfileNoCache> { GetMyProfileNoCache(repository = get()) }
    factory<UpdateAvatar> {
        UpdateAvatar(
            repository = get(),
            uploadFile = get(),
            context = get(),
        )
    }
    //endregion

    //region [Language]
    factory<GetLanguages> { GetLanguages(repository = get()) }
    //endregion

    //region [Faq]
    factory<GetFAQSlug> { GetFAQSlug(repository = get()) }
    //endregion

    //region [Positions]
    factory<GetPositions> { GetPositions(repository = get()) }
    //endregion

    //region [Auth]
    factory<RecoverPassword> {
        RecoverPassword(
            sessionManager = get(),
            context = get(),
        )
    }

    factory<ChangePassword> {
        ChangePassword(
            repository = get(),
            sessionManager = get(),
            context = get(),
        )
    }
    //endregion

    //region [Widgets]
    factory<GetCommissionsStatements> {
        GetCommissionsStatements(repository = get())
    }
    //endregion

    //region [Report]
    factory<GetReportTabsBySlug> {
        GetReportTabsBySlug(reportManager = get())
    }
    //endregion

    //region [Dashboard]
    factory<GetDashboardAttributes> {
        GetDashboardAttributes(repository = get())
    }
    factory<GetDashboardUsersByAttribute> {
        GetDashboardUsersByAttribute(repository = get())
    }
    //endregion

    //region [Leaderboards]


    //region [Default]
    factory<GetTeammates> {
        GetTeammates(
            leaderboardFactory = get(),
            repository = get(),
            context = get(),
        )
    }
    //endregion

    //endregion

    //region [Firebase]
    factory<GetDeviceToken> {
        GetDeviceToken(firebaseTokenManager = get())
    }
    factory<DeleteFirebaseTokenUseCase> {
        DeleteFirebaseTokenUseCase(firebaseTokenManager = get())
    }
    factory<RegisterDevice> {
        RegisterDevice(
            deviceRepository = get(),
            registerDeviceCache = get(),
            context = get(),
        )
    }
    //endregion

    //region[Badges]
    factory<GetSingleBadge> {
        // The arguments are in a different order from the constructor style used elsewhere; named
        // arguments make the order irrelevant.
        GetSingleBadge(context = get(), sessionManager = get(), factory = get())
    }

    //endregion

    //region [Rewards]

    factory<GetRewardDetails> {
        GetRewardDetails(
            rewardsRepository = get(),
            rewardDetailsFactory = get(),
        )
    }

    //endregion

    //region [Program]
    factory<GetTaskPrograms> {
        GetTaskPrograms(repository = get(), factory = get())
    }
    factory<GetEnrollmentPresenters> {
        GetEnrollmentPresenters(manager = get())
    }
    //endregion

    //region [Enrollment]
    factory<GetEnrollments> {
        // The enrollment presenters factory lives under Program, while this use case is under
        // Enrollment.
        GetEnrollments(
            repository = get(),
            taskFactory = get(),
            programEnrollmentTypeFactory = get(),
            enrollmentGradeFactory = get()
        )
    }
    //endregion

    //region [ActivityHistory]
    factory<LoadActivityHistory> {
        LoadActivityHistory(repository = get(), factory = get())
    }
    //endregion

    //region [Todo]
    factory<LoadTodoItems> {
        LoadTodoItems(
            taskRepository = get(),
            presenterFactory = get(),
            context = get(),
        )
    }
    factory<DeclineTodoItem> {
        // unit receives the function reference RetryTaskUnit::invoke, not an instance from the
        // container, so swapping the RetryTaskUnit binding above does not change what
        // DeclineTodoItem runs. Its parameter type must stay compatible with the signature of
        // RetryTaskUnit.invoke.
        DeclineTodoItem(
            taskRepository = get(),
            unit = RetryTaskUnit::invoke,
            context = get(),
        )
    }
    factory<DeleteTodoItem> {
        DeleteTodoItem(
            taskRepository = get(),
            context = get(),
        )
    }
    //endregion

    //region [Submissions]
    factory<GetSubmissions> {
        GetSubmissions(
            repository = get(),
            context = get(),
            factory = get(),
        )
    }
    //endregion

    //region [Task Interactions]
    factory<CommentInteractors> { CommentInteractors(interactor = get()) }
    //endregion

    //region Contacts
    factory<AddContact> {
        // The contact interactors get RetryTaskUnit::invoke as a function reference, not the
        // RetryTaskUnit factory, so the retry behaviour is tied to that method's signature.
        // Renaming or changing invoke breaks all of these bindings at compile time.
        AddContact(
            manager = get(),
            unit = RetryTaskUnit::invoke,
            context = get(),
        )
    }
    factory<EditContact> {
        EditContact(
            manager = get(),
            unit = RetryTaskUnit::invoke,
            context = get(),
        )
    }
    factory<DeleteContact> {
        DeleteContact(
            manager = get(),
            unit = RetryTaskUnit::invoke,
            context = get(),
        )
    }

    factory<LoadContacts> {
        LoadContacts(
            manager = get(),
            unit = RetryTaskUnit::invoke,
            context = get(),
        )
    }

    factory<LoadLastRecentContacts> {
        LoadLastRecentContacts(
            manager = get(),
            unit = RetryTaskUnit::invoke,
            context = get(),
        )
    }

    factory<LinkContactToUser> {
        LinkContactToUser(
            manager = get(),
            unit = RetryTaskUnit::invoke,
            context = get(),
        )
    }
    // Both arguments are positional and resolved by parameter type; see the note on
    // GetMyDetailsUseCase.
    factory<GetTodoRelatedUsers> { GetTodoRelatedUsers(get(), get()) }
    factory<GetLinkableContacts> {
        // GetLinkableContacts pulls from three managers: user, enrollment and contact. All of them
        // must be bound elsewhere or resolution fails when this is first injected.
        GetLinkableContacts(
            userManager = get(),
            optEnrManager = get(),
            contactManager = get(),
            userFactory = get(),
            unit = RetryTaskUnit::invoke,
            context = get(),
        )
    }
    //endregion

    //region [Orders]
    factory<GetOrderHistory> {
        GetOrderHistory(
            manager = get(),
            presenterFactory = get(),
        )
    }
    //endregion

    //send email
    factory<SendEmail> {
        SendEmail(
            emailManager = get(),
        )
    }
    //endregion send email

    factory<GetOrCreateConversation> {
        // The chat bindings sit outside any region. GetOrCreateConversation and GetConversations
        // share the same two dependencies.
        GetOrCreateConversation(
            chatRepository = get(),
            conversationFactory = get()
        )
    }
    factory<GetConversations> {
        GetConversations(
            chatRepository = get(),
            conversationFactory = get()
        )
    }
    factory<SendMessage> {
        SendMessage(
            teammateFactory = get(),
            messageFactory = get(),
            chatRepository = get(),
            context = get(),
        )
    }
    // Like and unlike each depend only on the repository; no context is passed to these.
    factory<LikeDiscussion> { LikeDiscussion(repository = get()) }
    factory<UnlikeDiscussion> { UnlikeDiscussion(repository = get()) }
    factory<LikeComment> { LikeComment(repository = get()) }
    factory<GetDLItemsUseCase> {
        GetDLItemsUseCase(
            manager = get(),
            context = get(),
        )
    }
    factory<GetDLItemUseCase> {
        GetDLItemUseCase(
            manager = get(),
            context = get(),
        )
    }

    factory<GetShareItem> { GetShareItem(repository = get()) }

    factory<GetInviteLinkConfig> { GetInviteLinkConfig(manager = get()) }

    factory<DeleteInviteLink> { DeleteInviteLink(manager = get()) }

    //region [TorvoVia]
    factory<CreateFolderUseCase> {
        CreateFolderUseCase(
            manager = get(),
            context = get(),
        )
    }
    //endregion

    //region [ShareEvent]
    factory<CreateShareScriptEvent> {
        CreateShareScriptEvent(
            manager = get(),
            context = get(),
        )
    }
    factory<CreateShareDLScriptEvent> {
        // Unlike CreateShareScriptEvent, this binding passes no context, only the manager and the
        // RetryTaskUnit::invoke reference.
        CreateShareDLScriptEvent(
            manager = get(),
            unit = RetryTaskUnit::invoke,
        )
    }
    //endregion

    //region [Upload]
    factory<UploadFile> {
        UploadFile(
            manager = get(),
            context = get(),
        )
    }
    //endregion

    //region [Logout]
    factory<Logout> {
        Logout(
            sessionManager = get(),
            context = get(),
        )
    }
    //endregion

    //region [Analytics]
    factory<DLAnalytics> {
        DLAnalytics(get(), get())
    }
    factory<EnrollmentAnalytics> {
        EnrollmentAnalytics(get())
    }
    // WidgetsAnalytics and YanbalAnalytics only get a dispatcher. The later analytics interactors
    // also take a repository.
    factory<WidgetsAnalytics> { WidgetsAnalytics(dispatcher = get()) }

    factory<YanbalAnalytics> {
        YanbalAnalytics(dispatcher = get())
    }

    factory<TimeAnalytics> {
        TimeAnalytics(timeAnalyticsRepository = get())
    }
    factory<ContactListAnalytics> { ContactListAnalytics(dispatcher = get(), repository = get()) }
    factory<ScreenViewAnalytics> { ScreenViewAnalytics(dispatcher = get(), repository = get()) }
    factory<SearchAnalytics> { SearchAnalytics(dispatcher = get(), repository = get()) }
    //endregion

    //region [Todo Personal]
    factory<EditPersonalTodo> {
        EditPersonalTodo(
            manager = get(),
            presenter = get(),
            context = get(),
        )
    }
    //endregion

    //region [Yanbal]
    factory<YanbalCampaignCalendar> {
        // This has the largest dependency list in the module. Each of the seven parameters must
        // have a binding, or the calendar cannot be built.
        YanbalCampaignCalendar(
            manager = get(),
            location = get(),
            presenter = get(),
            catalogue = get(),
            campaignPeriodFactory = get(),
            yanbalDate = get(),
            context = get(),
        )
    }
    //endregion

    //region [Search]
    factory<GetSearchResultsPreview> {
        GetSearchResultsPreview(
            searchManager = get(),
            tasksFactory = get(),
            dlItemFactory = get(),
        )
    }
    factory<GetSearchResultsUser> {
        GetSearchResultsUser(
            searchManager = get(),
            userFactory = get(),
        )
    }
    factory<GetSearchResultsCommunity> {
        GetSearchResultsCommunity(
            searchManager = get(),
            communityFactory = get(),
        )
    }
    factory<GetSearchResultsDiscussion> {
        GetSearchResultsDiscussion(
            searchManager = get(),
            dscFactory = get(),
        )
    }
    factory<SearchInteractors> {
        // SearchInteractors reuses dlInteractors from the container rather than constructing them
        // here.
        SearchInteractors(
            searchManager = get(),
            dlInteractors = get(),
        )
    }
    //endregion

    //region [Community]
    factory<GetFeaturedCommunities> {
        GetFeaturedCommunities(
            communityManager = get(),
            communityFactory = get(),
        )
    }
    //endregion


    factory<MarkDiscussionAsRead> {
        // Discussion read-marking and listing go through the task repository, not a
        // discussion-specific one.
        MarkDiscussionAsRead(
            taskRepository = get()
        )
    }

    factory<GetAvailableDiscussions> { GetAvailableDiscussions(taskRepository = get()) }
}
