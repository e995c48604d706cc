/*
 * Registers how Koin builds the dashboard, levels, badges, leaderboards and order-history
 * ViewModels, plus helpers for due-date timers, blur and animation. Each `viewModel` entry gives
 * one instance per owning screen's ViewModelStore, with its arguments resolved by type through
 * `get()`. The `factory` helpers are built again on every injection. For example, two screens that
 * both inject a DueDateTimerBinder each get their own.
 */
package app.di

import app.badges.filter.BadgeFilterViewModel
import app.badges.filter.BadgeParticipantsViewModel
import app.badges.filter.BadgeViewModel
import app.leaderboard3.LeaderboardRanksViewModel
import app.leaderboard3.LeaderboardsViewModel
import app.leaderboard3.LeaderboardsViewModel2
import app.leaderboard3.PositionsViewModel
import app.orderhistory.OrderHistoryViewModel
import app.viewmodel.CategoryBreakdownViewModel
import app.viewmodel.CommissionStatementViewModel
import app.viewmodel.LevelsViewModel
import app.deeplink.AnimationHelper
import app.deeplink.BlurHelper
import app.deeplink.DueDateTimerBinder
import app.levels.ui.RewardDetailsViewModel
import app.viewmodel.DashboardWidgetViewModel
import app.viewmodel.TodoViewModel
import app.viewmodel.WidgetsViewModel
import org.koin.android.ext.koin.androidContext
import remindertime.DueTimeFormatter
import com.evrinex.data.di.module.BaseUrlBridge
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The progress dashboard, levels and rewards, badges, leaderboards and orders: the ViewModels
 * their screens get.
 */
val gamificationModule = module {
    viewModel { LeaderboardsViewModel(get(), get()) }
    viewModel { LeaderboardsViewModel2(get(), get(), get()) }
    viewModel { LeaderboardRanksViewModel(get(), get()) }
    viewModel { PositionsViewModel(get()) }
    viewModel { BadgeViewModel(get(), get(), get()) }
    viewModel { BadgeFilterViewModel(get(), get(), get()) }
    viewModel { BadgeParticipantsViewModel(get()) }
    viewModel { LevelsViewModel(get(), get()) }
    // statement files are downloaded from the backend's own address
    viewModel { CommissionStatementViewModel(get<BaseUrlBridge>().baseUrl, get()) }
    viewModel { OrderHistoryViewModel(get(), get()) }
    viewModel { CategoryBreakdownViewModel(get()) }
    // The seven `get()` arguments are matched to WidgetsViewModel's constructor parameters by
    // type, in order. A type missing from the loaded modules makes creation fail when the screen
    // first asks for this ViewModel.
    viewModel { WidgetsViewModel(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { DashboardWidgetViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { RewardDetailsViewModel(get(), get()) }
    // Has no constructor dependencies.
    viewModel { TodoViewModel() }
    // due dates inside the widgets and level screens
    factory { DueDateTimerBinder(androidContext(), get()) }
    // Each injection gets a fresh DueTimeFormatter, built from two graph dependencies and the
    // Android context.
    factory { DueTimeFormatter(get(), get(), androidContext()) }
    // the blurred covers of the level-reached and reward dialogs
    factory { BlurHelper() }
    // Each injection gets a new AnimationHelper with its one dependency resolved from the graph.
    factory { AnimationHelper(get()) }
}
