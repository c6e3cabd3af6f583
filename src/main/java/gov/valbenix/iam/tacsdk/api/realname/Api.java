/*
 * Declares the Retrofit endpoints for real-name checks as form-encoded POSTs, each returning an
 * RxJava Observable with an untyped body. getRandomData posts the two controls versions to the
 * getStreamNum path. The three realname overloads send the same name, certificate and date fields,
 * adding a picture and then a dn with a stream_num.
 */
package gov.valbenix.iam.tacsdk.api.realname;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Api {

    /**
     * Both version strings go as form fields, and the body comes back as Object, so callers must
     * parse it themselves.
     */
    @FormUrlEncoded
    @POST("rest/2.0/natural/getStreamNum")
    Observable<Object> getRandomData(
            @Field("idcard_controls_version") String idcardControlsVersion,
            @Field("picture_controls_version") String pictureControlsVersion);

    /**
     * Overloads differ only in argument count, so passing more arguments changes the endpoint
     * path, not just the form.
     */
    @FormUrlEncoded
    @POST("rest/2.0/natural/simplePattern")
    Observable<Object> realname(
            @Field("user_name") String name,
            @Field("cert_no") String cert,
            @Field("eff_date") String effDate,
            @Field("exp_date") String expDate);

    @FormUrlEncoded
    @POST("rest/2.0/natural/simplePatternWithPicture")
    Observable<Object> realname(
            @Field("user_name") String name,
            @Field("cert_no") String cert,
            @Field("eff_date") String effDate,
            @Field("exp_date") String expDate,
            @Field("picture") String picture,
            @Field("picture_controls_version") String pictureControlsVersion);

    @FormUrlEncoded
    @POST("rest/2.0/natural/simplePatternWithDN")
    Observable<Object> realname(
            @Field("user_name") String name,
            @Field("cert_no") String cert,
            @Field("eff_date") String effDate,
            @Field("exp_date") String expDate,
            @Field("picture") String picture,
            @Field("picture_controls_version") String pictureControlsVersion,
            @Field("dn") String dn,
            @Field("idcard_controls_version") String idcardControlsVersion,
            @Field("stream_num") String streamNum);
}
