/*
 * Declares the backend HTTP API as a Retrofit service interface; Retrofit builds the
 * implementation at runtime and turns each method's annotations into a request made of a path,
 * path values, query parameters and an optional body. Each method returns an unexecuted Call that
 * the caller runs once with execute or enqueue, cloning it to repeat. Converters registered on the
 * Retrofit instance parse responses into the listed entity types, and Call<Unit> results report
 * only success or failure. The methods share no state; only the base URL and HTTP client of the
 * Retrofit instance tie them together. Paths starting with a slash resolve from the host root, and
 * the others resolve relative to the base URL's path.
 */
package com.evrinex.data

import com.evrinex.data.badge.entity.BadgeItemEntity
import com.evrinex.data.chat.entity.ChatMessageEntity
import com.evrinex.data.chat.entity.ConversationBodyEntity
import com.evrinex.data.chat.entity.ConversationEntity
import com.evrinex.data.chat.entity.MessageBodyEntity
import com.evrinex.data.comment.entity.CommentEntity
import com.evrinex.data.comment.entity.CommentRequestBodyEntity
import com.evrinex.data.common.entity.BaseHydraEntityCollection
import com.evrinex.data.common.entity.HydraEntityCollection
import com.evrinex.data.community.entity.CommunityEntity
import com.evrinex.data.community.entity.CommunityTabEntity
import com.evrinex.data.community.entity.ParticipationStatusEntity
import com.evrinex.data.config.entity.ConfigurationEntity
import com.evrinex.data.contact.EmailBodyEntity
import com.evrinex.data.dashboard.DashboardAttributeEntity
import com.evrinex.data.dashboard.DashboardUserEntity
import com.evrinex.data.device.entity.DeviceDataEntity
import com.evrinex.data.discussions.entity.DiscussionBodyEntity
import com.evrinex.data.discussions.entity.DiscussionEntity
import com.evrinex.data.torvovia.entity.CreateItemBodyEntity
import com.evrinex.data.torvovia.entity.TorvoViaItemEntity
import com.evrinex.data.faq.entity.FAQEntity
import com.evrinex.data.feed.entity.FeedFilterItemEntity
import com.evrinex.data.feed.entity.FeedItemEntity
import com.evrinex.data.firebase.entity.FirebaseTokenBodyEntity
import com.evrinex.data.firebase.entity.PushStatIdEntity
import com.evrinex.data.flag.entity.FlagBodyEntity
import com.evrinex.data.flag.entity.FlagReasonEntity
import com.evrinex.data.language.entity.LanguageEntity
import com.evrinex.data.leaderboards.entity.LeaderboardEntity
import com.evrinex.data.leaderboards.entity.PositionEntity
import com.evrinex.data.leaderboards.entity.RankEntity
import com.evrinex.data.navigation.NavigationEntity
import com.evrinex.data.ncenter.entity.NCenterItemEntity
import com.evrinex.data.ncenter.entity.NCenterTypesEntity
import com.evrinex.data.ncenter.entity.NotificationIdsEntity
import com.evrinex.data.newlevel.entity.LevelGroupEntity
import com.evrinex.data.newlevel.entity.LevelItemEntity
import com.evrinex.data.orders.entity.OrderEntity
import com.evrinex.data.profile.ProfileEntity
import com.evrinex.data.profile.UpdateProfileEntity
import com.evrinex.data.program.entity.BraraNiaEntity
import com.evrinex.data.report.entity.ReportTabsEntity
import com.evrinex.data.review.entity.ReportReviewEntity
import com.evrinex.data.search.entity.SearchPreviewEntity
import com.evrinex.data.search.entity.SearchResultBadgeEntity
import com.evrinex.data.search.entity.SearchResultCommunityEntity
import com.evrinex.data.search.entity.SearchResultDLEntity
import com.evrinex.data.search.entity.SearchResultDiscussionEntity
import com.evrinex.data.search.entity.SearchResultFAQEntity
import com.evrinex.data.search.entity.SearchResultUserEntity
import com.evrinex.data.search.entity.SearchResultUserTaskEntity
import com.evrinex.data.security.entity.ChangePasswordEntity
import com.evrinex.data.security.entity.RecoverPasswordEntity
import com.evrinex.data.settings.entity.PreferencesEntity
import com.evrinex.data.sharing.entity.SharedEntity
import com.evrinex.data.sharing.entity.SharingPayloadEntity
import com.evrinex.data.signup.model.ConfigParameterEntity
import com.evrinex.data.signup.model.ConfigParametersBodyEntity
import com.evrinex.data.signup.model.SignUpBodyEntity
import com.evrinex.data.signup.model.SignUpConfigEntity
import com.evrinex.data.submissions.SubmissionDetailsEntity
import com.evrinex.data.submissions.SubmissionEntity
import com.evrinex.data.tag.entity.TagEntity
import com.evrinex.data.task.entity.CombinedTaskEntity
import com.evrinex.data.task.entity.UserTaskEntity
import com.evrinex.data.task.entity.UserTaskGroupedEntity
import com.evrinex.data.task.entity.config.UnitResultEntity
import com.evrinex.data.task.entity.config.UnitResultRequestBodyEntity
import com.evrinex.data.translate.entity.CatalogueEntity
import com.evrinex.data.tscentral.RequiresResetEntity
import com.evrinex.data.upload.refactor.entity.RWFileEntity
import com.evrinex.data.upload.refactor.entity.S3PostSignedEntity
import com.evrinex.data.upload.refactor.entity.SaveFilePayloadEntity
import com.evrinex.data.user.entity.CustomAttributeEntity
import com.evrinex.data.user.entity.UserEntity
import com.evrinex.data.widget.entity.CommissionsStatementEntity
import com.evrinex.data.widget.entity.RewardItemEntity
import com.evrinex.data.widget.entity.WidgetEntity
import com.evrinex.data.yanbal.model.YanbalCampaignCalendarEntity

