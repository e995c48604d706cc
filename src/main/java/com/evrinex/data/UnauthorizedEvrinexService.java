/*
 * Retrofit request declarations for sign-in and for uploading a raw file.
 */
package com.evrinex.data;

import com.evrinex.data.auth.defaultAuth.entity.AuthEntity;
import com.evrinex.data.user.entity.UserEntity;

import kotlin.Unit;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface UnauthorizedEvrinexService {

    @POST("oauth/v2/token")
    Call<UserEntity> defaultSignIn(@Body AuthEntity authEntity);

    @POST
    Call<Unit> uploadFileToS3(@Url String urlString, @Body RequestBody body);

}
