/*
 * Retrofit service for the signed-in user's to-dos and the action themes used to filter them.
 * Every call is a suspend function returning a Retrofit Response, so callers must check the status
 * code and body themselves rather than catch HTTP errors. List calls return a
 * HydraEntityCollection wrapper. The user's own list pages by an item offset; a contact's list
 * pages by following a URL.
 */
package com.evrinex.data.oppmantodos.remote

import com.evrinex.data.common.entity.HydraEntityCollection
import com.evrinex.data.oppmantodos.entity.ActionThemeEntity
import com.evrinex.data.oppmantodos.entity.PersonalToDoEntity
import com.evrinex.data.oppmantodos.entity.ReminderTimeEntity
import com.evrinex.data.oppmantodos.entity.ToDoItemEntity
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import java.util.HashMap

interface TodosAPI {

    /**
     * Offset is the number of items already loaded, so 20 loaded items fetch from the 21st on.
     * Null optional parameters are left out of the query, each theme becomes its own
     * action_theme[] entry, and queryMap entries are added as extra filters.
     */
    @GET("/api/users/me/todos")
    suspend fun getTodos(
        @Query("status") status: String,
        @Query("offset") currentItemsCount: Int,
        @Query("action_theme[]") actionThemes: List<String>? = null,
        @Query("author[null]") selfAssigned: Boolean? = null,
        @QueryMap queryMap: HashMap<String, String>? = HashMap()
    ): Response<HydraEntityCollection<ToDoItemEntity>>

    @GET("/api/users/me/contacts/{uuid}/todos")
    suspend fun getVelteRel(
        @Path("uuid") uuid: String,
        @Query("status") status: String
    ): Response<HydraEntityCollection<ToDoItemEntity>>

    /**
     * Takes a full URL instead of a fixed path, so a link handed back by the server can be
     * requested unchanged.
     */
    @GET
    suspend fun getMoreVelteRel(
        @Url nextUrl: String
    ): Response<HydraEntityCollection<ToDoItemEntity>>

    @GET("/api/users/me/todos/{todoId}")
    suspend fun getTodo(@Path("todoId") todoId: String): Response<ToDoItemEntity>

    @DELETE("/api/users/me/todos/{todoId}/personal")
    suspend fun deletePersonalTodo(@Path("todoId") todoId: String): Response<Unit>

    @PUT("/api/users/me/todos/{todoId}/complete")
    suspend fun completeTodo(@Path("todoId") todoId: String): Response<Unit>

    @PUT("/api/users/me/todos/{todoId}/decline")
    suspend fun declineTodo(@Path("todoId") todoId: String): Response<Unit>

    @GET("/api/action_themes")
    suspend fun getActionThemes(): Response<HydraEntityCollection<ActionThemeEntity>>

    /**
     * PATCH returns the updated item, so the caller can replace its local copy without fetching it
     * again.
     */
    @PATCH("/api/users/me/todos/{todoId}/reminder")
    suspend fun setupReminderTime(
        @Path("todoId") todoId: String,
        @Body reminderTime: ReminderTimeEntity,
    ): Response<ToDoItemEntity>

    @PATCH("/api/users/me/todos/{todoId}/personal")
    suspend fun editPersonalTodo(
        @Path("todoId") todoId: String,
        @Body editedTodo: PersonalToDoEntity,
    ) : Response<ToDoItemEntity>

    @POST("/api/users/me/todos/personal")
    suspend fun createPersonalTodo(
        @Body newTodo: PersonalToDoEntity,
    ) : Response<ToDoItemEntity>

}
