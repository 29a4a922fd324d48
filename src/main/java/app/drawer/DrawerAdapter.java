/*
 * Shows section titles as plain TextView rows built in code. selectedPosition is the only
 * selection state. A tap or a call to selectItem records the position, rebinds every row so only
 * that row is bold, and then notifies the listener.
 */
package app.drawer;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The main screen's drawer list: one row per section title. A tap, or selectItem(position), marks
 * the row selected and tells the listener; refreshItem(position) redraws one row.
 */
public final class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.ItemHolder> {

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    private final List<String> titles;
    private OnItemSelectedListener listener;
    /**
     * -1 means no row is selected, so every row shows normal until the first selection.
     */
    private int selectedPosition = -1;

    public DrawerAdapter(List<String> titles) {
        this.titles = titles;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void selectItem(int position) {
        selectedPosition = position;
        // Rebinding every row is what turns the previously bold row back to normal. The listener
        // runs afterwards, so it sees the new selectedPosition.
        notifyDataSetChanged();
        if (listener != null) {
            // With no listener set, selection only changes the bold row.
            listener.onItemSelected(position);
        }
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // This converts 16 dp to pixels, so density 3.0 gives 48 px of padding on each side.
        int padding = Math.round(16 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setTextSize(16f);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemHolder(row);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.title.setText(titles.get(position));
        holder.title.setTypeface(null, position == selectedPosition ? Typeface.BOLD : Typeface.NORMAL);
        // The position is read when the click happens rather than captured at bind time, so a row
        // that has since moved reports where it is now.
        holder.title.setOnClickListener(v -> selectItem(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public ItemHolder(TextView title) {
            super(title);
            this.title = title;
        }
    }
}
