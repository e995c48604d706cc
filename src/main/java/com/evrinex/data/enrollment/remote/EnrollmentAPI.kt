/*
 * Declares the enrollment endpoints for Retrofit: the user's enrollments and the presenters come
 * as Hydra collections, invite links are created, deleted and marked as sent, and the market
 * settings load as one config entity. Every path starts with a slash, so Retrofit resolves it
 * against the base URL's host and drops any path the base URL has.
 */
package com.evrinex.data.enrollment.remote

import com.evrinex.data.common.entity.HydraEntityCollection
import com.evrinex.data.enrollment.entity.CreateInviteLinkEntity
import com.evrinex.data.enrollment.entity.EnrollmentConfigEntity
import com.evrinex.data.enrollment.entity.EnrollmentEntity
import com.evrinex.data.enrollment.entity.EnrollmentPresenterEntity
import com.evrinex.data.enrollment.entity.InviteLinkEntity
import java.util.HashMap
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit suspend calls. Each call yields the Response, so non-2xx statuses arrive as results,
 * not exceptions.
 */
interface EnrollmentAPI {

    /**
     * Each map entry becomes one query parameter; an empty map adds none.
     */
    @GET("/api/examplecorp/users/me/enrollments")
    suspend fun getEnrollments(@QueryMap params: HashMap<String, String>): Response<HydraEntityCollection<EnrollmentEntity>>

    @GET("/api/examplecorp/enrollment/presenters")
    suspend fun getPresenters(@Query("presenter") presenter: String): Response<HydraEntityCollection<EnrollmentPresenterEntity>>

    @POST("/api/users/me/enrollment-links/examplecorp")
    suspend fun generateInviteLink(@Body invite: CreateInviteLinkEntity): Response<InviteLinkEntity>

    /**
     * linkId fills the path segment and is URL-encoded there; only the status of the Unit response
     * matters.
     */
    @DELETE("/api/users/me/enrollment-links/{linkId}")
    suspend fun deleteLink(@Path("linkId") linkId: String): Response<Unit>

    @POST("/api/users/me/enrollment-links/{linkId}/sent")
    suspend fun markLinkAsSent(@Path("linkId") linkId: String): Response<InviteLinkEntity>

    @GET("/api/examplecorp/users/me/enrollments/market-settings")
    suspend fun getConfig(): Response<EnrollmentConfigEntity>
}
