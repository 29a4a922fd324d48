/*
 * Scroll listener for the story detail screen, with behaviour chosen by the kind code. The extra
 * object is a Rect that getLocalVisibleRect fills on each scroll event. Kind 0 loads a native ad
 * the first time its container becomes visible. Any other kind collapses the lower card when the
 * anchor view is fully visible and expands it again when the anchor has left the screen. Flags on
 * the activity keep each action from repeating.
 */
package app.detail;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.RemoteException;

import androidx.core.widget.NestedScrollView;

import app.content.CommonUtils;

import in.telling.ly.R;
import in.telling.ly.module.ui.detail.StoryDetailActivity;
import in.telling.ly.view.MaskedCardView;

import com.google.android.gms.ads.AdLoader;


public final class StoryDetailHandler implements NestedScrollView.OnScrollChangeListener {
    public final Object target;
    public final int kind;
    public final Object extra;

    public StoryDetailHandler(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        switch (this.kind) {
            case 0: {
                StoryDetailActivity activity = (StoryDetailActivity) this.target;
                Rect scrollBounds = (Rect) this.extra;
                // Load the native ad once its container scrolls into view.
                if (activity.binding.content.adContainer.getLocalVisibleRect(scrollBounds)
                        && activity.adsEnabled && !activity.nativeAdRequested) {
                    // The flag is set before the request is built, so later scroll events never
                    // issue a second request, even if this load fails.
                    activity.nativeAdRequested = true;
                    String adUnitId = activity.getString(R.string.ads_native_image);
                    AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                            .withAdListener(new ConfessionDetailSheetStub()).build();
                    // The request comes from the shared helper, and the ad unit id comes from
                    // string resources.
                    adLoader.loadAd(CommonUtils.Helpers.INSTANCE.buildAdRequest());
                }
                return;
            }
            default: {
                StoryDetailActivity activity = (StoryDetailActivity) this.target;
                Rect scrollBounds = (Rect) this.extra;
                // Collapse the lower card while the anchor is fully visible, expand it again otherwise.
                if (activity.binding.content.anchorView.getLocalVisibleRect(scrollBounds)) {
                    if (activity.binding.content.anchorView.getLocalVisibleRect(scrollBounds)) {
                        // The visible part of the anchor is compared with its full height. For
                        // example, with a 120 px anchor, a visible height of 120 collapses the
                        // card, and 80 leaves it as it is.
                        int height = scrollBounds.height();
                        // lowerCardCollapsed makes the collapse run once per transition rather
                        // than on every scroll event.
                        if (height >= activity.binding.content.anchorView.getHeight() && !activity.lowerCardCollapsed) {
                            activity.lowerCardCollapsed = true;
                            MaskedCardView lowerCard = activity.binding.lowerCard;
                            activity.collapseView(lowerCard);
                        }
                    }
                } else if (activity.lowerCardCollapsed) {
                    activity.lowerCardCollapsed = false;
                    MaskedCardView lowerCard = activity.binding.lowerCard;
                    activity.expandView(lowerCard);
                }
                return;
            }
        }

    }
}
