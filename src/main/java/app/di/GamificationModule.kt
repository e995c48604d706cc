package app.di

import app.badges.filter.BadgeFilterViewModel
import app.badges.filter.BadgeParticipantsViewModel
import app.badges.filter.BadgeViewModel
import app.leaderboard3.LeaderboardRanksViewModel
import app.leaderboard3.LeaderboardsViewModel
import app.leaderboard3.PositionsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The progress dashboard, levels and rewards, badges, leaderboards and orders: the ViewModels
 * their screens get.
 */
val gamificationModule = module {
    viewModel { LeaderboardsViewModel(get(), get()) }
    viewModel { LeaderboardRanksViewModel(get(), get()) }
    viewModel { PositionsViewModel(get()) }
    viewModel { BadgeViewModel(get(), get(), get()) }
    viewModel { BadgeFilterViewModel(get(), get(), get()) }
    viewModel { BadgeParticipantsViewModel(get()) }
}
