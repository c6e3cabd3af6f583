/*
 * Shows a consent popup for the user agreement and privacy policy and records the answer in shared
 * preferences. startDialog builds a non-cancelable AlertDialog, replaces its whole window with a
 * custom layout, and wires the two buttons to store "1" or "0" under one key before closing. The
 * message text carries two clickable ranges at fixed character offsets that open
 * UserNoticeActivity with an address and title from AppConfig. The dialog stays in a public field
 * after startDialog returns.
 */
package com.prividor.hst.module.util.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.prividor.hst.R;
import com.prividor.hst.module.UserNoticeActivity;
import com.prividor.hst.module.util.SharePreferenceUtils;

import unnamed.AppConfig;

public class UserTips {
    /**
     * Both buttons write this key: "1" from the OK button, "0" from the cancel button, and each
     * later click overwrites the earlier value.
     */
    private static final String SP_IS_FIRST_ENTER_APP = "SP_IS_FIRST_ENTER_CYXAPP";
    /**
     * Reassigned on every startDialog call, so it points to the most recent dialog; the button
     * handlers close whatever this field holds when they run.
     */
    public AlertDialog dialog;

    public void startDialog(Context context) {
        dialog = new AlertDialog.Builder(context).create();
        // show() comes before setContentView because AlertDialog fills its window when it is
        // shown; replacing the content afterwards keeps the custom layout.
        dialog.show();
        // With cancelable off, the back key and outside touches do not close it, so only the two
        // buttons end the dialog.
        dialog.setCancelable(false);

        //使用window.setContentView,替换整个dialog窗口的内容
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_tips);
            window.setGravity(Gravity.CENTER);
            // A transparent background lets the layout's own look replace the default dialog
            // frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Assigning flags replaces every existing window flag with just the dim flag instead
            // of adding to them.
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;//设置背后变暗
            params.dimAmount = 0.5f;//设置背后变暗程度
            window.setAttributes(params);

            //text
            TextView tv_tips_detail = (TextView) window.findViewById(R.id.tv_tips_detail);
            //按钮
            TextView tv_btn_cancle = (TextView) window.findViewById(R.id.tv_btn_cancle);
            // If dialog_tips lacks any of these three ids, findViewById returns null and the calls
            // below throw.
            TextView tv_btn_ok = (TextView) window.findViewById(R.id.tv_btn_ok);
            //点击不同意按钮
            tv_btn_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharePreferenceUtils.putString(context, SP_IS_FIRST_ENTER_APP, "0");
                    dialog.cancel();
                }
            });
            //点击同意按钮-继续进行
            tv_btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharePreferenceUtils.putString(context, SP_IS_FIRST_ENTER_APP, "1");
                    dialog.cancel();
                }
            });

            // The leading spaces act as paragraph indents and count toward the span offsets below,
            // so any edit to this text moves the clickable ranges.
            String tips = "        请你务必审慎阅读、充分理解'用户协议'和'隐私政策'各条款，" +
                    "包括但不限于：为了更好的向你提供服务，我们需要收集你的设备标识,操作日志等信息" +
                    "用于分析、优化应用性能。" +
                    "\n" +
                    "        您可阅读《隐私政策》和《用户协议》了解详细信息。如果你同意，请点击下面按钮开始接受我们的服务。";


            tv_tips_detail.setText(tips);

            // The spanned copy replaces the plain text set just above; spans attach by character
            // index with start inclusive and end exclusive, so 102 to 108 covers six characters.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(tips);
            //隐私政策
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    Log.i("first", "点击了隐私政策");
                    Intent intent_login = new Intent(context, UserNoticeActivity.class);
                    intent_login.putExtra("url", AppConfig.privacyPolicyUrl);
                    intent_login.putExtra("title", AppConfig.privacyPolicyTitle);
                    context.startActivity(intent_login);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Super sets the default link style first, then the color is overridden and
                    // the underline removed.
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.main_default_color));   //设置文字颜色
                    ds.setUnderlineText(false);      //不显示下划线
                }
            }, 102, 108, 0);
            //用户协议
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    Log.i("first", "点击了用户协议");
                    Intent intent_login = new Intent(context, UserNoticeActivity.class);
                    intent_login.putExtra("url", AppConfig.userAgreementUrl);
                    intent_login.putExtra("title", AppConfig.userAgreementTitle);
                    context.startActivity(intent_login);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.main_default_color));   //设置文字颜色
                    ds.setUnderlineText(false);      //不显示下划线
                }
            }, 109, 115, 0);

            // LinkMovementMethod routes taps on the text to the spans' onClick; without it the
            // ranges are styled but do not respond.
            tv_tips_detail.setMovementMethod(LinkMovementMethod.getInstance());
            tv_tips_detail.setText(builder, TextView.BufferType.SPANNABLE);

        }
    }

}
