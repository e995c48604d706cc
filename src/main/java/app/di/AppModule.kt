package app.di

import org.koin.dsl.module

/**
 * The app side of Koin: each part's module, with the ViewModels its screens get and the app types
 * they inject, joins here.
 */
object AppModule {
    val module = module {
        // A module left out of this list leaves its ViewModels and types unresolvable when a
        // screen asks for them.
        includes(
            chatModule,
            shellModule,
            gamificationModule,
            accessModule,
            tasksModule,
            searchModule,
            libraryModule,
            communityModule,
            todosModule,
            contactsModule,
        )
    }
}
