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
 * Search and FAQ: the ViewModels of the global and typed search screens and of the FAQ list,
 * details and custom FAQ screens, and the helpers their rows inject.
 */
val searchModule = module {
    factory { SearchCategoryFactory(get()) }
    factory { TaskStatusBinder(androidContext(), get(), get()) }

    viewModel { SearchPreviewViewModel(get(), get(), get()) }
    viewModel { BadgeSearchViewModel(get(), get()) }
    viewModel { CommunitySearchViewModel(get(), get()) }
    viewModel { DiscussionSearchViewModel(get(), get()) }
    viewModel { DocumentSearchViewModel(get(), get()) }
    viewModel { FaqSearchViewModel(get(), get()) }
    viewModel { SearchUserTaskViewModel(get(), get()) }
    viewModel { SearchUserViewModel(get(), get()) }

    // Three FAQ screens, three ViewModels of the same simple name: the paged list (FragmentFAQ),
    // one page's details or a slug's pages (FAQDetailsScreen) and a custom FAQ group
    // (FragmentCustomFAQ).
    viewModel { faq.FaqViewModel(get()) }
    viewModel { faq.viewmodel.FaqViewModel(get(), get()) }
    viewModel { app.faq.FaqViewModel(get()) }
}
