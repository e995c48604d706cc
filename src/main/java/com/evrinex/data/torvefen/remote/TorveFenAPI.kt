/*
 * Retrofit interface for the signed-in user's contacts, contact labels, contact types and activity
 * logs. Each suspend function makes one HTTP call and returns a Retrofit Response, so callers must
 * check the status and a possibly null body themselves. Collection endpoints return
 * HydraEntityCollection. The @Url variants request whatever URL they are given, which lets callers
 * fetch further pages after a first filtered query.
 */
package com.evrinex.data.torvefen.remote

import com.evrinex.core.torvefen.model.AddActivityNoteBody
import com.evrinex.data.common.entity.HydraEntityCollection
import com.evrinex.data.torvefen.entity.ActivityEventEntity
import com.evrinex.data.torvefen.entity.ActivityLogBodyEntity
import com.evrinex.data.torvefen.entity.CommunicationMethodEntity
import com.evrinex.data.torvefen.entity.CommunicationMethods
import com.evrinex.data.torvefen.entity.ContactEntity
import com.evrinex.data.torvefen.entity.ContactLabelEntity
import com.evrinex.data.torvefen.entity.ContactTypeEntity
import com.evrinex.data.torvefen.entity.CreateContactEntity
import com.evrinex.data.torvefen.entity.CreateLabelEntity
import com.evrinex.data.torvefen.entity.EditContactEntity
import com.evrinex.data.torvefen.entity.ImportContactsBodyEntity
import com.evrinex.data.torvefen.entity.LinkContactToUserEntity
import com.evrinex.data.torvefen.entity.RelatedUserEntity
import com.evrinex.data.user.entity.UserEntity

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface TorveFenAPI {
    @GET("/api/contact_types")
    suspend fun getContactTypes(): Response<HydraEntityCollection<ContactTypeEntity>>

    @GET("/api/users/me/contact_labels")
    suspend fun getContactLabels(): Response<HydraEntityCollection<ContactLabelEntity>>

    @POST("/api/users/me/contact_labels")
    suspend fun createLabel(
        @Body body: CreateLabelEntity,
    ): Response<ContactLabelEntity>

    /**
     * Retrofit leaves null query parameters out of the request. Each list element repeats its key,
     * so label = ["a", "b"] sends label[]=a&label[]=b.
     */
    @GET("/api/users/me/contacts")
    suspend fun getUserContacts(
        @Query("full_name") fullName: String? = null,
        @Query("label[]") label: List<String>? = null,
        @Query("type[]") type: List<String>? = null,
    ): Response<HydraEntityCollection<ContactEntity>>

    @GET
    suspend fun getMoreUserContacts(
        @Url url: String,
    ): Response<HydraEntityCollection<ContactEntity>>

    @GET("/api/users/me/contacts/recent")
    suspend fun getLastRecentContacts(): Response<HydraEntityCollection<ContactEntity>>

    @GET("/api/users/me/contacts/{userId}")
    suspend fun getContactDetails(
        @Path("userId") userId : String
    ): Response<ContactEntity>

    @POST("/api/users/me/contacts")
    suspend fun createContact(@Body body: CreateContactEntity): Response<ContactEntity>

    /**
     * Builds a new contact from a RelatedUserEntity, whereas linkContactToUser attaches a user to
     * a contact that already exists.
     */
    @POST("/api/users/me/contacts/link-user")
    suspend fun createLinkContact(@Body body : RelatedUserEntity): Response<ContactEntity>

    @PATCH("/api/users/me/contacts/{userId}")
    suspend fun editContact(
        @Path("userId") userId: String,
        @Body body: EditContactEntity,
    ): Response<ContactEntity>

    /**
     * The Unit type means the body is not parsed, so success can only be judged from the status
     * code.
     */
    @POST("/api/users/me/contacts/import")
    suspend fun importContacts(@Body body: ImportContactsBodyEntity): Response<Unit>

    @POST("/api/users/me/contacts/{userId}/activity/messages")
    suspend fun createSendScriptLog(
        @Path("userId") userId: String,
        @Body body: ActivityLogBodyEntity,
    ): Response<ActivityEventEntity>

    @POST("/api/users/me/contacts/{userId}/activity/digital-library-message")
    suspend fun createSendDLScriptLog(
        @Path("userId") userId: String,
        @Body body: ActivityLogBodyEntity,
    ): Response<ActivityEventEntity>

    @POST("/api/users/me/contacts/{userId}/activity/notes")
    suspend fun createNoteActivityLog(
        @Path("userId") userId: String,
        @Body body: AddActivityNoteBody,
    ): Response<ActivityEventEntity>

    /**
     * Unlike the nullable filters above, state is non-null and is sent on every call.
     */
    @GET("/api/users/me/contacts/{userId}/activity")
    suspend fun getUserActivityHistory(
        @Path("userId") userId: String,
        @Query("state") state: String,
    ): Response<HydraEntityCollection<ActivityEventEntity>>

    @GET
    suspend fun getMoreActivityHistory(
        @Url url: String,
    ): Response<HydraEntityCollection<ActivityEventEntity>>

    @GET("/api/users/me/activity")
    suspend fun getActivitiesByState(
        @Query("state") state: String,
    ): Response<HydraEntityCollection<ActivityEventEntity>>

    /**
     * This is a POST to a sub-path rather than a PATCH of the log, and it returns the updated
     * event.
     */
    @POST("/api/users/me/activity/{logId}/done")
    suspend fun markLogAsDone(@Path("logId") logId: String): Response<ActivityEventEntity>

    @DELETE("/api/users/me/activity/{logId}")
    suspend fun deleteActivityLog(@Path("logId") logId: String): Response<Unit>

    @DELETE("/api/users/me/contacts/{userId}")
    suspend fun deleteContact(@Path("userId") userId: String): Response<Unit>

    /**
     * The reply is the contact's resulting list of methods, not the contact itself.
     */
    @PATCH("/api/users/me/contacts/{userId}/communication-methods")
    suspend fun updateCommunicationMethods(
        @Path("userId") userId: String,
        @Body body: CommunicationMethods,
    ): Response<HydraEntityCollection<CommunicationMethodEntity>>

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path. The
     * slash-prefixed paths above resolve from the host root instead.
     */
    @GET("api/users/me/contacts/linkable")
    suspend fun getLinkableContacts(
        @Query("full_name") fullName: String?,
    ): Response<HydraEntityCollection<ContactEntity>>

    @GET
    suspend fun getMoreLinkableContacts(
        @Url url: String,
    ): Response<HydraEntityCollection<ContactEntity>>

    /**
     * This path also has no leading slash, and fullName is omitted from the query when null.
     */
    @GET("api/users/me/users/linkable-for-contacts")
    suspend fun getLinkableUsers(
        @Query("full_name") fullName: String?,
    ): Response<HydraEntityCollection<UserEntity>>

    @GET
    suspend fun getMoreLinkableUsers(
        @Url url: String
    ): Response<HydraEntityCollection<UserEntity>>

    /**
     * Parameter order does not matter to Retrofit, so the body can come before the path value.
     */
    @POST("/api/users/me/contacts/{userId}/link-user")
    suspend fun linkContactToUser(
        @Body body: LinkContactToUserEntity,
        @Path("userId") userId: String,
    ): Response<ContactEntity>

    /**
     * This DELETE returns the updated contact, so callers can refresh their state without a
     * follow-up GET.
     */
    @DELETE("/api/users/me/contacts/{userId}/unlink-user")
    suspend fun unlinkContact(
        @Path("userId") userId: String,
    ): Response<ContactEntity>
}
