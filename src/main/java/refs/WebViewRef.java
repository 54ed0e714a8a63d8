/*
 * Weak reference to a WebView, so holding it doesn't keep it from being collected.
 */
package refs;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class WebViewRef extends WeakReference<WebView> {
    public WebViewRef(WebView referent) {
        super(referent);
    }
}
