package app.detail;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.RemoteException;

import androidx.core.widget.NestedScrollView;

import app.content.CommonUtils;

import in.telling.ly.R;
import in.telling.ly.module.ui.detail.StoryDetailActivity;
import in.telling.ly.view.MaskedCardView;

import s7.c3_2;
import s7.d3_2;
import s7.u3_2;

import app.ads.ev;
import app.ads.gs;
import app.ads.l10;

/**
 * kind selects the scroll behaviour, and the types of target and extra depend on the path taken.
 */
public final class StoryDetailHandler implements g7.t_2.a_2, NestedScrollView.c_2 {
    public final Object target;
    public final int kind;
    public final Object extra;

    public StoryDetailHandler(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final Object apply(Object obj) {
        // apply ignores kind, so for this path target must be the store and extra the transport
        // context.
        g7.t_2 store = (g7.t_2) this.target;
        z6.s_2 transportContext = (z6.s_2) this.extra;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        // Without a context id no event can match, so FALSE is returned without running the query.
        Long contextId = g7.t_2.R(database, transportContext);
        // Only checks existence; LIMIT 1 stops at the first matching row. The id is bound as a
        // parameter, not concatenated.
        return contextId == null ? Boolean.FALSE
                : (Boolean) g7.t_2.l0(store.z()
                .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}),
                new g7.j_2(1));
    }

    @Override
    public final void a(NestedScrollView nestedScrollView) {
        // kind 0 loads the native ad; any other value toggles the lower card.
        switch (this.kind) {
            case 0: {
                StoryDetailActivity activity = (StoryDetailActivity) this.target;
                Rect scrollBounds = (Rect) this.extra;
                // Load the native ad once its container scrolls into view.
                if (activity.binding.content.adContainer.getLocalVisibleRect(scrollBounds)
                        && activity.adsEnabled && !activity.nativeAdRequested) {
                    // Set before the request starts, so later scroll events never request a second
                    // ad for this activity.
                    activity.nativeAdRequested = true;
                    String adUnitId = activity.getString(R.string.ads_native_image);
                    s7.n_2 client = s7.p_2.f.b;
                    gs adapterCreator = new gs();
                    s7.g0_2 builder = (s7.g0_2) new s7.j_2(client, activity, adUnitId, adapterCreator).d(activity, false);
                    NativeAdLoadedListener nativeAdLoadedListener = new NativeAdLoadedListener(activity);
                    // Each step has its own try, so failing to attach one listener is logged and
                    // loading still continues.
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        builder.j1(new ev(nativeAdLoadedListener));
                    } catch (RemoteException e) {
                        l10.h("Failed to add google native ad listener", e);
                    }
                    NativeAdEventListener adListener = new NativeAdEventListener();
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        builder.y2(new u3_2(adListener));
                    } catch (RemoteException e) {
                        l10.h("Failed to set AdListener.", e);
                    }
                    l7.d_2 adLoader;
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        adLoader = new l7.d_2(activity, builder.zze());
                    } catch (RemoteException e) {
                        l10.e("Failed to build AdLoader.", e);
                        // On failure a loader over an empty placeholder is used, so adLoader is
                        // always assigned before the request below.
                        d3_2 emptyLoader = new d3_2();
                        adLoader = new l7.d_2(activity, new c3_2(emptyLoader));
                    }
                    adLoader.a(CommonUtils.Companion.buildAdRequest());
                }
                return;
            }
            default: {
                StoryDetailActivity activity = (StoryDetailActivity) this.target;
                Rect scrollBounds = (Rect) this.extra;
                // Collapse the lower card while the anchor is fully visible, expand it again otherwise.
                if (activity.binding.content.anchorView.getLocalVisibleRect(scrollBounds)) {
                    if (activity.binding.content.anchorView.getLocalVisibleRect(scrollBounds)) {
                        // Collapses only when the whole anchor is visible. For example, an anchor
                        // 120 px tall with 120 px visible collapses; with 80 px visible it does
                        // not.
                        int height = scrollBounds.height();
                        if (height >= activity.binding.content.anchorView.getHeight() && !activity.lowerCardCollapsed) {
                            // lowerCardCollapsed keeps collapse and expand from repeating on every
                            // scroll event.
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
