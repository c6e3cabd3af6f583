/*
 * Declares the Retrofit contract for a remote account service: each method maps to one relative
 * endpoint under base/, corp/, nature/, token/, proxy/ or task/, and its annotations decide
 * whether an argument travels as a form field, a URL query parameter or an HTTP header. Every
 * reply is typed as an RxJava Observable of Msg, with the payload type naming what the caller can
 * read. The interface keeps no state, so the caller must pass the session token (the tokenSNO
 * value), device code and any serial or stream number on every call. Several paths are declared
 * more than once with different field sets or result types, so the method chosen decides exactly
 * what the server receives.
 */
package gov.valbenix.iam.tacsdk.api;

import gov.valbenix.iam.tacsdk.rpc.msg.Agenter;
import gov.valbenix.iam.tacsdk.rpc.msg.AppInfo;
import gov.valbenix.iam.tacsdk.rpc.msg.CertType;
import gov.valbenix.iam.tacsdk.rpc.msg.CorpConfirm;
import gov.valbenix.iam.tacsdk.rpc.msg.CorpTask;
import gov.valbenix.iam.tacsdk.rpc.msg.CorpType;
import gov.valbenix.iam.tacsdk.rpc.msg.CorpTypeMap;
import gov.valbenix.iam.tacsdk.rpc.msg.CorpUser;
import gov.valbenix.iam.tacsdk.rpc.msg.EBLQrInfo;
import gov.valbenix.iam.tacsdk.rpc.msg.LoginUser;
import gov.valbenix.iam.tacsdk.rpc.msg.Msg;
import gov.valbenix.iam.tacsdk.rpc.msg.MyCorp;
import gov.valbenix.iam.tacsdk.rpc.msg.NaturalUser;
import gov.valbenix.iam.tacsdk.rpc.msg.NatureFoegetPwdUserInfo;
import gov.valbenix.iam.tacsdk.rpc.msg.Realname;
import gov.valbenix.iam.tacsdk.rpc.msg.Token;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import unnamed.SensitiveParam;
import unnamed.TokenParam;

public interface TacSdkService {
    /**
     * The reply is Msg<Void>, so the caller can read only the Msg envelope and gets no typed data
     * back.
     */
    @POST("base/logout")
    @FormUrlEncoded
    Observable<Msg<Void>> logout(@Field("tokenSNO") String tokenStr);

    @POST("base/get_token")
    @FormUrlEncoded
    Observable<Msg<Token>> getToken(@TokenParam @Field("tokenSNO") String tokenStr);

    /**
     * Same request shape and Token result as getToken; only the path differs.
     */
    @POST("base/delay_token")
    @FormUrlEncoded
    Observable<Msg<Token>> delayToken(@TokenParam @Field("tokenSNO") String tokenStr);

    /**
     * Takes the token in the body and returns the ticket as a bare string inside Msg.
     */
    @POST("base/get_ticket")
    @FormUrlEncoded
    Observable<Msg<String>> getTicket(@TokenParam @Field("tokenSNO") String tokenStr);

    /**
     * A GET with no parameters at all; the serial value comes back as a plain string.
     */
    @GET("base/get_service_sn")
    Observable<Msg<String>> getSerialNo();

    @POST("base/send_mobile_verify_code")
    @FormUrlEncoded
    Observable<Msg<Void>> sendMobileVerifyCode(@SensitiveParam @Field("mobile") String mobil, @Field("msgDesc") String msgDesc);

    /**
     * Nothing on the client ties this call to sendMobileVerifyCode, so the same mobile number must
     * be passed again together with the code.
     */
    @POST("base/check_mobile_verify_code")
    @FormUrlEncoded
    Observable<Msg<Void>> checkMobileVerifyCode(@SensitiveParam @Field("mobile") String mobile, @Field("verifyCode") String verifyCode);

    /**
     * The validity dates are plain strings and pass through unchecked, so their format must
     * already match what the server expects.
     */
    @FormUrlEncoded
    @POST("base/real_name_authorization")
    Observable<Msg<String>> authRealName(@Field("idNumber") @SensitiveParam String idNumber, @Field("name") String name, @Field("validateBeginTime") String validateBeginTime, @Field("validateEndTime") String validateEndTime);

    /**
     * Sends only the two control version strings and returns a Realname object rather than a bare
     * string.
     */
    @FormUrlEncoded
    @POST("base/get_stream_number")
    Observable<Msg<Realname>> authRealIDCardGetStreamNumber(@Field("pictureControlsVersion") String pictureControlsVersion, @Field("idCardControlsVersion") String idCardControlsVersion);

    /**
     * photoBase64 is a form field, so the whole encoded image is URL-encoded into the body;
     * characters such as + / and = each grow to three bytes, making the body larger than the raw
     * Base64 text.
     */
    @FormUrlEncoded
    @POST("base/check_real_dn")
    Observable<Msg<String>> authRealIDCard(@Field("idNumber") @SensitiveParam String idNumber, @Field("name") String name,
                                           @Field("validateBeginTime") String validateBeginTime, @Field("validateEndTime") String validateEndTime
            , @Field("pictureControlsVersion") String pictureControlsVersion, @Field("photoBase64") String photoBase64, @Field("idCardControlsVersion") String idCardControlsVersion
            , @Field("dn") String dn, @Field("streamNumber") String streamNumber);
    /**
     * Carries the first six fields of authRealIDCard, without idCardControlsVersion, dn or
     * streamNumber.
     */
    @FormUrlEncoded
    @POST("base/check_real_man")
    Observable<Msg<String>> authRealMan(@Field("idNumber") @SensitiveParam String idNumber, @Field("name") String name, @Field("validateBeginTime") String validateBeginTime, @Field("validateEndTime") String validateEndTime, @Field("pictureControlsVersion") String pictureControlsVersion, @Field("photoBase64") String photoBase64);


    /**
     * Plain GET with no arguments; the list arrives inside one Msg.
     */
    @GET("base/get_app_info_list")
    Observable<Msg<List<AppInfo>>> getAppInfoList();

