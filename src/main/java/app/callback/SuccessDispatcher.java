/*
 * Handles a successful Play services task for either a taken-back Like or a stories section on the
 * home screen. For a section it marks the view loaded, turns every document of the query into a
 * Story carrying its document id, updates the section's view data, picks a layout and adapter from
 * the view type, and finally shows any pending native ad whether or not stories arrived.
 */
package app.callback;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnSuccessListener;

import app.confession.HomeAdapter;
import app.confession.StoryFeedAdapter;

import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.Like;
import in.telling.ly.model.Story;
import in.telling.ly.model.homemodel.ViewType;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.module.ui.dashboard.adapter.StoryPagingAdapter;
import in.telling.ly.view.HomeStoriesSectionView;

import java.util.ArrayList;
import java.util.Iterator;

import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.QueryDocumentSnapshot;

/**
 * One success listener shared by several call sites. kind decides how target and the result are
 * cast: 1 expects a Like, and any other value a section view with a query
 * result.
 */
public final class SuccessDispatcher implements OnSuccessListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onSuccess(Object obj) {
        switch (kind) {
            case 1: {
                Like like = (Like) target;
                // The result object is ignored; once the removal succeeds, the taken-back Like
                // leaves the local database too.
                TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance()).groupDao().delete(like);
                return;
            }
            default: {
                HomeStoriesSectionView sectionView = (HomeStoriesSectionView) target;
                QuerySnapshot snapshot = (QuerySnapshot) obj;
                // Set before the null and empty checks, so a query with no stories still counts as
                // loaded.
                sectionView.loaded = true;
                if (snapshot != null) {
                    ArrayList<Story> list = new ArrayList<>();
                    Iterator<QueryDocumentSnapshot> iterator = snapshot.iterator();
                    while (iterator.hasNext()) {
                        QueryDocumentSnapshot document = iterator.next();
                        Story story = (Story) document.toObject(Story.class);
                        // The id is copied from the snapshot onto each Story so the model carries
                        // its document id.
                        story.setId(document.getId());
                        list.add(story);
                    }
                    // An empty result leaves the section untouched: visibility, button and
                    // recycler keep their previous state.
                    if (list.size() > 0) {
                        if (sectionView.viewData.getType() == ViewType.RECENT_DATA) {
                            // The createdAt of the last story in query order becomes lastTime and
                            // is handed to the listener; e.g. with three stories, the third one's
                            // time is stored.
                            sectionView.viewData.setLastTime(list.get(list.size() - 1).getCreatedAt());
                            StoryPagingAdapter.Listener listener = sectionView.listener;
                            listener.onViewDataUpdated(sectionView.viewData);
                        }
                        // A two-row grid (type 1) with a single story falls back to type 0, a
                        // one-row horizontal list; e.g. one story with type 1 is laid out by case
                        // 0.
                        if (list.size() < 2 && sectionView.viewData.getViewType() == 1) {
                            sectionView.viewData.setViewType(0);
                        }
                        int viewType = sectionView.viewData.getViewType();
                        sectionView.binding.getRoot().setVisibility(View.VISIBLE);
                        // View all is hidden when fewer stories came back than dataCount and shown
                        // once the count is met; e.g. with dataCount 10, 7 stories hide it and 10
                        // show it.
                        if (list.size() < sectionView.viewData.getDataCount()) {
                            sectionView.binding.viewAllButton.setVisibility(View.GONE);
                        } else {
                            sectionView.binding.viewAllButton.setVisibility(View.VISIBLE);
                        }
                        RecyclerView recycler = sectionView.binding.storiesRecycler;
                        // Orientation arguments: 0 = horizontal, 1 = vertical
                        switch (viewType) {
                            // Type 0: one horizontal row with 20px right padding; clipping is off
                            // so items scroll into the padding.
                            case 0:
                                recycler.setPadding(0, 0, 20, 0);
                                recycler.setClipToPadding(false);
                                recycler.setLayoutManager(new LinearLayoutManager(sectionView.getContext(), 0, false));
                                recycler.setAdapter(new HomeAdapter(sectionView.activity, list, sectionView.listener));
                                break;
                            case 1:
                                // Type 1: two-row horizontal grid with a wider 100px right
                                // padding, filled by StoryFeedAdapter rather than HomeAdapter.
                                recycler.setPadding(0, 0, 100, 0);
                                recycler.setClipToPadding(false);
                                recycler.setLayoutManager(new GridLayoutManager(sectionView.getContext(), 2, 0, false));
                                recycler.setAdapter(new StoryFeedAdapter(sectionView.activity, list, sectionView.listener));
                                break;
                            case 2:
                                // Type 2: vertical list that clips its items at the padding.
                                recycler.setPadding(0, 0, 20, 0);
                                recycler.setClipToPadding(true);
                                recycler.setLayoutManager(new LinearLayoutManager(sectionView.getContext(), 1, false));
                                recycler.setAdapter(new StoryFeedAdapter(sectionView.activity, list, sectionView.listener));
                                break;
                            case 3:
                                // This case never sets clipToPadding, so the recycler keeps
                                // whatever value it already had.
                                recycler.setPadding(0, 0, 120, 0);
                                recycler.setLayoutManager(new LinearLayoutManager(sectionView.getContext(), 0, false));
                                recycler.setAdapter(new StoryFeedAdapter(sectionView.activity, list, sectionView.listener));
                                break;
                            // Any other view type leaves the recycler's layout manager and adapter
                            // as they were.
                            default:
                                break;
                        }
                    }
                }
                // Runs even for a null or empty snapshot, so a loaded ad is shown regardless of
                // the query result.
                if (sectionView.nativeAd != null) {
                    sectionView.showAd(sectionView.nativeAd);
                }
                return;
            }
        }
    }

    public SuccessDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
