/*
 * Declares three form-encoded POSTs; Retrofit builds the implementation in Global. Each call
 * returns a cold Observable of the whole Response, so the request is made on subscribe, and
 * callers see the HTTP code (e.g. 204 or 401) as well as the Gson-parsed body.
 */
package garvidor.companyapp.training.Network;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.JanuaryNumber.Ser_JanuaryNumber;
import garvidor.companyapp.training.Base_Partion.WealthNumber.Ser_WealthNumber;

/**
 * The server's requests, relative to the base_url setting.
 */
public interface RetrofitApiInterface {

    /**
     * Sends the same form fields as getWealthNumber, but to a different path and with a different
     * reply model.
     */
    @FormUrlEncoded
    @POST("januaryNumber")
    Observable<Response<Ser_JanuaryNumber>> submitJanuaryNumber(@Field("date_shamsi") String date_shamsi,
                                                                @Field("sex") String sex,
                                                                @Field("type") int type,
                                                                @Field("version") int version);

    /**
     * sex carries the screen's gender string, e.g. man; the body is URL-encoded, so date_shamsi
     * 1369/2/8 travels with its slashes escaped.
     */
    @FormUrlEncoded
    @POST("wealthNumber")
    Observable<Response<Ser_WealthNumber>> getWealthNumber(@Field("date_shamsi") String date_shamsi,
                                                           @Field("sex") String sex,
                                                           @Field("type") int type,
                                                           @Field("version") int version);

    @FormUrlEncoded
    @POST("logout")
    Observable<Response<Ser_Status_Change>> logout(@Field("uuid") String uuid,
                                                   @Field("api_token") String apiToken,
                                                   @Field("device_id") String deviceId,
                                                   @Field("device_imei") String deviceImei,
                                                   @Field("status") int status,
                                                   @Field("version") int version);
}
