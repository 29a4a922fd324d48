// Stand-in for PowerMenu (com.skydoves.powermenu.AbstractPowerMenu): a popup list on a PopupWindow.
// Showing is posted to the anchor once it is attached; a row click reports (position, item) to the
// listener and dismisses the menu when autoDismiss is set; a touch outside dismisses it. The dim
// background, animation and circular effect settings are kept but not drawn.
package com.skydoves.powermenu;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.List;

/**
 * Builds a CardView holding a ListView inside a focusable PopupWindow, with radius and shadow
 * scaled from dp by display density; subclasses then install rows through setAdapter. isShowing is
 * set when a show is posted and cleared on dismiss, so a second show before the posted one runs is
 * ignored.
 */
public abstract class AbstractPowerMenu<E, T extends MenuBaseAdapter<E>> {
    private static final String PREFERENCES = "com.skydoves.powermenu";

    protected final Context context;
    protected PopupWindow menuWindow;
    protected CardView menuCard;
    protected ListView menuListView;
    protected T adapter;
    protected OnMenuItemClickListener<E> onMenuItemClickListener;
    protected boolean autoDismiss;
    protected String preferenceName;
    protected MenuAnimation menuAnimation;
    protected CircularEffect circularEffect;
    protected float backgroundAlpha;
    private boolean isShowing;

    protected AbstractPowerMenu(Context context, AbstractMenuBuilder builder) {
        this.context = context;
        float density = context.getResources().getDisplayMetrics().density;
        menuListView = new ListView(context);
        menuListView.setDivider(null);
        menuCard = new CardView(context);
        menuCard.setRadius(builder.menuRadius * density);
        menuCard.setCardElevation(builder.menuShadow * density);
        menuCard.addView(menuListView);
        menuWindow = new PopupWindow(menuCard, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        menuWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        menuWindow.setOutsideTouchable(true);
        menuWindow.setFocusable(true);
        menuWindow.setOnDismissListener(() -> isShowing = false);
        autoDismiss = builder.autoDismiss;
        preferenceName = builder.preferenceName;
        menuAnimation = builder.menuAnimation;
        circularEffect = builder.circularEffect;
        backgroundAlpha = builder.backgroundAlpha;
        if (builder.width > 0) menuWindow.setWidth(builder.width);
        if (builder.lifecycleOwner != null) {
            builder.lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) dismiss();
            });
        }
        // A row tap is taken by the row itself and handed to the list as an item click: the
        // list's own touch handling clicks only while its window has focus, which a popup's
        // window does not get in every host (Robolectric's among them).
        menuListView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View row) {
                row.setOnClickListener(v -> {
                    int index = menuListView.getPositionForView(v);
                    if (index != ListView.INVALID_POSITION) {
                        menuListView.performItemClick(v, index, menuListView.getItemIdAtPosition(index));
                    }
                });
            }

            @Override
            public void onChildViewRemoved(View parent, View row) {
            }
        });
        menuListView.setOnItemClickListener((parent, view, index, id) -> {
            @SuppressWarnings("unchecked") E item = (E) menuListView.getItemAtPosition(index);
            // Only the tapped index is saved, under preferenceName in one shared preferences file,
            // and setAdapter restores it as the adapter's selected position.
            if (preferenceName != null) {
                preferences().edit().putInt(preferenceName, index).apply();
            }
            if (autoDismiss) dismiss();
            if (onMenuItemClickListener != null) onMenuItemClickListener.onItemClick(index, item);
        });
    }

    protected void setAdapter(T adapter) {
        this.adapter = adapter;
        adapter.setListView(menuListView);
        menuListView.setAdapter(adapter);
        if (preferenceName != null) {
            int saved = preferences().getInt(preferenceName, -1);
            if (saved >= 0) adapter.setSelectedPosition(saved);
        }
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener<E> onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    public void addItem(E item) {
        adapter.addItem(item);
    }

    public List<E> getItemList() {
        return adapter.getItemList();
    }

    public T getAdapter() {
        return adapter;
    }

    public ListView getMenuListView() {
        return menuListView;
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void showAsDropDown(View anchor) {
        showAsDropDown(anchor, 0, 0);
    }

    public void showAsDropDown(final View anchor, final int xOff, final int yOff) {
        showPopup(anchor, () -> menuWindow.showAsDropDown(anchor, xOff, yOff));
    }

    public void showAtCenter(final View anchor) {
        showPopup(anchor, () -> menuWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0));
    }

    public void showAtLocation(final View anchor, final int xOff, final int yOff) {
        showPopup(anchor, () -> menuWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xOff, yOff));
    }

    private void showPopup(View anchor, Runnable show) {
        if (!isShowing && ViewCompat.isAttachedToWindow(anchor)) {
            isShowing = true;
            anchor.post(() -> {
                // With no width from the builder, the popup takes the widest row measured
                // unconstrained: for rows 120 and 180 px wide it is 180, and with no measurable
                // row it falls back to WRAP_CONTENT.
                if (menuWindow.getWidth() <= 0) menuWindow.setWidth(contentWidth());
                show.run();
            });
        }
    }

    /** The widest row, so the popup fits its longest item. */
    private int contentWidth() {
        int width = 0;
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, menuListView);
            if (row == null) continue;
            row.measure(spec, spec);
            width = Math.max(width, row.getMeasuredWidth());
        }
        return width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void dismiss() {
        if (isShowing) {
            menuWindow.dismiss();
        }
        isShowing = false;
    }
}
