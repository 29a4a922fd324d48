/*
 * Abstract holder for a shorter comment row with only the author image, name, text section and
 * comment text. The constructor stores each view and reserves no local field slots.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseCompactCommentBinding extends ViewDataBinding {
    public final TextView comment;
    public final LinearLayout commentTextSection;
    public final ImageView personImage;
    public final TextView userName;

    public BaseCompactCommentBinding(Object bindingComponent, View root, TextView comment, LinearLayout commentTextSection, ImageView personImage, TextView userName) {
        super(bindingComponent, root, 0);
        this.comment = comment;
        this.commentTextSection = commentTextSection;
        this.personImage = personImage;
        this.userName = userName;
    }
}
