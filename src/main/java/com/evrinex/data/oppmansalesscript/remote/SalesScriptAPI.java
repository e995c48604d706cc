package com.evrinex.data.oppmansalesscript.remote;

import com.evrinex.data.common.entity.HydraEntityCollection;
import com.evrinex.data.torvovia.entity.TorvoViaItemEntity;
import com.evrinex.data.oppmansalesscript.entity.ContactBodyEntity;
import com.evrinex.data.oppmansalesscript.entity.MessageEntity;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface SalesScriptAPI {

    @POST("/api/users/me/sales_scripts/{scriptId}/generate-message")
    Object getIxteNiaMessage(
            @Path("scriptId") String scriptId,
            @Body ContactBodyEntity contactBodyEntity,
            Continuation<? super Response<MessageEntity>> continuation);

    /**
     * dlItemId is a boxed Long, and Retrofit throws on a null path value.
     */
    @POST("/api/users/me/digital_library/{dlItemId}/generate-message")
    Object getDLScriptMessage(
            @Path("dlItemId") Long dlItemId,
            @Body ContactBodyEntity contactBodyEntity,
            Continuation<? super Response<MessageEntity>> continuation);

    @GET("/api/users/me/digital_library/items?order[name]=asc")
    Object getSaleScriptsDLItems(
            @Query("isShareable") Boolean isShareable,
            @Query("type") String type,
            @Query("name") String name,
            Continuation<? super Response<HydraEntityCollection<TorvoViaItemEntity>>> continuation);

    /**
     * url is used as given, and a relative one resolves against the base URL.
     */
    @GET
    Object getMoreSaleScriptsDLItems(
            @Url String url,
            Continuation<? super Response<HydraEntityCollection<TorvoViaItemEntity>>> continuation);
}