    /**
     * Same shape as getAppInfoList, returning the corporation type list.
     */
    @GET("corp/get_corp_type_list")
    Observable<Msg<List<CorpType>>> corpGetTypeList();


    /**
     * Returns the serial number as a string; certType is appended last, after the legal person's
     * idNumber and name.
     */
    @FormUrlEncoded
    @POST("corp/register/corp_active_get_serial_number")
    Observable<Msg<String>> corpActiveGetSerialNumber(@Field("corpType") String corpType, @Field("corpName") String corpName, @Field("certificateSNO") String certificateSNO
            , @Field("idNumber") @SensitiveParam String idNumber, @Field("name") String name,@Field("certType") String certType);
    @FormUrlEncoded
    @POST("corp/register/corp_active_by_serial_number")
    Observable<Msg<Void>> corpActiveBySerialNumber(@Field("serialNumber") String serialNumber, @Field("mobile") @SensitiveParam String mobile, @Field("userName") @SensitiveParam String userName, @Field("password") @SensitiveParam String password);

    @FormUrlEncoded
    @POST("corp/activate")
    Observable<Msg<Void>> corpActivate(@Field("cert") String cert, @Field("loginNo") @SensitiveParam String loginNo, @Field("password") @SensitiveParam String password);

    /**
     * Field names, not parameter names, decide what the server gets: serviceSNO fills
     * certificateSNO, commonBusinessNumber fills idNumber, corporatorName fills name, loginNO
     * fills userName, corporateMobile fills mobile and loginPwd fills password.
     */
    @FormUrlEncoded
    @POST("corp/register")
    Observable<Msg<Void>> corpEnroll(@Field("corpType") String corpType, @Field("corpName") String corpName, @Field("certificateSNO") String serviceSNO,
                                     @Field("certType") String certType, @Field("certNation") String certNation,
                                     @Field("idNumber") @SensitiveParam String commonBusinessNumber, @Field("name") String corporatorName,
                                     @Field("validateBeginTime") String validateBeginTime, @Field("validateEndTime") String validateEndTime,
                                     @Field("userName") @SensitiveParam String loginNO, @Field("mobile") @SensitiveParam String corporateMobile, @Field("password") @SensitiveParam String loginPwd);

    @POST("corp/corpTypeRef")
    Observable<Msg<List<CorpTypeMap>>> corpTypeRef();

    /**
     * Posts to the same corp/register path as corpEnroll with the same mapping, adding one
     * verifyCode field between mobile and password.
     */
    @FormUrlEncoded
    @POST("corp/register")
    Observable<Msg<Void>> corpEnroll_edu_std(@Field("corpType") String corpType, @Field("corpName") String corpName, @Field("certificateSNO") String serviceSNO,
                                     @Field("certType") String certType, @Field("certNation") String certNation,
                                     @Field("idNumber") @SensitiveParam String commonBusinessNumber, @Field("name") String corporatorName,
                                     @Field("validateBeginTime") String validateBeginTime, @Field("validateEndTime") String validateEndTime,
                                     @Field("userName") @SensitiveParam String loginNO, @Field("mobile") @SensitiveParam String corporateMobile,
                                     @Field("verifyCode") String verificationCode, @Field("password") @SensitiveParam String loginPwd);

    /**
     * deviceCode is sent as an HTTP header, not a form field, while the credentials go in the
     * body.
     */
    @FormUrlEncoded
    @POST("corp/login")
    Observable<Msg<LoginUser<CorpUser>>> corpLogin(@Header("deviceCode") String deviceCode, @Field("userName") @SensitiveParam String loginNO, @Field("password") @SensitiveParam String loginPwd);


    /**
     * Logs in with only the qrid field plus the deviceCode header, and returns the same
     * LoginUser<CorpUser> shape as the password login.
     */
    @FormUrlEncoded
    @POST("corp/ele_login")
    Observable<Msg<LoginUser<CorpUser>>> corpLoginWithEBL(@Header("deviceCode") String deviceCode, @Field("qrid") String qrid);

    /**
     * The idNumber argument fills the userName field; the result is still a corporate LoginUser
     * even though the path is nature_login.
     */
    @FormUrlEncoded
    @POST("corp/nature_login")
    Observable<Msg<LoginUser<CorpUser>>> corpNatureLogin(@Header("deviceCode") String deviceCode, @Field("userName") @SensitiveParam String idNumber, @Field("password") @SensitiveParam String loginPwd);

    /**
     * Sends only the service serial and the new password; no verify code is part of this request.
     */
    @FormUrlEncoded
    @POST("corp/retrieve_password_login_no")
    Observable<Msg<Void>> corpRetrievePasswordLoginNo(@Field("serviceSn") String serviceSn, @Field("password") @SensitiveParam String loginPwd);

    /**
     * The second argument fills the password field, the fifth fills idNumber and the sixth fills
     * loginNo, whatever the parameter names say.
     */
    @FormUrlEncoded
    @POST("corp/retrieve_password_certificate_sno")
    Observable<Msg<Void>> corpRetrievePasswordCreditCode(@Field("serviceSn") String serviceSn, @Field("password") @SensitiveParam String certificateSno,@Field("corpType") String corpType, @Field("certType") String certType, @Field("idNumber") @SensitiveParam String name, @Field("loginNo") @SensitiveParam String mobile);

    /**
     * Takes nothing but the service serial; the server decides which number receives the code.
     */
    @FormUrlEncoded
    @POST("corp/send_mobile_verify_code")
    Observable<Msg<Void>> corpSendMobileVerifyCodeLoginNo(@Field("serviceSn") String serviceSn);

    /**
     * Sends the same path and single field as corpSendMobileVerifyCode_2, so both build identical
     * requests.
     */
    @FormUrlEncoded
    @POST("corp/send_mobile_verify_code_2")
    Observable<Msg<Void>> corpSendMobileVerifyCodeCreditCode(@Field("serviceSn") String serviceSn);

