/*
 * Builds one Koin module describing how the container constructs each use-case, analytics and
 * interactor class. Each lambda calls a constructor and fills every argument with get(), which
 * looks up a definition by the parameter's inferred type. Classes declared with single are built
 * once, on first request, and shared by every later requester. The contiguous factory block yields
 * a new instance per request. The multi-argument bundle classes need each of their parts defined,
 * here or in another loaded module. Declaration order is irrelevant, and a missing dependency
 * surfaces only as a resolution exception when a class needing it is first built.
 */
package com.evrinex.core.di

import com.evrinex.core.analytics.interactor.BadgeAnalytics
import com.evrinex.core.analytics.interactor.BannerAnalytics
import com.evrinex.core.analytics.interactor.ContactListAnalytics
import com.evrinex.core.analytics.interactor.DLAnalytics
import com.evrinex.core.analytics.interactor.EnrollmentAnalytics
import com.evrinex.core.analytics.interactor.SalesScriptAnalytics
import com.evrinex.core.analytics.interactor.ScreenViewAnalytics
import com.evrinex.core.analytics.interactor.SearchAnalytics
import com.evrinex.core.analytics.interactor.TimeAnalytics
import com.evrinex.core.analytics.interactor.ToDoItemsAnalytics
import com.evrinex.core.analytics.interactor.WidgetsAnalytics
import com.evrinex.core.analytics.interactor.YanbalAnalytics
import com.evrinex.core.auth.defaultAuth.interactor.DefaultSignIn
import com.evrinex.core.auth.ssoAuth.interactor.SSOLinkSignIn
import com.evrinex.core.badge.interactor.GetBadges
import com.evrinex.core.badge.interactor.GetSingleBadge
import com.evrinex.core.chat.interactor.GetConversations
import com.evrinex.core.chat.interactor.GetMessagesById
import com.evrinex.core.chat.interactor.GetOrCreateConversation
import com.evrinex.core.chat.interactor.SendMessage
import com.evrinex.core.comment.interactor.CommentInteractors
import com.evrinex.core.community.interactor.CommunityInteractors
import com.evrinex.core.community.interactor.GetAllMyCommunities
import com.evrinex.core.community.interactor.GetDiscussionCommunityFilters
import com.evrinex.core.community.interactor.GetFeaturedCommunities
import com.evrinex.core.config.usecase.GetConfigurationParams
import com.evrinex.core.config.usecase.GetConfigurationUseCase
import com.evrinex.core.config.usecase.HideInactivePrograms
import com.evrinex.core.dashboard.usecase.GetDashboardAttributes
import com.evrinex.core.dashboard.usecase.GetDashboardUsers
import com.evrinex.core.dashboard.usecase.GetDashboardUsersByAttribute
import com.evrinex.core.device.interactor.RegisterDevice
import com.evrinex.core.discussions.interactor.CreateDiscussion
import com.evrinex.core.discussions.interactor.GetAvailableDiscussions
import com.evrinex.core.discussions.interactor.GetDiscussionById
import com.evrinex.core.discussions.interactor.GetDiscussionsByCommunityId
import com.evrinex.core.discussions.interactor.MarkDiscussionAsRead
import com.evrinex.core.torvovia.intercator.CreateFolderUseCase
import com.evrinex.core.torvovia.intercator.GetDLItemUseCase
import com.evrinex.core.torvovia.intercator.GetDLItemsUseCase
import com.evrinex.core.download.DownloadFile
import com.evrinex.core.enrollment.interactor.DeleteInviteLink
import com.evrinex.core.enrollment.interactor.GenerateInviteLink
import com.evrinex.core.enrollment.interactor.GetEnrollmentPresenters
import com.evrinex.core.enrollment.interactor.GetEnrollments
import com.evrinex.core.enrollment.interactor.GetInviteLinkConfig
import com.evrinex.core.enrollment.interactor.MarkLinkAsSent
import com.evrinex.core.faq.interactor.GetFAQ
import com.evrinex.core.faq.interactor.GetFAQDetails
import com.evrinex.core.faq.interactor.GetFAQGroup
import com.evrinex.core.faq.interactor.GetFAQSlug
import com.evrinex.core.feed.interactor.FeedInteractors
import com.evrinex.core.feed.interactor.GetFeedFilterItems
import com.evrinex.core.feed.interactor.GetFeedItems
import com.evrinex.core.feed.interactor.GetOwnFeed
import com.evrinex.core.files.GetFile
import com.evrinex.core.firebase.intercator.DeleteFirebaseTokenUseCase
import com.evrinex.core.firebase.intercator.GetDeviceToken
import com.evrinex.core.firebase.intercator.MarkPushAsReadUseCase
import com.evrinex.core.flag.interactor.FlagComment
import com.evrinex.core.flag.interactor.FlagDiscussion
import com.evrinex.core.flag.interactor.GetFlagReasons
import com.evrinex.core.flag.interactor.UnFlagComment
import com.evrinex.core.flag.interactor.UnFlagDiscussion
import com.evrinex.core.language.interactor.GetLanguages
import com.evrinex.core.leaderboards.interactor.GetLeaderboardById
import com.evrinex.core.leaderboards.interactor.GetLeaderboards
import com.evrinex.core.leaderboards.interactor.GetPositions
import com.evrinex.core.leaderboards.interactor.GetRanks
import com.evrinex.core.like.LikeComment
import com.evrinex.core.like.LikeDiscussion
import com.evrinex.core.like.LikeMessage
import com.evrinex.core.like.UnlikeComment
import com.evrinex.core.like.UnlikeDiscussion
import com.evrinex.core.like.UnlikeMessage
import com.evrinex.core.logout.Logout
import com.evrinex.core.navigation.interactor.GetNavigationItems
import com.evrinex.core.ncenter.interactor.NCenterInteractors
import com.evrinex.core.newlevel.interactor.GetGroupedLevels
import com.evrinex.core.newlevel.interactor.GetLevelDetails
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
import com.evrinex.core.torvefen.interactor.UnlinkContact
import com.evrinex.core.torvefen.interactor.UpdateCommunicationMethods
import com.evrinex.core.oppmansalesscript.interactor.GenerateDLScriptMessage
import com.evrinex.core.oppmansalesscript.interactor.GenerateIxteNiaMessage
import com.evrinex.core.oppmansalesscript.interactor.LoadShareableDLItems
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
import com.evrinex.core.orders.interactor.GetOrderHistory
import com.evrinex.core.participants.interactor.GetBadgeParticipants
import com.evrinex.core.participants.interactor.GetParticipants
import com.evrinex.core.profile.interactor.GetMyProfileNoCache
import com.evrinex.core.profile.interactor.ProfileInteractors
import com.evrinex.core.profile.interactor.UpdateAvatar
import com.evrinex.core.program.interactor.GetBraraNiaById
import com.evrinex.core.program.interactor.GetTaskPrograms
import com.evrinex.core.report.interactor.GetReportTabsById
import com.evrinex.core.report.interactor.GetReportTabsBySlug
import com.evrinex.core.review.interactor.ApproveReport
import com.evrinex.core.review.interactor.GetReportReviews
import com.evrinex.core.review.interactor.RejectReport
import com.evrinex.core.rewards.GetRewardDetails
import com.evrinex.core.search.interactor.GetSearchResultsBadge
import com.evrinex.core.search.interactor.GetSearchResultsCommunity
import com.evrinex.core.search.interactor.GetSearchResultsDiscussion
import com.evrinex.core.search.interactor.GetSearchResultsDocument
import com.evrinex.core.search.interactor.GetSearchResultsFAQ
import com.evrinex.core.search.interactor.GetSearchResultsPreview
import com.evrinex.core.search.interactor.GetSearchResultsUser
import com.evrinex.core.search.interactor.GetSearchResultsUserTask
import com.evrinex.core.search.interactor.SearchInteractors
import com.evrinex.core.security.interactor.ChangePassword
import com.evrinex.core.security.interactor.RecoverPassword
import com.evrinex.core.settings.usecase.GetNotificationConfig
import com.evrinex.core.settings.usecase.UpdateNotificationConfig
import com.evrinex.core.sharing.usecase.GetShareItem
import com.evrinex.core.signup.iteractor.ResendEmail
import com.evrinex.core.signup.iteractor.SignUpInteractors
import com.evrinex.core.signup.iteractor.UpdateToDoSortOrder
import com.evrinex.core.submissions.interactor.GetSubmissionDetails
import com.evrinex.core.submissions.interactor.GetSubmissions
import com.evrinex.core.tag.interactor.GetTagsUseCase
import com.evrinex.core.task.interactor.CompleteUserTask
import com.evrinex.core.task.interactor.DraftTaskUnit
import com.evrinex.core.task.interactor.GetCombinedUserTasks
import com.evrinex.core.task.interactor.GetFeaturedUserTasksUseCase
import com.evrinex.core.task.interactor.GetGroupedUserTasksUseCase
import com.evrinex.core.task.interactor.GetSuggestedUserTasks
import com.evrinex.core.task.interactor.GetUserTaskById
import com.evrinex.core.task.interactor.GetUserTaskByTaskId
import com.evrinex.core.task.interactor.GetUserTaskListHistory
import com.evrinex.core.task.interactor.RetryTaskUnit
import com.evrinex.core.task.interactor.StartUserTask
import com.evrinex.core.task.interactor.SubmitTaskUnit
import com.evrinex.core.translate.usecase.GetCataloguesUseCase
import com.evrinex.core.translate.usecase.UpdateCataloguesCacheUseCase
import com.evrinex.core.tscentral.GetRequiresReset
import com.evrinex.core.upload.refactor.interactor.UploadFile
import com.evrinex.core.user.interactor.GetCustomAttributes
import com.evrinex.core.user.interactor.GetLinkableContacts
import com.evrinex.core.user.interactor.GetLinkableUsers
import com.evrinex.core.user.interactor.GetMyDetailsRemote
import com.evrinex.core.user.interactor.GetMyDetailsUseCase
import com.evrinex.core.user.interactor.GetTeammates
import com.evrinex.core.user.interactor.GetTodoRelatedUsers
import com.evrinex.core.user.interactor.RequestAccountDeletion
import com.evrinex.core.widget.interactor.GetCommissionsStatements
import com.evrinex.core.widget.interactor.GetUsersBadgeWidget
import com.evrinex.core.widget.interactor.GetWidgets
import com.evrinex.core.widget.interactor.SendEmail
import com.evrinex.core.yanbal.interactor.YanbalCampaignCalendar
import org.koin.dsl.module
import com.evrinex.core.signup.iteractor.AcceptRules
import com.evrinex.core.signup.iteractor.CollectEmailConsent
import com.evrinex.core.signup.iteractor.GetSignUpConfig
import com.evrinex.core.signup.iteractor.SignUpItemCreator
import com.evrinex.core.profile.interactor.GetProfileById
import com.evrinex.core.profile.interactor.UpdateMyProfile
import com.evrinex.core.profile.interactor.UpdateCover
import com.evrinex.core.ncenter.interactor.GetNotifications
import com.evrinex.core.ncenter.interactor.GetNotificationTypes
import com.evrinex.core.ncenter.interactor.MarkNotificationsAsRead
import com.evrinex.core.ncenter.interactor.DeleteNotifications
import com.evrinex.core.community.interactor.GetCommunityById
import com.evrinex.core.community.interactor.GetAvailableCommunities
import com.evrinex.core.community.interactor.GetCommunityParticipationStatus
import com.evrinex.core.community.interactor.GetMyCommunities
import com.evrinex.core.community.interactor.GetUsersCommunities
import com.evrinex.core.community.interactor.JoinCommunity
import com.evrinex.core.community.interactor.LeaveCommunity
import com.evrinex.core.community.interactor.GetCommunityTabs
import com.evrinex.core.signup.iteractor.SignUp
import com.evrinex.core.profile.interactor.GetMyProfile
import com.evrinex.core.comment.interactor.DeleteComment
import com.evrinex.core.comment.interactor.GetDiscussionCommentReplies
import com.evrinex.core.comment.interactor.GetDiscussionComments
import com.evrinex.core.comment.interactor.GetDiscussionCommentsPreview
import com.evrinex.core.comment.interactor.GetTaskCommentReplies
import com.evrinex.core.comment.interactor.GetTaskComments
import com.evrinex.core.comment.interactor.GetTaskCommentsPreview
import com.evrinex.core.comment.interactor.SendCommentToDiscussion
import com.evrinex.core.comment.interactor.SendCommentToTask

