/*
 * Registers how Koin builds the community, discussion, comment and feed types. The two `factory`
 * entries build a new HtmlUtils or FeedMessageFormatter each time one is injected, from the
 * Android context and two resolved dependencies. Each `viewModel` entry creates its ViewModel once
 * per owning screen's ViewModelStore. Each `get()` resolves the constructor argument of its
 * position from the whole Koin graph.
 */
package app.di

import app.feed.FeedViewModel
import app.social.viewmodel.CommunityDiscussionsViewModel
import app.social.viewmodel.CommunityPickerViewModel
import app.social.viewmodel.CreateDiscussionViewModel
import app.social.viewmodel.DiscussionViewModel
import app.social.viewmodel.DiscussionsViewModel
import app.util.HtmlUtils
import app.feed2.FeedMessageFormatter
import comment.ui.CommentViewModel
import comment.ui.CommentsViewModel
import community.viewmodel.CommunityDetailViewModel
import community.viewmodel.CommunityListViewModel
import community.viewmodel.CommunityTabsViewModel
import community.viewmodel.MyCommunitiesViewModel
import community.viewmodel.UserCommunitiesViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Communities, discussions, comments, flags and the activity feed: the ViewModels of their screens
 * and the app types they inject.
 */
val communityModule = module {
    // The app's one HtmlUtils registration; the FAQ and library screens get theirs from here too.
    factory { HtmlUtils(androidContext(), get(), get()) }
    // A new formatter is built for every injection, so no state is shared between the screens that
    // use one.
    factory { FeedMessageFormatter(androidContext(), get(), get()) }

    viewModel { DiscussionsViewModel(get(), get()) }
    viewModel { CommunityDiscussionsViewModel(get()) }
    // The eight `get()` calls are resolved by the types of the constructor's parameters, in order.
    // If any of those types is not registered in a loaded module, Koin fails when the screen first
    // asks for this ViewModel.
    viewModel { DiscussionViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { CommunityPickerViewModel(get()) }
    viewModel { CreateDiscussionViewModel(get()) }

    viewModel { CommentsViewModel(get(), get()) }
    viewModel { CommentViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }

    viewModel { CommunityTabsViewModel(get(), get()) }
    viewModel { MyCommunitiesViewModel(get()) }
    viewModel { CommunityListViewModel(get()) }
    viewModel { UserCommunitiesViewModel(get(), get()) }
    viewModel { CommunityDetailViewModel(get()) }

    viewModel { FeedViewModel(get(), get(), get(), get()) }
}
