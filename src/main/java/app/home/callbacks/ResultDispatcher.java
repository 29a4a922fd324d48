package app.home.callbacks;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import in.telling.ly.R;
import in.telling.ly.model.Confession;
import in.telling.ly.model.Story;
import in.telling.ly.model.homemodel.ViewType;
import in.telling.ly.model.homemodel.ViewTypeModel;
import in.telling.ly.module.ui.dashboard.adapter.ConfessionPagingAdapter;
import in.telling.ly.module.ui.detail.StoryDetailActivity;
import in.telling.ly.view.HomeConfessionSectionView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

import app.confession.ConfessionAdapter;
import app.confession.ConfessionAdapter2;
import app.content.CommonUtils;
import app.databinding.CardItemBinding;
import app.databinding.StoryBinding;
import app.detail.StoryRestartClickListener;
import util.KotlinUtils;

/**
 * Success callback shared by several owners; {@code kind} selects which handler runs on {@code target}.
 */
public final class ResultDispatcher implements OnSuccessListener<Object> {
    public final int kind;
    public final Object target;

    /**
     * Target and value are cast according to kind: 1 expects StoryDetailActivity and QuerySnapshot,
     * and every other kind expects HomeConfessionSectionView and QuerySnapshot (the messaging
     * library's kind 0 is not app code). A mismatch throws ClassCastException.
     */
    @Override
    public final void onSuccess(Object value) {
        switch (kind) {
            case 1: {
                StoryDetailActivity activity = (StoryDetailActivity) target;
                QuerySnapshot snapshot = (QuerySnapshot) value;
                int unsetValue = StoryDetailActivity.UNSET_VALUE;
                KotlinUtils.checkParameterNotNull(activity, "this$0");
                // An empty result hides the detail sheet (8, GONE) further down. A non-empty one
                // shows it (0, VISIBLE) before any cards are added.
                if (!snapshot.isEmpty()) {
                    StoryBinding binding = activity.binding;
                    if (binding == null) {
                        KotlinUtils.throwUninitialized("binding");
                        throw null;
                    }
                    binding.commentSheet.detailSheet.setVisibility(0);
                    int adFlag;
                    // The ad flag needs at least two documents, ADS_ENABLE set in "_PREFERENCE"
                    // (default false) and a network connection. If any of these is missing, adFlag
                    // stays 0.
                    if (snapshot.size() >= 2
                            && activity.getSharedPreferences("_PREFERENCE", 0).getBoolean("ADS_ENABLE", false)) {
                        Pattern pattern = CommonUtils.URL_PATTERN;
                        if (CommonUtils.Helpers.isNetworkConnected(activity)) {
                            adFlag = 1;
                        } else {
                            adFlag = 0;
                        }
                    } else {
                        adFlag = 0;
                    }
                    // Each document becomes one card, appended to friendQuotes in iteration order.
                    // index counts cards from 0.
                    Iterator<QueryDocumentSnapshot> iterator = snapshot.iterator();
                    int index = 0;
                    while (true) {
                        Iterator<QueryDocumentSnapshot> cursor = iterator;
                        if (!cursor.hasNext()) {
                            return;
                        }
                        int nextIndex = index + 1;
                        QueryDocumentSnapshot document = cursor.next();
                        // A null mapping result throws in the check before the cast to Story.
                        Object data = document.toObject(Story.class);
                        KotlinUtils.checkExpressionNotNull(data, "document.toObject(Story::class.java)");
                        Story story = (Story) data;
                        LayoutInflater inflater = LayoutInflater.from(activity);
                        StoryBinding binding2 = activity.binding;
                        // Leaving the loop here reaches the uninitialized-binding throw after it,
                        // so a missing binding never ends the loop silently.
                        if (binding2 == null) {
                            break;
                        }
                        // The card is inflated without being attached. Its root is added to
                        // friendQuotes only at the end of the iteration, after content and
                        // listener are set.
                        CardItemBinding cardBinding = (CardItemBinding) DataBindingUtil.inflate(inflater, R.layout.related_item_row_layout,
                                binding2.commentSheet.friendQuotes, false);
                        // Glide rejects loads for a destroyed activity, so the image is skipped in
                        // that case and for a finishing one. Text, tag and click listener are
                        // still set.
                        if (!activity.isDestroyed() && !activity.isFinishing()) {
                            RequestManager requestManager = Glide.with(activity);
                            Pattern pattern = CommonUtils.URL_PATTERN;
                            requestManager.load(CommonUtils.Helpers.INSTANCE.prodStorageUrl(story.getMedia())).into(cardBinding.icon);
                        }
                        cardBinding.subtitleText.setTag(document.getId());
                        cardBinding.subtitleText.setText(story.getTitle());
                        cardBinding.titleText.setText(story.getContent());
                        cardBinding.card.setOnClickListener(new StoryRestartClickListener(activity, story, cardBinding));
                        // With the ad flag on, reaching the third card (index 2) sets
                        // isRefreshing. Two documents pass the ad check but never set it.
                        if (adFlag != 0 && index == 2) {
                            activity.isRefreshing = true;
                        }
                        StoryBinding binding3 = activity.binding;
                        if (binding3 == null) {
                            KotlinUtils.throwUninitialized("binding");
                            throw null;
                        }
                        binding3.commentSheet.friendQuotes.addView(cardBinding.getRoot());
                        index = nextIndex;
                    }
                    KotlinUtils.throwUninitialized("binding");
                    throw null;
                }
                StoryBinding binding = activity.binding;
                if (binding == null) {
                    KotlinUtils.throwUninitialized("binding");
                    throw null;
                }
                binding.commentSheet.detailSheet.setVisibility(8);
                return;
            }
            default: {
                HomeConfessionSectionView section = (HomeConfessionSectionView) target;
                QuerySnapshot snapshot = (QuerySnapshot) value;
                int defaultIndex = HomeConfessionSectionView.DEFAULT_INDEX;
                KotlinUtils.checkParameterNotNull(section, "this$0");
                // loaded is set before the null check, so a null snapshot still marks the section
                // as loaded.
                section.loaded = true;
                if (snapshot != null) {
                    ArrayList<Confession> list = new ArrayList<>();
                    Iterator<QueryDocumentSnapshot> iterator = snapshot.iterator();
                    while (true) {
                        Iterator<QueryDocumentSnapshot> cursor = iterator;
                        if (!cursor.hasNext()) {
                            break;
                        }
                        QueryDocumentSnapshot document = cursor.next();
                        Object data = document.toObject(Confession.class);
                        KotlinUtils.checkExpressionNotNull(data, "document.toObject(Confession::class.java)");
                        Confession confession = (Confession) data;
                        // Each confession takes its id from the document after mapping.
                        confession.setId(document.getId());
                        list.add(confession);
                    }
                    // An empty list leaves visibility, layout manager and adapter as they were.
                    // Only the ad step below runs.
                    if (list.size() > 0) {
                        ViewTypeModel viewData = section.viewType;
                        if (viewData == null) {
                            KotlinUtils.throwUninitialized("viewData");
                            throw null;
                        }
                        // For RECENT_DATA, the last confession's createdAt is stored as lastTime
                        // before onViewTypeAction runs, so the listener receives the updated
                        // model.
                        if (viewData.getType() == ViewType.RECENT_DATA) {
                            Timestamp createdAt = list.get(list.size() - 1).getCreatedAt();
                            ViewTypeModel viewData1 = section.viewType;
                            if (viewData1 == null) {
                                KotlinUtils.throwUninitialized("viewData");
                                throw null;
                            }
                            viewData1.setLastTime(createdAt);
                            ConfessionPagingAdapter.ConfessionListener listener = section.adapter;
                            if (listener == null) {
                                KotlinUtils.throwUninitialized("listener");
                                throw null;
                            }
                            ViewTypeModel viewData2 = section.viewType;
                            if (viewData2 == null) {
                                KotlinUtils.throwUninitialized("viewData");
                                throw null;
                            }
                            listener.onViewTypeAction(viewData2);
                        }
                        // With a single item, view type 1 (two-row horizontal grid) falls back to
                        // type 0 (horizontal list).
                        if (list.size() < 2) {
                            ViewTypeModel viewData1 = section.viewType;
                            if (viewData1 == null) {
                                KotlinUtils.throwUninitialized("viewData");
                                throw null;
                            }
                            if (viewData1.getViewType() == 1) {
                                ViewTypeModel viewData2 = section.viewType;
                                if (viewData2 == null) {
                                    KotlinUtils.throwUninitialized("viewData");
                                    throw null;
                                }
                                viewData2.setViewType(0);
                            }
                        }
                        ViewTypeModel viewData1 = section.viewType;
                        if (viewData1 == null) {
                            KotlinUtils.throwUninitialized("viewData");
                            throw null;
                        }
                        // The type is read after that fallback, so the layout chosen below uses
                        // the adjusted value.
                        int type = viewData1.getViewType();
                        section.binding.sectionLayout.setVisibility(0);
                        long count = list.size();
                        ViewTypeModel viewData2 = section.viewType;
                        if (viewData2 == null) {
                            KotlinUtils.throwUninitialized("viewData");
                            throw null;
                        }
                        // View more is hidden only when fewer items arrived than getDataCount. For
                        // example, a data count of 5 with 5 items shows it, and with 4 items hides
                        // it.
                        if (count < viewData2.getDataCount()) {
                            section.binding.viewMore.setVisibility(8);
                        } else {
                            section.binding.viewMore.setVisibility(0);
                        }
                        // Layouts by type: 0 is a horizontal list using ConfessionAdapter; 1 is a
                        // horizontal grid with 2 spans; 2 is a vertical list; 3 is a horizontal
                        // list. Types 1–3 use ConfessionCardAdapter. Any other type keeps the
                        // existing layout manager and adapter.
                        if (type != 0) {
                            if (type != 1) {
                                if (type != 2) {
                                    if (type == 3) {
                                        // Padding values are raw pixels, with the right padding
                                        // set to 120.
                                        section.binding.recyclerView.setPadding(0, 0, 120, 0);
                                        section.binding.recyclerView.setClipToPadding(true);
                                        RecyclerView recyclerView = section.binding.recyclerView;
                                        if (section.activity == null) {
                                            KotlinUtils.throwUninitialized("activity");
                                            throw null;
                                        }
                                        recyclerView.setLayoutManager(new LinearLayoutManager(section.activity, 0, false));
                                        RecyclerView adapterView = section.binding.recyclerView;
                                        FragmentActivity activity = section.activity;
                                        if (activity == null) {
                                            KotlinUtils.throwUninitialized("activity");
                                            throw null;
                                        }
                                        ConfessionPagingAdapter.ConfessionListener listener = section.adapter;
                                        if (listener == null) {
                                            KotlinUtils.throwUninitialized("listener");
                                            throw null;
                                        }
                                        adapterView.setAdapter(new ConfessionAdapter2(activity, list, listener));
                                    }
                                } else {
                                    section.binding.recyclerView.setPadding(0, 0, 20, 0);
                                    section.binding.recyclerView.setClipToPadding(true);
                                    RecyclerView recyclerView = section.binding.recyclerView;
                                    if (section.activity == null) {
                                        KotlinUtils.throwUninitialized("activity");
                                        throw null;
                                    }
                                    recyclerView.setLayoutManager(new LinearLayoutManager(section.activity, 1, false));
                                    RecyclerView adapterView = section.binding.recyclerView;
                                    FragmentActivity activity = section.activity;
                                    if (activity == null) {
                                        KotlinUtils.throwUninitialized("activity");
                                        throw null;
                                    }
                                    ConfessionPagingAdapter.ConfessionListener listener = section.adapter;
                                    if (listener == null) {
                                        KotlinUtils.throwUninitialized("listener");
                                        throw null;
                                    }
                                    adapterView.setAdapter(new ConfessionAdapter2(activity, list, listener));
                                }
                            } else {
                                section.binding.recyclerView.setPadding(0, 0, 100, 0);
                                // With clipToPadding off, items scroll into the 100-pixel right
                                // padding instead of being cut at its edge.
                                section.binding.recyclerView.setClipToPadding(false);
                                RecyclerView recyclerView = section.binding.recyclerView;
                                if (section.activity == null) {
                                    KotlinUtils.throwUninitialized("activity");
                                    throw null;
                                }
                                recyclerView.setLayoutManager(new GridLayoutManager(section.activity, 2, 0, false));
                                RecyclerView adapterView = section.binding.recyclerView;
                                FragmentActivity activity = section.activity;
                                if (activity == null) {
                                    KotlinUtils.throwUninitialized("activity");
                                    throw null;
                                }
                                ConfessionPagingAdapter.ConfessionListener listener = section.adapter;
                                if (listener == null) {
                                    KotlinUtils.throwUninitialized("listener");
                                    throw null;
                                }
                                adapterView.setAdapter(new ConfessionAdapter2(activity, list, listener));
                            }
                        } else {
                            section.binding.recyclerView.setPadding(0, 0, 20, 0);
                            section.binding.recyclerView.setClipToPadding(false);
                            RecyclerView recyclerView = section.binding.recyclerView;
                            if (section.activity == null) {
                                KotlinUtils.throwUninitialized("activity");
                                throw null;
                            }
                            recyclerView.setLayoutManager(new LinearLayoutManager(section.activity, 0, false));
                            RecyclerView adapterView = section.binding.recyclerView;
                            FragmentActivity activity = section.activity;
                            if (activity == null) {
                                KotlinUtils.throwUninitialized("activity");
                                throw null;
                            }
                            ConfessionPagingAdapter.ConfessionListener listener = section.adapter;
                            if (listener == null) {
                                KotlinUtils.throwUninitialized("listener");
                                throw null;
                            }
                            adapterView.setAdapter(new ConfessionAdapter(activity, list, listener));
                        }
                    }
                }
                // The ad is shown for null, empty and filled snapshots alike.
                NativeAd nativeAd = section.nativeAd;
                if (nativeAd != null) {
                    section.showAd(nativeAd);
                }
                return;
            }
        }
    }

    /**
     * Only kinds 0 and 1 are matched explicitly. Any other value runs the section handler.
     */
    public ResultDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
