/*
 * Defines the three holders used for the tile grid. Image tiles keep references to their image and
 * selection views. Camera and gallery tiles set their own icon and attach a click listener that
 * wraps the handler supplied by the adapter. Each constructor looks up child views by id, so the
 * inflated layout must contain them.
 */
package app.ui.listener;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import functions.Function2;
import in.telling.ly.R;
import lang.Unit;

public abstract class TileViewHolder extends RecyclerView.c0_2 {
   public TileViewHolder(View itemView) {
      super(itemView);
   }

   // Not usable; always fails.
   public TileViewHolder() {
      this((View)null);
      throw null;
   }

   public static final class ImageTileHolder extends TileViewHolder {
      public final ImageView imageView;
      public final View selectIndicator;
      /**
       * Replaced by the adapter on every bind, while the item view's click listener is set only
       * once, in the constructor.
       */
      public Function2<? super View, ? super Integer, Unit> clickListener;
      public static final int defaultFlags = 0;

      public ImageTileHolder(View view) {
         super(view);
         View v = view.findViewById(R.id.ivImage);
         this.imageView = (ImageView)v;
         v = view.findViewById(R.id.ivSelect);
         this.selectIndicator = v;
         view.setOnClickListener(new ClickDispatcher(this, 1));
      }
   }

   public static final class GalleryTileHolder extends TileViewHolder {
      public GalleryTileHolder(View view, GalleryTileClickHandler clickHandler) {
         super(view);
         view.setOnClickListener(new MenuClickListener2(clickHandler, 0));
         int iconId = R.id.ivIcon;
         ((ImageView)view.findViewById(iconId)).setImageResource(R.drawable.ic_gallery_tile);
      }
   }

   public static final class CameraTileHolder extends TileViewHolder {
      public CameraTileHolder(View view, CameraTileClickHandler clickHandler) {
         super(view);
         view.setOnClickListener(new ActivityClickListener(clickHandler, 0));
         int iconId = R.id.ivIcon;
         ((ImageView)view.findViewById(iconId)).setImageResource(R.drawable.ic_camera_tile);
      }
   }
}
