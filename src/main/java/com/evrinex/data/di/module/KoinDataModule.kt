/*
 * Builds the Koin module that wires the data layer: the HTTP stack, the Retrofit service
 * interfaces, the database-backed caches and managers, and the repository implementations bound to
 * their core interfaces. Requests go through one of two OkHttpClient and Retrofit pairs, told
 * apart by named qualifiers. The authorized pair adds AuthHeaderInterceptor and a Gson with custom
 * type adapter factories; the unauthorized pair has neither. Repositories receive an API service,
 * a cache built on the shared DBManager, or both. Every definition is a single, so each object is
 * built on its first request and then shared by all consumers, and because Koin resolves get()
 * calls at that moment, the order of definitions in the block does not limit construction.
 */
package com.evrinex.data.di.module

import android.annotation.SuppressLint
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.GsonBuilder
import com.evrinex.core.analytics.repository.EvrinexAnalytics
import com.evrinex.core.auth.defaultAuth.interactor.DefaultSignIn
import com.evrinex.core.auth.defaultAuth.repository.AuthRepository
import com.evrinex.core.auth.ssoAuth.repository.SSOAuthRepository
import com.evrinex.core.badge.repository.BadgeRepository
import com.evrinex.core.chat.repository.ChatRepository
import com.evrinex.core.comment.repository.CommentRepository
import com.evrinex.core.community.repository.CommunitiesRepository
import com.evrinex.core.config.repository.ConfigurationRepository
import com.evrinex.core.dashboard.DashboardRepository
import com.evrinex.core.device.repository.DeviceRepository
import com.evrinex.core.discussions.repository.DiscussionsRepository
import com.evrinex.core.torvovia.repository.TorvoViaRepository
import com.evrinex.core.download.DownloadRepository
import com.evrinex.core.enrollment.repository.EnrollmentRepository
import com.evrinex.core.faq.repository.FAQRepository
import com.evrinex.core.feed.repository.FeedRepository
import com.evrinex.core.files.FilesRepository
import com.evrinex.core.firebase.repository.FirebaseRepository
import com.evrinex.core.flag.repository.FlagRepository
import com.evrinex.core.language.repository.LanguagesRepository
import com.evrinex.core.leaderboards.repository.LeaderboardsRepository
import com.evrinex.core.like.LikesRepository
import com.evrinex.core.logout.LogoutRepository
import com.evrinex.core.navigation.repository.NavigationRepository
import com.evrinex.core.ncenter.repository.NCenterRepository
import com.evrinex.core.newlevel.repository.LevelRepository
import com.evrinex.core.torvefen.repository.OpportunityManagerRepository
import com.evrinex.core.oppmansalesscript.repository.TorveFenSalesScriptRepository
import com.evrinex.core.zaldetix.repository.ZaldeTixRepository
import com.evrinex.core.orders.repository.OrdersRepository
import com.evrinex.core.participants.repository.ParticipantsRepository
import com.evrinex.core.profile.repository.ProfileRepository
import com.evrinex.core.program.repository.TaskProgramsRepository
import com.evrinex.core.report.repository.ReportsRepository
import com.evrinex.core.review.repository.ReportReviewRepository
import com.evrinex.core.rewards.RewardsRepository
import com.evrinex.core.search.SearchRepository
import com.evrinex.core.security.repository.SecurityRepository
import com.evrinex.core.settings.NotificationConfigRepository
import com.evrinex.core.sharing.repository.SharingRepository
import com.evrinex.core.signup.repository.SignUpRepository
import com.evrinex.core.submissions.SubmissionsRepository
import com.evrinex.core.tag.repository.TagsRepository
import com.evrinex.core.task.repository.UserTaskRepository
import com.evrinex.core.translate.repository.CatalogueRepository
import com.evrinex.core.tscentral.TSRepository
import com.evrinex.core.upload.refactor.repository.UploadRepository
import com.evrinex.core.user.repository.UserRepositoryNew
import com.evrinex.core.widget.repository.WidgetRepository
import com.evrinex.core.yanbal.repository.YanbalRepository
import com.evrinex.data.EvrinexService
import com.evrinex.data.UnauthorizedEvrinexService
import com.evrinex.data.analytics.EvrinexAnalyticsImpl
import com.evrinex.data.auth.defaultAuth.repository.AuthRepositoryImpl
import com.evrinex.data.auth.ssoAuth.SSOAuthRepositoryImpl
import com.evrinex.data.badge.cache.BadgesCache
import com.evrinex.data.badge.cache.BadgesCacheDataParser
import com.evrinex.data.badge.cache.BadgesCacheImpl
import com.evrinex.data.badge.repository.BadgeRepositoryImpl
import com.evrinex.data.chat.repository.ChatRepositoryImpl
import com.evrinex.data.comment.repository.CommentRepositoryImpl
import com.evrinex.data.common.cache.DBCleaner
import com.evrinex.data.common.cache.DBManager
import com.evrinex.data.common.serializer.Serializer
import com.evrinex.data.community.adapter.createCommunityTabTypeAdapter
import com.evrinex.data.community.repository.CommunitiesRepositoryImpl
import com.evrinex.data.config.cache.ConfigCacheDataParser
import com.evrinex.data.config.cache.ConfigurationCache
import com.evrinex.data.config.cache.ConfigurationCacheImpl
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.config.repository.ConfigurationRepositoryImpl
import com.evrinex.data.dashboard.DashboardRepositoryImpl
import com.evrinex.data.device.repository.DeviceRepositoryImpl
import com.evrinex.data.di.module.interceptors.AuthHeaderInterceptor
import com.evrinex.data.di.module.interceptors.ClientHeadersInterceptor
import com.evrinex.data.discussions.repository.DiscussionsRepositoryImpl
import com.evrinex.data.torvovia.repository.TorvoViaRepositoryImpl
import com.evrinex.data.download.DownloadRepositoryImpl
import com.evrinex.data.enrollment.EnrollmentRepositoryImpl
import com.evrinex.data.enrollment.remote.EnrollmentAPI
import com.evrinex.data.faq.repository.FAQRepositoryImpl
import com.evrinex.data.feed.repository.FeedRepositoryImpl
import com.evrinex.data.files.FilesRepositoryImpl
import com.evrinex.data.firebase.repository.FirebaseRepositoryImpl
import com.evrinex.data.flag.cache.FlagReasonCache
import com.evrinex.data.flag.cache.FlagReasonCacheDataParser
import com.evrinex.data.flag.cache.FlagReasonCacheImpl
import com.evrinex.data.flag.repository.FlagRepositoryImpl
import com.evrinex.data.language.repository.LanguagesRepositoryImpl
import com.evrinex.data.leaderboards.repository.LeaderboardsRepositoryImpl
import com.evrinex.data.like.repository.LikesRepositoryImpl
import com.evrinex.data.logout.LogoutRepositoryImpl
import com.evrinex.data.navigation.NavigationRepositoryImpl
import com.evrinex.data.navigation.createNavigationTypeAdapter
import com.evrinex.data.navigation.cache.NavigationCache
import com.evrinex.data.navigation.cache.NavigationCacheDataParser
import com.evrinex.data.navigation.cache.NavigationCacheImpl
import com.evrinex.data.ncenter.adapter.createNotificationsTypeAdapter
import com.evrinex.data.ncenter.repository.NCenterRepositoryImpl
import com.evrinex.data.newlevel.repository.LevelRepositoryImpl
import com.evrinex.data.torvefen.LocalContactsProvider
import com.evrinex.data.torvefen.OpportunityManagerRepositoryImpl
import com.evrinex.data.torvefen.remote.TorveFenAPI
import com.evrinex.data.oppmansalesscript.TorveFenSalesScriptRepositoryImpl
import com.evrinex.data.oppmansalesscript.remote.SalesScriptAPI
import com.evrinex.data.oppmantodos.TorveFenTodosRepositoryImpl
import com.evrinex.data.oppmantodos.remote.TodosAPI
import com.evrinex.data.orders.repository.OrdersRepositoryImpl
import com.evrinex.data.participants.ParticipantsRepositoryImpl
import com.evrinex.data.profile.CurrentProfileManager
import com.evrinex.data.profile.ProfileCache
import com.evrinex.data.profile.ProfileCacheImpl
import com.evrinex.data.profile.ProfileDataParser
import com.evrinex.data.profile.ProfileRepositoryImpl
import com.evrinex.data.program.cache.BraraNiaCache
import com.evrinex.data.program.cache.BraraNiaCacheDataParser
import com.evrinex.data.program.cache.BraraNiaCacheImpl
import com.evrinex.data.program.repository.TaskProgramsRepositoryImpl
import com.evrinex.data.report.repository.ReportsRepositoryImpl
import com.evrinex.data.review.repository.ReportReviewRepositoryImpl
import com.evrinex.data.rewards.RewardsRepositoryImpl
import com.evrinex.data.search.adapter.createSearchTypeAdapter
import com.evrinex.data.search.repository.SearchRepositoryImpl
import com.evrinex.data.security.repository.SecurityRepositoryImpl
import com.evrinex.data.settings.cache.NotificationCacheDataParser
import com.evrinex.data.settings.cache.NotificationConfigCache
import com.evrinex.data.settings.cache.NotificationConfigCacheImpl
import com.evrinex.data.settings.manager.NotificationsConfigManager
import com.evrinex.data.settings.repository.NotificationConfigRepositoryImpl
import com.evrinex.data.sharing.repository.SharingRepositoryImpl
import com.evrinex.data.signup.repository.SignUpRepositoryImpl
import com.evrinex.data.submissions.SubmissionsRepositoryImpl
import com.evrinex.data.tag.TagsRepositoryImpl
import com.evrinex.data.tag.cache.TagCache
import com.evrinex.data.tag.cache.TagCacheDataParser
import com.evrinex.data.tag.cache.TagCacheImpl
import com.evrinex.data.tag.manager.TagManager
import com.evrinex.data.task.adapter.createReportTypeAdapter
import com.evrinex.data.task.adapter.createTaskUnitTypeAdapter
import com.evrinex.data.task.cache.UserTaskCache
import com.evrinex.data.task.cache.UserTaskCacheDataParser
import com.evrinex.data.task.cache.UserTaskCacheImpl
import com.evrinex.data.task.repository.UserTaskRepositoryImpl
import com.evrinex.data.translate.cache.CatalogueCache
import com.evrinex.data.translate.cache.CatalogueCacheImpl
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.data.translate.repository.CatalogueRepositoryImpl
import com.evrinex.data.tscentral.TSRepositoryImpl
import com.evrinex.data.upload.refactor.repository.UploadRepositoryImpl
import com.evrinex.data.user.cache.RWUserCache
import com.evrinex.data.user.cache.RWUserCacheImpl
import com.evrinex.data.user.cache.UserDataParser
import com.evrinex.data.user.manager.PermissionsManager
import com.evrinex.data.user.manager.UserDataManager
import com.evrinex.data.user.repository.UserRepositoryImpl
import com.evrinex.data.widget.adapter.createWidgetTypeAdapter
import com.evrinex.data.widget.repository.WidgetRepositoryImpl
import com.evrinex.data.yanbal.repository.YanbalRepositoryImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * These file-private qualifiers separate the two OkHttpClient singles and the two Retrofit
 * singles, which share a type. A get<OkHttpClient>() or get<Retrofit>() without a qualifier
 * matches neither, so every lookup of those types in this module passes one.
 */