import java.util.HashMap

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryName
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Every method carries exactly one HTTP-method annotation, which Retrofit requires; a method added
 * with none or with two makes Retrofit throw when it parses that method.
 */
interface EvrinexService {

    /**
     * The locale goes out as _locale, so getConfiguration("en") requests
     * api/public/config?_locale=en; because it is non-null, an empty string still sends _locale
     * with no value.
     */
    @GET("api/public/config")
    fun getConfiguration(@Query("_locale") locale: String): Call<ConfigurationEntity>

    /**
     * langCode replaces {lang_code} after Retrofit percent-encodes it, so "pt-BR" stays one
     * segment and a value containing a slash is sent as %2F rather than as an extra segment.
     */
    @GET("api/public/translation/catalogue/{lang_code}")
    fun getCatalogue(@Path("lang_code") langCode: String): Call<CatalogueEntity>

    /**
     * No page parameter is sent here, unlike most collection calls in this interface.
     */
    @GET("api/users/me/conversations")
    fun getConversations(): Call<HydraEntityCollection<ConversationEntity>>

    @Streaming
    @GET
    fun downloadFileFrom(@Url url: String): Call<ResponseBody>

    /**
     * user_id is a Long path value, so 42 yields api/users/42/badges/available.
     */
    @GET("api/users/{user_id}/badges/available")
    fun getBadges(@Path("user_id") user_id: Long): Call<HydraEntityCollection<BadgeItemEntity>>

    /**
     * The ids travel in the request body, not the path; markNotificationsAsRead sends the same
     * NotificationIdsEntity shape to a different endpoint.
     */
    @POST("api/notifications/batch_delete")
    fun deleteNotifications(@Body body: NotificationIdsEntity): Call<Unit>

    /**
     * joinToCommunity and leaveCommunity use this same path with POST and DELETE and return the
     * same ParticipationStatusEntity, so any of the three can refresh a caller's status.
     */
    @GET("api/communities/{community_id}/participation")
    fun getParticipationStatuses(@Path("community_id") communityId: Long): Call<ParticipationStatusEntity>

    /**
     * The leading slash makes Retrofit resolve from the host root and drop any path the base URL
     * carries, unlike slash-less paths such as api/users/me.
     */
    @GET("/api/users/me/requires-reset")
    fun getRequiresReset(): Call<RequiresResetEntity>

    /**
     * getConfigParameters and updateConfigParameters share this path; the PUT returns no body, so
     * callers that need the stored values must issue this GET again.
     */
    @GET("/api/users/me/config-parameters")
    fun getConfigParameters(): Call<HydraEntityCollection<ConfigParameterEntity>>

    @PUT("/api/users/me/config-parameters")
    fun updateConfigParameters(@Body body: ConfigParametersBodyEntity): Call<Unit>

    /**
     * Path values are matched by name, not argument order; id 3, levelId 7 and userId 42 give
     * /api/widgets/3/level/7/user/42/progress_details.
     */
    @GET("/api/widgets/{id}/level/{levelId}/user/{userId}/progress_details")
    fun getLevelDetails(@Path("id") id: Long, @Path("levelId") levelId: Long, @Path("userId") userId: Long): Call<LevelItemEntity>

    @GET("/api/users/me/languages")
    fun getLanguages(): Call<HydraEntityCollection<LanguageEntity>>

    /**
     * The reward is addressed by a String uuid while the user is a Long; both are percent-encoded
     * into the path.
     */
    @GET("/api/rewards/{uuid}/user/{userId}/progress_details")
    fun getRewardDetails(@Path("uuid") rewardId: String, @Path("userId") userId: Long): Call<RewardItemEntity>

    /**
     * type becomes a path segment and filename a query value, so ("x", "a b.png") requests
     * /api/s3/post_signed/x?filename= followed by the name with its space percent-encoded.
     */
    @GET("/api/s3/post_signed/{type}")
    fun fetchS3PostSigned(@Path("type") type: String, @Query("filename") filename: String): Call<S3PostSignedEntity>

    /**
     * Returns an RWFileEntity, the same type getFileById returns for a file id.
     */
    @POST("/api/s3/file/save")
    fun saveFile(@Body body: SaveFilePayloadEntity): Call<RWFileEntity>

    @GET("api/files/{file_id}")
    fun getFileById(@Path("file_id") id: String): Call<RWFileEntity>

