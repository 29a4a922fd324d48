/*
 * Glide target that places the loaded Bitmap into the zoom image view of ChatZoomImageActivity's
 * binding.
 */
package in.telling.ly.module.ui.dashboard.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ZoomImageTarget extends CustomTarget<Bitmap> {

    public final ChatZoomImageActivity activity;

    public ZoomImageTarget(ChatZoomImageActivity chatZoomImageActivity) {
        super();
        this.activity = chatZoomImageActivity;
    }

    /**
     * Clearing the load leaves the current bitmap in the view, since nothing is reset here.
     */
    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Bitmap obj, Transition<? super Bitmap> transition) {
        Bitmap resource = (Bitmap) obj;
        this.activity.getBinding().zoomImageView.setImageBitmap(resource);
    }
}