    /**
     * One of four methods posting to check_corp_certificate_tel; this one sends three fields and
     * discards any payload, because the reply is Msg<Void>.
     */
    @FormUrlEncoded
    @POST("corp/check_corp_certificate_tel")
    Observable<Msg<Void>> corpCheckCreditMobile(@Field("serviceSn") String serviceSn, @Field("certificateSno") String certificateSno, @Field("mobile") @SensitiveParam String mobile);

    /**
     * Identical request to corpCheckCreditMobile, but it reads the reply as Msg<String> so a
     * returned value is kept.
     */
    @FormUrlEncoded
    @POST("corp/check_corp_certificate_tel")
    Observable<Msg<String>> corpCheckCorpCertificateTelMSA(@Field("serviceSn") String serviceSn, @Field("certificateSno") String certificateSno, @Field("mobile") @SensitiveParam String mobile);
    /**
     * Mixes placements: certificateSno goes in the form body, while corpType, certType and
     * idNumber are added to the URL query string.
     */
    @FormUrlEncoded
    @POST("corp/getCorpInfoByDoubleCertNo")
    Observable<Msg<String>> getCorpInfoByDoubleCertNo(@Field("certificateSno") String certificateSno,@Query("corpType") String corpType, @Query("certType") String certType, @Query("idNumber") @SensitiveParam String idNumber);

    /**
     * Extends the three-field check with corpType, certType and idNumber in the body and returns a
     * string.
     */
    @FormUrlEncoded
    @POST("corp/check_corp_certificate_tel")
    Observable<Msg<String>> corpCheckCorpCertificateTel(@Field("serviceSn") String serviceSn, @Field("certificateSno") String certificateSno, @Field("mobile") @SensitiveParam String mobile ,@Field("corpType") String corpType,@Field("certType") String certType,@Field("idNumber") @SensitiveParam String idNumber);
    /**
     * Sends the same six fields as corpCheckCorpCertificateTel plus activeAndResetPasswordType.
     */
    @FormUrlEncoded
    @POST("corp/check_corp_certificate_tel")
    Observable<Msg<String>> corpCheckCorpCertificateTel_activite(@Field("serviceSn") String serviceSn, @Field("certificateSno") String certificateSno, @Field("mobile") @SensitiveParam String mobile,@Field("corpType") String corpType,@Field("certType") String certType,@Field("idNumber") @SensitiveParam String idNumber,@Field("activeAndResetPasswordType") String activeAndResetPasswordType);


    /**
     * Pairs the service serial with the code; the path names the certificate-number reset flow.
     */
    @FormUrlEncoded
    @POST("corp/retrieve_password_certificateSno_verify_code")
    Observable<Msg<Void>> corpCheckMobileVerifyCodeCreditCode(@Field("serviceSn") String serviceSn, @Field("verifyCode") String verifyCode);

    /**
     * Same two fields as the previous method, sent to the login-number reset path.
     */
    @FormUrlEncoded
    @POST("corp/retrieve_password_login_no_verify_code")
    Observable<Msg<Void>> corpCheckMobileVerifyCodeLoginNo(@Field("serviceSn") String serviceSn, @Field("verifyCode") String verifyCode);

    /**
     * Same request as corpSendMobileVerifyCodeCreditCode.
     */
    @FormUrlEncoded
    @POST("corp/send_mobile_verify_code_2")
    Observable<Msg<Void>> corpSendMobileVerifyCode_2(@Field("serviceSn") String serviceSn);

    /**
     * serviceSerialNumber fills serviceSn and phone fills mobile; the field name loginNO is sent
     * with this exact capitalisation.
     */
    @FormUrlEncoded
    @POST("corp/check_corp_login_tel")
    Observable<Msg<Void>> corpCheckLoginNoMobile(@Field("serviceSn") String serviceSerialNumber, @Field("loginNO") @SensitiveParam String loginNO, @Field("mobile") @SensitiveParam String phone);


    /**
     * The type argument fills corpType; the face image and the new password travel in the same
     * form body.
     */
    @FormUrlEncoded
    @POST("corp/corpForgetPwdByFace")
    Observable<Msg<Void>> corpForgetPwdByFace(@Field("certificateSno") String certificateSno,@Field("corpType") String type,@Field("certType") String certType,@Field("idNumber")@SensitiveParam String idnumber,@Field("pictureControlsVersion") String pictureControlsVersion,@Field("photoBase64") String photoBase64,@Field("password")@SensitiveParam String password);

    /**
     * The loginNO argument is sent under the field name corpNo.
     */
    @FormUrlEncoded
    @POST("corp/check_corp_username_exist")
    Observable<Msg<Void>> corpCheckLoginNoInexistence(@Field("corpNo") String loginNO);

    /**
     * Sends the certificate number and corporation type as two form fields.
     */
    @FormUrlEncoded
    @POST("corp/check_corp_code_exist")
    Observable<Msg<Void>> corpCheckExist(@Field("certificateSNO") String certificateSNO, @Field("corpType") String corpType);


    /**
     * Takes the device header, current token and a certificate number, and returns a new
     * LoginUser, so the caller should use that reply rather than keep the old session data.
     */
    @FormUrlEncoded
    @POST("corp/change_login")
    Observable<Msg<LoginUser<CorpUser>>> corpSwitch(@Header("deviceCode") String deviceCode, @TokenParam @Field("tokenSNO") String tokenStr, @Field("certificateSNO") String certificateSerialNumber);

    /**
     * Reuses the corpEnroll field mapping, led by tokenSNO and without login credentials, ending
     * with mobile.
     */
    @FormUrlEncoded
    @POST("corp/change")
    Observable<Msg<Void>> corpChange(@TokenParam @Field("tokenSNO") String tokenStr, @Field("corpType") String corpType, @Field("corpName") String corpName, @Field("certificateSNO") String serviceSNO,
                                     @Field("certType") String certType, @Field("certNation") String certNation,
                                     @Field("idNumber") @SensitiveParam String commonBusinessNumber, @Field("name") String corporatorName,
                                     @Field("validateBeginTime") String validateBeginTime, @Field("validateEndTime") String validateEndTime, @Field("mobile") @SensitiveParam String mobile
    );

