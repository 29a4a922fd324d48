package app.post;

import app.tags.ui.OnTagSelectedListener;
import in.telling.ly.model.Tags;
import in.telling.ly.module.ui.post.EditorActivity;

/**
 * The editor's tag pickers (R8 lambda group, written from its callers). Kind 0: the post's tags
 * (selectedTags). Kind 1: the media sheet's tags (selectedMediaTags, upper case), then the grid
 * shows the files of the tags still selected.
 */
public final class TagSelectListener implements OnTagSelectedListener {
    public final EditorActivity activity;
    public final int kind;

    public TagSelectListener(EditorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onTagSelected(Tags item) {
        if (kind == 0) {
            if (item.isSelected()) {
                activity.selectedTags.add(item);
            } else {
                activity.selectedTags.remove(item);
            }
            return;
        }
        String tag = item.getId().toUpperCase();
        if (item.isSelected()) {
            activity.selectedMediaTags.add(tag);
        } else {
            activity.selectedMediaTags.remove(tag);
        }
        if (activity.mediaAdapter != null) {
            activity.mediaAdapter.fileNames = activity.getMediaFileNames();
            activity.mediaAdapter.notifyDataSetChanged();
        }
    }
}
