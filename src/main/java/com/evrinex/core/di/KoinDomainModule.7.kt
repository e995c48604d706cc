package com.evrinex.core.di

import com.evrinex.core.analytics.interactor.BadgeAnalytics
import com.evrinex.core.analytics.interactor.BannerAnalytics
import com.evrinex.core.analytics.interactor.ScreenViewAnalytics
import com.evrinex.core.analytics.interactor.SearchAnalytics
import com.evrinex.core.analytics.interactor.TimeAnalytics
import com.evrinex.core.analytics.interactor.YanbalAnalytics
import com.evrinex.core.auth.defaultAuth.interactor.DefaultSignIn
import com.evrinex.core.badge.interactor.GetBadges
import com.evrinex.core.badge.interactor.GetSingleBadge
import com.evrinex.core.community.interactor.CommunityInteractors
import com.evrinex.core.community.interactor.GetAvailableCommunities
import com.evrinex.core.community.interactor.GetCommunityById
import com.evrinex.core.community.interactor.GetCommunityParticipationStatus
import com.evrinex.core.community.interactor.GetCommunityTabs
import com.evrinex.core.community.interactor.GetFeaturedCommunities
import com.evrinex.core.community.interactor.GetMyCommunities
import com.evrinex.core.community.interactor.GetUsersCommunities
import com.evrinex.core.community.interactor.JoinCommunity
import com.evrinex.core.community.interactor.LeaveCommunity
import com.evrinex.core.config.usecase.GetConfigurationParams
import com.evrinex.core.config.usecase.GetConfigurationUseCase
import com.evrinex.core.device.interactor.RegisterDevice
import com.evrinex.core.feed.interactor.FeedInteractors
import com.evrinex.core.feed.interactor.GetFeedFilterItems
import com.evrinex.core.feed.interactor.GetFeedItems
import com.evrinex.core.feed.interactor.GetOwnFeed
import com.evrinex.core.firebase.intercator.GetDeviceToken
import com.evrinex.core.navigation.interactor.GetNavigationItems
import com.evrinex.core.ncenter.interactor.DeleteNotifications
import com.evrinex.core.ncenter.interactor.GetNotificationTypes
import com.evrinex.core.ncenter.interactor.GetNotifications
import com.evrinex.core.ncenter.interactor.MarkNotificationsAsRead
import com.evrinex.core.ncenter.interactor.NCenterInteractors
import com.evrinex.core.participants.interactor.GetParticipants
import com.evrinex.core.profile.interactor.GetMyProfile
import com.evrinex.core.profile.interactor.GetMyProfileNoCache
import com.evrinex.core.profile.interactor.GetProfileById
import com.evrinex.core.profile.interactor.ProfileInteractors
import com.evrinex.core.profile.interactor.UpdateAvatar
import com.evrinex.core.profile.interactor.UpdateCover
import com.evrinex.core.profile.interactor.UpdateMyProfile
import com.evrinex.core.report.interactor.GetReportTabsById
import com.evrinex.core.report.interactor.GetReportTabsBySlug
import com.evrinex.core.security.interactor.ChangePassword
import com.evrinex.core.security.interactor.RecoverPassword
import com.evrinex.core.signup.iteractor.ResendEmail
import com.evrinex.core.user.interactor.GetCustomAttributes
import com.evrinex.core.user.interactor.GetMyDetailsRemote
import com.evrinex.core.widget.interactor.GetCommissionsStatements
import com.evrinex.core.widget.interactor.GetUsersBadgeWidget
import com.evrinex.core.widget.interactor.GetWidgets
import com.evrinex.core.widget.interactor.SendEmail
import com.evrinex.core.yanbal.interactor.YanbalCampaignCalendar

import org.koin.core.scope.Scope

// Private factory functions that build the domain interactors and analytics from their repositories.
private fun Scope.recoverPassword(): RecoverPassword {
    return RecoverPassword(securityRepository = get())
}

/**
 * Each builder is an extension on Koin's Scope so that get() resolves constructor arguments from
 * the same scope that calls it. A missing binding for any requested type fails when the builder
 * runs, not when the module loads.
 */
private fun Scope.changePassword(): ChangePassword {
    return ChangePassword(securityRepository = get())
}

private fun Scope.resendEmail(): ResendEmail {
    return ResendEmail(signUpRepository = get())
}

private fun Scope.getMyDetailsRemote(): GetMyDetailsRemote {
    return GetMyDetailsRemote(repository = get())
}

private fun Scope.registerDevice(): RegisterDevice {
    return RegisterDevice(deviceRepository = get())
}

/**
 * GetDeviceToken takes no arguments and reads nothing from the scope. The receiver only keeps the
 * builder's shape consistent with the others.
 */
private fun Scope.getDeviceToken(): GetDeviceToken {
    return GetDeviceToken()
}

private fun Scope.getWidgets(): GetWidgets {
    return GetWidgets(widgetRepository = get())
}

private fun Scope.sendEmail(): SendEmail {
    return SendEmail(widgetRepository = get())
}

private fun Scope.getCommissionsStatements(): GetCommissionsStatements {
    return GetCommissionsStatements(widgetRepository = get())
}

/**
 * The positional get() relies on GetBadges having a single constructor parameter whose type Koin
 * can infer. Adding a second parameter of a different type requires naming or ordering the
 * arguments explicitly.
 */
private fun Scope.getBadges(): GetBadges {
    return GetBadges(get())
}

private fun Scope.getSingleBadge(): GetSingleBadge {
    return GetSingleBadge(get())
}

private fun Scope.getUsersBadgeWidget(): GetUsersBadgeWidget {
    return GetUsersBadgeWidget(get())
}