    /**
     * Posts to corp/corp_verify like corpVerify, but sends the type under corpType and adds name
     * and idNumber.
     */
    @FormUrlEncoded
    @POST("corp/corp_verify")
    Observable<Msg<Void>> corpVerifyV2(@Field("corpName") String corpName, @Field("certificateSno") String certificateSno, @Field("name") String name, @Field("idNumber") @SensitiveParam String idNumber,@Field("corpType") String type);
    /**
     * Same path as corpVerifyV2 with only three fields, the last one named type.
     */
    @FormUrlEncoded
    @POST("corp/corp_verify")
    Observable<Msg<Void>> corpVerify(@Field("corpName") String corpName, @Field("certificateSno") String certificateSno, @Field("type") String type);

    /**
     * A GET with no arguments returning an EBLQrInfo.
     */
    @GET("corp/get_ele_buss_license_stream_no")
    Observable<Msg<EBLQrInfo>> corpGetEBLStream();


    /**
     * A form-encoded PUT carrying the token, the control version and the face image.
     */
    @FormUrlEncoded
    @PUT("corp/register/cancelAccount")
    Observable<Msg<String>> corpCancelAccount(@Field("tokenSNO") String tokenStr, @Field("pictureControlsVersion") String pictureControlsVersion, @Field("photoBase64") String photoBase64);

    /**
     * Being a GET, the token and certificateKey go in the URL query string rather than a body.
     */
    @GET("corp/getCorpAccountInfomation")
    Observable<Msg<CorpUser>> corpGetCorpUser(@TokenParam @Query("tokenSNO") String tokenStr, @Query("certificateKey") String certificateKey);
    /**
     * Token goes in the query string; the result is the corporate user.
     */
    @GET("corp/get_corp")
    Observable<Msg<CorpUser>> corpGetInfo(@TokenParam @Query("tokenSNO") String tokenStr);

    /**
     * Query-string token; returns a list of MyCorp entries.
     */
    @GET("corp/my_companies")
    Observable<Msg<List<MyCorp>>> corpGetMyCorps(@TokenParam @Query("tokenSNO") String tokenStr);

    /**
     * Same shape as corpGetMyCorps, on the agent path.
     */
    @GET("corp/my_agent_companies")
    Observable<Msg<List<MyCorp>>> corpGetMyProxyCorps(@TokenParam @Query("tokenSNO") String tokenStr);

    @FormUrlEncoded
    @POST("corp/update_password")
    Observable<Msg<Void>> corpUpdatePassword(@TokenParam @Field("tokenSNO") String tokenStr, @Field("oldPassword") @SensitiveParam String oldPassword, @Field("password") @SensitiveParam String newPassword);

    /**
     * Sends the token, the new number and its verify code together in one request.
     */
    @FormUrlEncoded
    @POST("corp/updateCorpPhone")
    Observable<Msg<Void>> corpUpdateMobile(@TokenParam @Field("tokenSNO") String tokenStr, @Field("mobile") @SensitiveParam String mobile, @Field("verifyCode") String verifyCode);

    /**
     * socialCreditCode fills the certificateSNO query parameter; both values travel in the URL.
     */
    @GET("corp/check_corp_tel")
    Observable<Msg<Void>> checkCorpTel(@Query("certificateSNO") String socialCreditCode, @Query("mobile") String mobile);

    /**
     * No arguments; the serial comes back as a string.
     */
    @GET("corp/get_service_sn_retrieve_password_certificate_sno")
    Observable<Msg<String>> getRetrievePasswordCertificateSno();

    /**
     * Token goes in the query string; returns the Agenter list.
     */
    @GET("corp/agent/list")
    Observable<Msg<List<Agenter>>> corpGetAgenters(@TokenParam @Query("tokenSNO") String tokenStr);

    /**
     * Ten fields: commonBusinessNumber fills acctNo, password fills acctPwd, mobile fills
     * agentMobile, name fills agentName, idNumber fills agentCert, and the two date pairs fill the
     * certificate and authorisation validity fields.
     */
    @FormUrlEncoded
    @POST("corp/agent/create")
    Observable<Msg<Void>> corpAddAgenter(@TokenParam @Field("tokenSNO") String tokenStr, @Field("acctNo") String commonBusinessNumber, @Field("acctPwd") @SensitiveParam String password, @Field("agentMobile") @SensitiveParam String mobile, @Field("agentName") String name, @Field("agentCert") @SensitiveParam String idNumber, @Field("agentCertBeginDate") String idBeginDate, @Field("agentCertEndDate") String idEndDate, @Field("agentEffDate") String beginDate, @Field("agentExpDate") String endDate);

    /**
     * The agent is identified by the acctNoKey field, as in the unbind, delete and modify calls
     * that follow.
     */
    @FormUrlEncoded
    @POST("corp/agent/bind")
    Observable<Msg<Void>> corpAuthorizeAgenter(@TokenParam @Field("tokenSNO") String tokenStr, @Field("acctNoKey") String agentNO);

    /**
     * Same two fields as corpAuthorizeAgenter, sent to the unbind path.
     */
    @FormUrlEncoded
    @POST("corp/agent/unbind")
    Observable<Msg<Void>> corpUnauthorizeAgenter(@TokenParam @Field("tokenSNO") String tokenStr, @Field("acctNoKey") String agentNO);

    /**
     * Same two fields again, sent to the delete path.
     */
    @FormUrlEncoded
    @POST("corp/agent/delete")
    Observable<Msg<Void>> corpDeleteAgenter(@TokenParam @Field("tokenSNO") String tokenStr, @Field("acctNoKey") String agentNO);

    /**
     * Adds the new agent password as acctPwd alongside acctNoKey.
     */
    @FormUrlEncoded
    @POST("corp/upd_proxy_password")
    Observable<Msg<Void>> corpModifyAgenterPassword(@TokenParam @Field("tokenSNO") String tokenStr, @Field("acctNoKey") String agentNO, @Field("acctPwd") @SensitiveParam String newPassword);

