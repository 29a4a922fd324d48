/*
 * Shows each string in interests as a tag card with its name, a selection mark and a cover image.
 * The mark and the cover both use the upper-cased name as a key: the mark shows when that key is
 * in selectedInterests, and the cover path is looked up in MediaCatalog.coverPaths and loaded with
 * Glide. Card clicks go to a ClickListener that receives this adapter and the holder. The
 * OnInterestChangeListener given at construction is kept for the add and remove callbacks.
 * selectedInterests starts empty, so no mark shows until entries are added to it.
 */
package app.feed;

import in.telling.ly.R;

import app.listeners.ClickListener;
import app.content.MediaCatalog;

public final class InterestTagAdapter
    extends androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> {

  public androidx.fragment.app.FragmentActivity activity;
  public java.util.List<String> interests;

  public android.view.LayoutInflater inflater;

  public app.feed.InterestTagAdapter.OnInterestChangeListener changeInterestCallback;
  /**
   * Compared against upper-cased names in onBindViewHolder, so an entry must already be upper
   * case; for example, "Travel" shows as selected only if "TRAVEL" is in this list.
   */
  public java.util.ArrayList<java.lang.String> selectedInterests;

  public InterestTagAdapter(
      androidx.fragment.app.FragmentActivity activity,
      java.util.ArrayList<java.lang.String> interests,
      app.feed.InterestTagAdapter.OnInterestChangeListener listener) {
    super();

    changeInterestCallback = listener;
    this.activity = activity;
    this.interests = interests;
    // Created once from the activity and reused by onCreateViewHolder for every row.
    this.inflater = android.view.LayoutInflater.from(activity);
    this.selectedInterests = new java.util.ArrayList<>();
  }

  /**
   * Implementers supply only the two abstract methods; onLimitReached runs onInterestAdded and
   * onSelectionChanged runs onInterestRemoved.
   */
  public interface OnInterestChangeListener {
    void onInterestAdded();

    public void onInterestRemoved();

    // aliases (j1): the names ClickListener calls
    default void onLimitReached() {
      onInterestAdded();
    }

    default void onSelectionChanged() {
      onInterestRemoved();
    }
  }

  public final class InterestTagViewHolder
      extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public static final int DEFAULT_POSITION = 0;
    public app.databinding.CardImageBinding binding;

    public InterestTagViewHolder(app.databinding.CardImageBinding binding) {

      super(binding.getRoot());
      this.binding = binding;

      // The click listener gets both the adapter and this holder, so one listener class serves
      // every card.
      binding.tagCard.setOnClickListener(
          new ClickListener(1, InterestTagAdapter.this, this));
    }
  }

  /**
   * The upper-cased name is worked out twice, once for the selection mark and once for the cover
   * key; each result is null when interests or the entry at position is null.
   */
  @Override
  public final void onBindViewHolder(
      androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int position) {

    InterestTagViewHolder holder = (InterestTagViewHolder) viewHolder;

    holder.binding.tagName.setText(interests != null ? interests.get(position) : null);

    java.util.ArrayList<java.lang.String> _tmpList = selectedInterests;
    java.lang.String _tmpItem = null;
    if (interests != null) {
      java.lang.String _tmpItem2 = interests.get(position);
      if (_tmpItem2 != null) {
        _tmpItem = _tmpItem2.toUpperCase();
      }
    }

    // selected interests are stored in upper case
    if (_tmpList.contains(_tmpItem)) {
      // Both outcomes set visibility explicitly, because a recycled holder still carries the mark
      // state of its previous row.
      holder.binding.selectedMark.setVisibility(android.view.View.VISIBLE);
    } else {
      holder.binding.selectedMark.setVisibility(android.view.View.GONE);
    }

    java.util.HashMap<String, String> coverPaths = MediaCatalog.coverPaths;

    java.lang.String __tmpItem = null;
    if (interests != null) {
      java.lang.String __tmpItem2 = interests.get(position);
      if (__tmpItem2 != null) {
        __tmpItem = __tmpItem2.toUpperCase();
      }
    }

    // Cover paths are keyed by upper-case names, so "travel" and "Travel" both look up "TRAVEL";
    // when no path is found, no image request is made.
    java.lang.String path = coverPaths.get(__tmpItem);
    if (path != null) {
      // The stored path becomes a full URL through prodStorageObjectUrl before Glide loads it into
      // iconImage.
      com.bumptech.glide.Glide.with(activity)
          .load(
              app.content.CommonUtils.Helpers.prodStorageObjectUrl(path))
          .into(holder.binding.iconImage);
    }
  }

  /**
   * viewType is ignored, so every row inflates the same tag layout without attaching it to parent.
   */
  @Override
  public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(
      android.view.ViewGroup parent, int viewType) {

    app.databinding.CardImageBinding binding =
        (app.databinding.CardImageBinding) androidx.databinding.DataBindingUtil.inflate(
            inflater, R.layout.interest_tag_item_row_layout, parent, false);

     return new InterestTagViewHolder(binding);
  }

  @Override
  public final int getItemCount() {
    // A null list counts as zero rows, so RecyclerView never asks to bind a row while interests is
    // null.
    return interests != null ? interests.size() : 0;
  }
}