    /**
     * Takes only the term; the category searches below add a page number, hit
     * api/searching/<category> and each return their own result entity.
     */
    @GET("api/searching")
    fun search(@Query("s") query: String): Call<HydraEntityCollection<SearchPreviewEntity>>

    /**
     * query and page are both non-null, so both are always sent; a blank query still goes out as
     * an empty s value.
     */
    @GET("api/searching/badges")
    fun searchBadges(
        @Query("s") query: String,
        @Query("page") page: Int,
    ): Call<HydraEntityCollection<SearchResultBadgeEntity>>

    @GET("api/searching/communities")
    fun searchCommunities(
        @Query("s") query: String,
        @Query("page") page: Int,
    ): Call<HydraEntityCollection<SearchResultCommunityEntity>>

    /**
     * The discussion search targets the posts category, the same resource name the discussion
     * calls below use under api/posts.
     */
    @GET("api/searching/posts")
    fun searchDiscussions(
        @Query("s") query: String,
        @Query("page") page: Int,
    ): Call<HydraEntityCollection<SearchResultDiscussionEntity>>

    @GET("api/searching/documents")
    fun searchDocuments(
        @Query("s") query: String,
        @Query("page") page: Int,
    ): Call<HydraEntityCollection<SearchResultDLEntity>>

    /**
     * help_pages is also the resource that getFAQ and getFAQById read directly.
     */
    @GET("api/searching/help_pages")
    fun searchFAQ(
        @Query("s") query: String,
        @Query("page") page: Int,
    ): Call<HydraEntityCollection<SearchResultFAQEntity>>

    @GET("api/searching/tasks")
    fun searchTasks(
        @Query("s") query: String,
        @Query("page") page: Int,
    ): Call<HydraEntityCollection<SearchResultUserTaskEntity>>

    @GET("api/searching/users")
    fun searchUsers(
        @Query("s") query: String,
        @Query("page") page: Int,
    ): Call<HydraEntityCollection<SearchResultUserEntity>>

    /**
     * locale is nullable: null drops _locale from the URL entirely, whereas getConfiguration
     * requires one.
     */
    @GET("api/public/sign-up/config")
    fun getSignUpConfig(@Query("_locale") locale: String?): Call<SignUpConfigEntity>

    /**
     * The slug is percent-encoded like any path value, so a slug containing a slash stays one
     * segment; getReportPageTabsById reaches the same ReportTabsEntity by a String id.
     */
    @GET("api/reports-page/slug/{report_page_slug}")
    fun getReportPageTabsBySlug(@Path("report_page_slug") id: String): Call<ReportTabsEntity>

    @GET("api/reports-page/{report_page_id}")
    fun getReportPageTabsById(@Path("report_page_id") id: String): Call<ReportTabsEntity>

    /**
     * The status filters are fixed in the URL and task.id is appended, so taskId 42 ends the URL
     * with &status[]=completed&task.id=42.
     */
    @GET("api/users/me/user_tasks?status[]=available&status[]=in_progress&status[]=completed")
    fun getUserTasksByTaskId(@Query("task.id") taskId: Long): Call<HydraEntityCollection<UserTaskEntity>>

    /**
     * url supplies the whole path and Retrofit appends page and full_name; url "api/x", page 2 and
     * a null fullName give api/x?page=2.
     */
    @GET
    fun getParticipants(
        @Url url: String,
        @Query("page") page: Int,
        @Query("full_name") fullName: String?
    ): Call<HydraEntityCollection<ProfileEntity>>

    /**
     * signUp and authWithSSOLink return the same UserEntity type as this call.
     */
    @GET("api/users/me")
    fun getMyUser(): Call<UserEntity>

    @GET("api/flag_reasons")
    fun getFlagReasons(): Call<HydraEntityCollection<FlagReasonEntity>>

    /**
     * Flagging is a POST carrying a FlagBodyEntity; the matching DELETE below needs only the id.
     * Comments and discussions use api/comments and api/posts respectively.
     */
    @POST("api/comments/{comment_id}/flags")
    fun flagComment(
        @Path("comment_id") id: Long,
        @Body flagBodyEntity: FlagBodyEntity,
    ): Call<Unit>

    @POST("api/posts/{posts_id}/flags")
    fun flagDiscussion(
        @Path("posts_id") id: Long,
        @Body flagBodyEntity: FlagBodyEntity,
    ): Call<Unit>

    @DELETE("api/comments/{comment_id}/flags")
    fun unFlagComment(@Path("comment_id") id: Long): Call<Unit>

    @DELETE("api/posts/{posts_id}/flags")
    fun unFlagDiscussion(@Path("posts_id") id: Long): Call<Unit>

    /**
     * Despite the get prefix this is a POST that sends SharingPayloadEntity and returns a
     * SharedEntity.
     */
    @POST("api/content-sharings")
    fun getShareableItem(@Body body: SharingPayloadEntity): Call<SharedEntity>

    @POST("api/notifications/mark-as-read")
    fun markNotificationsAsRead(@Body body: NotificationIdsEntity): Call<Unit>

    /**
     * A PUT with no body; the returned UserTaskEntity lets callers replace their copy without a
     * separate getUserTaskById.
     */
    @PUT("api/user_tasks/{task_id}/start")
    fun startUserTask(@Path("task_id") taskId: Long): Call<UserTaskEntity>