    /**
     * The effective and expiry dates are plain strings passed through unchanged.
     */
    @FormUrlEncoded
    @POST("corp/upd_proxy_exp_date")
    Observable<Msg<Void>> corpModifyAgenterValidityPeroid(@TokenParam @Field("tokenSNO") String tokenStr, @Field("acctNoKey") String agentNO, @Field("effDate") String effDate, @Field("expDate") String expDate);

    /**
     * Same path as natureLoginWithAlipay, but sends AliPayUserId and no deviceCode header.
     */
    @FormUrlEncoded
    @POST("nature/ali_pay_login")
    Observable<Msg<LoginUser<NaturalUser>>> ali_pay_login(@Field("AliPayUserId") String AliPayUserId);

    /**
     * Builds the same request as face_login further down.
     */
    @FormUrlEncoded
    @POST("nature/face_login")
    Observable<Msg<LoginUser<NaturalUser>>> natureLoginWithFace(@Field("userName") @SensitiveParam String idNumber,@Field("pictureControlsVersion") String pictureControlsVersion,@Field("photoBase64") String photoBase64);

    /**
     * Sends three headers (deviceCode, signOrigin and sign) plus four form fields; idNumber fills
     * userName.
     */
    @FormUrlEncoded
    @POST("nature/login")
    Observable<Msg<LoginUser<NaturalUser>>> natureLoginWithPassword(@Header("deviceCode") String deviceCode, @Header("signOrigin") String signOrigin, @Header("sign") String sign
            , @Field("userName") @SensitiveParam String idNumber, @Field("password") @SensitiveParam String loginPwd, @Field("aliPayToken") String aliPayToken, @Field("weiXinToken") String weiXinToken);

    /**
     * Same three headers as the password login, but the body carries only userName.
     */
    @FormUrlEncoded
    @POST("nature/no_sec_login")
    Observable<Msg<LoginUser<NaturalUser>>> natureLoginWithHoofoo(@Header("deviceCode") String deviceCode, @Header("signOrigin") String signOrigin, @Header("sign") String sign, @Field("userName") @SensitiveParam String idNumber);

    /**
     * Shares the wei_xin_login path with wei_xin_login, differing by the weiXinTicket field name
     * and the deviceCode header.
     */
    @FormUrlEncoded
    @POST("nature/wei_xin_login")
    Observable<Msg<LoginUser<NaturalUser>>> natureLoginWithWechat(@Header("deviceCode") String deviceCode, @Field("weiXinTicket") String weiXinTicket);
    /**
     * The weiXinTicket argument is sent under the field name WeChatUserId.
     */
    @FormUrlEncoded
    @POST("nature/wei_xin_login")
    Observable<Msg<LoginUser<NaturalUser>>> wei_xin_login(@Field("WeChatUserId") String weiXinTicket);

    /**
     * Sends aliPayTicket plus the deviceCode header to the same path as ali_pay_login.
     */
    @FormUrlEncoded
    @POST("nature/ali_pay_login")
    Observable<Msg<LoginUser<NaturalUser>>> natureLoginWithAlipay(@Header("deviceCode") String deviceCode, @Field("aliPayTicket") String aliPayTicket);

    /**
     * Forwards four caller-supplied fields, including _api_timestamp and _api_signature, without
     * changing them.
     */
    @FormUrlEncoded
    @POST("token/login")
    Observable<Msg<LoginUser<NaturalUser>>> natureLoginWithEssc(@Header("deviceCode") String deviceCode, @Field("result") String result, @Field("_api_timestamp") String _api_timestamp, @Field("security") String security, @Field("_api_signature") String _api_signature);

    /**
     * Sends security as its only field.
     */
    @FormUrlEncoded
    @POST("token/loginTwo")
    Observable<Msg<LoginUser<NaturalUser>>> natureLoginWithEssc_2(@Field("security") String security);

    /**
     * Binds with AliPayUserId; natureBindAlipay hits the same path with aliPayTicket instead.
     */
    @FormUrlEncoded
    @POST("nature/bind_ali_pay")
    Observable<Msg<Void>> bind_ali_pay(@Field("tokenSNO") String tokenSNO, @Field("AliPayUserId") String AliPayUserId);

    /**
     * Binds with WeChatUserId; natureBindWechat uses weiXinTicket on the same path.
     */
    @FormUrlEncoded
    @POST("nature/bind_wei_xin")
    Observable<Msg<Void>> bind_wei_xin(@Field("tokenSNO") String tokenSNO, @Field("WeChatUserId") String WeChatUserId);

    /**
     * Same path as bind_ali_pay, using the ticket field.
     */
    @FormUrlEncoded
    @POST("nature/bind_ali_pay")
    Observable<Msg<Void>> natureBindAlipay(@Field("tokenSNO") String tokenSNO, @Field("aliPayTicket") String aliPayTicket);

    /**
     * Same path as bind_wei_xin, using the ticket field.
     */
    @FormUrlEncoded
    @POST("nature/bind_wei_xin")
    Observable<Msg<Void>> natureBindWechat(@Field("tokenSNO") String tokenSNO, @Field("weiXinTicket") String weiXinTicket);

    /**
     * GET with no arguments returning CertType entries.
     */
    @GET("nature/get_naturetype_list")
    Observable<Msg<List<CertType>>> natureGetIDTypeList();

    /**
     * Returns a string and sends seven fields; userName fills name.
     */
    @FormUrlEncoded
    @POST("nature/register/supplyAccount")
    Observable<Msg<String>> supplyAccount(@Field("password") @SensitiveParam String password, @Field("mobile") @SensitiveParam String mobile, @Field("verifyCode") String verifyCode, @Field("idNumber") @SensitiveParam String idNumber, @Field("name") String userName,
                                          @Field("validateBeginTime") String validateBeginTime,@Field("validateEndTime") String validateEndTime);

    /**
     * A form PUT; userName fills name, and certNation and certType are sent next to the ID data.
     */
    @FormUrlEncoded
    @PUT("nature/register/supplyInformation")
    Observable<Msg<String>> supplyInformation(@Field("name") String userName, @Field("idNumber") @SensitiveParam String idNumber, @Field("certNation") String certNation, @Field("certType") String certType
            ,@Field("validateBeginTime") String validateBeginTime,@Field("validateEndTime") String validateEndTime);

