/*
 * Callback that TagClickListener invokes with the tag after each toggle of its selection.
 */
package app.tags.ui;

import in.telling.ly.model.Tags;

public interface OnTagSelectedListener {
    void onTagSelected(Tags item);
}
