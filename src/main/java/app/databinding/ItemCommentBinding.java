package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemCommentBinding extends ViewDataBinding {
    public final TextView commentDate;

    /** The names callers use for commentDate. */
    public final TextView typeText;
    public final TextView commentDesc;

    /** The names callers use for commentDesc. */
    public final TextView bodyText;
    public final ImageView commentProfile;

    /** The name callers use for commentProfile. */
    public final ImageView like;

    /** The name callers use for like. */
    public final TextView responseCount;

    /** The names callers use for responseCount. */
    public final TextView titleText;
    public final TextView txtName;

    /**
     * responseCount comes before like here, unlike in the fields. commentDate, commentDesc and
     * txtName are all TextViews, so a misordered call among them compiles unnoticed.
     */
    public ItemCommentBinding(Object component, View rootView, TextView commentDate, TextView commentDesc, ImageView commentProfile, TextView responseCount, ImageView like, TextView txtName) {
        super(component, rootView, 0);
        this.commentDate = commentDate;
        this.typeText = commentDate;
        this.commentDesc = commentDesc;
        this.bodyText = commentDesc;
        this.commentProfile = commentProfile;
        this.responseCount = responseCount;
        this.titleText = responseCount;
        this.like = like;
        this.txtName = txtName;
        this.authorText = txtName;
    }

    // aliases (j1)
    public final TextView authorText;
}
