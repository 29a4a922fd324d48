// Stand-in for PowerMenu (com.skydoves.powermenu.CustomPowerMenu): a popup list whose rows come from
// the app's own MenuBaseAdapter.
package com.skydoves.powermenu;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder items are appended after setAdapter, behind any items the given adapter already holds.
 * This Builder has no preference-name setter, so such a menu neither saves nor restores a selected
 * row.
 */
public class CustomPowerMenu<T, E extends MenuBaseAdapter<T>> extends AbstractPowerMenu<T, E> {

    @SuppressWarnings("unchecked")
    protected CustomPowerMenu(Context context, Builder<T, E> builder) {
        super(context, builder);
        setAdapter(builder.adapter);
        builder.adapter.addItemList(builder.items);
        if (builder.onMenuItemClickListener != null) {
            setOnMenuItemClickListener((OnMenuItemClickListener<T>) builder.onMenuItemClickListener);
        }
    }

    public static class Builder<T, E extends MenuBaseAdapter<T>> extends AbstractMenuBuilder {
        private final E adapter;
        private final List<T> items = new ArrayList<>();

        public Builder(Context context, E adapter) {
            this.context = context;
            this.adapter = adapter;
        }

        public Builder<T, E> addItem(T item) {
            items.add(item);
            return this;
        }

        public Builder<T, E> addItemList(List<T> itemList) {
            items.addAll(itemList);
            return this;
        }

        public Builder<T, E> setOnMenuItemClickListener(OnMenuItemClickListener<T> listener) {
            this.onMenuItemClickListener = listener;
            return this;
        }

        public Builder<T, E> setLifecycleOwner(LifecycleOwner lifecycleOwner) {
            this.lifecycleOwner = lifecycleOwner;
            return this;
        }

        public Builder<T, E> setAnimation(MenuAnimation menuAnimation) {
            this.menuAnimation = menuAnimation;
            return this;
        }

        public Builder<T, E> setCircularEffect(CircularEffect circularEffect) {
            this.circularEffect = circularEffect;
            return this;
        }

        public Builder<T, E> setMenuRadius(float radius) {
            this.menuRadius = radius;
            return this;
        }

        public Builder<T, E> setMenuShadow(float shadow) {
            this.menuShadow = shadow;
            return this;
        }

        public Builder<T, E> setBackgroundAlpha(float alpha) {
            this.backgroundAlpha = alpha;
            return this;
        }

        public Builder<T, E> setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder<T, E> setWidth(int width) {
            this.width = width;
            return this;
        }

        public CustomPowerMenu<T, E> build() {
            return new CustomPowerMenu<>(context, this);
        }
    }
}
