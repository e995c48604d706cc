package app.di

import app.search2.SearchCategoryFactory
import app.search2.TaskStatusBinder
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import search.BadgeSearchViewModel
import search.CommunitySearchViewModel
import search.DiscussionSearchViewModel
import search.DocumentSearchViewModel
import search.FaqSearchViewModel
import search.SearchPreviewViewModel
import search.SearchUserTaskViewModel
import search.SearchUserViewModel

/**
 * Search and FAQ: the ViewModels of the global and typed search screens (the FAQ screens' come
 * with faqModule) and the helpers the result rows inject.
 */
val searchModule = module {
    // Loading searchModule brings in every faqModule definition with it.
    includes(faqModule)

    factory { SearchCategoryFactory(get()) }
    // A new binder for each injection, built on the application context.
    factory { TaskStatusBinder(androidContext(), get(), get()) }

    viewModel { SearchPreviewViewModel(get(), get(), get()) }
    viewModel { BadgeSearchViewModel(get(), get()) }
    viewModel { CommunitySearchViewModel(get(), get()) }
    viewModel { DiscussionSearchViewModel(get(), get()) }
    viewModel { DocumentSearchViewModel(get(), get()) }
    viewModel { FaqSearchViewModel(get(), get()) }
    viewModel { SearchUserTaskViewModel(get(), get()) }
    viewModel { SearchUserViewModel(get(), get()) }
}