    @GET("api/notifications/types")
    fun getNotificationTypes(): Call<NCenterTypesEntity>

    /**
     * type is a nullable list: null or empty sends no type[] parameter, and ["a", "b"] becomes
     * type[]=a&type[]=b. Each collection member is itself a List of NCenterItemEntity.
     */
    @GET("api/notifications")
    fun getNotifications(
        @Query("page") page: Int,
        @Query("type[]") type: List<String>?,
    ): Call<HydraEntityCollection<List<NCenterItemEntity>>>

    @GET("api/users/me/communities")
    fun getMyCommunities(@Query("page") page: Int): Call<HydraEntityCollection<CommunityEntity>>

    /**
     * Unlike getMyCommunities this sends no page parameter.
     */
    @GET("api/users/me/communities/all-for-posts")
    fun getAllMyCommunities(): Call<HydraEntityCollection<CommunityEntity>>

    /**
     * Leading slash, so this path resolves from the host root.
     */
    @GET("/api/communities/possible-to-join")
    fun getAvailableCommunities(@Query("page") page: Int): Call<HydraEntityCollection<CommunityEntity>>

    /**
     * Each collection member is a List of CommunityTabEntity rather than a single tab.
     */
    @GET("api/communities/{community_id}/tabs")
    fun getCommunityTabs(@Path("community_id") communityId: Long): Call<HydraEntityCollection<List<CommunityTabEntity>>>

    @GET("api/communities/{community_id}")
    fun getCommunityById(@Path("community_id") id: Long): Call<CommunityEntity>

    /**
     * The fixed visibility=featured comes first and page is appended, so page 1 gives
     * api/users/me/communities?visibility=featured&page=1.
     */
    @GET("api/users/me/communities?visibility=featured")
    fun getFeaturedCommunities(@Query("page") page: Int): Call<HydraEntityCollection<CommunityEntity>>

    /**
     * The two literals are joined at compile time, which keeps the annotation argument a constant;
     * the result is one template with three path values.
     */
    @GET(
        "api/dashboard/widgets/{widgetId}/user/{userId}" +
                "/overview/{overviewId}"
    )
    fun getDashboardAttributes(
        @Path("widgetId") widgetId: Long,
        @Path("userId") userId: Long,
        @Path("overviewId") overviewId: String,
    ): Call<HydraEntityCollection<DashboardAttributeEntity>>

    /**
     * search is non-null, so an empty string still sends an empty search value; itemPerPage and
     * page control paging. overviewId is a String segment.
     */
    @GET("api/dashboard/widgets/{widgetId}/user/{userId}/downlines/{overviewId}")
    fun getDashboardUsers(
        @Path("widgetId") widgetId: Long,
        @Path("userId") userId: Long,
        @Path("overviewId") overviewId: String,
        @Query("search") query: String,
        @Query("items_per_page") itemPerPage: Int,
        @Query("page") page: Int,
    ): Call<HydraEntityCollection<DashboardUserEntity>>

    /**
     * Same query shape as getDashboardUsers, but an attribute id fills a different path in place
     * of the overview id.
     */
    @GET("api/dashboard/widgets/{widgetId}/user/{userId}/attributes/{attributeId}/downlines")
    fun getDashboardUsersByAttribute(
        @Path("widgetId") widgetId: Long,
        @Path("userId") userId: Long,
        @Path("attributeId") attributeId: String,
        @Query("search") query: String,
        @Query("items_per_page") itemPerPage: Int,
        @Query("page") page: Int,
    ): Call<HydraEntityCollection<DashboardUserEntity>>

    @GET(
        "api/mobile-navigation/items"
    )
    fun getMobileNavigationItems(): Call<HydraEntityCollection<NavigationEntity>>

    /**
     * Posts DeviceDataEntity to the devices resource; removeFirebaseToken posts
     * FirebaseTokenBodyEntity to a sub-path of the same resource.
     */
    @POST(
        "api/users/me/devices"
    )
    fun registerDevice(
        @Body deviceDataEntity: DeviceDataEntity,
    ): Call<Unit>

    /**
     * Like startUserTask, a body-less PUT that returns the UserTaskEntity.
     */
    @PUT("api/user_tasks/{task_id}/complete")
    fun completeUserTask(
        @Path("task_id") id: Long,
    ): Call<UserTaskEntity>

    /**
     * Logout is a GET with no body either way; dropAkamaiSession is a separate POST and is not
     * triggered by this call.
     */
    @GET("api/logout")
    fun logout(): Call<Unit>

    @PUT("api/users/me/change_password")
    fun changePassword(
        @Body body: ChangePasswordEntity,
    ): Call<Unit>

    @POST("api/users/me/devices/unset_firebase_token")
    fun removeFirebaseToken(
        @Body firebaseTokenBodyEntity: FirebaseTokenBodyEntity,
    ): Call<Unit>

    @GET("api/data_attributes")
    fun dataAttributes(): Call<HydraEntityCollection<CustomAttributeEntity>>

    @GET("api/users/me/notification_preferences")
    fun getNotificationSettings(): Call<PreferencesEntity>