    /**
     * naturetypeCode fills userRealLvl, userName fills name and loginNO fills userName, so two
     * fields carry name-like data from different arguments.
     */
    @FormUrlEncoded
    @POST("nature/register")
    Observable<Msg<Void>> natureEnroll(@Field("userRealLvl") String naturetypeCode, @Field("mobile") @SensitiveParam String mobile, @Field("verifyCode") String verifyCode, @Field("certType") String certType, @Field("certNation") String certNation,
                                       @Field("idNumber") @SensitiveParam String idNumber, @Field("name") String userName, @Field("validateBeginTime") String validateBeginTime, @Field("validateEndTime") String validateEndTime,
                                       @Field("userName") @SensitiveParam String loginNO, @Field("password") @SensitiveParam String loginPwd, @Field("aliPayToken") String aliPayToken, @Field("weiXinToken") String weiXinToken);

    /**
     * Four fields, with the verify code sent alongside the new password.
     */
    @FormUrlEncoded
    @POST("nature/register/active")
    Observable<Msg<Void>> natureActivate(@Field("idNumber") @SensitiveParam String idNumber, @Field("password") @SensitiveParam String password, @Field("mobile") @SensitiveParam String mobile, @Field("verifyCode") String verifyCode);

    /**
     * A PUT that returns a full LoginUser, so a successful face activation yields session data
     * directly.
     */
    @FormUrlEncoded
    @PUT("nature/register/activeByFace")
    Observable<Msg<LoginUser<NaturalUser>>> natureActivateByFace(@Field("password")@SensitiveParam String passwd,@Field("idNumber") @SensitiveParam String idNumber,@Field("pictureControlsVersion") String pictureControlsVersion,@Field("photoBase64") String photoBase64);


    /**
     * Returns a string; userName fills name.
     */
    @FormUrlEncoded
    @POST("nature/register/registerWithCardInfo")
    Observable<Msg<String>> registerWithCardInfo(@Field("idNumber") @SensitiveParam String idNumber,@Field("name") String userName,@Field("pictureControlsVersion") String pictureControlsVersion,@Field("photoBase64") String photoBase64);
    /**
     * Sends the ID number, name and validity dates and returns a string.
     */
    @FormUrlEncoded
    @POST("nature/register/registerWithFour")
    Observable<Msg<String>> registerWithFour(@Field("idNumber") @SensitiveParam String idNumber,@Field("name") String userName,@Field("validateBeginTime") String validateBeginTime,@Field("validateEndTime") String validateEndTime);


    /**
     * naturaltypeCode fills certType and the argument named loginPwd fills mobile.
     */
    @FormUrlEncoded
    @POST("nature/forgetPwdMobilePhone")
    Observable<Msg<Void>> forgetPwdMobilePhone(@Field("certType") String naturaltypeCode,@Field("idNumber") @SensitiveParam String idNumber,@Field("name") String userName,@Field("password") @SensitiveParam String password,@Field("mobile") @SensitiveParam String loginPwd,@Field("verifyCode") String verifyCode);

    /**
     * GET with both values in the query string; certType comes before idNumber.
     */
    @GET("nature/getUserInfoByCert")
    Observable<Msg<NatureFoegetPwdUserInfo>> natureGetUserInfoByCert(@Query("certType") String certType, @Query("idNumber") @SensitiveParam String idNumber);


    /**
     * The trailing type field is sent after the password.
     */
    @FormUrlEncoded
    @POST("nature/retrieve_password_by_realman")
    Observable<Msg<Void>> natureRetrievePasswordByAutonymClass4(@Field("name") String name, @Field("idNumber") @SensitiveParam String idNumber, @Field("pictureControlsVersion") String pictureControlsVersion, @Field("photoBase64") String photoBase64, @Field("password") @SensitiveParam String password
    , @Field("type") String type);

    /**
     * A form-encoded PUT, where the POST variants above differ.
     */
    @FormUrlEncoded
    @PUT("nature/retrieve_password")
    Observable<Msg<Void>> natureRetrievePassword(@Field("idNumber") @SensitiveParam String idNumber, @Field("mobile") @SensitiveParam String mobile, @Field("verifyCode") String verifyCode, @Field("password") @SensitiveParam String password);

    /**
     * Sends only the new number and the code; no token field is included.
     */
    @FormUrlEncoded
    @POST("nature/retrieve_phone")
    Observable<Msg<Void>> natureRetrieveMobile(@Field("mobile") @SensitiveParam String mobile, @Field("verifyCode") String verifyCode);

    /**
     * POST with no parameters and no form encoding, so the body is empty.
     */
    @POST("nature/get_ali_pay_sign")
    Observable<Msg<String>> natureGetAlipaySignature();

    /**
     * The boolean is converted to the text true or false in the form body.
     */
    @FormUrlEncoded
    @POST("nature/bind_login_status")
    Observable<Msg<Void>> natureHoofooProtect(@Header("deviceCode") String deviceCode, @TokenParam @Field("tokenSNO") String tokenSNO, @Field("bind") boolean bind);

    /**
     * Same fields as natureHoofooProtect, sent to a different path.
     */
    @FormUrlEncoded
    @POST("nature/update_hf_status")
    Observable<Msg<Void>> natureHoofooBind(@Header("deviceCode") String deviceCode, @TokenParam @Field("tokenSNO") String tokenSNO, @Field("bind") boolean bind);

    /**
     * The accepted argument is sent under the field name option.
     */
    @FormUrlEncoded
    @POST("nature/confirm_auth")
    Observable<Msg<Void>> natureCorpConfirm(@TokenParam @Field("tokenSNO") String tokenStr, @Field("option") String accepted, @Field("certificateKey") String certificateKey);

    /**
     * Sends the token and the new password as two form fields.
     */
    @FormUrlEncoded
    @POST("nature/setPassWordByToken")
    Observable<Msg<Void>> setPassWordByToken(@Field("tokenSNO") String tokenStr, @Field("password") @SensitiveParam String password);

