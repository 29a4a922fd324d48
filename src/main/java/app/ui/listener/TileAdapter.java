/*
 * Adapts a list of image URIs to a RecyclerView grid, optionally led by a camera tile and a
 * gallery tile. The item count, the view type chosen per position and the binding all derive from
 * the same three flags, so they must stay consistent with each other. View type 4096 yields a
 * camera holder, 4097 a gallery holder and 4098 an image holder. Binding an image tile maps the
 * adapter position back to a URI index, shows the selection mark and loads the URI with Glide. The
 * request manager used is scoped to the fragment or activity that hosts the view.
 */
package app.ui.listener;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.a0_2;
import androidx.fragment.app.f0_2;
import androidx.fragment.app.t_2;
import androidx.recyclerview.widget.RecyclerView;

import collections.EmptyList;
import functions.Function1;
import in.telling.ly.R;
import lang.Unit;
import manager.FrameWaiter;
import manager.RequestManagerRetriever;
import util.Util;

import java.util.HashSet;
import java.util.List;

public final class TileAdapter extends RecyclerView.e_2 {
   public final Function1<Integer, Unit> onSpecialTileClick;
   /**
    * When true, the camera and gallery flags are ignored everywhere: no special tiles are counted,
    * typed or offset.
    */
   public final boolean imagesOnly;
   public final boolean hasCameraTile;
   public final boolean hasGalleryTile;
   /**
    * Starts as an empty list, so the count is zero, or just the special tiles, until URIs are
    * supplied.
    */
   public List<? extends Uri> uris;
   public final Function1<TileEvent, Unit> onImageClick;
    /**
     * Holds adapter positions, not URI indexes, because the bind step looks it up by position.
     */
    public HashSet<Integer> selectedPositions;

   public TileAdapter(final boolean imagesOnly, final boolean hasCameraTile, final boolean hasGalleryTile, final ImageClickCallback onImageClick, final SpecialTileCallback onSpecialTileClick) {
      super();
      this.imagesOnly = imagesOnly;
      this.hasCameraTile = hasCameraTile;
      this.hasGalleryTile = hasGalleryTile;
      this.onImageClick = onImageClick;
      this.onSpecialTileClick = onSpecialTileClick;
      this.uris = EmptyList.INSTANCE;
      this.selectedPositions = new HashSet<Integer>();
   }

   @Override
   public final int h() {
      // Adds one item per enabled special tile; camera and gallery with 5 URIs gives 7.
      return imagesOnly ? this.uris.size() : this.uris.size() + (hasCameraTile ? 1 : 0) + (hasGalleryTile ? 1 : 0);
   }

   @Override
   public final int j(final int position) {
      if (imagesOnly) {
         return 4098;
      } else {
         // Special tiles take the leading positions, camera first. With only gallery, position 0
         // is gallery; with both, 0 is camera and 1 is gallery; every other position is an image.
         switch (position) {
            case 0:
               if (hasCameraTile) {
                  return 4096;
               } else {
                  if (hasGalleryTile) {
                     return 4097;
                  }
               }
               break;
            case 1:
               if (hasCameraTile && hasGalleryTile) {
                  return 4097;
               }
         }

         return 4098;
      }
   }

   @Override
   public final RecyclerView.c0_2 o(final RecyclerView parent, final int viewType) {
      // Only image tiles use the image layout; both special tiles share one layout and differ only
      // by the icon their holder sets.
      final View view = LayoutInflater.from(parent.getContext()).inflate(viewType == 4098 ? R.layout.tile_image : R.layout.tile_special, parent, false);
      switch (viewType) {
         case 4096:
            return new TileViewHolder.CameraTileHolder(view, new CameraTileClickHandler(this));
         case 4097:
            return new TileViewHolder.GalleryTileHolder(view, new GalleryTileClickHandler(this));
         case 4098:
            return new TileViewHolder.ImageTileHolder(view);
         // Any view type other than the three produced by the type method is rejected.
         default:
            throw new IllegalStateException(a0_2.j("viewType ", viewType, " not allowed"));
      }
   }

