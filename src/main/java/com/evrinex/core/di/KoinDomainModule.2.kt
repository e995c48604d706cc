package com.evrinex.core.di

import com.evrinex.core.analytics.interactor.BannerAnalytics
import com.evrinex.core.analytics.interactor.SalesScriptAnalytics
import com.evrinex.core.community.interactor.CommunityInteractors
import com.evrinex.core.community.interactor.GetAllMyCommunities
import com.evrinex.core.config.usecase.GetConfigurationUseCase
import com.evrinex.core.config.usecase.HideInactivePrograms
import com.evrinex.core.discussions.interactor.GetDiscussionsByCommunityId
import com.evrinex.core.download.DownloadFile
import com.evrinex.core.enrollment.interactor.GenerateInviteLink
import com.evrinex.core.faq.interactor.GetFAQ
import com.evrinex.core.faq.interactor.GetFAQDetails
import com.evrinex.core.faq.interactor.GetFAQGroup
import com.evrinex.core.feed.interactor.FeedInteractors
import com.evrinex.core.flag.interactor.UnFlagComment
import com.evrinex.core.leaderboards.interactor.GetLeaderboardById
import com.evrinex.core.like.UnlikeComment
import com.evrinex.core.like.UnlikeMessage
import com.evrinex.core.newlevel.interactor.GetLevelDetails
import com.evrinex.core.torvefen.interactor.CreateContactLink
import com.evrinex.core.torvefen.interactor.ImportContactsLocal
import com.evrinex.core.torvefen.interactor.ImportContactsRemoteChunked
import com.evrinex.core.torvefen.interactor.LoadContactFilters
import com.evrinex.core.torvefen.interactor.MarkEventAsDone
import com.evrinex.core.zaldetix.interactor.LoadTodoItemDetails
import com.evrinex.core.zaldetix.interactor.SetupTodoReminderTime
import com.evrinex.core.report.interactor.GetReportTabsById
import com.evrinex.core.review.interactor.RejectReport
import com.evrinex.core.search.interactor.GetSearchResultsBadge
import com.evrinex.core.settings.usecase.UpdateNotificationConfig
import com.evrinex.core.signup.iteractor.ResendEmail
import com.evrinex.core.signup.iteractor.SignUpInteractors
import com.evrinex.core.tag.interactor.GetTagsUseCase
import com.evrinex.core.task.interactor.CompleteUserTask
import com.evrinex.core.task.interactor.GetCombinedUserTasks
import com.evrinex.core.task.interactor.GetFeaturedUserTasksUseCase
import com.evrinex.core.task.interactor.GetUserTaskByTaskId
import com.evrinex.core.translate.usecase.GetCataloguesUseCase
import com.evrinex.core.user.interactor.GetMyDetailsRemote
import com.evrinex.core.user.interactor.RequestAccountDeletion
import com.evrinex.core.widget.interactor.GetWidgets

import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Domain-layer Koin bindings. Every constructor parameter of these classes is resolved from other
 * loaded modules, so a missing dependency only fails when the binding is first requested, not when
 * this module is declared.
 */
val koinDomainModule = module {
    // singleOf keeps one instance per Koin container, created lazily on first request. These
    // classes must not keep per-call or per-screen state, because all injection sites share the
    // same object.
    singleOf(::GetFAQ)
    singleOf(::GetFAQDetails)
    singleOf(::GetFAQGroup)
    singleOf(::GetCataloguesUseCase)
    singleOf(::GetConfigurationUseCase)
    singleOf(::GetTagsUseCase)
    singleOf(::GetFeaturedUserTasksUseCase)
    singleOf(::GetCombinedUserTasks)
    singleOf(::GetUserTaskByTaskId)
    singleOf(::CompleteUserTask)
    singleOf(::RejectReport)
    singleOf(::GetAllMyCommunities)
    singleOf(::GetDiscussionsByCommunityId)
    singleOf(::SalesScriptAnalytics)
    singleOf(::GetLeaderboardById)
    // This is registered as a single, so whatever this object holds is shared by every consumer of
    // it.
    singleOf(::SignUpInteractors)
    singleOf(::ResendEmail)
    singleOf(::GetMyDetailsRemote)
    singleOf(::GetWidgets)
    singleOf(::FeedInteractors)
    singleOf(::CommunityInteractors)
    singleOf(::GetReportTabsById)
    singleOf(::BannerAnalytics)
    singleOf(::UpdateNotificationConfig)
    singleOf(::UnlikeMessage)
    singleOf(::UnlikeComment)
    singleOf(::UnFlagComment)
    singleOf(::GetSearchResultsBadge)
    singleOf(::DownloadFile)
    singleOf(::RequestAccountDeletion)
    singleOf(::HideInactivePrograms)
    singleOf(::GetLevelDetails)
    // From here on, bindings are factories, so each injection gets a fresh instance. Moving one of
    // them to singleOf would make every consumer share that instance and any state it holds.
    factoryOf(::ImportContactsLocal)
    // A new instance per request means each import run starts with its own object, and nothing
    // carries over from an earlier run.
    factoryOf(::ImportContactsRemoteChunked)
    factoryOf(::CreateContactLink)
    factoryOf(::LoadContactFilters)
    factoryOf(::MarkEventAsDone)
    factoryOf(::LoadTodoItemDetails)
    factoryOf(::GenerateInviteLink)
    factoryOf(::SetupTodoReminderTime)
}
