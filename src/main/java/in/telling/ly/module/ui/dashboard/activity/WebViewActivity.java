/*
 * Shows a web page inside the app: the launching intent's "URL" extra is loaded into a WebView and
 * "TITLE" is shown as the heading. Without an intent or a URL, nothing is loaded and no listener
 * is set.
 */
package in.telling.ly.module.ui.dashboard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import app.databinding.WebViewBaseBinding;

import in.telling.ly.R;

import app.ui.listener.MenuClickListener2;

public final class WebViewActivity extends androidx.appcompat.app.AppCompatActivity {
    public static final int DEFAULT_ID = 0;

    public WebViewBaseBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (WebViewBaseBinding) DataBindingUtil.setContentView(this, R.layout.activity_web_view);

        Intent intent = getIntent();
        if (intent != null) {
            String url = intent.getStringExtra("URL");

            if (url != null) {
                String title = intent.getStringExtra("TITLE");
                // A missing TITLE extra gives null, which the TextView shows as empty text.
                binding.titleText.setText(title);

                binding.webView.setWebChromeClient(new WebChromeClient());
                // A plain WebViewClient keeps link navigation inside this WebView instead of
                // handing it to an external browser.
                binding.webView.setWebViewClient(new WebViewClient());

                binding.webView.loadUrl(url);
                // The icon's listener is attached only when a URL was present; its action is
                // defined by MenuClickListener2 with code 3.
                binding.icon.setOnClickListener(new MenuClickListener2(this, 3));
            }
        }
    }
}
