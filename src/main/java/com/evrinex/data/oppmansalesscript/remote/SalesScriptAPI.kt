/*
 * Declares the Retrofit calls for sales scripts. Two POST calls generate a message for a contact,
 * one from a sales script and one from a digital library item. Two GET calls list library items,
 * the first by filters and the second by following a next-page URL. Each call returns Response, so
 * callers can check the status and the error body themselves.
 */
package com.evrinex.data.oppmansalesscript.remote

import com.evrinex.data.common.entity.HydraEntityCollection
import com.evrinex.data.torvovia.entity.TorvoViaItemEntity
import com.evrinex.data.oppmansalesscript.entity.ContactBodyEntity
import com.evrinex.data.oppmansalesscript.entity.MessageEntity
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface SalesScriptAPI {

    /**
     * The scriptId path segment is filled from the parameter named dlItemId.
     */
    @POST("/api/users/me/sales_scripts/{scriptId}/generate-message")
    suspend fun getIxteNiaMessage(
        @Path("scriptId") dlItemId: String?,
        @Body body: ContactBodyEntity,
    ): Response<MessageEntity>

    /**
     * dlItemId is a boxed Long, and Retrofit throws on a null path value.
     */
    @POST("/api/users/me/digital_library/{dlItemId}/generate-message")
    suspend fun getDLScriptMessage(
        @Path("dlItemId") dlItemId: Long?,
        @Body body: ContactBodyEntity,
    ): Response<MessageEntity>

    @GET("/api/users/me/digital_library/items?order[name]=asc")
    suspend fun getSaleScriptsDLItems(
        @Query("isShareable") isShareable: Boolean?,
        @Query("type") type: String?,
        @Query("name") search: String?,
        @Query("parent.id") parentId: String?,
    ): Response<HydraEntityCollection<TorvoViaItemEntity>>

    /**
     * url is used as given, and a relative one resolves against the base URL.
     */
    @GET
    suspend fun getMoreSaleScriptsDLItems(
        @Url nextUrl: String?,
    ): Response<HydraEntityCollection<TorvoViaItemEntity>>
}
