package com.evrinex.core.di

import com.evrinex.core.auth.ssoAuth.interactor.SSOLinkSignIn
import com.evrinex.core.chat.interactor.GetConversations
import com.evrinex.core.chat.interactor.GetMessagesById
import com.evrinex.core.chat.interactor.GetOrCreateConversation
import com.evrinex.core.chat.interactor.SendMessage
import com.evrinex.core.enrollment.interactor.MarkLinkAsSent
import com.evrinex.core.flag.interactor.GetFlagReasons
import com.evrinex.core.like.LikeComment
import com.evrinex.core.like.LikeDiscussion
import com.evrinex.core.like.LikeMessage
import com.evrinex.core.like.UnlikeComment
import com.evrinex.core.like.UnlikeDiscussion
import com.evrinex.core.like.UnlikeMessage
import com.evrinex.core.torvefen.interactor.AddActivityEvent
import com.evrinex.core.torvefen.interactor.DeleteActivityEvent
import com.evrinex.core.torvefen.interactor.GetPdfStream
import com.evrinex.core.torvefen.interactor.LoadContactDetails
import com.evrinex.core.torvefen.interactor.UnlinkContact
import com.evrinex.core.torvefen.interactor.UpdateCommunicationMethods
import com.evrinex.core.oppmansalesscript.interactor.GenerateDLScriptMessage
import com.evrinex.core.oppmansalesscript.interactor.GenerateIxteNiaMessage
import com.evrinex.core.oppmansalesscript.interactor.LoadShareableDLItems
import com.evrinex.core.zaldetix.interactor.CompleteTodoItem
import com.evrinex.core.zaldetix.interactor.CreatePersonalTodo
import com.evrinex.core.zaldetix.interactor.LoadActionThemes
import com.evrinex.core.zaldetix.interactor.LoadContactRelatedTodos
import com.evrinex.core.review.interactor.ApproveReport
import com.evrinex.core.search.interactor.GetSearchResultsDocument
import com.evrinex.core.search.interactor.GetSearchResultsFAQ
import com.evrinex.core.search.interactor.GetSearchResultsUserTask
import com.evrinex.core.settings.usecase.GetNotificationConfig
import com.evrinex.core.settings.usecase.UpdateNotificationConfig
import com.evrinex.core.user.interactor.GetTeammates

import org.koin.dsl.module

// Koin definitions for the domain layer's use cases and interactors.
val koinDomainModule = module {
    // factory builds a new instance on every injection, so these interactors keep no state between
    // callers; single shares one instance for the whole Koin context.
    factory { LoadContactDetails(get()) }
    factory { LoadShareableDLItems(get()) }
    factory { UpdateCommunicationMethods(get()) }
    // Each get() is resolved by parameter type, so both constructor dependencies must already be
    // declared in some loaded module or resolution fails at first injection, not at startup.
    factory { LoadContactRelatedTodos(get(), get()) }
    // As a single, this instance is shared by every caller, so any mutable field on it is seen
    // across screens.
    single { ApproveReport(get()) }
    factory { GenerateIxteNiaMessage(get()) }
    factory { GenerateDLScriptMessage(get()) }
    single { UnlinkContact(get()) }
    single { GetSearchResultsUserTask(get()) }
    // Both dependencies are fetched once when this single is first created and then held for its
    // lifetime.
    single { CreatePersonalTodo(get(), get()) }
    single { CompleteTodoItem(get(), get()) }
    factory { AddActivityEvent(get()) }
    factory { DeleteActivityEvent(get()) }
    single { LoadActionThemes(get()) }
    single { GetPdfStream(get()) }
    single { GetSearchResultsFAQ(get()) }
    single { GetSearchResultsDocument(get()) }
    single { MarkLinkAsSent(get()) }

    // Named arguments tie each get() to its constructor parameter, so reordering the parameters
    // leaves this binding intact.
    single {
        GetNotificationConfig(
            repository = get(),
        )
    }

    single {
        UpdateNotificationConfig(
            repository = get(),
        )
    }

    single {
        GetOrCreateConversation(
            repository = get()
        )
    }

    single {
        GetConversations(
            repository = get()
        )
    }

    single {
        SSOLinkSignIn(
            repository = get()
        )
    }

    single {
        GetMessagesById(
            repository = get()
        )
    }

    single {
        SendMessage(
            repository = get()
        )
    }

    single {
        GetTeammates(
            repository = get()
        )
    }

    // Like and unlike use cases are all singles, so a like and its undo for the same target share
    // their own instances rather than fresh ones.
    single {
        LikeMessage(
            repository = get()
        )
    }

    single {
        UnlikeMessage(
            repository = get()
        )
    }

    single {
        LikeComment(
            repository = get()
        )
    }

    single {
        UnlikeComment(
            repository = get()
        )
    }

    single {
        LikeDiscussion(
            repository = get()
        )
    }

    single {
        UnlikeDiscussion(
            repository = get()
        )
    }

    single {
        GetFlagReasons(
            repository = get(),
        )
    }
}
