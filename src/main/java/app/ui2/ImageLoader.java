/*
 * Contract for loading an image from a URL string into an ImageView.
 */
package app.ui2;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String url);
}
