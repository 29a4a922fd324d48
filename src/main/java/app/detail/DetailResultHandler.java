/*
 * Success handler shared by two tasks and chosen by kind. Kind 0 treats host as the confession
 * detail screen and the result as a QuerySnapshot of related confessions. An empty result hides
 * the related section. Otherwise the section is shown, and each document becomes a card with its
 * image, title, content, document id tag and click handler, and the ad flag may be set. Any other
 * kind treats host as TellingGeneralService and sets MAPPED_TOKEN_CURRENT_LOGGED to true in the
 * "_PREFERENCE" file.
 */
package app.detail;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import app.content.CommonUtils;
import app.databinding.CardItemBinding;
import app.databinding.CommentScreenBaseBinding;
import com.google.android.gms.tasks.OnSuccessListener;
import in.telling.ly.R;
import in.telling.ly.model.Confession;
import in.telling.ly.module.ui.detail.ConfessionDetailActivity;
import in.telling.ly.service.TellingGeneralService;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import java.util.regex.Pattern;

public final class DetailResultHandler implements OnSuccessListener {
    /**
     * The host must match the kind: a mismatch fails the cast in onSuccess with
     * ClassCastException.
     */
    public final int kind;
    public final ContextWrapper host;

    public DetailResultHandler(ContextWrapper contextWrapper, int i) {
        this.kind = i;
        this.host = contextWrapper;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0: {
                ConfessionDetailActivity activity = (ConfessionDetailActivity) this.host;
                QuerySnapshot snapshot = (QuerySnapshot) obj;
                int i1 = ConfessionDetailActivity.NO_VALUE;
                // An empty result falls through to the hide branch at the end.
                if (!snapshot.isEmpty()) {
                    CommentScreenBaseBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // 0 is View.VISIBLE; the 8 further down is View.GONE.
                    binding.relatedLayout.relatedSection.setVisibility(0);
                    int adsAllowed;
                    // Ads need at least two related items, ADS_ENABLE set to true and a network
                    // connection. For example, 3 items with the flag on while online gives 1,
                    // while a single item gives 0 without checking the rest.
                    if (snapshot.size() >= 2
                            && activity.getSharedPreferences("_PREFERENCE", 0).getBoolean("ADS_ENABLE", false)) {
                        Pattern pattern = CommonUtils.URL_PATTERN;
                        if (CommonUtils.Helpers.isNetworkConnected(activity)) {
                            adsAllowed = 1;
                        } else {
                            adsAllowed = 0;
                        }
                    } else {
                        adsAllowed = 0;
                    }
                    Iterator<QueryDocumentSnapshot> iterator = snapshot.iterator();
                    int index = 0;
                    while (true) {
                        Iterator<QueryDocumentSnapshot> documents = iterator;
                        if (!documents.hasNext()) {
                            return;
                        }
                        int nextIndex = index + 1;
                        QueryDocumentSnapshot document = documents.next();
                        Object value = document.toObject(Confession.class);
                        Confession confession = (Confession) value;
                        LayoutInflater inflater = LayoutInflater.from(activity);
                        CommentScreenBaseBinding binding1 = activity.binding;
                        if (binding1 == null) {
                            // A binding lost mid-loop leaves the loop and throws
                            // UninitializedPropertyAccessException below, after the earlier cards
                            // were added.
                            break;
                        }
                        // Inflated with the container to get layout params but not attached;
                        // addView below attaches it once it is filled.
                        CardItemBinding row = (CardItemBinding) DataBindingUtil.inflate(inflater, R.layout.related_item_row_layout,
                                binding1.relatedLayout.relatedContainer, false);
                        // Glide.with refuses a destroyed activity, so in that case the image is
                        // skipped while the text is still filled.
                        if (!activity.isDestroyed() && !activity.isFinishing()) {
                            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(activity);
                            Pattern pattern = CommonUtils.URL_PATTERN;
                            requestManager.load(CommonUtils.Helpers.INSTANCE.prodStorageUrl(confession.getMedia())).into(row.icon);
                        }
                        // The Firestore document id is kept as the subtitle view's tag.
                        row.subtitleText.setTag(document.getId());
                        row.relatedTitle.setText(confession.getTitle());
                        row.relatedContent.setText(confession.getContent());
                        row.card.setOnClickListener(new ConfessionRestartClickListener(activity, confession, row));
                        // Flags the ad slot at the third related item
                        if (adsAllowed != 0 && index == 2) {
                            // index counts from 0, so with only 2 items it reaches 1 and the flag
                            // is never set even when ads are allowed; nothing here resets it to
                            // false.
                            activity.showRelatedAd = true;
                        }
                        CommentScreenBaseBinding binding2 = activity.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding2.relatedLayout.relatedContainer.addView(row.getRoot());
                        index = nextIndex;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CommentScreenBaseBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.relatedLayout.relatedSection.setVisibility(8);
                return;
            }
            default: {
                Context service = (TellingGeneralService) this.host;
                int i1 = TellingGeneralService.NO_VALUE;
                // commit writes synchronously, and its boolean result is ignored.
                service.getSharedPreferences("_PREFERENCE", 0).edit().putBoolean("MAPPED_TOKEN_CURRENT_LOGGED", true)
                        .commit();
                return;
            }
        }
    }
}
