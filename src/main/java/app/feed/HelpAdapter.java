/*
 * Lists help entries as key and value text rows, one row per Help in the list given to the
 * constructor. A null list gives no rows, and a null entry shows empty key and value text, because
 * TextView shows null as an empty string.
 */
package app.feed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.HelpKeyValueBinding;
import in.telling.ly.R;
import in.telling.ly.model.Help;

import java.util.ArrayList;
import java.util.List;

public final class HelpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LayoutInflater inflater;
    public List<Help> helps;

    public HelpAdapter(FragmentActivity activity, ArrayList<Help> helps) {
        this.helps = helps;
        // The activity is used only to get the inflater and isn't kept.
        LayoutInflater from = LayoutInflater.from(activity);
        this.inflater = from;
    }

    public final class HelpViewHolder extends RecyclerView.ViewHolder {
        public HelpKeyValueBinding binding;

        public HelpViewHolder(final HelpKeyValueBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called for it.
        List<Help> list = helps;
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HelpViewHolder vHolder = (HelpViewHolder) holder;
        String str;
        List<Help> list = this.helps;
        Help help;
        // The assignment inside the condition runs only when the list is non-null, so the element
        // is read only after that check.
        if (list != null && (help = list.get(position)) != null) {
            str = help.getKey();
        } else {
            str = null;
        }
        vHolder.binding.keyText.setText(str);
        List<Help> list2 = this.helps;
        String str2;
        if (list2 != null) {
            // The list is read again for the value, with the same null checks as the key.
            Help help2 = (Help) list2.get(position);
            if (help2 != null) {
                str2 = help2.getValue();

            } else {
                str2 = null;
            }
        } else {
            str2 = null;
        }
        vHolder.binding.valueText.setText(str2);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
        // help_item_row_layout must produce a HelpKeyValueBinding or the cast fails; viewType is
        // ignored, so every row uses this layout.
        ViewDataBinding binding = DataBindingUtil.inflate(this.inflater, R.layout.help_item_row_layout, parentView, false);
        return new HelpViewHolder((HelpKeyValueBinding) binding);
    }
}
