/*
 * Holds final references to a horizontal section: a header layout with title and view-all texts, a
 * content RecyclerView and a native-ad card. Each view also has alias names, each set from the
 * same argument as its original. sectionLayout points at the root view itself rather than at a
 * child.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public abstract class HorizontalSectionBinding extends ViewDataBinding {

  public final MaterialCardView adsNativeContainer;

  public final RecyclerView contentRecyclerView;

  /** The names callers use for contentRecyclerView. */
  public final RecyclerView recyclerView;
  public final RecyclerView sectionList;
  public final RecyclerView storiesRecycler;

  public final LinearLayout headerLayout;

  public final TextView titleTxt;

  /** The name callers use for titleTxt. */
  public final TextView titleText;

  public final TextView viewAllTxt;

  /** The names callers use for viewAllTxt. */
  public final TextView moreButton;
  public final TextView viewAllButton;
  public final TextView viewMore;

  /**
   * Five views come in. The ten alias fields are filled only from these and _root, so an alias can
   * never refer to a different object than its original.
   */
  public HorizontalSectionBinding(Object _bindingComponent, View _root,
      MaterialCardView adsNativeContainer, RecyclerView contentRecyclerView,
      LinearLayout headerLayout, TextView titleTxt, TextView viewAllTxt) {
    super(_bindingComponent, _root, 0);
    this.adsNativeContainer = adsNativeContainer;
    this.contentRecyclerView = contentRecyclerView;
    this.recyclerView = contentRecyclerView;
    this.sectionList = contentRecyclerView;
    this.storiesRecycler = contentRecyclerView;
    this.headerLayout = headerLayout;
    this.titleTxt = titleTxt;
    this.titleText = titleTxt;
    this.viewAllTxt = viewAllTxt;
    this.moreButton = viewAllTxt;
    this.viewAllButton = viewAllTxt;
    this.viewMore = viewAllTxt;
    // sectionContainer is the headerLayout object and adContainer is the ad card. Both are final
    // fields declared below, which the constructor may still assign.
    this.sectionContainer = headerLayout;
    this.adContainer = adsNativeContainer;
    // aliases (k2)
    this.sectionLayout = _root;
  }

  // aliases (k1)
  public final LinearLayout sectionContainer;

  // aliases (j1)
  public final MaterialCardView adContainer;
  // aliases (k2)
  /** Names callers use for the fields above: sectionLayout is _root. */
  public final View sectionLayout;
}
