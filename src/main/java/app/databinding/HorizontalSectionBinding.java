package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds a titled horizontal list section. Here headerLayout is the layout's root view rather than
 * a child.
 */
public abstract class HorizontalSectionBinding extends ViewDataBinding {

  public final MaterialCardView adsNativeContainer;

  public final RecyclerView contentRecyclerView;

  public final LinearLayout headerLayout;

  public final TextView titleTxt;

  public final TextView viewAllTxt;

  public HorizontalSectionBinding(Object _bindingComponent, View _root,
      MaterialCardView adsNativeContainer, RecyclerView contentRecyclerView,
      LinearLayout headerLayout, TextView titleTxt, TextView viewAllTxt) {
    // Zero observed fields, so the constructor registers no listeners.
    super(_bindingComponent, _root, 0);
    this.adsNativeContainer = adsNativeContainer;
    this.contentRecyclerView = contentRecyclerView;
    this.headerLayout = headerLayout;
    this.titleTxt = titleTxt;
    this.viewAllTxt = viewAllTxt;
  }
}
