/*
 * Retrofit description of the SDK's HTTP calls. Each method takes its address from the @Url
 * argument rather than a fixed path. Each returns an RxJava Observable, so no request is sent
 * until it is subscribed. Two calls send form fields from a map, two send a prebuilt request body,
 * and one downloads a raw file.
 */
package com.telnolix.water_sdk.inter;

import com.telnolix.water_sdk.entity.AuthInfoBean;
import com.telnolix.water_sdk.entity.Customer;
import com.telnolix.water_sdk.entity.ReportBean;
import com.telnolix.water_sdk.entity.response.ResponseModel;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface WaterApi {

    @FormUrlEncoded
    @POST
    Observable<ResponseModel<Customer>> createClient(@Url String url, @FieldMap HashMap<String,Object> fieldMap);

    @FormUrlEncoded
    @POST
    Observable<ResponseModel<ReportBean>> getNetReport(@Url String url, @FieldMap HashMap<String,Object> fieldMap);

    /**
     * The caller builds the RequestBody, including its content type; this interface adds no
     * encoding of its own.
     */
    @POST
    Observable<ResponseModel<String>> uploadReport(@Url String url, @Body RequestBody body);

    @POST
    Observable<ResponseModel<AuthInfoBean>> craterAuth(@Url String url, @Body RequestBody body);

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);
}
