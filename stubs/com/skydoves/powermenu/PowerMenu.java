// Stand-in for PowerMenu (com.skydoves.powermenu.PowerMenu): a popup list of PowerMenuItem text rows
// (built in code) with text colour/size/gravity/typeface and a selected-row colour; a Factory builds
// one for the lazy holder (kotlin.ActivityPowerMenuLazy).
package com.skydoves.powermenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row is a TextView, reused when the list passes one back, padded 12dp top and bottom and
 * 24dp at the sides (at density 2, that is 24 and 48 px), with the builder's text size in sp,
 * gravity and typeface. A row counts as selected when its item says so or its index is the
 * adapter's selected position, and it then takes the selected text and background colours.
 */
public class PowerMenu extends AbstractPowerMenu<PowerMenuItem, PowerMenu.MenuListAdapter> {

    public PowerMenu(Context context, AbstractMenuBuilder abstractMenuBuilder) {
        super(context, abstractMenuBuilder);
        // Any builder other than PowerMenu.Builder fails this cast with a ClassCastException.
        Builder builder = (Builder) abstractMenuBuilder;
        setAdapter(new MenuListAdapter(builder));
        adapter.addItemList(builder.powerMenuItemList);
        if (builder.onMenuItemClickListener != null) {
            @SuppressWarnings("unchecked") OnMenuItemClickListener<PowerMenuItem> listener =
                    (OnMenuItemClickListener<PowerMenuItem>) builder.onMenuItemClickListener;
            setOnMenuItemClickListener(listener);
        }
    }

    /** Builds the menu of a lazy holder; subclasses need a no-argument constructor. */
    public abstract static class Factory {
        public abstract PowerMenu create(Context context, LifecycleOwner lifecycle);
    }

    public static class MenuListAdapter extends MenuBaseAdapter<PowerMenuItem> {
        private final Builder builder;

        MenuListAdapter(Builder builder) {
            this.builder = builder;
        }

        @Override
        public View getView(int index, View view, ViewGroup viewGroup) {
            Context context = viewGroup != null ? viewGroup.getContext() : builder.context;
            TextView row = view instanceof TextView ? (TextView) view : new TextView(context);
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            row.setPadding(padding * 2, padding, padding * 2, padding);
            PowerMenuItem item = (PowerMenuItem) getItem(index);
            row.setText(item.getTitle());
            row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), 0, 0, 0);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSize);
            row.setGravity(builder.textGravity);
            if (builder.textTypeface != null) row.setTypeface(builder.textTypeface);
            boolean selected = item.isSelected() || getSelectedPosition() == index;
            row.setTextColor(selected ? builder.selectedTextColor : builder.textColor);
            row.setBackgroundColor(selected ? builder.selectedMenuColor : builder.menuColor);
            return super.getView(index, row, viewGroup);
        }
    }

    public static class Builder extends AbstractMenuBuilder {
        private final List<PowerMenuItem> powerMenuItemList = new ArrayList<>();
        private int textColor = Color.BLACK;
        private int selectedTextColor = Color.BLACK;
        private int menuColor = Color.WHITE;
        private int selectedMenuColor = Color.WHITE;
        private int textSize = 12;
        private int textGravity = Gravity.START | Gravity.CENTER_VERTICAL;
        private Typeface textTypeface;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addItem(PowerMenuItem item) {
            powerMenuItemList.add(item);
            return this;
        }

        public Builder addItemList(List<PowerMenuItem> itemList) {
            powerMenuItemList.addAll(itemList);
            return this;
        }

        public Builder setOnMenuItemClickListener(OnMenuItemClickListener<PowerMenuItem> listener) {
            this.onMenuItemClickListener = listener;
            return this;
        }

        public Builder setLifecycleOwner(LifecycleOwner lifecycleOwner) {
            this.lifecycleOwner = lifecycleOwner;
            return this;
        }

        public Builder setAnimation(MenuAnimation menuAnimation) {
            this.menuAnimation = menuAnimation;
            return this;
        }

        public Builder setCircularEffect(CircularEffect circularEffect) {
            this.circularEffect = circularEffect;
            return this;
        }

        public Builder setMenuRadius(float radius) {
            this.menuRadius = radius;
            return this;
        }

        public Builder setMenuShadow(float shadow) {
            this.menuShadow = shadow;
            return this;
        }

        public Builder setBackgroundAlpha(float alpha) {
            this.backgroundAlpha = alpha;
            return this;
        }

        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder setPreferenceName(String preferenceName) {
            this.preferenceName = preferenceName;
            return this;
        }

        public Builder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder setSelectedTextColor(int color) {
            this.selectedTextColor = color;
            return this;
        }

        public Builder setMenuColor(int color) {
            this.menuColor = color;
            return this;
        }

        public Builder setSelectedMenuColor(int color) {
            this.selectedMenuColor = color;
            return this;
        }

        public Builder setTextSize(int size) {
            this.textSize = size;
            return this;
        }

        public Builder setTextGravity(int gravity) {
            this.textGravity = gravity;
            return this;
        }

        public Builder setTextTypeface(Typeface typeface) {
            this.textTypeface = typeface;
            return this;
        }

        public PowerMenu build() {
            return new PowerMenu(context, this);
        }
    }
}
