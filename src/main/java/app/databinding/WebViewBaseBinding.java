/*
 * Holds an icon, a title text and a WebView. Each is assigned once by the constructor from views a
 * subclass supplies, and no observable slots are allocated.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBaseBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView titleText;
    public final WebView webView;
    public WebViewBaseBinding(Object _bindingComponent, View _root, ImageView icon,
            TextView titleText, WebView webView) {
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.titleText = titleText;
        this.webView = webView;
    }
}
