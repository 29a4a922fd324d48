package app.feed;

import android.content.Context;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.Source;

import app.ads.StoryAdListener;
import app.callback.SuccessDispatcher;
import app.confession.StoryFeedAdapter;
import app.content.CommonUtils;
import app.databinding.StoriesSectionBaseBinding;
import in.telling.ly.R;
import in.telling.ly.model.Story;
import in.telling.ly.model.homemodel.ViewType;
import in.telling.ly.model.homemodel.ViewTypeModel;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.module.ui.dashboard.activity.TaskCompleteListener;
import in.telling.ly.module.ui.dashboard.adapter.StoryPagingAdapter;
import in.telling.ly.view.HomeStoriesSectionView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;


/**
 * One row per home-page story section. Each bind resets a recycled HomeStoriesSectionView and
 * starts that section's own load, chosen by its ViewType.
 */
public final class StorySectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final AsyncListDiffer<ViewTypeModel> differ;
    public ArrayList<ViewTypeModel> homePageList;
    public FragmentActivity activity;
    public StoryPagingAdapter.StoryActionListener listener;
    public LayoutInflater inflater;

    public StorySectionAdapter(FragmentActivity activity, ArrayList<ViewTypeModel> homePageList, StoryPagingAdapter.StoryActionListener listener) {
        this.activity = activity;
        this.homePageList = homePageList;
        this.listener = listener;
        // The differ must exist before the list is submitted. With no current list, the first
        // submission is applied at once, so rows are countable straight after construction.
        this.differ = new AsyncListDiffer<>(this, new StoryDiffCallback());
        this.differ.submitList(this.homePageList, null);
        LayoutInflater from = LayoutInflater.from(this.activity);
        this.inflater = from;
    }


    public static final class StoryDiffCallback extends DiffUtil.ItemCallback<ViewTypeModel> {

        @Override
        public final boolean areItemsTheSame(ViewTypeModel oldItem, ViewTypeModel newItem) {
            return false;
        }

        @Override
        public final boolean areContentsTheSame(ViewTypeModel oldItem, ViewTypeModel newItem) {
            return false;
        }
    }

    public final class StoryViewHolder extends RecyclerView.ViewHolder {

        public StoriesSectionBaseBinding binding;

        public StoryViewHolder(final StoriesSectionBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public final int getItemCount() {
        // The count comes from the differ's current list, not homePageList, so changes reach the
        // screen only through the differ.
        return this.differ.getCurrentList().size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StoryViewHolder vHolder = (StoryViewHolder) holder;
        Object item = this.differ.getCurrentList().get(position);
        ViewTypeModel viewData = (ViewTypeModel) item;
        HomeStoriesSectionView homeSectionView = vHolder.binding.storiesSection;
        FragmentActivity activity = this.activity;
        StoryPagingAdapter.StoryActionListener listener = this.listener;
        // Holders are recycled. The load flag, the more button (8 is View.GONE) and the ad
        // container are reset before the new section is applied, so a previous section's ad or
        // button does not stay visible.
        homeSectionView.loaded = false;
        homeSectionView.activity = activity;
        homeSectionView.adapter = listener;
        homeSectionView.viewType = viewData;
        homeSectionView.binding.titleText.setText(viewData.getTitle());
        homeSectionView.binding.moreButton.setVisibility(8);
        homeSectionView.binding.adContainer.removeAllViews();
        homeSectionView.binding.adContainer.setVisibility(8);
        ViewType type = viewData.getType();
        switch (type) {
            case RECENT_DATA:
                long recentCount = viewData.getDataCount();
                Task<QuerySnapshot> recentTask = homeSectionView.firestore.collection("Stories").whereEqualTo("adt", Boolean.FALSE).orderBy("ct", Query.Direction.DESCENDING).limit(recentCount).get(Source.SERVER);
                recentTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, homeSectionView.loader);
                recentTask.addOnFailureListener(homeSectionView.sectionHelper);
                break;
            case COUNTRY_DATA:
                String country = viewData.getCountry();
                if (country != null) {
                    long countryConfCount = viewData.getDataCount();
                    Timestamp countryLoad = viewData.getLastTime();
                    // Every country's last time goes through createRandomDate here, not just a
                    // fixed few. The argument is seconds times 1000, so 1700000 seconds pass
                    // 1700000000.
                    if (countryLoad != null) {
                        countryLoad = HomeStoriesSectionView.createRandomDate(countryLoad.getSeconds() * 1000);
                    }
                    // A missing last time falls back to Timestamp.now().
                    countryLoad = countryLoad != null ? countryLoad : Timestamp.now();
                    Task<QuerySnapshot> countryTask = homeSectionView.firestore.collection("Stories").whereEqualTo("adt", Boolean.FALSE).whereEqualTo("cc", country).whereLessThanOrEqualTo("ut", countryLoad).orderBy("ut", Query.Direction.DESCENDING).limit(countryConfCount).get(Source.SERVER);
                    countryTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, homeSectionView.loader);
                    countryTask.addOnFailureListener(homeSectionView.sectionHelper);
                    break;
                }
                break;
            case TRENDING_DATA:
                long trendingCount = viewData.getDataCount();
                Task<QuerySnapshot> trendingTask = homeSectionView.firestore.collection("Stories").whereEqualTo("adt", Boolean.FALSE).orderBy("ut", Query.Direction.DESCENDING).limit(trendingCount).get(Source.SERVER);
                trendingTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, homeSectionView.loader);
                trendingTask.addOnFailureListener(homeSectionView.sectionHelper);
                break;
            case TAG_DATA:
                long trendingCount2 = viewData.getDataCount();
                String tag = viewData.getTag();
                Timestamp tagLoad = viewData.getLastTime();
                // A null or empty tag starts no load and leaves the row with only its title.
                if (!(tag == null || tag.length() == 0)) {
                    tagLoad = tagLoad != null ? HomeStoriesSectionView.createRandomDate(tagLoad.getSeconds() * 1000) : null;
                    Task<QuerySnapshot> tagTask = homeSectionView.firestore.collection("Stories").whereEqualTo("adt", Boolean.FALSE).whereArrayContains("tag", tag).whereLessThanOrEqualTo("ut", tagLoad != null ? tagLoad : Timestamp.now()).orderBy("ut", Query.Direction.DESCENDING).limit(trendingCount2).get(Source.SERVER);
                    tagTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, homeSectionView.loader);
                    tagTask.addOnFailureListener(homeSectionView.sectionHelper);
                    break;
                }
                break;
            case COMMENTED_DATA:
                try {
                    String userId = viewData.getUserId();
                    if (userId != null) {

                        homeSectionView.binding.moreButton.setVisibility(8);
                        Context context = homeSectionView.activity;
                        // Ids come from the "STORY_COMMENTS" preference (0 is MODE_PRIVATE). A
                        // missing key reads as "[]", so nothing is fetched. userId only gates this
                        // branch; its value is not used.
                        String json = context.getSharedPreferences("_PREFERENCE", 0).getString("STORY_COMMENTS", "[]");
                        JSONArray comments = new JSONArray(json);
                        int count = comments.length();
                        if (count > 0) {
                            // This one list starts empty and is passed both to the adapter and to
                            // every TaskCompleteListener below.
                            ArrayList<Story> commentsList = new ArrayList<>();
                            RecyclerView recyclerView = homeSectionView.binding.sectionList;
                            recyclerView.setLayoutManager(new LinearLayoutManager(homeSectionView.activity, 1, false));
                            FragmentActivity sectionActivity = homeSectionView.activity;
                            StoryPagingAdapter.StoryActionListener confessionListener = homeSectionView.adapter;
                            StoryFeedAdapter adapter = new StoryFeedAdapter(sectionActivity, commentsList, confessionListener);
                            homeSectionView.binding.sectionList.setAdapter(adapter);
                            // One fetch per stored id, so an id stored twice is fetched twice.
                            for (int index = 0; index < count; index++) {
                                String str = comments.getString(index);
                                homeSectionView.firestore.collection("Stories").document(str).get().addOnCompleteListener(new TaskCompleteListener(commentsList, adapter, homeSectionView, 1));
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Malformed stored JSON is rethrown unchecked, so this bind fails rather than
                    // showing an empty section.
                    throw rethrow(e);
                }
                break;
            case NSFW_DATA:
                long nsfwCount = viewData.getDataCount();
                Task<QuerySnapshot> nsfwTask = homeSectionView.firestore.collection("Stories").whereEqualTo("adt", Boolean.TRUE).orderBy("ut", Query.Direction.DESCENDING).limit(nsfwCount).get(Source.SERVER);
                nsfwTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, homeSectionView.loader);
                nsfwTask.addOnFailureListener(homeSectionView.sectionHelper);
                break;
            default:
                break;
        }

        // Set for every section type, even though the button was hidden above.
        homeSectionView.binding.moreButton.setOnClickListener(new ClickDispatcher(5, listener, viewData));
        // Ads load only when the section allows them and the app-wide "ADS_ENABLE" preference,
        // false by default, is set.
        if (viewData.isAdsEnable() && TellingApplication.AppHolder.getInstance().getSharedPreferences("_PREFERENCE", 0).getBoolean("ADS_ENABLE", false)) {
            Context context = homeSectionView.activity;
            String string = context.getString(R.string.ads_native_image);
            AdLoader.Builder aVar = new AdLoader.Builder(context, string);
            aVar.forNativeAd(homeSectionView::showAd);
            aVar.withAdListener(new StoryAdListener(homeSectionView));
            aVar.withNativeAdOptions(new NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build());
            aVar.build().loadAd(CommonUtils.Helpers.buildAdRequest());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(this.inflater, R.layout.home_section_story_row_view, parentView, false);
        return new StoryViewHolder((StoriesSectionBaseBinding) binding);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original checked exception propagates
        // unchanged.
        throw (T) thrown;
    }
}