    /**
     * Sends and receives PreferencesEntity, so the response can stand in for a fresh
     * getNotificationSettings.
     */
    @PUT("api/users/me/notification_preferences")
    fun updateNotificationPreferences(@Body body: PreferencesEntity): Call<PreferencesEntity>

    @POST("api/akamai/logout")
    fun dropAkamaiSession(): Call<Unit>

    /**
     * sso_token is always sent; guid defaults to null, which Retrofit omits, so
     * authWithSSOLink("t") requests api/sso/login?sso_token=t. The Kotlin default is applied at
     * the call site, not by Retrofit.
     */
    @POST("api/sso/login")
    fun authWithSSOLink(
        @Query("sso_token") ssoToken: String,
        @Query("GUID") guid: String? = null,
    ): Call<UserEntity>

    @GET("api/tags/for-tasks")
    fun getTags(): Call<HydraEntityCollection<TagEntity>>

    /**
     * The trailing &thread is a query name with no value; getTaskCommentReplies omits it from the
     * URL and sends thread=<value> instead, so the two differ only in whether thread carries a
     * value.
     */
    @GET("api/tasks/{task_id}/comments?order[updatedAt]=desc&thread")
    fun getTaskComments(
        @Path("task_id") id: Long,
        @Query("page") page: Int,
    ): Call<HydraEntityCollection<CommentEntity>>

    /**
     * Returns the created CommentEntity; sendCommentToDiscussion sends the same body type to a
     * post.
     */
    @POST("api/tasks/{task_id}/comments")
    fun sendCommentToTask(
        @Path("task_id") id: Long,
        @Body body: CommentRequestBodyEntity,
    ): Call<CommentEntity>

    @GET("api/tasks/{task_id}/comments?order[updatedAt]=desc")
    fun getTaskCommentReplies(
        @Path("task_id") id: Long,
        @Query("thread") thread: String,
        @Query("page") page: Int,
    ): Call<HydraEntityCollection<CommentEntity>>

    @DELETE("api/comments/{comment_id}")
    fun deleteComment(@Path("comment_id") id: Long): Call<Unit>

    /**
     * Like and unlike share a path and differ only in POST versus DELETE; posts and messages below
     * follow the same pattern.
     */
    @POST("api/comments/{comment_id}/likes")
    fun likeComment(@Path("comment_id") id: Long): Call<Unit>

    @DELETE("api/comments/{comment_id}/likes")
    fun unlikeComment(@Path("comment_id") id: Long): Call<Unit>

    @POST("api/posts")
    fun createDiscussion(@Body body: DiscussionBodyEntity): Call<DiscussionEntity>

    @POST("api/posts/{discussion_id}/likes")
    fun likeDiscussion(@Path("discussion_id") id: Long): Call<Unit>

    @DELETE("api/posts/{discussion_id}/likes")
    fun unlikeDiscussion(@Path("discussion_id") id: Long): Call<Unit>

    /**
     * page and ids are appended in declaration order, so page 1 with [3, 5] ends in
     * DESC&page=1&communities[]=3&communities[]=5; an empty list sends no communities[] entry.
     */
    @GET("api/posts?order[updatedAt]=DESC")
    fun getAvailableDiscussions(
        @Query("page") page: Int,
        @Query("communities[]") ids: List<Long>,
    ): Call<HydraEntityCollection<DiscussionEntity>>

    /**
     * Same endpoint with one community sent as a single communities[] value; here communityId is
     * declared first, so it precedes page in the URL.
     */
    @GET("api/posts?order[updatedAt]=DESC")
    fun getDiscussionsByCommunityId(
        @Query("communities[]")
        communityId: Long,
        @Query("page") page: Int,
    ): Call<HydraEntityCollection<DiscussionEntity>>

    @POST("api/messages/{message_id}/likes")
    fun likeMessage(@Path("message_id") id: Long): Call<Unit>

    @DELETE("api/messages/{message_id}/likes")
    fun unlikeMessage(@Path("message_id") id: Long): Call<Unit>

    /**
     * The fixed order makes messages come newest first by creation time; page is appended.
     */
    @GET("api/users/me/conversations/{conversation_id}/messages?order[createdAt]=desc")
    fun getMessagesByConversationId(
        @Path("conversation_id") id: Long,
        @Query("page") page: Int,
    ): Call<HydraEntityCollection<ChatMessageEntity>>

    @POST("api/users/me/conversations/{conversation_id}/messages")
    fun sendMessageToConversation(
        @Path("conversation_id") id: Long,
        @Body body: MessageBodyEntity,
    ): Call<ChatMessageEntity>

    /**
     * Same thread pattern as the task comment calls: a thread value is sent here, and
     * getDiscussionComments sends bare thread instead.
     */
    @GET("api/posts/{post_id}/comments?order[updatedAt]=desc")
    fun getDiscussionCommentReplies(
        @Path("post_id") id: Long,
        @Query("thread") thread: String,
        @Query("page") page: Int,
    ): Call<HydraEntityCollection<CommentEntity>>

    @GET("api/posts/{post_id}/comments?order[updatedAt]=desc&thread")
    fun getDiscussionComments(
        @Path("post_id") id: Long,
        @Query("page") page: Int,
    ): Call<HydraEntityCollection<CommentEntity>>

