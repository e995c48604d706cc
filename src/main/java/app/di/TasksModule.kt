/*
 * Registers how Koin builds the task, program, submission, report-review, report-tab and
 * campaign-calendar ViewModels and their helpers. `viewModelOf(::X)` takes the constructor
 * reference and resolves every parameter with `get()`, so adding a parameter to one of these
 * ViewModels only needs that type to be registered somewhere. FileDownloader and
 * TimeLeftCalculator are `single` here and shared by all their users. ConditionItemsMapper and
 * KpiFormatter are rebuilt for each injection.
 */
package app.di

import app.campaign.CampaignCalendarViewModel
import app.condition.ConditionItemsMapper
import app.deeplink.KpiFormatter
import app.program.viewmodel.TaskProgramsViewModel
import app.program.viewmodel.UserTaskListViewModel
import app.reportreview.ReportReviewDetailViewModel
import app.reportreview.ReportReviewListViewModel
import app.submissions.ui.SubmissionsViewModel
import app.tasks.FeaturedCommunitiesViewModel
import app.tasks.TaskListViewModel
import app.tasks.TaskListViewModel2
import app.tasks.TaskUnitViewModel
import app.tasks.TaskUnitViewModel2
import app.tasks.UserTaskViewModel
import app.util.FileDownloader
import com.evrinex.evrinex.core.reports.ReportTabsViewModel
import submissiondetails.SubmissionDetailsViewModel
import timing.TimeLeftCalculator
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

/**
 * Tasks, programs, submissions, report review and report pages: the ViewModels their screens get
 * and the app types they inject.
 */
val tasksModule = module {
    single { FileDownloader(androidContext()) }
    // One instance for the whole Koin application, built with the Android context and one graph
    // dependency.
    single { TimeLeftCalculator(androidContext(), get()) }
    factory { ConditionItemsMapper(get()) }
    factory { KpiFormatter(get(), get()) }

    // Equivalent to `viewModel { TaskListViewModel2(get(), ...) }` with one `get()` per
    // constructor parameter.
    viewModelOf(::TaskListViewModel2)
    viewModelOf(::TaskListViewModel)
    viewModelOf(::UserTaskViewModel)
    viewModelOf(::TaskUnitViewModel)
    viewModelOf(::FeaturedCommunitiesViewModel)
    viewModelOf(::TaskProgramsViewModel)
    viewModelOf(::UserTaskListViewModel)
    viewModelOf(::SubmissionsViewModel)
    viewModelOf(::ReportReviewListViewModel)
    viewModelOf(::ReportReviewDetailViewModel)
    viewModelOf(::ReportTabsViewModel)
    // Written out by hand so the Android context is passed as the first argument. The other four
    // arguments come from the graph.
    viewModel { TaskUnitViewModel2(androidContext(), get(), get(), get(), get()) }
    viewModelOf(::SubmissionDetailsViewModel)
    viewModelOf(::CampaignCalendarViewModel)
}
