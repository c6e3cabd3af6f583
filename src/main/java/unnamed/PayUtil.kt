/*
 * Sends two form POSTs on IO coroutines, one to create a payment order and one to query its
 * result, and parses each JSON reply with Gson. Each outcome is shown as a toast posted to the
 * main dispatcher. createOrder passes a reply with code 1 to launchWebView, which registers the
 * activity as the pay callback and opens SDKWebViewActivity at the URL that prepare() gives.
 * notifyServer treats code 1 together with a prepare() value of "2" as success: it sets RESULT_OK
 * on the activity and finishes it.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import renvevex.ccb.llbt.ccbpaylibrary.SDKWebViewActivity
import com.google.gson.Gson
import com.prividor.hst.module.base.BaseActivity
import com.prividor.hst.module.bean.OrderBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.FormBody
import okhttp3.Request
import java.util.concurrent.TimeUnit

class PayUtil {

    companion object {
        @JvmStatic
        fun createOrder(context: Activity,orderBean: OrderBean) {
            // A fresh Job makes this scope independent of any caller, and the blocking execute()
            // below runs on an IO thread.
            CoroutineScope(Job() + Dispatchers.IO).launch {
                // newBuilder derives a client from the shared one and sets connect, read and write
                // timeouts of 90 seconds for this call only.
                val timeOutClient = UnsafeHttpClientProvider.getClient()
                    .newBuilder()
                    .connectTimeout(90, TimeUnit.SECONDS)
                    .readTimeout(90, TimeUnit.SECONDS)
                    .writeTimeout(90, TimeUnit.SECONDS)
                    .build()


                // 构建请求参数
                val formBuilder = FormBody.Builder()
                // These are the fields the order endpoint reads; the two literal codes go out
                // unchanged on every call.
                formBuilder.add("Cmdty_Ordr_No", orderBean.caseNo)
                formBuilder.add("Py_Type", "00")
                formBuilder.add("Py_Chnl_Cd", "2")
                formBuilder.add("roles", orderBean.roles)
                formBuilder.add("name", orderBean.name)
                formBuilder.add("phone", orderBean.phone)
                formBuilder.add("cardNo", orderBean.cardNo)
                formBuilder.add("comName", orderBean.comName)
                formBuilder.add("uscCode", orderBean.uscCode)
                // When hstToken is null, the field is left out entirely rather than sent empty.
                orderBean.hstToken?.let { formBuilder.add("hstToken", it) }
                val formBody = formBuilder.build()
                // FormBody makes this an application/x-www-form-urlencoded POST to orderUrl.
                val request = Request.Builder().url(orderBean.orderUrl).post(formBody).build()

                val cs = timeOutClient.newCall(request)

                try {
                    // execute() blocks until a response arrives or a timeout throws, and a missing
                    // body yields null here.
                    val result = cs.execute().body()?.string()
                    // If the body is null or empty, a fixed error toast is shown and the coroutine
                    // ends, so Gson never parses an empty reply.
                    if (result.isNullOrEmpty()) {
                        // Toasts must be shown from the main thread, so each one is posted through
                        // a new Main scope.
                        CoroutineScope(Dispatchers.Main).launch {
                            Toast.makeText(context, "服务器返回数据错误", Toast.LENGTH_SHORT).show()
                        }
                        // The label exits the outer IO coroutine, not the inner Main one.
                        return@launch
                    }

                    // Malformed JSON throws here and is handled by the catch below.
                    val payInfo = Gson().fromJson(
                        result,
                        PayInfo::class.java
                    )

                    // Only code 1 goes on to payment; any other code shows the server's msg.
                    if (payInfo.code == 1) {
                        launchWebView(context, payInfo)
                    } else {
                        CoroutineScope(Dispatchers.Main).launch {
                            Toast.makeText(context, payInfo.msg, Toast.LENGTH_SHORT).show()
                        }
                    }
                } catch (e: Exception) {
                    // request and parsing failures are reported to the user
                    CoroutineScope(Dispatchers.Main).launch {
                        // If e.message is null, toString() turns it into the text "null".
                        Toast.makeText(context, e.message.toString(), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        /**
         * Posts the same customer fields to payResultUrl, but sends the case number as Case_No and
         * leaves out Py_Chnl_Cd.
         */
        fun notifyServer(context: Activity,orderBean: OrderBean) {
            CoroutineScope(Job() + Dispatchers.IO).launch {
                val timeOutClient = UnsafeHttpClientProvider.getClient()
                    .newBuilder()
                    .connectTimeout(90, TimeUnit.SECONDS)
                    .readTimeout(90, TimeUnit.SECONDS)
                    .writeTimeout(90, TimeUnit.SECONDS)
                    .build()

                val formBuilder = FormBody.Builder()
                formBuilder.add("Case_No", orderBean.caseNo)
                formBuilder.add("Py_Type", "00")
                formBuilder.add("roles", orderBean.roles)
                formBuilder.add("name", orderBean.name)
                formBuilder.add("phone", orderBean.phone)
                formBuilder.add("cardNo", orderBean.cardNo)
                formBuilder.add("comName", orderBean.comName)
                formBuilder.add("uscCode", orderBean.uscCode)
                orderBean.hstToken?.let { formBuilder.add("hstToken", it) }
                val formBody = formBuilder.build()
                val request1 = Request.Builder()
                    .url(orderBean.payResultUrl)
                    .post(formBody)
                    .build()

                val cs1 = timeOutClient.newCall(request1)
                try {
                    // The same null-or-empty guard as in createOrder applies before parsing.
                    val result1 = cs1.execute().body()?.string()
                    if (result1.isNullOrEmpty()) {
                        CoroutineScope(Dispatchers.Main).launch {
                            Toast.makeText(context, "服务器返回数据错误", Toast.LENGTH_SHORT).show()
                        }
                        return@launch
                    }

                    val ns = Gson().fromJson(
                        result1,
                        PayNotifyResult::class.java
                    )

                    if (ns.code == 1) {
                        // Code 1 alone is not success: prepare() must also equal "2". For example,
                        // code 1 with prepare() giving "1" shows the failure toast and leaves the
                        // activity open.
                        if (ns.prepare() == "2") {
                            CoroutineScope(Dispatchers.Main).launch {
                                Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show()
                            }
                            // An empty Intent is returned with RESULT_OK, so whoever started this
                            // activity for a result sees success; finish() then closes it.
                            val intent = Intent()
                            context.setResult(Activity.RESULT_OK, intent)
                            context.finish()
                        } else {
                            CoroutineScope(Dispatchers.Main).launch {
                                Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show()
                            }
                        }

                    } else
                        CoroutineScope(Dispatchers.Main).launch {
                            Toast.makeText(context, ns.msg, Toast.LENGTH_SHORT).show()
                        }
                } catch (e: Exception) {
                    CoroutineScope(Dispatchers.Main).launch {
                        Toast.makeText(context, e.message.toString(), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        /**
         * Only a BaseActivity opens the web view; any other Activity returns silently, with no
         * toast.
         */
        private fun launchWebView(activity: Activity, payInfo: PayInfo) {
            if (!(activity is BaseActivity)) {
                return
            }

            try {
                val intent = Intent(activity, SDKWebViewActivity::class.java)
                intent.putExtra("versionflag", "1")
                intent.putExtra("url", payInfo.prepare())
                // If the activity does not implement PayResultCallback, the cast throws
                // ClassCastException, which the catch below shows as a toast.
                SDKWebViewActivity.setPayCallback((activity as PayResultCallback?)!!)
                // The callback is registered before the activity starts, so it is already in place
                // when the web view reports a result.
                activity.startActivity(intent)
            } catch (e: Exception) {
                CoroutineScope(Dispatchers.Main).launch {
                    Toast.makeText(activity, e.message.toString(), Toast.LENGTH_SHORT).show()
                }

            }
        }

    }
}
