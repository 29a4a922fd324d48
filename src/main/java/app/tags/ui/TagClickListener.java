/*
 * Handles a tap on one tag view. It refuses a new selection beyond the limit, plays a short grow
 * animation and toggles the tag's selection. It then updates the TagViewLayout's selected count,
 * its selectedIds map, and the tag's text colour, background and state icon. Finally it notifies
 * the layout's OnTagSelectedListener. lastRowIndex serves as the count of selected tags, and
 * defaultColumns as the maximum.
 */
package app.tags.ui;

import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import ih.i_2;

import in.telling.ly.R;
import in.telling.ly.helper.tags.TagViewLayout;
import in.telling.ly.model.Tags;

import java.util.HashMap;

public final class TagClickListener implements View.OnClickListener {
    public final TagViewLayout layout;
    public final Tags item;
    public final View itemLayout;

    public TagClickListener(TagViewLayout layout, Tags tags, View view, int index) {
        this.layout = layout;
        this.item = tags;
        this.itemLayout = view;
    }

    @Override
    public final void onClick(View view) {
        TagViewLayout layout = this.layout;
        Tags item = this.item;
        View itemLayout = this.itemLayout;
        i_2.f(layout, "this$0");
        i_2.f(item, "$item");
        i_2.f(itemLayout, "$itemLayout");
        // Only new selections are limited, and deselecting is always allowed. Example: with
        // defaultColumns 3 and lastRowIndex 3, tapping an unselected tag shows the toast and
        // changes nothing.
        if (!item.isSelected() && layout.lastRowIndex >= layout.defaultColumns) {
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(layout.getContext(), "Maximum " + layout.defaultColumns + " Tags allowed", 1).show();
            return;
        }
        i_2.e(view, "v");
        view.setScaleY(1.0f);
        view.setScaleX(1.0f);
        // ScaleBackAnimatorListener returns the view to 1.0 once this 100 ms grow to 1.1 ends.
        view.animate().scaleX(1.1f).scaleY(1.1f).setDuration(100L).setStartDelay(0L).setInterpolator(new DecelerateInterpolator()).setListener(new ScaleBackAnimatorListener(layout, view)).start();
        // The toggle comes first, so the branch below and the icon choice see the new state.
        item.setSelected(!item.isSelected());
        if (item.isSelected()) {
            layout.lastRowIndex++;
            // Keyed by tag id, so a second tag with the same id would replace the first entry.
            HashMap<String, Object> hashMap = layout.selectedIds;
            i_2.c(hashMap);
            hashMap.put(item.getId(), item);
            TextView textView = (TextView) itemLayout.findViewById(R.id.tag_name);
            Context context = layout.getContext();
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            layout.lastRowIndex--;
            HashMap<String, Object> hashMap2 = layout.selectedIds;
            i_2.c(hashMap2);
            hashMap2.remove(item.getId());
            TextView textView2 = (TextView) itemLayout.findViewById(R.id.tag_name);
            Context context2 = layout.getContext();
            textView2.setTextColor(ContextCompat.getColor(context2, R.color.colorAccent));
        }
        // The background is set after the toggle so that it matches the new selection state.
        itemLayout.setBackgroundDrawable(layout.selectorFor(item));
        ((ImageView) itemLayout.findViewById(R.id.tag_state)).setBackgroundResource(item.isSelected() ? layout.selectedIconRes : layout.unselectedIconRes);
        OnTagSelectedListener listener = layout.onTagSelectListener;
        // The listener is optional; with none set, a tap only updates the view and the layout's
        // count and map.
        if (listener != null) {
            listener.onTagSelected(item);
        }
    }
}
