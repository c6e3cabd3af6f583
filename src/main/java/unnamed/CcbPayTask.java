/*
 * Runs a two-step payment request and reports its outcome through the SdkManager2 singleton. pay
 * checks the activity and merchant string, then requestPayUrl posts the merchant string plus a
 * suffix to ApiConfig.requestUrl and reads PAYURL from a successful reply. fetchQrPage requests
 * that URL, reads QRURL, and opens CcbH5PayActivity with it. Empty replies, failed results, parse
 * errors and network failures go back through callbackError or callbackResult. Builder gathers the
 * merchant string, activity and listener, and the constructor registers the last two with
 * SdkManager2.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.purse.ccbsharedpursesdk.activity.CcbH5PayActivity;

import org.json.JSONObject;

public class CcbPayTask extends BaseTask {

    /**
     * Stores the activity and listener in the SdkManager2 singleton before any check runs, so they
     * are registered even when pay rejects the input.
     */
    public CcbPayTask(Builder builder) {
        merchantParams = builder.params;
        activity = builder.activity;
        SdkManager2.getInstance().putParam("activity", builder.activity);
        SdkManager2.getInstance().putParam("listener", builder.listener);
    }

    @Override
    public void pay() {
        // super.pay and beforeRequest run before validation, so they still run when the activity
        // or merchant string is rejected.
        super.pay();
        beforeRequest();
        if (activity == null) {
            SdkManager2.getInstance().callbackError("-1", "传入SDK的Activity不能为空!");
            return;
        }

        // TextUtils.isEmpty treats null and "" alike, so an unset builder string is reported here
        // too.
        if (TextUtils.isEmpty(merchantParams) ) {
            SdkManager2.getInstance().callbackError("-1", "传入SDK的商户串不能为空!");
            return;
        }
        requestPayUrl();
    }

    public final void requestPayUrl(){
        // The suffix is appended to the field itself, so the stored string grows each time this
        // method runs.
        merchantParams += getParamsSuffix();

        LogUtils.logErrorWithTag("CCB_SDK_LOG", "---530551请求URL---" + ApiConfig.requestUrl + "?" + merchantParams);
        HttpClient.request(ApiConfig.requestUrl, merchantParams, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                LogUtils.logErrorWithTag("CCB_SDK_LOG", "---530551请求结果---" + data);
                if (TextUtils.isEmpty(data)){
                    SdkManager2.getInstance().callbackError("", "交易请求失败，参考码:530551.返回报文为空。");
                } else {
                    try {
                        JSONObject result = new JSONObject(data);
                        // Whether the reply counts as success is left to SdkManager2.isSuccess. A
                        // missing PAYURL makes getString throw, which the catch below reports as
                        // an error.
                        boolean isSuccess = SdkManager2.getInstance().isSuccess(result);
                        if (isSuccess) {
                            final String payUrl = result.getString("PAYURL");
                            forwardPayUrl(CcbPayTask.this, payUrl);
                        } else {
                            // afterRequest runs here only on the failed-result path; on success it
                            // runs later, in the second request.
                            afterRequest();
                            SdkManager2.getInstance().callbackResult(data);
                        }
                    } catch (Exception e) {
                        LogUtils.logErrorWithTag("CCB_SDK_LOG---解析530551结果信息有误---", e.getMessage());
                        SdkManager2.getInstance().callbackError("-1", "交易请求异常：" + e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.logErrorWithTag("CCB_SDK_LOG", "---530551请求有误---" + e.getMessage());
                SdkManager2.getInstance().callbackError("-1", "交易请求异常："+e.getMessage());
            }
        });
    }

    /**
     * Delegates to the instance method; the static form lets the anonymous callback pass its
     * enclosing task explicitly.
     */
    public static void forwardPayUrl(CcbPayTask ccbPayTask, String payUrl) {
        ccbPayTask.fetchQrPage(payUrl);
    }

    public final void fetchQrPage(String payUrl) {

        LogUtils.logErrorWithTag("CCB_SDK_LOG","---PAYURL---" + payUrl);
        String[] payUrlInfo = payUrl.split("[?]");

        HttpClient.request(payUrlInfo[0], payUrlInfo[1], new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                LogUtils.logError("---qrUrl请求结果---" + data);
                if (TextUtils.isEmpty(data)){
                    SdkManager2.getInstance().callbackError("-1", "交易请求失败，报文返回为空。");
                    return;
                }
                try {
                    // Runs once the reply is non-empty and before parsing, so it covers success,
                    // failed results and parse errors, but not an empty reply.
                    afterRequest();
                    JSONObject result = new JSONObject(data);
                    boolean isSuccess = SdkManager2.getInstance().isSuccess(result);

                    if (isSuccess) {
                        String qrUrl = result.getString("QRURL");
                        // qrUrl 为 http 链接，启动 H5 支付页面进行交易。
                        Intent intent = new Intent(activity, CcbH5PayActivity.class);
                        intent.putExtra("httpUrl", qrUrl);
                        // This branch makes no SdkManager2 callback; the launched page carries the
                        // flow on.
                        activity.startActivity(intent);

                    } else {
                        SdkManager2.getInstance().callbackResult(data);
                    }

                } catch (Exception e) {
                    LogUtils.logErrorWithTag("CCB_SDK_LOG---解析qrUrl结果信息有误---", e.getMessage());
                    SdkManager2.getInstance().callbackError("-1", "支付页面加载有误，错误信息:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.logErrorWithTag("CCB_SDK_LOG", "---二维码信息请求异常---" + e.getMessage());
                SdkManager2.getInstance().callbackError("-1", "支付页面加载有误：" + e.getMessage());
            }
        });
    }


    /**
     * Setters return this for chaining. The fields are public, so they can also be set directly; a
     * missing activity or params makes pay report an error.
     */
    public static class Builder {
        public String params;
        public Activity activity;
        public JsonResultCallback listener = null;

        public Builder() {
        }

        public Builder setContext(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setCallback(JsonResultCallback listener) {
            this.listener = listener;
            return this;
        }

        public Builder setParams(String params) {
            this.params = params;
            return this;
        }

        /**
         * The returned task does nothing until pay is called.
         */
        public BaseTask build() {
            return new CcbPayTask(this);
        }
    }

}