    /**
     * The loginNO argument fills loginNo.
     */
    @FormUrlEncoded
    @POST("nature/checkUserNo")
    Observable<Msg<Void>> natureNeedActivate(@Field("loginNo") @SensitiveParam String loginNO);

    /**
     * Like natureEnroll without verifyCode and userRealLvl; naturetypeCode fills certType here.
     */
    @FormUrlEncoded
    @POST("nature/register/registerGS")
    Observable<Msg<Void>> natureEnrollWithoutVerifyCode(@Field("mobile") @SensitiveParam String mobile, @Field("idNumber") @SensitiveParam String idNumber, @Field("name") String userName, @Field("validateBeginTime") String validateBeginTime, @Field("validateEndTime") String validateEndTime
            , @Field("userName") @SensitiveParam String loginNO, @Field("password") @SensitiveParam String loginPwd, @Field("certType") String naturetypeCode, @Field("certNation") String certNation, @Field("aliPayToken") String aliPayToken, @Field("weiXinToken") String weiXinToken);

    /**
     * Token travels in the query string; returns NaturalUser.
     */
    @GET("nature/get_user_info")
    Observable<Msg<NaturalUser>> natureGetInfo(@TokenParam @Query("tokenSNO") String tokenStr);

    /**
     * Token, new number and code in one form body.
     */
    @FormUrlEncoded
    @POST("nature/update_phone")
    Observable<Msg<Void>> natureUpdateMobile(@TokenParam @Field("tokenSNO") String tokenStr, @Field("mobile") @SensitiveParam String mobile, @Field("verifyCode") String verifyCode);

    /**
     * The name argument fills the userName field, and the face image is sent along with the new
     * mobile.
     */
    @FormUrlEncoded
    @PUT("nature/updatePhoneFace")
    Observable<Msg<Void>> natureUpdateMobileByFace(@TokenParam @Field("tokenSNO") String tokenStr, @Field("userName") @SensitiveParam String name,@Field("idNumber") @SensitiveParam String idNumber, @Field("pictureControlsVersion") String pictureControlsVersion, @Field("photoBase64") String photoBase64,@Field("mobile")@SensitiveParam String mobile);

    /**
     * loginNO fills loginNo and is paired with a verify code.
     */
    @FormUrlEncoded
    @POST("nature/update_login_no")
    Observable<Msg<Void>> natureUpdateLoginNo(@TokenParam @Field("tokenSNO") String tokenStr, @Field("loginNo") @SensitiveParam String loginNO, @Field("verifyCode") String verifyCode);

    /**
     * Same field names as corpUpdatePassword, sent to the nature path.
     */
    @FormUrlEncoded
    @POST("nature/update_password")
    Observable<Msg<Void>> natureUpdatePassword(@TokenParam @Field("tokenSNO") String tokenStr, @Field("oldPassword") @SensitiveParam String oldPassword, @Field("password") @SensitiveParam String newPassword);

    /**
     * Sends the token and one nation field.
     */
    @FormUrlEncoded
    @POST("nature/update_nation")
    Observable<Msg<Void>> update_nation(@TokenParam @Field("tokenSNO") String tokenStr, @Field("nation") String nation);

    /**
     * Sends the token and one gender field.
     */
    @FormUrlEncoded
    @POST("nature/update_gender")
    Observable<Msg<Void>> update_gender(@Field("tokenSNO") String tokenStr, @Field("gender") String gender);

    /**
     * participation and endTime are passed through as strings.
     */
    @FormUrlEncoded
    @POST("nature/update_user_info")
    Observable<Msg<Void>> natureUpdateIcReg(@TokenParam @Field("tokenSNO") String tokenStr, @Field("participation") String participation, @Field("endTime") String endTime);

    /**
     * Two sensitive fields; the reply is Msg<Void>, so only the envelope can be read.
     */
    @FormUrlEncoded
    @POST("nature/check_user_exist")
    Observable<Msg<Void>> natureCheckIdNumberMatch(@Field("idNumber") @SensitiveParam String idNumber, @Field("mobile") @SensitiveParam String mobile);

    /**
     * The loginno argument is sent as userNo.
     */
    @FormUrlEncoded
    @POST("nature/check_account_exist")
    Observable<Msg<Void>> natureCheckAccountInexistence(@Field("userNo") @SensitiveParam String loginno);

    /**
     * Query-string token; returns CorpConfirm entries.
     */
    @GET("nature/get_auth_list")
    Observable<Msg<List<CorpConfirm>>> natureGetCorpConfirmList(@TokenParam @Query("tokenSNO") String tokenStr);


    /**
     * Same three fields as corpCancelAccount, sent to the nature path.
     */
    @FormUrlEncoded
    @PUT("nature/register/cancelAccount")
    Observable<Msg<String>> natureCancelAccount(@Field("tokenSNO") String tokenStr, @Field("pictureControlsVersion") String pictureControlsVersion, @Field("photoBase64") String photoBase64);

    /**
     * A form PUT carrying only the token.
     */
    @FormUrlEncoded
    @PUT("nature/checkPasswordLoss")
    Observable<Msg<String>> checkPasswordLoss(@Field("tokenSNO") String tokenStr);

    /**
     * Same ID fields as authRealName, led by the session token.
     */
    @FormUrlEncoded
    @POST("nature/real_name_authorization")
    Observable<Msg<String>> natureAuthRealName(@TokenParam @Field("tokenSNO") String tokenStr, @Field("idNumber") @SensitiveParam String idNumber, @Field("name") String name, @Field("validateBeginTime") String validateBeginTime, @Field("validateEndTime") String validateEndTime);

    /**
     * Keeps the image, dn and stream fields of authRealIDCard but drops the ID data, leaving only
     * the token to identify the user.
     */
    @FormUrlEncoded
    @POST("nature/check_real_dn")
    Observable<Msg<String>> natureAuthRealIDCard(@TokenParam @Field("tokenSNO") String tokenStr, @Field("pictureControlsVersion") String pictureControlsVersion, @Field("photoBase64") String photoBase64, @Field("idCardControlsVersion") String idCardControlsVersion, @Field("dn") String dn, @Field("streamNumber") String streamNumber);

