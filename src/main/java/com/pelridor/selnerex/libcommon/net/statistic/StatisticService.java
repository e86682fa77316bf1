/*
 * Retrofit interface that posts a form-encoded map to basicusers/record, one form field per map
 * entry, and returns the server's ServiceResult as a Single.
 */
package com.pelridor.selnerex.libcommon.net.statistic;

import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface StatisticService {
    @FormUrlEncoded
    @POST("basicusers/record")
    Single<ServiceResult<Object>> sendStatsticToService(@FieldMap Map<String, Object> param);
}
