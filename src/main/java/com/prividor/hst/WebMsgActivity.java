/*
 * Shows the text returned by WebMsgLog.readFile in a TextView, with a back button that finishes
 * the activity; null or empty text leaves the layout's own text.
 */
package com.prividor.hst;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prividor.hst.module.util.WebMsgLog;

public class WebMsgActivity extends Activity {

    public RelativeLayout rootLayout;

    private void onBackClick(View v){
        finish();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_msg);
        this.rootLayout = findViewById(R.id.rl);
        TextView textView = findViewById(R.id.tx_webmsg);
        String txStr = WebMsgLog.readFile();
        // TextUtils.isEmpty treats null and "" alike, so neither replaces the text defined in the
        // layout.
        if (!TextUtils.isEmpty(txStr)) {
            textView.setText(txStr);
        }
        findViewById(R.id.back).setOnClickListener(x -> onBackClick(x));
        // Focus moves to the root layout when the screen opens.
        rootLayout.requestFocus();
        rootLayout.setFocusable(true);
        rootLayout.setFocusableInTouchMode(true);
    }


}