    @POST("api/posts/{post_id}/comments")
    fun sendCommentToDiscussion(
        @Path("post_id") id: Long,
        @Body body: CommentRequestBodyEntity,
    ): Call<CommentEntity>

    @POST("api/posts/{post_id}/read")
    fun markDiscussionAsRead(@Path("post_id") id: Long): Call<Unit>

    /**
     * Both values are nullable and dropped when null, so getLeaderboards(null, null) requests
     * plain api/leaderboards.
     */
    @GET("api/leaderboards")
    fun getLeaderboards(@Query("community")
                        id: Long?,
                        @Query("page") page: Int?): Call<HydraEntityCollection<LeaderboardEntity>>

    @GET("api/leaderboards/{leaderboard_id}")
    fun getLeaderboardById(@Path("leaderboard_id") id: String): Call<LeaderboardEntity>

    /**
     * The body is a List, so the converter serializes a list of SignUpBodyEntity rather than one
     * object; a null locale omits _locale.
     */
    @POST("api/public/sign-up")
    fun signUp(
        @Query("_locale") locale: String?,
        @Body body: List<SignUpBodyEntity>,
    ): Call<UserEntity>

    /**
     * locale defaults to null, so getProfileById(42) requests api/users/42/profile with no
     * _locale.
     */
    @GET("api/users/{user_id}/profile")
    fun getProfileById(
        @Path("user_id")
        id: Long,
        @Query("_locale")
        locale: String? = null,
    ): Call<ProfileEntity>

    /**
     * status, dateFrom and dateTo are filters dropped when null, and each status entry becomes its
     * own status[] value. Dates go out as raw strings in whatever format the caller builds.
     */
    @GET("/api/users/{userId}/dashboard/submissions/{program_id}")
    fun getSubmissions(
        @Path("userId") id: Long,
        @Path("program_id") programId: Long,
        @Query("page") page: Int,
        @Query("status[]") status: List<String>?,
        @Query("date_from") dateFrom: String?,
        @Query("date_to") dateTo: String?,
    ): Call<HydraEntityCollection<SubmissionEntity>>

    @GET("/api/submission_item/{submissionId}")
    fun getSubmissionDetails(@Path("submissionId") submissionId: Long): Call<SubmissionDetailsEntity>

    /**
     * No path or query is added; the request goes exactly to url, resolved against the base URL
     * when relative.
     */
    @GET
    fun getMoreTodoRelatedUsers(@Url url: String): Call<HydraEntityCollection<UserEntity>>

    @POST("api/users/me/conversations")
    fun getOrCreateConversation(
        @Body body: ConversationBodyEntity,
    ): Call<ConversationEntity>

    /**
     * full_name is sent only when non-null here, while getMyTeammatesForTodo always sends it, even
     * when empty, and takes no page.
     */
    @GET("api/users/me/teammates-for-new-conversation")
    fun getMyTeammates(@Query("page") page: Int, @Query("full_name") fullName: String?): Call<HydraEntityCollection<UserEntity>>

    @GET("api/users/me/todos/personal/targets/users")
    fun getMyTeammatesForTodo(@Query("full_name") fullName: String): Call<HydraEntityCollection<UserEntity>>

    /**
     * Returns a bare List, not a collection wrapper, so there is no paging envelope to unpack.
     */
    @GET("api/feeds/config")
    fun getFeedFilterItems(): Call<List<FeedFilterItemEntity>>

    /**
     * A null ownerId omits user, and an empty type list sends no type[] parameter.
     */
    @GET("api/feed_items")
    fun getFeedItems(
        @Query("user") ownerId: Long?,
        @Query("page") page: Int,
        @Query("type[]") type: List<String>,
    ): Call<HydraEntityCollection<FeedItemEntity>>

    @GET("/api/users/me/feed_items")
    fun getOwnFeed(
        @Query("page") page: Int,
        @Query("type[]") type: List<String>,
    ): Call<HydraEntityCollection<FeedItemEntity>>

    @GET("/api/melaleuca/users/{userId}/orders_history")
    fun getOrderHistory(
        @Path("userId") userId: Long,
        @Query("page") page: Int,
    ): Call<HydraEntityCollection<OrderEntity>>

    /**
     * Booleans are sent as true or false; a null communityId is dropped.
     */
    @GET("/api/user_task/me/grouped")
    fun getUserTasksGrouped(
        @Query("hide-inactive")
        hideInActive: Boolean,
        @Query("communities[]") communityId: Long?,
    ): Call<HydraEntityCollection<UserTaskGroupedEntity>>

    /**
     * rankId is nullable but fills a path segment, and Retrofit throws IllegalArgumentException
     * for a null path value when building the request, so callers must pass one. An empty
     * communityIds list sends no filter_communities[] entry, and a null page is dropped.
     */
    @GET("api/leaderboards/{leaderboard_id}/ranks/{rank_id}/positions")
    fun getPositionsByRankId(
        @Path("leaderboard_id")
        leaderboardId: String,
        @Path("rank_id") rankId: Long?,
        @Query("filter_communities[]") communityIds: List<String>,
        @Query("page") page: Int?,
    ): Call<HydraEntityCollection<PositionEntity>>

