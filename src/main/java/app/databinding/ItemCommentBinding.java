package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemCommentBinding extends ViewDataBinding {
    public final TextView commentDate;
    public final TextView commentDesc;
    public final ImageView commentProfile;
    public final ImageView like;
    public final TextView responseCount;
    public final TextView txtName;

    /**
     * responseCount comes before like here, unlike in the fields. commentDate, commentDesc and
     * txtName are all TextViews, so a misordered call among them compiles unnoticed.
     */
    public ItemCommentBinding(Object component, View rootView, TextView commentDate, TextView commentDesc, ImageView commentProfile, TextView responseCount, ImageView like, TextView txtName) {
        super(component, rootView, 0);
        this.commentDate = commentDate;
        this.commentDesc = commentDesc;
        this.commentProfile = commentProfile;
        this.responseCount = responseCount;
        this.like = like;
        this.txtName = txtName;
    }
}
