// Stand-in for chatkit (com.stfalcon.chatkit 0.3.x) commons.ImageLoader: the app loads each image.
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String url, Object payload);
}
