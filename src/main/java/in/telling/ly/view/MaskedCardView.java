/*
 * Clips a Material card's drawing to a path built from a shape model, and rebuilds that path each
 * time the view is resized. onSizeChanged stretches the bounds to the new size and recomputes
 * clipPath into the same object that onDraw clips with. That shared path is what ties sizing to
 * drawing.
 */
package in.telling.ly.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.google.android.material.card.MaterialCardView;

import in.telling.ly.R;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.ShapeAppearancePathProvider;

import java.util.LinkedHashMap;

public final class MaskedCardView extends MaterialCardView {

    public final ShapeAppearancePathProvider maskBuilder;
    public final Path clipPath;
    public final ShapeAppearanceModel shapePathModel;
    public final RectF bounds;

    public MaskedCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.materialCardViewStyle);
        new LinkedHashMap();
        this.maskBuilder = new ShapeAppearancePathProvider();
        this.clipPath = new Path();
        this.shapePathModel = new ShapeAppearanceModel();
        // Left and top stay 0 and only right and bottom change later, so the path always starts at
        // the view's own origin.
        this.bounds = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Clipping before super.onDraw limits what the card paints in its own onDraw to the path's
        // area.
        canvas.clipPath(this.clipPath);
        super.onDraw(canvas);
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        this.bounds.right = (float) width;
        this.bounds.bottom = (float) height;
        // An interpolation of 1.0 applies the model's corner treatment at full strength. The path
        // is rebuilt before super.onSizeChanged so that it matches the new size at the next draw.
        this.maskBuilder.calculatePath(this.shapePathModel, 1.0F, this.bounds, null, this.clipPath);
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }
}
