/*
 * Bundles eight community interactors into one value, so a consumer can take a single parameter
 * instead of eight.
 */
package com.evrinex.core.community.interactor

/**
 * As a data class, equality compares all eight fields.
 */
data class CommunityInteractors(
    val getCommunityById: GetCommunityById,
    val getAvailableCommunities: GetAvailableCommunities,
    val getCommunityParticipationStatus: GetCommunityParticipationStatus,
    val getMyCommunities: GetMyCommunities,
    val getUsersCommunities: GetUsersCommunities,
    val joinCommunity: JoinCommunity,
    val leaveCommunity: LeaveCommunity,
    val getCommunityTabs: GetCommunityTabs
)
