/*
 * Shows one of two bundled HTML agreements in a WebView, picked by the "TYPE" string extra:
 * "PRIVACY" loads the privacy page and any other value loads the registration page, with the title
 * set to match.
 */
package com.wellarel.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalnovia.tac_module_base_ui.widget.TitlebarView;
import com.wellarel.R;

/**
 * 显示：用户隐私协议、注册协议
 */
public class ShowPrivacyActivity extends AppCompatActivity {
    public WebView webView;
    /**
     * Static and public, so it is shared by every instance, but onCreate replaces it with one of
     * the two agreement titles right after setting it.
     */
    public static String defaultTitle = "title";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_privacy);
        TextView titleText = (TextView)findViewById(com.jalnovia.tac_module_base_ui.R.id.tacsdk_titlebar_title);
        titleText.setText(defaultTitle);
        webView= (WebView)findViewById(com.jalnovia.tac_module_base_ui.R.id.tacsdk_webview);
        // equals is called on the extra, so the launching intent must carry a TYPE extra.
        if(getIntent().getStringExtra("TYPE").equals("PRIVACY")){
            titleText.setText("用户隐私协议");
            webView.loadUrl("file:///android_asset/pirvacy.htm");
        }
        else{
            titleText.setText("用户注册协议");
            webView.loadUrl("file:///android_asset/register.htm");
        }

        ((TitlebarView)findViewById(R.id.tacsdk_titlebar)).registerOnTitleBackClickListener(new TitlebarView.OnTitleBackClickListener() {
            @Override
            public void onLeftClick() {
                // The title bar's back arrow behaves exactly like the system back button.
                onBackPressed();
            }
        });
    }


}
