package unnamed;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Takes the page's prompt() calls as bridge calls and answers each with JsBridgeRegistry's reply. */
public class BridgeChromeClient extends WebChromeClient {
    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        result.confirm(JsBridgeRegistry.call(view, message));
        return true;
    }
}