/**
 * A top-level val, so the module object is created once, when this file's class is first loaded.
 * Adding it to the Koin application's module list is what makes these definitions visible to get()
 * and inject calls in that application. Each definition lambda below has the Koin scope as its
 * receiver, which is why get() can be called inside it without qualification.
 */
val koinDomainModule = module {

	// single<GetFAQ> binds the definition under the concrete class itself rather than an
	// interface, so callers must request GetFAQ exactly. The inner get() has no type argument and
	// is resolved from GetFAQ's constructor parameter type. Changing that parameter's type changes
	// which definition is looked up, and nothing checks at compile time that one exists.
	single<GetFAQ>{ GetFAQ(get())}

	//getFAQDetail single
	single<GetFAQDetails>{ GetFAQDetails(get())}

	//getFAQs single
	single<GetFAQGroup>{ GetFAQGroup(get())}

	// GetFAQSlug and the three FAQ definitions above each call get() separately. If the type they
	// ask for is itself declared with single, they all receive the same instance and share any
	// data cached in it; if it is a factory, each receives its own. Because these four are
	// singles, each keeps the dependency it captured on first construction for as long as the
	// module stays loaded.
	single<GetFAQSlug>{ GetFAQSlug(get())}

	//getCatalogues single
	single<GetCataloguesUseCase>{ GetCataloguesUseCase(get())}

	//updateCataloguesCache single
	single<UpdateCataloguesCacheUseCase>{ UpdateCataloguesCacheUseCase(get())}

	//getConfiguration single
	single<GetConfigurationUseCase>{ GetConfigurationUseCase(get())}

	//Configuration Params single
	single<GetConfigurationParams>{ GetConfigurationParams(get())}

	// DefaultSignIn is a singleton, so one instance serves every sign-in attempt until Koin is
	// stopped. Any field it sets during one attempt is still present on the next, including
	// attempts after a failure or after logout that do not restart the container.
	single<DefaultSignIn>{ DefaultSignIn(get())}

	// SSOLinkSignIn is bound under its own concrete type, not a shared sign-in type, so a screen
	// wanting this path must ask for SSOLinkSignIn explicitly; requesting DefaultSignIn never
	// yields it. If both sign-in classes need the same dependency type and that type is a single,
	// they share that one instance.
	single<SSOLinkSignIn>{ SSOLinkSignIn(get())}

	//getLoggedInUser single
	single<GetMyDetailsUseCase>{ GetMyDetailsUseCase(get())}

	//deleteFirebaseToken single
	single<DeleteFirebaseTokenUseCase>{ DeleteFirebaseTokenUseCase(get(), get())}

	//markPushAsRead single
	single<MarkPushAsReadUseCase>{ MarkPushAsReadUseCase(get())}

	//getDLItemDetails single
	single<GetDLItemUseCase>{ GetDLItemUseCase(get())}

	//getFilteredDLItems single
	single<GetDLItemsUseCase>{ GetDLItemsUseCase(get())}

	//getPaginatedTags single
	single<GetTagsUseCase>{ GetTagsUseCase(get())}

	//getGroupedUserTasks single
	single<GetGroupedUserTasksUseCase>{ GetGroupedUserTasksUseCase(get())}

	//getFeaturedUserTasks single
	single<GetFeaturedUserTasksUseCase>{ GetFeaturedUserTasksUseCase(get())}

	//getCombinedUserTasks single
	single<GetCombinedUserTasks>{ GetCombinedUserTasks(get())}

	//getUserTaskHistory -
	single<GetUserTaskListHistory>{ GetUserTaskListHistory(get())}

	//getUserTaskByTaskId -
	single<GetUserTaskByTaskId>{ GetUserTaskByTaskId(get())}

	//getUserTaskById -
	single<GetUserTaskById>{ GetUserTaskById(get())}

	//getSuggestedUserTasks -
	single<GetSuggestedUserTasks>{ GetSuggestedUserTasks(get())}

	//startUserTask -
	single<StartUserTask>{ StartUserTask(get())}

	//completeUserTask -
	single<CompleteUserTask>{ CompleteUserTask(get())}

	//createDraftTaskUnit -
	single<DraftTaskUnit>{ DraftTaskUnit(get())}

	//retryTaskUnit -
	single<RetryTaskUnit>{ RetryTaskUnit(get())}

	//submitTaskUnit -
	single<SubmitTaskUnit>{ SubmitTaskUnit(get())}

	//getTaskReportsReviews -
	single<GetReportReviews>{ GetReportReviews(get())}

	//approveTaskReport -
	single<ApproveReport>{ ApproveReport(get())}

	//rejectTaskReport -
	single<RejectReport>{ RejectReport(get())}

	//getBraraNiaById -
	single<GetBraraNiaById>{ GetBraraNiaById(get())}

	//getTaskPrograms -
	single<GetTaskPrograms>{ GetTaskPrograms(get())}

	//createFolder -
	single<CreateFolderUseCase>{ CreateFolderUseCase(get())}

	//getAllCommunities -
	single<GetAllMyCommunities>{ GetAllMyCommunities(get())}

	//getDiscussionCommunityFilters -
	single<GetDiscussionCommunityFilters>{ GetDiscussionCommunityFilters(get())}

	//getDiscussionsByCommunityId -
	single<GetDiscussionsByCommunityId>{ GetDiscussionsByCommunityId(get())}

	//getAvailableDiscussions -
	single<GetAvailableDiscussions>{ GetAvailableDiscussions(get())}

	//getDiscussionById -
	single<GetDiscussionById>{ GetDiscussionById(get())}

	//markDiscussionAsRead -
	single<MarkDiscussionAsRead>{ MarkDiscussionAsRead(get())}

	//createDiscussion -
	single<CreateDiscussion>{ CreateDiscussion(get())}

	//DLAnalytics -
	single<DLAnalytics>{ DLAnalytics(get())}

	//SalesScriptAnalytics -
	single<SalesScriptAnalytics>{ SalesScriptAnalytics(get())}

	//ToDoItemsAnalytics -
	single<ToDoItemsAnalytics>{ ToDoItemsAnalytics(get())}

	//ContactListAnalytics -
	single<ContactListAnalytics>{ ContactListAnalytics(get())}

	//WidgetsAnalytics -
	single<WidgetsAnalytics>{ WidgetsAnalytics(get())}

	//EnrollmentAnalytics -
	single<EnrollmentAnalytics>{ EnrollmentAnalytics(get())}

	//getLeaderboards -
	single<GetLeaderboards>{ GetLeaderboards(get())}

	//getLeaderboardById -
	single<GetLeaderboardById>{ GetLeaderboardById(get())}

	//getPositions -
	single<GetPositions>{ GetPositions(get())}

	//getRanks -
	single<GetRanks>{ GetRanks(get())}

	//SignUpInteractors -
	single<SignUpInteractors>{ SignUpInteractors(get(), get(), get(), get(), get())}

	//recoverPasswordUseCase -
	single<RecoverPassword>{ RecoverPassword(get())}

	//changePasswordUseCase -
	single<ChangePassword>{ ChangePassword(get())}

	//resendEmailUseCase -
	single<ResendEmail>{ ResendEmail(get())}

	//getMyDetailsRemote -
	single<GetMyDetailsRemote>{ GetMyDetailsRemote(get())}

	//RegisterDevice -
	single<RegisterDevice>{ RegisterDevice(get())}

	//getDeviceToken -
	single<GetDeviceToken>{ GetDeviceToken()}

	//YanbalCampaignCalendar -
	single<YanbalCampaignCalendar>{ YanbalCampaignCalendar(get())}

	//GetWidgets -
	single<GetWidgets>{ GetWidgets(get())}

	//SendEmail -
	single<SendEmail>{ SendEmail(get())}

	//GetCommissionsStatements -
	single<GetCommissionsStatements>{ GetCommissionsStatements(get())}

	//getBadges -
	single<GetBadges>{ GetBadges(get())}

	//getSingleBadge -
	single<GetSingleBadge>{ GetSingleBadge(get())}

	//getBadgesWidget
	single<GetUsersBadgeWidget>{ GetUsersBadgeWidget(get())}

	//GetParticipants
	single<GetParticipants>{ GetParticipants(get())}

	//UpdateAvatar
	single<UpdateAvatar>{ UpdateAvatar(get(), get())}

	//GetMyProfileNoCache
	single<GetMyProfileNoCache>{ GetMyProfileNoCache(get())}

	//ProfileInteractors
	single<ProfileInteractors>{ ProfileInteractors(get(), get(), get(), get(), get())}

	//Analytics
	single<YanbalAnalytics>{ YanbalAnalytics(get())}

	//NCenterInteractors
	single<NCenterInteractors>{ NCenterInteractors(get(), get(), get(), get())}

	//GetFeedFilterItems
	single<GetFeedFilterItems>{ GetFeedFilterItems(get())}

	//GetFeedItems
	single<GetFeedItems>{ GetFeedItems(get())}

	//GetOwnFeed
	single<GetOwnFeed>{ GetOwnFeed(get())}

	//FeedInteractors
	single<FeedInteractors>{ FeedInteractors(get(), get(), get())}

	//CommunityInteractors
	single<CommunityInteractors>{ CommunityInteractors(get(), get(), get(), get(), get(), get(), get(), get())}

	//GetFeaturedCommunities
	single<GetFeaturedCommunities>{ GetFeaturedCommunities(get())}

	//GetCustomAttributes
	single<GetCustomAttributes>{ GetCustomAttributes(get())}

	//BadgeAnalytics
	single<BadgeAnalytics>{ BadgeAnalytics(get())}

	//TimeAnalytics
	single<TimeAnalytics>{ TimeAnalytics(get())}

	//GetNavigationItems
	single<GetNavigationItems>{ GetNavigationItems(get())}

	//GetReportTabsById -
	single<GetReportTabsById>{ GetReportTabsById(get())}

	//GetReportTabsBySlug -
	single<GetReportTabsBySlug>{ GetReportTabsBySlug(get())}

	//ScreenViewAnalytics
	single<ScreenViewAnalytics>{ ScreenViewAnalytics(get())}

	//SearchAnalytics
	single<SearchAnalytics>{ SearchAnalytics(get())}

	//BannerAnalytics
	single<BannerAnalytics>{ BannerAnalytics(get())}

	// GetNotificationConfig and UpdateNotificationConfig are two separate singletons with no
	// reference to each other in this module. Whether a read after an update sees the new settings
	// depends on what their get() arguments resolve to: if both receive the same single, changes
	// pass through it. Neither instance is rebuilt while the module stays loaded.
	single<GetNotificationConfig>{ GetNotificationConfig(get())}

	// Like every single here, this is built lazily, on the first request. A configuration error in
	// its dependency therefore shows up only when a screen first asks for it, not at application
	// start.
	single<UpdateNotificationConfig>{ UpdateNotificationConfig(get())}

	//GetOrCreateConversation -
	single<GetOrCreateConversation>{ GetOrCreateConversation(get())}

	//GetConversations -
	single<GetConversations>{ GetConversations(get())}

	//GetMessagesById -
	single<GetMessagesById>{ GetMessagesById(get())}

	//SendMessage -
	single<SendMessage>{ SendMessage(get())}

	//GetTeammates -
	single<GetTeammates>{ GetTeammates(get())}

	//LikeMessage -
	single<LikeMessage>{ LikeMessage(get())}

	//UnlikeMessage -
	single<UnlikeMessage>{ UnlikeMessage(get())}

	//LikeComment -
	single<LikeComment>{ LikeComment(get())}

	//UnlikeComment -
	single<UnlikeComment>{ UnlikeComment(get())}

	//LikeDiscussion -
	single<LikeDiscussion>{ LikeDiscussion(get())}

	//UnlikeDiscussion -
	single<UnlikeDiscussion>{ UnlikeDiscussion(get())}

	//flag reasons
	single<GetFlagReasons>{ GetFlagReasons(get())}

	//flag discussion
	single<FlagDiscussion>{ FlagDiscussion(get())}

	//Un flag discussion
	single<UnFlagDiscussion>{ UnFlagDiscussion(get())}

	//flag comment
	single<FlagComment>{ FlagComment(get())}

	//Un flag comment
	single<UnFlagComment>{ UnFlagComment(get())}

	//Comment Interactors
	single<CommentInteractors>{ CommentInteractors(get(), get(), get(), get(), get(), get(), get(), get(), get())}

	//Search Interactors
	single<SearchInteractors>{ SearchInteractors(get(), get(), get(), get(), get(), get(), get(), get())}

	//Search Results Badge
	single<GetSearchResultsBadge>{ GetSearchResultsBadge(get())}

	//Search Results Community
	single<GetSearchResultsCommunity>{ GetSearchResultsCommunity(get())}

	//Search Results Discussion
	single<GetSearchResultsDiscussion>{ GetSearchResultsDiscussion(get())}

	//Search Results Document
	single<GetSearchResultsDocument>{ GetSearchResultsDocument(get())}

	//Search Results FAQ
	single<GetSearchResultsFAQ>{ GetSearchResultsFAQ(get())}

	//Search Results Content
	single<GetSearchResultsPreview>{ GetSearchResultsPreview(get())}

	//Search Results User
	single<GetSearchResultsUser>{ GetSearchResultsUser(get())}

	//Search Results User Task
	single<GetSearchResultsUserTask>{ GetSearchResultsUserTask(get())}

	//GetShareItem
	single<GetShareItem> { GetShareItem(get()) }

	//UploadFile
	single<UploadFile> { UploadFile(get()) }

	//GetLanguages
	single<GetLanguages> { GetLanguages(get()) }

	//DownloadFile
	single<DownloadFile> { DownloadFile(get()) }

	//GetBadgeParticipants
	single<GetBadgeParticipants>{GetBadgeParticipants(get())}

	//GetRequiresReset
	single<GetRequiresReset>{GetRequiresReset(get())}

	//File util file
	single<GetFile> { GetFile(get()) }

	//Logout
	single<Logout>{ Logout(get(), get())}

	//Dashboard
	single<GetDashboardAttributes>{ GetDashboardAttributes(get()) }

	//Dashboard users
	single<GetDashboardUsers>{ GetDashboardUsers(get()) }

	//Users by attribute attribute
	single<GetDashboardUsersByAttribute>{ GetDashboardUsersByAttribute(get()) }

	//RequestAccountDeletion
	single<RequestAccountDeletion>{ RequestAccountDeletion(get()) }

	//GetOrderHistory
	single<GetOrderHistory>{ GetOrderHistory(get()) }

	//HideInactivePrograms
	single<HideInactivePrograms>{ HideInactivePrograms(get()) }

	//GetGroupedLevels
	single<GetGroupedLevels>{ GetGroupedLevels(get()) }

	//GetLevelDetails
	single<GetLevelDetails>{ GetLevelDetails(get()) }

	//GetRewardDetails
	single<GetRewardDetails>{ GetRewardDetails(get()) }

	//GetSubmissions
	single<GetSubmissions>{ GetSubmissions(get()) }

	//GetSubmissionDetails
	single<GetSubmissionDetails>{ GetSubmissionDetails(get()) }

	//addActivityEventIndividual
	factory<AddActivityEvent>{ AddActivityEvent(get())}

	//deleteActivityEvent
	factory<DeleteActivityEvent>{ DeleteActivityEvent(get())}

	//addContactIndividual
	factory<AddContact>{ AddContact(get())}

	//editContactIndividual
	factory<EditContact>{ EditContact(get())}

	//deleteContact
	factory<DeleteContact>{ DeleteContact(get())}

	//importContactsLocal
	factory<ImportContactsLocal>{ ImportContactsLocal(get())}

	//importContactsRemote
	factory<ImportContactsRemoteChunked>{ ImportContactsRemoteChunked(get())}

	//loadContactsPaginated
	factory<LoadContacts>{ LoadContacts(get())}

	//loadLastRecentContacts
	factory<LoadLastRecentContacts>{ LoadLastRecentContacts(get())}

	// Like the rest of the contiguous factory block, every request for UpdateCommunicationMethods
	// creates a fresh instance, so no state survives between callers. When a single consumes it,
	// that single resolves it once while being built and keeps that instance for its whole
	// lifetime. Per-request freshness therefore holds only for consumers that are themselves
	// recreated.
	factory<UpdateCommunicationMethods>{ UpdateCommunicationMethods(get())}

	//addLabel
	factory<AddLabel>{ AddLabel(get())}

	//createContactLink
	factory<CreateContactLink>{ CreateContactLink(get())}

	//linkContactToUser
	factory<LinkContactToUser>{ LinkContactToUser(get())}

	//loadContactFilters
	factory<LoadContactFilters>{ LoadContactFilters(get())}

	//loadContactDetails
	factory<LoadContactDetails>{ LoadContactDetails(get())}

	//loadActivityHistory
	factory<LoadActivityHistory>{ LoadActivityHistory(get())}

	//loadShareableDLItems
	factory<LoadShareableDLItems>{ LoadShareableDLItems(get())}

	//generateDLScriptMessage
	factory<GenerateDLScriptMessage>{ GenerateDLScriptMessage(get())}

	//generateSalesScriptMessage
	factory<GenerateIxteNiaMessage>{ GenerateIxteNiaMessage(get())}

	//createShareableDLScriptEvent
	factory<CreateShareDLScriptEvent>{ CreateShareDLScriptEvent(get())}

	//createShareScriptEvent
	factory<CreateShareScriptEvent>{ CreateShareScriptEvent(get())}

	//markEventAsDone
	factory<MarkEventAsDone>{ MarkEventAsDone(get())}

	//loadTodoItems
	factory<LoadTodoItems>{ LoadTodoItems(get())}

	//loadContactRelatedTodos
	factory<LoadContactRelatedTodos>{ LoadContactRelatedTodos(get())}

	//loadTodoItemDetails
	factory<LoadTodoItemDetails>{ LoadTodoItemDetails(get())}

	//loadActionThemes
	factory<LoadActionThemes>{ LoadActionThemes(get())}

	//declineTodoItem
	factory<DeclineTodoItem>{ DeclineTodoItem(get())}

	//deleteTodoItem
	factory<DeleteTodoItem>{ DeleteTodoItem(get())}

	//completeTodoItem
	factory<CompleteTodoItem>{ CompleteTodoItem(get())}

	//getPdfStream
	factory<GetPdfStream>{ GetPdfStream()}

	//generateInviteLink
	factory<GenerateInviteLink>{ GenerateInviteLink(get())}

	//deleteInviteLink
	factory<DeleteInviteLink>{ DeleteInviteLink(get())}

	//getInviteLinkConfig
	factory<GetInviteLinkConfig>{ GetInviteLinkConfig(get())}

	//markLinkAsSent
	factory<MarkLinkAsSent>{ MarkLinkAsSent(get())}

	//getEnrollments
	factory<GetEnrollments>{ GetEnrollments(get())}

	//getEnrollmentPresenters
	factory<GetEnrollmentPresenters>{ GetEnrollmentPresenters(get())}

	//create personal todo
	factory<CreatePersonalTodo>{ CreatePersonalTodo(get())}

	//edit personal todo
	factory<EditPersonalTodo>{ EditPersonalTodo(get())}

	//setupTodoReminderTime
	factory<SetupTodoReminderTime>{ SetupTodoReminderTime(get())}

	//updateToDoSortOrder
	factory<UpdateToDoSortOrder>{ UpdateToDoSortOrder(get())}

	//getTodoRelatedUsers
	factory<GetTodoRelatedUsers>{ GetTodoRelatedUsers(get())}

	//getLinkableContacts
	factory<GetLinkableContacts>{ GetLinkableContacts(get())}

	//unlinkContact
	factory<UnlinkContact>{ UnlinkContact(get())}

	//getLinkableUsers
	factory<GetLinkableUsers>{ GetLinkableUsers(get())}


	// The parts the *Interactors bundles above are built from (sign-up, profile, notification
	// center, communities, comments).
	single<AcceptRules>{ AcceptRules(get())}
	// These definitions come after the bundle definitions above, which is harmless. Koin resolves
	// get() only when a definition is instantiated, and by then the whole module has been
	// registered. Moving these lines anywhere within the block leaves behavior unchanged.
	single<CollectEmailConsent>{ CollectEmailConsent(get())}
	// If a constructor elsewhere in the module asks for GetSignUpConfig and this line were
	// removed, nothing would fail when the module loads. The error would be thrown only when that
	// class is first requested and its get() call finds no definition for the parameter type.
	single<GetSignUpConfig>{ GetSignUpConfig(get())}
	// As a single, SignUp is one object shared by every consumer: a bundle taking it as a
	// constructor argument and a screen requesting it directly receive the same instance.
	single<SignUp>{ SignUp(get())}
	// SignUpItemCreator's constructor takes no arguments, so this definition has nothing to
	// resolve and cannot fail on a missing dependency. It is still created lazily, on the first
	// request, and then reused.
	single<SignUpItemCreator>{ SignUpItemCreator()}
	// Because GetProfileById is a single, any value held in its fields is shared by all callers.
	// Per-request values such as an id stay separate only when they are passed with each call.
	single<GetProfileById>{ GetProfileById(get())}
	// GetMyProfile and the GetMyProfileNoCache definition earlier are distinct types with distinct
	// bindings, so injecting one never yields the other. A consumer picks the variant purely by
	// the type it requests.
	single<GetMyProfile>{ GetMyProfile(get())}
	// UpdateMyProfile and GetMyProfile each resolve their own constructor argument. They observe
	// each other's effects only if both arguments resolve to the same single instance or to
	// objects backed by the same store.
	single<UpdateMyProfile>{ UpdateMyProfile(get())}
	// UpdateCover is the only definition in this block with two get() calls, and each is inferred
	// from its own constructor parameter's type. Adding or removing constructor parameters needs a
	// matching number of get() calls here. Each new parameter type also needs a definition
	// somewhere in the loaded modules.
	single<UpdateCover>{ UpdateCover(get(), get())}
	// GetNotifications and the next three notification definitions are all singles. Paging or read
	// state kept inside any of them persists across screens until Koin stops.
	single<GetNotifications>{ GetNotifications(get())}
	// GetNotificationTypes is resolved independently of GetNotifications. Nothing here ties their
	// construction together, so whichever is requested first is built first.
	single<GetNotificationTypes>{ GetNotificationTypes(get())}
	// MarkNotificationsAsRead reuses its one instance for every call. Calls from different
	// screens, including concurrent ones, all reach the same object.
	single<MarkNotificationsAsRead>{ MarkNotificationsAsRead(get())}
	// This lambda is the only place DeleteNotifications' construction is described. A new
	// constructor parameter must be mirrored here with another get() call.
	single<DeleteNotifications>{ DeleteNotifications(get())}
	// GetCommunityById is bound under its own class, as are the search-result and discussion
	// definitions that also take part in community screens. Koin never substitutes one of them for
	// another.
	single<GetCommunityById>{ GetCommunityById(get())}
	// GetAvailableCommunities sits beside GetAllMyCommunities and GetFeaturedCommunities, declared
	// higher up. All three are separate singles, so changing one's dependency does not affect the
	// others.
	single<GetAvailableCommunities>{ GetAvailableCommunities(get())}
	// If GetCommunityParticipationStatus caches a status in its single instance, JoinCommunity and
	// LeaveCommunity affect that value only when they share the same underlying dependency
	// instance.
	single<GetCommunityParticipationStatus>{ GetCommunityParticipationStatus(get())}
	// GetMyCommunities and GetAllMyCommunities are different classes, and Koin matches by exact
	// type. Requesting the other one still compiles and resolves without error, but runs that
	// class's code instead.
	single<GetMyCommunities>{ GetMyCommunities(get())}
	// No qualifier is used anywhere in this module, so every lookup, including this one, is by
	// type alone. Two definitions of one type could not be told apart.
	single<GetUsersCommunities>{ GetUsersCommunities(get())}
	// JoinCommunity and LeaveCommunity are separate singletons, one for each direction of
	// membership change. Each keeps a single instance for as long as the module is loaded.
	single<JoinCommunity>{ JoinCommunity(get())}
	// LeaveCommunity is created only when first requested. A screen that never asks for it never
	// constructs it or resolves its dependency.
	single<LeaveCommunity>{ LeaveCommunity(get())}
	// This line only describes how GetCommunityTabs is constructed and fixes that its one instance
	// is reused; what it returns is decided by its own methods.
	single<GetCommunityTabs>{ GetCommunityTabs(get())}
	// Unlike the fetch and send definitions that follow, DeleteComment has no separate discussion
	// and task variants here; one binding covers it.
	single<DeleteComment>{ DeleteComment(get())}
	// Replies, full lists and previews are separate classes for discussions and again for tasks.
	// That gives six fetch definitions, each of which must be resolvable on its own; none is
	// derived from another at injection time.
	single<GetDiscussionCommentReplies>{ GetDiscussionCommentReplies(get())}
	// GetDiscussionComments and GetDiscussionCommentsPreview are independent singles. Changing the
	// dependency of one does not change what the other receives.
	single<GetDiscussionComments>{ GetDiscussionComments(get())}
	// The preview is bound under its own type, so a screen wanting it must request this class.
	// Requesting GetDiscussionComments instead would still resolve and simply run that class's
	// code.
	single<GetDiscussionCommentsPreview>{ GetDiscussionCommentsPreview(get())}
	// The task-side definitions mirror the discussion-side ones one for one: replies, comments,
	// preview and send each have a task counterpart in this block.
	single<GetTaskCommentReplies>{ GetTaskCommentReplies(get())}
	// GetTaskComments receives its argument from get() independently of GetDiscussionComments. If
	// both ask for the same single type they share it; otherwise they reach different
	// dependencies.
	single<GetTaskComments>{ GetTaskComments(get())}
	// Like its discussion counterpart, the task preview is a separate binding, so adding a preview
	// for another target means declaring another class and definition.
	single<GetTaskCommentsPreview>{ GetTaskCommentsPreview(get())}
	// SendCommentToDiscussion is a single, so concurrent sends from different screens go through
	// one instance. Per-send data stays separate only when it arrives as call arguments.
	single<SendCommentToDiscussion>{ SendCommentToDiscussion(get())}
	// SendCommentToTask is the last definition in the module. New definitions can be appended
	// after it, because position within the module block has no effect on resolution.
	single<SendCommentToTask>{ SendCommentToTask(get())}
}