private val authorizedOkHttpClient = named("AuthorizedOkHttpClient")
private val unauthorizedOkHttpClient = named("UnauthorizedOkHttpClient")
private val authorizedRetrofit = named("AuthorizedRetrofit")
private val unauthorizedRetrofit = named("UnauthorizedRetrofit")

/**
 * This only silences Android Lint's MissingPermission check for calls inside the module block. It
 * has no runtime effect, so any permission those calls need must still be declared in the
 * manifest.
 */
@SuppressLint("MissingPermission")
val koinDataModule: Module = module {
    // Both clients share this one instance. At level NONE it passes requests through without
    // logging. Raising the level on this instance turns on logging for both clients, and the
    // messages go to Logcat at verbose priority under the tag "HTTP Logger".
    single<HttpLoggingInterceptor> {
        HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message ->
            Log.v("HTTP Logger", message)
        })
            .apply { level = HttpLoggingInterceptor.Level.NONE }
    }
    // This interceptor is added only to the authorized client. Requests made through
    // UnauthorizedEvrinexService never pass through it.
    single<AuthHeaderInterceptor> {
        // Resolving this also builds UserDataManager, and through it RWUserCache, DBManager and
        // UserDataParser, plus DefaultSignIn. So the first use of any authorized service
        // constructs that whole user-data chain.
        AuthHeaderInterceptor(get<UserDataManager>(), get<DefaultSignIn>())
    }
    single<ClientHeadersInterceptor> {
        ClientHeadersInterceptor()
    }
    single<BaseUrlBridge> {
        // System.getProperty returns DEFAULT_BASE_URL when BASE_URL_PROPERTY is unset. The value
        // is read once, when this single is first built, and each Retrofit copies it at build
        // time, so setting the property later does not affect services that already exist.
        BaseUrlBridge(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
    }
    // There is one UserDataManager over the single RWUserCache. AuthHeaderInterceptor,
    // PermissionsManager and ProfileRepositoryImpl all receive this same instance.
    single<UserDataManager> {
        UserDataManager(get<RWUserCache>())
    }
    single<ConfigurationsManager> {
        ConfigurationsManager(get<ConfigurationCache>())
    }
    // androidContext() and androidApplication() only resolve if the app registered its Context
    // when Koin was started; otherwise building this definition throws.
    single<TranslationsManager> {
        TranslationsManager(androidContext(), get<ConfigurationsManager>(), get<CatalogueCache>())
    }
    single<TagManager> {
        TagManager(get<TagCache>())
    }
    // DBManager is given the Application rather than an Activity, so the single can outlive any
    // screen. DBCleaner and every *CacheImpl in this module receive this one instance.
    single<DBManager> {
        DBManager(androidApplication())
    }
    single<DBCleaner> {
        DBCleaner(get<DBManager>())
    }
    // In this module only CatalogueCacheImpl takes the Serializer.
    single<Serializer> {
        Serializer()
    }
    // One Cache instance owns the HTTP cache directory; both clients below share it.
    single<Cache> {
        // The second argument is OkHttp's maximum cache size in bytes; once stored responses
        // exceed it, the least recently used entries are evicted. OkHttp expects at most one
        // active Cache per directory, which is why both clients reuse this single instead of each
        // opening their own.
        Cache(File(androidApplication().externalCacheDir, "evrinex-http-cache"), 101485760L)
    }
    single<OkHttpClient>(authorizedOkHttpClient) {
        // Application interceptors run in the order they are added: the auth header first, then
        // client headers, then logging last. That way a raised log level shows the headers the
        // first two added. Only read and connect timeouts are set, so the write and call timeouts
        // keep OkHttp's defaults.
        OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(get<AuthHeaderInterceptor>())
            .addInterceptor(get<ClientHeadersInterceptor>())
            .addInterceptor(get<HttpLoggingInterceptor>())
            .cache(get<Cache>())
            .build()
    }
    // This is the same chain as the authorized client minus AuthHeaderInterceptor. It points at
    // the same Cache instance, so the directory and size limit are shared.
    single<OkHttpClient>(unauthorizedOkHttpClient) {
        OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(get<ClientHeadersInterceptor>())
            .addInterceptor(get<HttpLoggingInterceptor>())
            .cache(get<Cache>())
            .build()
    }
    single<Retrofit>(authorizedRetrofit) {
        val gson = GsonBuilder()
            .serializeNulls()
            .registerTypeAdapterFactory(createCommunityTabTypeAdapter())
            .registerTypeAdapterFactory(createWidgetTypeAdapter())
            .registerTypeAdapterFactory(createNotificationsTypeAdapter())
            .registerTypeAdapterFactory(createNavigationTypeAdapter())
            .registerTypeAdapterFactory(createSearchTypeAdapter())
            .registerTypeAdapterFactory(createTaskUnitTypeAdapter())
            .registerTypeAdapterFactory(createReportTypeAdapter())
            .create()
        // Retrofit.Builder.baseUrl throws IllegalArgumentException when the URL's path does not
        // end in "/", so both the property value and DEFAULT_BASE_URL must end with one.
        Retrofit.Builder()
            .client(get<OkHttpClient>(authorizedOkHttpClient))
            .baseUrl(get<BaseUrlBridge>().baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
    }
    single<Retrofit>(unauthorizedRetrofit) {
        // This is a plain Gson with only serializeNulls. None of the custom type adapter factories
        // above apply to UnauthorizedEvrinexService calls.
        val gson = GsonBuilder().serializeNulls().create()
        // The base URL is the same as the authorized Retrofit's, so both services address one host
        // and differ only in client chain and Gson.
        Retrofit.Builder()
            .client(get<OkHttpClient>(unauthorizedOkHttpClient))
            .baseUrl(get<BaseUrlBridge>().baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
    }
    // Only AuthRepositoryImpl and UploadRepositoryImpl consume this service. Their calls carry
    // client headers but no auth header.
    single<UnauthorizedEvrinexService> {
        get<Retrofit>(unauthorizedRetrofit).create(UnauthorizedEvrinexService::class.java)
    }
    // Most repositories in this module depend on this service. Retrofit builds a proxy whose calls
    // run on the authorized client, so they share its connection pool and the HTTP cache with the
    // other authorized APIs.
    single<EvrinexService> {
        get<Retrofit>(authorizedRetrofit).create(EvrinexService::class.java)
    }
    // These four interfaces come from the same authorized Retrofit as EvrinexService, so they also
    // get the auth header and the custom Gson adapters.
    single<TorveFenAPI> { get<Retrofit>(authorizedRetrofit).create(TorveFenAPI::class.java) }
    single<SalesScriptAPI> { get<Retrofit>(authorizedRetrofit).create(SalesScriptAPI::class.java) }
    single<EnrollmentAPI> { get<Retrofit>(authorizedRetrofit).create(EnrollmentAPI::class.java) }
    single<TodosAPI> { get<Retrofit>(authorizedRetrofit).create(TodosAPI::class.java) }
    // CurrentProfileManager pulls in ProfileCache, so building this provider also builds
    // DBManager, ProfileDataParser and RWUserCache if they do not exist yet.
    single<LocalContactsProvider> { LocalContactsProvider(androidContext(), get<CurrentProfileManager>()) }
    // OpportunityManagerRepositoryImpl combines remote data from TorveFenAPI with local data from
    // LocalContactsProvider.
    single<OpportunityManagerRepository> {
        OpportunityManagerRepositoryImpl(
            get<TorveFenAPI>(),
            get<LocalContactsProvider>()
        )
    }
    single<TorveFenSalesScriptRepository> { TorveFenSalesScriptRepositoryImpl(get<SalesScriptAPI>()) }
    single<EnrollmentRepository> { EnrollmentRepositoryImpl(get<EnrollmentAPI>()) }
    single<ZaldeTixRepository> { TorveFenTodosRepositoryImpl(get<TodosAPI>()) }

    // Each *CacheDataParser here is handed to its matching *CacheImpl together with the shared
    // DBManager.
    single<TagCacheDataParser> {
        TagCacheDataParser()
    }
    single<BraraNiaCacheDataParser> {
        BraraNiaCacheDataParser()
    }
    single<UserTaskCacheDataParser> {
        UserTaskCacheDataParser()
    }
    single<ConfigCacheDataParser> {
        ConfigCacheDataParser()
    }
    // PermissionsManager needs UserDataManager and ConfigurationsManager, both registered above.
    single<PermissionsManager> {
        PermissionsManager(get<UserDataManager>(), get<ConfigurationsManager>())
    }
    // From here on, repositories follow one of two patterns. Some take only EvrinexService. Others
    // pair it with a *CacheImpl that wraps DBManager and a parser.
    single<FAQRepository> {
        FAQRepositoryImpl(get<EvrinexService>())
    }
    // ConfigurationsManager, ConfigurationRepositoryImpl and CatalogueCacheImpl all share this one
    // ConfigurationCache.
    single<ConfigurationCache> {
        ConfigurationCacheImpl(get<DBManager>(), get<ConfigCacheDataParser>())
    }
    single<ConfigurationRepository> {
        ConfigurationRepositoryImpl(get<ConfigurationCache>(), get<EvrinexService>())
    }
    // CatalogueCacheImpl also reads ConfigurationCache, so resolving it builds the configuration
    // cache first if that does not exist yet. It is the only cache here that takes the Serializer.
    single<CatalogueCache> {
        CatalogueCacheImpl(get<DBManager>(), get<Serializer>(), get<ConfigurationCache>())
    }
    single<CatalogueRepository> {
        CatalogueRepositoryImpl(get<CatalogueCache>(), get<EvrinexService>())
    }
    // Sign-in goes through the unauthorized service. These requests skip AuthHeaderInterceptor and
    // use the plain Gson, so their response models cannot rely on the custom type adapters.
    single<AuthRepository> {
        AuthRepositoryImpl(get<RWUserCache>(), get<UnauthorizedEvrinexService>())
    }
    // Unlike AuthRepositoryImpl, SSOAuthRepositoryImpl uses the authorized service, so its calls
    // pass through AuthHeaderInterceptor.
    single<SSOAuthRepository> {
        SSOAuthRepositoryImpl(get<RWUserCache>(), get<EvrinexService>())
    }
    // UserDataManager, both auth repositories, UserRepositoryImpl, SignUpRepositoryImpl and
    // ProfileCacheImpl all hold this same RWUserCache instance.
    single<RWUserCache> {
        RWUserCacheImpl(get<DBManager>(), get<UserDataParser>())
    }
    single<UserRepositoryNew> {
        UserRepositoryImpl(get<RWUserCache>(), get<EvrinexService>())
    }
    single<FirebaseRepository> {
        FirebaseRepositoryImpl(get<EvrinexService>())
    }
    single<TorvoViaRepository> {
        TorvoViaRepositoryImpl(get<EvrinexService>())
    }
    single<TagCache> {
        TagCacheImpl(get<DBManager>(), get<TagCacheDataParser>())
    }
    single<TagsRepository> {
        TagsRepositoryImpl(get<TagCache>(), get<EvrinexService>())
    }
    single<BraraNiaCache> {
        BraraNiaCacheImpl(get<DBManager>(), get<BraraNiaCacheDataParser>())
    }
    single<TaskProgramsRepository> {
        TaskProgramsRepositoryImpl(get<BraraNiaCache>(), get<EvrinexService>())
    }
    single<UserTaskCache> {
        UserTaskCacheImpl(get<DBManager>(), get<UserTaskCacheDataParser>())
    }
    single<UserTaskRepository> {
        UserTaskRepositoryImpl(get<UserTaskCache>(), get<EvrinexService>())
    }
    single<CommunitiesRepository> {
        CommunitiesRepositoryImpl(get<EvrinexService>())
    }
    single<DiscussionsRepository> {
        DiscussionsRepositoryImpl(get<EvrinexService>())
    }
    // FirebaseAnalytics.getInstance returns a process-wide instance. Registering it lets
    // EvrinexAnalyticsImpl receive it by injection.
    single<FirebaseAnalytics> { FirebaseAnalytics.getInstance(androidContext()) }
    single<EvrinexAnalytics> { EvrinexAnalyticsImpl(get<FirebaseAnalytics>()) }
    single<LeaderboardsRepository> {
        LeaderboardsRepositoryImpl(get<EvrinexService>())
    }
    single<SignUpRepository> {
        // SignUpRepositoryImpl takes the service first and the cache second, the reverse of
        // UserRepositoryImpl's argument order.
        SignUpRepositoryImpl(get<EvrinexService>(), get<RWUserCache>())
    }
    single<SecurityRepository> {
        SecurityRepositoryImpl(get<EvrinexService>())
    }
    single<DeviceRepository> {
        DeviceRepositoryImpl(get<EvrinexService>())
    }
    single<YanbalRepository> {
        YanbalRepositoryImpl(get<EvrinexService>())
    }
    single<WidgetRepository> {
        WidgetRepositoryImpl(get<EvrinexService>())
    }
    single<BadgesCacheDataParser> {
        BadgesCacheDataParser()
    }
    single<BadgesCache> {
        BadgesCacheImpl(get<DBManager>(), get<BadgesCacheDataParser>())
    }
    single<BadgeRepository> {
        // BadgeRepositoryImpl, NavigationRepositoryImpl and NotificationConfigRepositoryImpl take
        // the service before the cache. The tag, task, program, configuration, catalogue and flag
        // repositories take the cache first.
        BadgeRepositoryImpl(get<EvrinexService>(), get<BadgesCache>())
    }
    single<ParticipantsRepository> {
        ParticipantsRepositoryImpl(get<EvrinexService>())
    }
    single<OrdersRepository> {
        OrdersRepositoryImpl(get<EvrinexService>())
    }
    single<ProfileDataParser> {
        ProfileDataParser()
    }
    // CurrentProfileManager receives the Application, not an Activity, so holding it in a single
    // does not keep a screen in memory.
    single<CurrentProfileManager> {
        CurrentProfileManager(androidApplication(), get<ProfileCache>())
    }
    // ProfileRepositoryImpl takes the shared UserDataManager and ProfileCache alongside the
    // service.
    single<ProfileRepository> {
        ProfileRepositoryImpl(get<EvrinexService>(), get<UserDataManager>(), get<ProfileCache>())
    }
    // ProfileCacheImpl combines DBManager, its parser and RWUserCache. CurrentProfileManager and
    // ProfileRepositoryImpl share this one instance.
    single<ProfileCache> {
        ProfileCacheImpl(get<DBManager>(), get<ProfileDataParser>(), get<RWUserCache>())
    }
    single<UserDataParser> {
        UserDataParser()
    }
    single<FeedRepository> {
        FeedRepositoryImpl(get<EvrinexService>())
    }
    single<UploadRepository> {
        // UploadRepositoryImpl is the only repository handed both services, so it can send
        // requests with and without the auth header.
        UploadRepositoryImpl(get<EvrinexService>(), get<UnauthorizedEvrinexService>())
    }
    single<ChatRepository> {
        ChatRepositoryImpl(get<EvrinexService>())
    }
    single<NCenterRepository> {
        NCenterRepositoryImpl(get<EvrinexService>())
    }
    single<NavigationCacheDataParser> {
        NavigationCacheDataParser()
    }
    single<NavigationCache> {
        NavigationCacheImpl(get<DBManager>(), get<NavigationCacheDataParser>())
    }
    single<NavigationRepository> {
        NavigationRepositoryImpl(get<EvrinexService>(), get<NavigationCache>())
    }
    single<ReportsRepository> {
        ReportsRepositoryImpl(get<EvrinexService>())
    }
    single<NotificationCacheDataParser> {
        NotificationCacheDataParser()
    }
    // NotificationsConfigManager and NotificationConfigRepositoryImpl share one
    // NotificationConfigCache.
    single<NotificationsConfigManager> {
        NotificationsConfigManager(get<NotificationConfigCache>())
    }
    // This definition comes before the NotificationConfigCache it needs, which works because Koin
    // resolves the cache only when this repository is first requested.
    single<NotificationConfigRepository> { NotificationConfigRepositoryImpl(get<EvrinexService>(), get<NotificationConfigCache>()) }
    single<NotificationConfigCache> { NotificationConfigCacheImpl(get<DBManager>(), get<NotificationCacheDataParser>()) }
    single<LikesRepository> { LikesRepositoryImpl(get<EvrinexService>()) }
    single<FlagReasonCacheDataParser> { FlagReasonCacheDataParser() }
    single<FlagReasonCache> { FlagReasonCacheImpl(get<DBManager>(), get<FlagReasonCacheDataParser>()) }
    // FlagRepositoryImpl follows the cache-first pattern, reading reasons through
    // FlagReasonCacheImpl over the shared DBManager.
    single<FlagRepository> { FlagRepositoryImpl(get<FlagReasonCache>(), get<EvrinexService>()) }
    // From here to the end of the block, each repository takes only EvrinexService and no cache
    // object.
    single<CommentRepository> { CommentRepositoryImpl(get<EvrinexService>()) }
    single<SearchRepository> { SearchRepositoryImpl(get<EvrinexService>()) }
    single<SharingRepository> { SharingRepositoryImpl(get<EvrinexService>()) }
    single<LanguagesRepository> { LanguagesRepositoryImpl(get<EvrinexService>()) }
    single<DownloadRepository> { DownloadRepositoryImpl(get<EvrinexService>()) }
    single<FilesRepository> { FilesRepositoryImpl(get<EvrinexService>()) }
    single<TSRepository> { TSRepositoryImpl(get<EvrinexService>()) }
    single<LogoutRepository> { LogoutRepositoryImpl(get<EvrinexService>()) }
    single<DashboardRepository> { DashboardRepositoryImpl(get<EvrinexService>()) }
    single<ReportReviewRepository> { ReportReviewRepositoryImpl(get<EvrinexService>()) }
    single<LevelRepository> { LevelRepositoryImpl(get<EvrinexService>()) }
    single<RewardsRepository> { RewardsRepositoryImpl(get<EvrinexService>()) }
    // Like every other definition in this block, these repositories are built on their first
    // request, not when the module is loaded.
    single<SubmissionsRepository> { SubmissionsRepositoryImpl(get<EvrinexService>()) }
}
