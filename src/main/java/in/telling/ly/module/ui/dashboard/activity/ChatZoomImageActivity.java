/*
 * Full-screen viewer for an image URL passed in the "IMAGE_URL" extra. GIFs play in a plain
 * ImageView through Glide. Any other image is decoded as a bitmap and handed to ZoomImageTarget,
 * which feeds the zoomable view. A click on the container is handled by MenuClickListener.
 */
package in.telling.ly.module.ui.dashboard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.ZoomImageBindingBase;
import app.listeners.BaseActivity;
import app.ui.listener.MenuClickListener;

import ih.i_2;

import in.telling.ly.R;

import java.util.LinkedHashMap;

public final class ChatZoomImageActivity extends BaseActivity {

  public ZoomImageBindingBase binding;

  /**
   * Does not return normally until onCreate has assigned binding.
   */
  public final ZoomImageBindingBase getBinding() {
    ZoomImageBindingBase db = binding;
    if (db == null) {
      i_2.l("binding");
      throw null;
    }

    return db;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    trackScreen(this, "ChatZoom Image Screen");
    ViewDataBinding v = DataBindingUtil
        .setContentView(this, R.layout.activity_image_scale_zoom);

    i_2.e(v, "setContentView(this, R.l\u2026ctivity_image_scale_zoom)");
    binding = (ZoomImageBindingBase) v;
    Intent intent = getIntent();
    // If the intent or extra is missing, both views keep their layout visibility and only the
    // click listener is set.
    if (intent != null) {
      String imageUrl = intent.getStringExtra("IMAGE_URL");
      if (imageUrl != null) {
        // The match is a case-sensitive substring test anywhere in the URL. "a.gif?x=1" takes the
        // GIF path, while "a.GIF" takes the bitmap path.
        if (imageUrl.contains(
            ".gif")) {
          getBinding().imageView
              .setVisibility(View.VISIBLE);
          getBinding().touchImageView
              .setVisibility(View.GONE);
          com.bumptech.glide.Glide.with(ChatZoomImageActivity.this)
              .asGif().load(imageUrl)
              .into(getBinding().imageView);
        } else {
          getBinding().imageView
              .setVisibility(View.GONE);
          getBinding().touchImageView
              .setVisibility(View.VISIBLE);
          // The decoded bitmap goes to ZoomImageTarget rather than straight into the view.
          com.bumptech.glide.RequestBuilder<android.graphics.Bitmap> requestCreator = com.bumptech.glide.Glide.with(
              ChatZoomImageActivity.this).asBitmap()
              .load(imageUrl);
          requestCreator.into(
              new ZoomImageTarget(ChatZoomImageActivity.this));
        }
      }
    }

    getBinding().containerLayout
        .setOnClickListener(new MenuClickListener(ChatZoomImageActivity.this, 1));
  }

  public ChatZoomImageActivity() {
    super();
    new LinkedHashMap<>();
  }
}