    /**
     * Token plus the face image fields.
     */
    @FormUrlEncoded
    @POST("nature/check_real_man")
    Observable<Msg<String>> natureAuthRealMan(@TokenParam @Field("tokenSNO") String tokenStr, @Field("pictureControlsVersion") String pictureControlsVersion, @Field("photoBase64") String photoBase64);

    /**
     * Argument names do not match: serviceSerialNumber fills tokenSNO and certificateSerialNumber
     * fills password.
     */
    @FormUrlEncoded
    @POST("nature/sec_auth/password")
    Observable<Msg<Void>> natureReauthPassword(@TokenParam @Field("tokenSNO") String serviceSerialNumber, @Field("password") @SensitiveParam String certificateSerialNumber);

    /**
     * phone fills name and loginNO fills validateBeginTime; the certificate-number argument fills
     * idNumber.
     */
    @FormUrlEncoded
    @POST("nature/sec_auth/real_name_authorization")
    Observable<Msg<Void>> natureReauthRealName(@TokenParam @Field("tokenSNO") String serviceSerialNumber, @Field("idNumber") @SensitiveParam String certificateSerialNumber, @Field("name") String phone, @Field("validateBeginTime") String loginNO,@Field("validateEndTime") String validateEndTime);

    /**
     * praNO fills pictureControlsVersion and ps fills photoBase64.
     */
    @FormUrlEncoded
    @POST("nature/sec_auth/check_real_dn")
    Observable<Msg<Void>> natureReauthRealIDCard(@TokenParam @Field("tokenSNO") String serviceSerialNumber, @Field("pictureControlsVersion") String praNO, @Field("photoBase64") String ps,@Field("idCardControlsVersion")String icversion,@Field("dn")String dn,@Field("streamNumber") String streamNumber);

    /**
     * The same mapping as natureReauthRealIDCard, without the card fields.
     */
    @FormUrlEncoded
    @POST("nature/sec_auth/check_real_man")
    Observable<Msg<Void>> natureReauthRealMan(@TokenParam @Field("tokenSNO") String serviceSerialNumber, @Field("pictureControlsVersion") String praNO, @Field("photoBase64") String ps);


    /**
     * Sends tokenSNO, businessType and qrId; proxyLogin sends the same three fields in a different
     * order.
     */
    @FormUrlEncoded
    @POST("proxy/login")
    Observable<Msg<Void>> qrInfoLogin(@TokenParam @Field("tokenSNO") String serviceSerialNumber, @Field("businessType") String bs, @Field("qrId") String qrId);

    @FormUrlEncoded
    @POST("proxy/login")
    Observable<Msg<Void>> proxyLogin(@Field("businessType") String bs, @Field("qrId") String qrId, @Field("tokenSNO") String tokenStr);
    /**
     * Face check on the proxy path; face builds the same five fields in another order.
     */
    @FormUrlEncoded
    @POST("proxy/face")
    Observable<Msg<Void>> natureQrInfoAuthFace(@Field("tokenSNO") String serviceSerialNumber, @Field("businessType") String bs, @Field("qrId") String qrId,@Field("pictureControlsVersion") String pictureControlsVersion,@Field("photoBase64") String photoBase64);

    /**
     * Same request content as natureQrInfoAuthFace, with the token last.
     */
    @FormUrlEncoded
    @POST("proxy/face")
    Observable<Msg<Void>> face(@Field("businessType") String bs, @Field("pictureControlsVersion") String pictureControlsVersion,@Field("photoBase64") String photoBase64,@Field("qrId") String qrId,@Field("tokenSNO") String tokenStr);

    /**
     * Each task call identifies the task by corpId, accountId and tokenSNO; this one adds taskCode
     * and the time range.
     */
    @FormUrlEncoded
    @POST("task/saveAgentTask")
    Observable<Msg<Void>> saveAgentTask(
            @Field("corpId") String corpId,
            @Field("accountId") String accountId,
            @Field("tokenSNO") String tokenSNO,
            @Field("taskCode") String taskCode,
            @Field("startTime") String startTime,
            @Field("endTime") String endTime);

    /**
     * Drops the time range, leaving corpId, accountId, tokenSNO and taskCode.
     */
    @FormUrlEncoded
    @POST("task/deleteAgentTask")
    Observable<Msg<Void>> deleteAgentTask(
            @Field("corpId") String corpId,
            @Field("accountId") String accountId,
            @Field("tokenSNO") String tokenSNO,
            @Field("taskCode") String taskCode);

    /**
     * Same six fields as saveAgentTask, sent to the update path.
     */
    @FormUrlEncoded
    @POST("task/updateTaskTime")
    Observable<Msg<Void>> updateTaskTime(
            @Field("corpId") String corpId,
            @Field("accountId") String accountId,
            @Field("tokenSNO") String tokenSNO,
            @Field("taskCode") String taskCode,
            @Field("startTime") String startTime,
            @Field("endTime") String endTime);

    /**
     * Sends the three identifying fields and returns CorpTask entries.
     */
    @FormUrlEncoded
    @POST("task/queryCorpTask")
    Observable<Msg<List<CorpTask>>> queryCorpTask(
            @Field("corpId") String corpId,
            @Field("accountId") String accountId,
            @Field("tokenSNO") String tokenSNO);

    /**
     * Same path and fields as natureLoginWithFace.
     */
    @FormUrlEncoded
    @POST("nature/face_login")
    Observable<Msg<LoginUser<NaturalUser>>> face_login(@Field("userName") @SensitiveParam String idNumber,@Field("pictureControlsVersion") String ps,@Field("photoBase64") String pb64);

    /**
     * Sends one code field and returns the agreement as a string.
     */
    @FormUrlEncoded
    @POST("base/get_registration_agreement")
    Observable<Msg<String>> getRegistrationAgreement(@Field("code") String code);

}