    @GET("api/leaderboards/{leaderboard_id}/ranks")
    fun getRanksByLeaderboardId(
        @Path("leaderboard_id")
        leaderboardId: String,
        @Query("filter_communities[]") communityIds: List<String>,
        @Query("page") page: Int?,
    ): Call<HydraEntityCollection<RankEntity>>

    @GET("api/posts/communities")
    fun getDiscussionCommunityFilters(): Call<HydraEntityCollection<CommunityEntity>>

    @GET("api/posts/{post_id}")
    fun getDiscussionById(@Path("post_id") id: Long): Call<DiscussionEntity>

    @GET("api/user_tasks/{task_id}")
    fun getUserTaskById(@Path("task_id") id: Long): Call<UserTaskEntity>

    @GET("api/task_programs/{program_id}")
    fun getBraraNiaById(@Path("program_id") id: Long): Call<BraraNiaEntity>

    @GET("api/users/me/task_programs")
    fun getTaskPrograms(): Call<HydraEntityCollection<BraraNiaEntity>>

    @GET("/api/users/{user_task_id}/suggested")
    fun getSuggestedTasks(@Path("user_task_id") id: Long): Call<HydraEntityCollection<CombinedTaskEntity>>

    /**
     * The fixed featured=true is always present; community is appended only when non-null.
     */
    @GET("/api/me/tasks_models?featured=true")
    fun getFeaturedTasks(@Query("community") community: Long?):
            Call<HydraEntityCollection<CombinedTaskEntity>>

    /**
     * Each list expands into repeated bracketed parameters, and locked is dropped when null; page
     * 2, status ["a"], empty braraNia and tag, and locked false give
     * /api/me/tasks_models?page=2&status[]=a&locked=false.
     */
    @GET("/api/me/tasks_models")
    fun getCombinedTasks(
        @Query("page") page: Int,
        @Query("status[]") status: List<String>,
        @Query("braraNia[]") braraNia: List<Long>,
        @Query("tag[]") tag: List<Long>,
        @Query("locked") locked: Boolean?,
    ): Call<HydraEntityCollection<CombinedTaskEntity>>

    /**
     * The fixed ordering parameters come first; unlike getCombinedTasks, hideArchived is a
     * non-null Boolean and is always sent.
     */
    @GET("/api/me/history_tasks?orderField=o.updatedAt&orderDirection=desc")
    fun getHistoryTasks(
        @Query("page") page: Int,
        @Query("status[]") status: List<String>,
        @Query("braraNia[]") braraNia: List<Long>,
        @Query("tag[]") tag: List<Long>,
        @Query("hideArchived") hideArchived: Boolean,
    ): Call<HydraEntityCollection<CombinedTaskEntity>>

    /**
     * Returns a plain List of LevelGroupEntity with no collection wrapper.
     */
    @GET("/api/widgets/{id}/user/{userId}/progress")
    fun getGroupedLevels(
        @Path("id") id: Long,
        @Path("userId") userId: Long,
    ): Call<List<LevelGroupEntity>>

    /**
     * The widget type filter is fixed in the URL; getWidgets filters by location instead.
     */
    @GET("api/users/{user_id}/widgets?type[]=ext.badge.widget")
    fun getUsersBadgeWidget(@Path("user_id") userId: Long): Call<HydraEntityCollection<WidgetEntity>>

    /**
     * location is a single String, so exactly one location[] value is sent despite the bracketed
     * name.
     */
    @GET("api/users/{userId}/widgets")
    fun getWidgets(
        @Path("userId") userId: Long,
        @Query("location[]") location: String,
    ): Call<HydraEntityCollection<WidgetEntity>>

    @GET("api/commission_statements")
    fun getCommissionsStatements(): Call<HydraEntityCollection<CommissionsStatementEntity>>

    @GET("/api/badges/{badgeId}/users")
    fun getBadgeParticipants(
        @Path("badgeId") badgeId: Long,
        @Query("page") page: Int,
    ): Call<HydraEntityCollection<ProfileEntity>>

    /**
     * Every unit_results call sends UnitResultRequestBodyEntity and returns UnitResultEntity. POST
     * calls take no result id; the PUT calls below act on an existing result id for redraft, draft
     * submission or retry.
     */
    @POST("api/unit_results/submit")
    fun submitTaskUnit(@Body body: UnitResultRequestBodyEntity): Call<UnitResultEntity>

    @POST("api/unit_results/external_link")
    fun draftExternalLinkTaskUnit(@Body body: UnitResultRequestBodyEntity): Call<UnitResultEntity>

    @PUT("api/unit_results/{result_id}/external_link")
    fun redraftExternalLinkTaskUnit(
        @Path("result_id") id: Long,
        @Body body: UnitResultRequestBodyEntity,
    ): Call<UnitResultEntity>

    /**
     * This path is under api/public, unlike the other notification calls.
     */
    @POST("api/public/notifications/stat/push")
    fun markPushAsRead(@Body body: PushStatIdEntity): Call<Unit>

    @POST("api/communities/{community_id}/participation")
    fun joinToCommunity(@Path("community_id") id: Long): Call<ParticipationStatusEntity>