private fun Scope.getParticipants(): GetParticipants {
    return GetParticipants(get())
}

private fun Scope.getConfigurationUseCase(): GetConfigurationUseCase {
    return GetConfigurationUseCase(get())
}

private fun Scope.getConfigurationParams(): GetConfigurationParams {
    return GetConfigurationParams(get())
}

/**
 * The two get() calls resolve different types, uploadFile and profileRepository. Koin picks each
 * binding by the parameter's declared type, so the named arguments guard against swapping them if
 * the constructor signature changes.
 */
private fun Scope.updateAvatar(): UpdateAvatar {
    return UpdateAvatar(uploadFile = get(), profileRepository = get())
}

private fun Scope.getMyProfileNoCache(): GetMyProfileNoCache {
    return GetMyProfileNoCache(profileRepository = get())
}

/**
 * The aggregate builds its own UpdateAvatar inline instead of calling updateAvatar(). Any change
 * to how UpdateAvatar is constructed must be made in both places to keep the two instances
 * consistent.
 */
private fun Scope.profileInteractors(): ProfileInteractors {
    return ProfileInteractors(
        getProfileById = GetProfileById(profileRepository = get()),
        getMyProfile = GetMyProfile(profileRepository = get()),
        updateMyProfile = UpdateMyProfile(profileRepository = get()),
        updateAvatar = UpdateAvatar(uploadFile = get(), profileRepository = get()),
        updateCover = UpdateCover(uploadFile = get(), profileRepository = get()),
    )
}

/**
 * The four notification interactors are grouped so that a consumer asks for one dependency instead
 * of four. Each one resolves nCenterRepository independently, so a factory binding for that
 * repository would yield four distinct instances.
 */
private fun Scope.nCenterInteractors(): NCenterInteractors {
    return NCenterInteractors(
        getNotifications = GetNotifications(nCenterRepository = get()),
        getNotificationTypes = GetNotificationTypes(nCenterRepository = get()),
        markNotificationsAsRead = MarkNotificationsAsRead(nCenterRepository = get()),
        deleteNotifications = DeleteNotifications(nCenterRepository = get()),
    )
}

private fun Scope.getFeedFilterItems(): GetFeedFilterItems {
    return GetFeedFilterItems(feedRepository = get())
}

private fun Scope.getFeedItems(): GetFeedItems {
    return GetFeedItems(feedRepository = get())
}

private fun Scope.getOwnFeed(): GetOwnFeed {
    return GetOwnFeed(feedRepository = get())
}

/**
 * Each member is a fresh instance, separate from the ones that getFeedFilterItems(),
 * getFeedItems() and getOwnFeed() return. All of them still share whatever feedRepository the
 * scope resolves, so a repository bound as a single shares its state across both paths.
 */
private fun Scope.feedInteractors(): FeedInteractors {
    return FeedInteractors(
        getFeedFilterItems = GetFeedFilterItems(feedRepository = get()),
        getFeedItems = GetFeedItems(feedRepository = get()),
        getOwnFeed = GetOwnFeed(feedRepository = get()),
    )
}

/**
 * All eight community interactors take the same repository type through get().
 * GetFeaturedCommunities is built separately in getFeaturedCommunities() and is not part of this
 * aggregate.
 */
private fun Scope.communityInteractors(): CommunityInteractors {
    return CommunityInteractors(
        getCommunityById = GetCommunityById(repository = get()),
        getAvailableCommunities = GetAvailableCommunities(repository = get()),
        getCommunityParticipationStatus = GetCommunityParticipationStatus(repository = get()),
        getMyCommunities = GetMyCommunities(repository = get()),
        getUsersCommunities = GetUsersCommunities(repository = get()),
        joinCommunity = JoinCommunity(repository = get()),
        leaveCommunity = LeaveCommunity(repository = get()),
        getCommunityTabs = GetCommunityTabs(repository = get()),
    )
}

private fun Scope.getFeaturedCommunities(): GetFeaturedCommunities {
    return GetFeaturedCommunities(repository = get())
}

/**
 * As with the other positional builders, the argument type comes entirely from GetNavigationItems'
 * constructor signature.
 */
private fun Scope.getNavigationItems(): GetNavigationItems {
    return GetNavigationItems(get())
}

private fun Scope.getReportTabsById(): GetReportTabsById {
    return GetReportTabsById(get())
}

private fun Scope.getReportTabsBySlug(): GetReportTabsBySlug {
    return GetReportTabsBySlug(get())
}

private fun Scope.getCustomAttributes(): GetCustomAttributes {
    return GetCustomAttributes(get())
}

/**
 * The analytics builders resolve one dependency each by type. Their instance lifetime is decided
 * by whichever module definition calls these functions, not by the builders themselves.
 */
private fun Scope.badgeAnalytics(): BadgeAnalytics {
    return BadgeAnalytics(get())
}

private fun Scope.screenViewAnalytics(): ScreenViewAnalytics {
    return ScreenViewAnalytics(get())
}

private fun Scope.timeAnalytics(): TimeAnalytics {
    return TimeAnalytics(get())
}

private fun Scope.searchAnalytics(): SearchAnalytics {
    return SearchAnalytics(get())
}

private fun Scope.bannerAnalytics(): BannerAnalytics {
    return BannerAnalytics(get())
}

private fun Scope.yanbalAnalytics(): YanbalAnalytics {
    return YanbalAnalytics(get())
}

private fun Scope.yanbalCampaignCalendar(): YanbalCampaignCalendar {
    return YanbalCampaignCalendar(get())
}

private fun Scope.defaultSignIn(): DefaultSignIn {
    return DefaultSignIn(authRepository = get())
}