   @Override
   public final void n(final RecyclerView.c0_2 holder, final int position) {
      int index;
      if (imagesOnly) {
         index = position;
      } else {
         // Subtracts the leading special tiles; with both enabled, position 2 maps to URI index 0.
         index = position - (hasGalleryTile ? 1 : 0) - (hasCameraTile ? 1 : 0);
      }

      TileViewHolder.ImageTileHolder imageHolder;
      if (holder instanceof TileViewHolder.ImageTileHolder) {
         imageHolder = (TileViewHolder.ImageTileHolder)holder;
      } else {
         imageHolder = null;
      }

      // Special-tile holders get nothing bound here; their content is set when they are created.
      if (imageHolder != null) {
         final Uri uri = uris.get(index);
         final boolean isSelected = selectedPositions.contains(position);
         // A new handler is attached on every bind, replacing the one left from the holder's
         // previous position.
         final ImageTileClickHandler clickListener = new ImageTileClickHandler(this);
         imageHolder.clickListener = clickListener;
         View v = imageHolder.selectIndicator;
         boolean fragmentVisible = false;
         v.setVisibility(isSelected ? View.VISIBLE : View.GONE);
         v = imageHolder.imageView;
         // Pick the request manager scoped to the closest fragment or activity hosting the view
         RequestManagerRetriever retriever = com.bumptech.glide.c_2.c(v.getContext());
         com.bumptech.glide.m_2 requestManager;
         // Off the main thread, the load is tied to the application context rather than to any
         // screen's lifecycle.
         if (Util.isOnBackgroundThread()) {
            requestManager = retriever.getApplicationManager(v.getContext().getApplicationContext());
         } else {
            if (v.getContext() == null) {
               throw new NullPointerException("Unable to obtain a request manager for a view without a Context");
            }
            Activity activity = RequestManagerRetriever.findActivity(v.getContext());
            if (activity != null) {
               if (activity instanceof t_2) {
                  t_2 fragmentActivity = (t_2)activity;
                  // The shared map is cleared before and after each lookup so that entries from
                  // one bind never carry into the next.
                  retriever.supportFragmentViews.clear();
                  RequestManagerRetriever.findAllSupportFragmentsWithViews(fragmentActivity.X().c.h(), retriever.supportFragmentViews);
                  View content = fragmentActivity.findViewById(android.R.id.content);
                  androidx.fragment.app.o_2 supportFragment = null;
                  // Walks up from the image view toward the content root, stopping at the first
                  // view that maps to a fragment or when the parent is not a View.
                  for (; !v.equals(content); v = (View)v.getParent()) {
                     supportFragment = retriever.supportFragmentViews.getOrDefault(v, null);
                     if (supportFragment != null || !(v.getParent() instanceof View)) {
                        break;
                     }
                  }
                  retriever.supportFragmentViews.clear();
                  if (supportFragment != null) {
                     // A fragment without a context cannot host a load, so this fails early
                     // instead of binding a request to it.
                     if (supportFragment.N() == null) {
                        throw new NullPointerException("You cannot start a load on a fragment before it is attached or after it is destroyed");
                     }
                     if (Util.isOnBackgroundThread()) {
                        requestManager = retriever.getApplicationManager(supportFragment.N().getApplicationContext());
                     } else {
                        if (supportFragment.L() != null) {
                           FrameWaiter frameWaiter = retriever.frameWaiter;
                           supportFragment.L();
                           frameWaiter.register();
                        }
                        f0_2 childManager = supportFragment.M();
                        Context context = supportFragment.N();
                        // The fragment counts as visible only when both checks on it pass and its
                        // root view has a window token and visibility 0.
                        if (supportFragment.X() && !supportFragment.Y()) {
                           View fragmentView = supportFragment.W;
                           if (fragmentView != null && fragmentView.getWindowToken() != null && supportFragment.W.getVisibility() == 0) {
                              fragmentVisible = true;
                           }
                        }
                        requestManager = retriever.supportFragmentGet(context, childManager, supportFragment, fragmentVisible);
                     }
                  } else {
                     // No enclosing fragment was found, so the manager is scoped to the activity.
                     requestManager = retriever.get(fragmentActivity);
                  }
               } else {
                  // Does the same lookup for activities not of the support type, using the
                  // platform fragment manager.
                  retriever.fragmentViews.clear();
                  retriever.findAllFragmentsWithViews(activity.getFragmentManager(), retriever.fragmentViews);
                  View content = activity.findViewById(android.R.id.content);
                  Fragment fragment = null;
                  for (; !v.equals(content); v = (View)v.getParent()) {
                     fragment = retriever.fragmentViews.getOrDefault(v, null);
                     if (fragment != null || !(v.getParent() instanceof View)) {
                        break;
                     }
                  }
                  retriever.fragmentViews.clear();
                  if (fragment == null) {
                     requestManager = retriever.get(activity);
                  } else {
                     if (fragment.getActivity() == null) {
                        throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
                     }
                     if (!Util.isOnBackgroundThread()) {
                        if (fragment.getActivity() != null) {
                           FrameWaiter frameWaiter = retriever.frameWaiter;
                           fragment.getActivity();
                           frameWaiter.register();
                        }
                        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                        requestManager = retriever.fragmentGet(fragment.getActivity(), childFragmentManager, fragment, fragment.isVisible());
                     } else {
                        requestManager = retriever.getApplicationManager(fragment.getActivity().getApplicationContext());
                     }
                  }
               }
            } else {
               // A context with no activity falls back to the application-scoped manager.
               requestManager = retriever.getApplicationManager(v.getContext().getApplicationContext());
            }
         }
         ((com.bumptech.glide.l_2)requestManager.o(uri).g()).B(imageHolder.imageView);
      }

   }
}
