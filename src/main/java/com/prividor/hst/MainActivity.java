/*
 * Hosts a WebView that loads the bundled index.html with JavaScript enabled, and registers
 * BridgeApi under the name "bridge" with JsBridgeRegistry. onCreate binds views with ButterKnife
 * before initWebView uses the WebView. It then creates an UpdatePresenter and asks
 * LocationRequester for a location. A cancelled result for request code 0x01 is passed to the
 * presenter's handle method.
 */
package com.prividor.hst;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.BridgeApi;
import unnamed.BridgeChromeClient;
import unnamed.JsBridgeRegistry;
import unnamed.LocationRequester;
import unnamed.UpdatePresenter;
import unnamed.UrlCallback;

public class MainActivity extends AppCompatActivity implements UrlCallback {

    @BindView(R.id.main_webview)
    public WebView mainWebview;
    public UpdatePresenter updatePresenter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before initWebView, since mainWebview stays null until the generated binding
        // assigns it.
        ButterKnife.bind(this);
        initWebView();
        updatePresenter = new UpdatePresenter(MainActivity.this, this);
        LocationRequester locationRequester = new LocationRequester(this);
        // Any exception from the location request is printed and swallowed, so activity creation
        // still completes.
        try {
            locationRequester.request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initWebView() {
        mainWebview.getSettings().setJavaScriptEnabled(true);
        mainWebview.setWebChromeClient(new BridgeChromeClient());
        mainWebview.loadUrl("file:///android_asset/index.html");
        JsBridgeRegistry.register("bridge", BridgeApi.class);
    }

    @Override
    public void onUrl(String url) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0x01 with RESULT_CANCELED is acted on; every other code or result is
        // ignored.
        switch (requestCode) {
            case 0x01:
                switch (resultCode) {
                    case RESULT_CANCELED:
                        updatePresenter.handle("https");
                        break;
                }
                break;
        }
    }

}
