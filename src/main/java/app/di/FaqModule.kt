package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The FAQ screens' part of searchModule. Three screens, three ViewModels of the same simple name:
 * the paged list (FragmentFAQ), one page's details or a slug's pages (FAQDetailsScreen) and a
 * custom FAQ group (FragmentCustomFAQ).
 */
val faqModule = module {
    // Three types share this simple name; only the package keeps their registrations apart.
    viewModel { faq.FaqViewModel(get()) }
    viewModel { faq.viewmodel.FaqViewModel(get(), get()) }
    viewModel { app.faq.FaqViewModel(get()) }
    // The FAQ page screens' HtmlUtils is the one communityModule registers.
}