    @DELETE("api/communities/{community_id}/participation")
    fun leaveCommunity(@Path("community_id") id: Long): Call<ParticipationStatusEntity>

    @POST("api/contact_us_email")
    fun sendEmail(@Body body: EmailBodyEntity): Call<Unit>

    @POST("api/users/me/rules_agree")
    fun acceptRulesAndRegulations(): Call<Unit>

    @POST("/api/users/me/deletion-request")
    fun requestAccountDeletion(): Call<Unit>

    @GET("api/yanbal/calendar")
    fun getYanbalCampaignCalendar(): Call<YanbalCampaignCalendarEntity>

    /**
     * locale is required here; the same RecoverPasswordEntity type is sent and returned.
     */
    @POST("api/public/recover_password")
    fun recoverPassword(
        @Query("_locale") locale: String,
        @Body body: RecoverPasswordEntity,
    ): Call<RecoverPasswordEntity>

    @POST("api/users/resend-email-verification-email")
    fun resendVerificationEmail(): Call<Unit>

    @GET("api/help_page_groups/{faq_id}/help_pages")
    fun getFAQGroup(@Path("faq_id") id: String): Call<HydraEntityCollection<FAQEntity>>

    /**
     * Although fetched by one slug, the response is typed as a collection of FAQEntity, while
     * getFAQById returns a single FAQEntity.
     */
    @GET("api/help-page/{slug}")
    fun getFAQBySlug(@Path("slug") id: String): Call<HydraEntityCollection<FAQEntity>>

    @GET("api/help_pages")
    fun getFAQ(@Query("page") page: Int): Call<HydraEntityCollection<FAQEntity>>

    @GET("api/help_pages/{faq_id}")
    fun getFAQById(@Path("faq_id") id: Long): Call<FAQEntity>

    @GET("api/users/me/digital_library/items")
    fun getDLItems(
        @Query("parent.id") parentId: String,
        @Query("page") page: Int,
        @QueryName nullId: String,
    ): Call<HydraEntityCollection<@JvmSuppressWildcards TorvoViaItemEntity>>

    @GET("api/digital_library/items/{item_id}")
    fun getDLItem(@Path("item_id") id: String): Call<@JvmSuppressWildcards TorvoViaItemEntity>

    /**
     * The id fills the path and no body is sent; updateAvatar has the same shape, and both return
     * a ProfileEntity.
     */
    @POST("/api/users/me/cover/{id}/save")
    fun updateCover(@Path("id") id: String): Call<ProfileEntity>

    @POST("/api/users/me/avatar/{id}/save")
    fun updateAvatar(@Path("id") id: String): Call<ProfileEntity>

    @PUT("api/users/me/profile")
    fun updateMyProfile(@Body body: UpdateProfileEntity): Call<ProfileEntity>

    /**
     * Returns BaseHydraEntityCollection rather than the HydraEntityCollection used by the other
     * community lists, so callers read it through that type.
     */
    @GET("api/users/{user_id}/communities")
    fun getUsersCommunities(
        @Path("user_id") userId: Long,
        @Query("page") page: Int,
    ): Call<BaseHydraEntityCollection<CommunityEntity>>

    /**
     * Posts CreateItemBodyEntity to the same digital_library/items collection that getDLItem reads
     * from by id.
     */
    @POST("api/digital_library/items")
    fun createFolder(@Body body: CreateItemBodyEntity): Call<TorvoViaItemEntity>

    @POST("api/unit_results/save_draft")
    fun draftTaskUnit(@Body body: UnitResultRequestBodyEntity): Call<UnitResultEntity>

    @PUT("api/unit_results/{result_id}/save_draft")
    fun redraftTaskUnit(
        @Path("result_id") id: Long,
        @Body body: UnitResultRequestBodyEntity,
    ): Call<UnitResultEntity>

    @PUT("api/unit_results/{result_id}/submit")
    fun submitDraftedTaskUnit(
        @Path("result_id") id: Long,
        @Body body: UnitResultRequestBodyEntity,
    ): Call<UnitResultEntity>

    @PUT("api/unit_results/{result_id}/retry")
    fun retryTaskUnit(
        @Path("result_id") id: Long,
        @Body body: UnitResultRequestBodyEntity,
    ): Call<UnitResultEntity>

    /**
     * encoded = true inserts the id without percent-encoding, so its slashes stay path separators;
     * an id such as /api/r/5 yields /api/r/5/approve, and its leading slash makes it resolve from
     * the host root.
     */
    @PUT("{hydra_id}/approve")
    fun approveReport(@Path("hydra_id", encoded = true) id: String): Call<UnitResultEntity>

    /**
     * The body is a plain map serialized by the configured converter, so its keys are not checked
     * at compile time; the path is built as in approveReport.
     */
    @PUT("{hydra_id}/reject")
    fun rejectReport(
        @Path("hydra_id", encoded = true) id: String,
        @Body body: HashMap<String, Any>,
    ): Call<UnitResultEntity>

    /**
     * page is the only parameter; results are ReportReviewEntity items.
     */
    @GET("api/unit_results/reviewable")
    fun getReportsReview(@Query("page") page: Int): Call<HydraEntityCollection<ReportReviewEntity>>
}
