package com.evrinex.data.enrollment.remote;

import com.evrinex.data.common.entity.HydraEntityCollection;
import com.evrinex.data.enrollment.entity.CreateInviteLinkEntity;
import com.evrinex.data.enrollment.entity.EnrollmentConfigEntity;
import com.evrinex.data.enrollment.entity.EnrollmentEntity;
import com.evrinex.data.enrollment.entity.EnrollmentPresenterEntity;
import com.evrinex.data.enrollment.entity.InviteLinkEntity;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit suspend calls, where Kotlin appends the Continuation parameter. Each call yields the
 * Response, so non-2xx statuses arrive as results, not exceptions.
 */
public interface EnrollmentAPI {

    /**
     * Paths start with "/", so they resolve against the host root of the base URL and drop any
     * path it has.
     */
    @GET("/api/examplecorp/users/me/enrollments")
    Object getEnrollments(@QueryMap HashMap<String, String> params,
            Continuation<? super Response<HydraEntityCollection<EnrollmentEntity>>> continuation);

    @GET("/api/examplecorp/enrollment/presenters")
    Object getPresenters(@Query("presenter") String presenter,
            Continuation<? super Response<HydraEntityCollection<EnrollmentPresenterEntity>>> continuation);

    @POST("/api/users/me/enrollment-links/examplecorp")
    Object generateInviteLink(@Body CreateInviteLinkEntity invite,
            Continuation<? super Response<InviteLinkEntity>> continuation);

    /**
     * linkId is URL-encoded into the path, and a null value makes Retrofit throw.
     */
    @DELETE("/api/users/me/enrollment-links/{linkId}")
    Object deleteLink(@Path("linkId") String linkId, Continuation<? super Response<Unit>> continuation);

    @POST("/api/users/me/enrollment-links/{linkId}/sent")
    Object markLinkAsSent(@Path("linkId") String linkId,
            Continuation<? super Response<InviteLinkEntity>> continuation);

    @GET("/api/examplecorp/users/me/enrollments/market-settings")
    Object getConfig(Continuation<? super Response<EnrollmentConfigEntity>> continuation);
}
