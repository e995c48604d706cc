/*
 * Registers the chat and notification centre bindings. The two mappers are factories, so each
 * injection gets a new instance, and the four ViewModels are bound with Koin's viewModel DSL. Each
 * get() resolves a constructor argument from the combined graph in AppModule.
 */
package app.di

import app.chat.viewmodel.ConversationsViewModel
import app.chat.viewmodel.MessagingViewModel
import app.chat.viewmodel.TeammatesChatViewModel
import chat.items.ChatMessageItemMapper
import notifications.NotificationCenterViewModel
import notifications2.NotificationListBuilder
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Chat and notification centre: the ViewModels of their screens and the mappers they use.
 */
val chatModule = module {
    factory { ChatMessageItemMapper(get(), get()) }
    factory { NotificationListBuilder(get()) }
    viewModel { ConversationsViewModel(get()) }
    viewModel { MessagingViewModel(get(), get(), get(), get(), get()) }
    viewModel { TeammatesChatViewModel(get(), get()) }
    viewModel { NotificationCenterViewModel(get(), get(), get()) }
}
