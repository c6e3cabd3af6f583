/*
 * Displays either a remote page or an inline HTML string in a WebView under a title. newInstance
 * stores the title and puts the content under one of two argument keys, and onCreateView decides
 * what to load by which key is set. The lifecycle overrides forward pause, resume and destroy to
 * the WebView.
 */
package com.jalnovia.tac_module_base_ui.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalnovia.tac_module_base_ui.R;
import com.jalnovia.tac_module_base_ui.base.BaseFragment;

/**
 * 用于展示网页或HTML内容
 */
public class WebViewFrg extends BaseFragment {
    /**
     * newInstance and onCreateView must use the same key strings for the lookup to work.
     */
    public static String argUrl = "url";
    public static String argTitle = "title";
    public static String argContent = "content";

    public WebView webView;

    public static WebViewFrg newInstance(String title, String content, boolean isUrl) {
        WebViewFrg frg = new WebViewFrg();
        Bundle args = new Bundle();
        args.putString(argTitle, title);
        // Only one of the two content keys is set, so onCreateView can tell the mode from whether
        // the URL key is empty.
        if(isUrl){
            args.putString(argUrl, content);
        }else{
            args.putString(argContent, content);
        }

        frg.setArguments(args);
        return frg;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tacsdk_fragment_webview, container, false);
        TextView titleView = view.findViewById(R.id.tacsdk_titlebar_title);
        titleView.setText(getArguments().getString(argTitle));
        webView = view.findViewById(R.id.tacsdk_webview);
        String url = getArguments().getString(argUrl);
        if(TextUtils.isEmpty(url)){
            // With no URL, the content is loaded as HTML with a null base URL, UTF-8 encoding and
            // no history URL.
            webView.loadDataWithBaseURL(null, getArguments().getString(argContent), "text/html", "utf-8", null);
        }else{
            webView.loadUrl(url);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the WebView after the fragment's own teardown; webView was assigned in
        // onCreateView.
        webView.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the WebView with the fragment stops its page activity while hidden, and onResume
        // restarts it.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }
}
