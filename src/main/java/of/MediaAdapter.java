/*
 * Shows one image per entry in fileNames, each loaded with Glide from the URL that
 * prodStorageObjectUrl builds. A tap hands that same name to the listener's publish. Item count is
 * fileNames.size(), so the list must not be null.
 */
package of;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.content.CommonUtils;
import app.databinding.MediaBinding;
import in.telling.ly.R;

/**
 * The editor's background grid (written from its callers): one media_row_layout per Storage file name;
 * a tap hands the name to the listener, which writes the post with it.
 */
public final class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.ViewHolder> {
    public final Activity activity;
    /**
     * Public and replaceable. After changing it, callers must notify the adapter.
     */
    public ArrayList<String> fileNames;
    public final OnMediaSelectListener listener;

    public interface OnMediaSelectListener {
        void publish(String media);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final MediaBinding binding;

        public ViewHolder(MediaBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public MediaAdapter(Activity activity, ArrayList<String> fileNames, OnMediaSelectListener listener) {
        this.activity = activity;
        this.fileNames = fileNames;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself.
        return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.media_row_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String name = fileNames.get(position);
        // Glide.with(activity) ties the load to that activity's lifecycle.
        Glide.with(activity).load(CommonUtils.Helpers.INSTANCE.prodStorageObjectUrl(name)).into(holder.binding.media);
        // Each bind replaces the click listener, so a recycled row always publishes the name at
        // its current position.
        holder.binding.media.setOnClickListener(v -> listener.publish(name));
    }

    @Override
    public int getItemCount() {
        return fileNames.size();
    }
}
