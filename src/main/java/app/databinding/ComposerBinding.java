/*
 * Declares the view references of one layout's binding and exposes some of them under a second
 * field name, so callers written against either name reach the same view object. The constructor
 * stores each argument once and then copies four of the fields into alias fields. mediaSheetLayout
 * instead takes inputSection2 directly, so its assignment does not depend on order.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class ComposerBinding extends ViewDataBinding {
    public final ImageView avatarLeft;
    public final ImageView avatarRight;
    public final MaterialCardView card;
    public final FrameLayout container;
    public final TextView counterText;
    public final View divider;
    public final TagFilterBinding filterBinding;

    /** The names callers use for filterBinding. */
    public final TagFilterBinding tagSheetLayout;
    public final AppCompatEditText inputField;
    public final TagBottomSheetBindingBase inputSection;
    public final LinearLayout leftBar;
    public final TextView nameText;
    public final LinearLayout rightBar;
    public final FrameLayout sendContainer;
    public final TextView sendText;

    /** The names callers use for sendText. */
    public final TextView emptyText;
    public final TextView timeText;
    public final SwitchMaterial timerSwitch;

    /** The names callers use for timerSwitch. */
    public final SwitchMaterial notifySwitch;
    public final TextView title;
    public final AppCompatEditText titleInput;

    /** The name callers use for titleInput. */
    public final AppCompatEditText searchField;
    public ComposerBinding(Object _bindingComponent, View _root, MaterialCardView card2, TextView title2, ImageView avatarLeft2, ImageView avatarRight2, FrameLayout container2, TextView nameText2, TextView timeText2, SwitchMaterial timerSwitch2, FrameLayout sendContainer2, AppCompatEditText inputField2, TextView counterText2, TagBottomSheetBindingBase inputSection2, TagFilterBinding filterBinding2, LinearLayout leftBar2, LinearLayout rightBar2, AppCompatEditText titleInput2, TextView sendText2, View divider2) {
        // The 2 is the count of local observable fields the base ViewDataBinding reserves tracking
        // for.
        super(_bindingComponent, _root, 2);
        this.card = card2;
        this.title = title2;
        this.avatarLeft = avatarLeft2;
        this.avatarRight = avatarRight2;
        this.container = container2;
        this.nameText = nameText2;
        this.timeText = timeText2;
        this.timerSwitch = timerSwitch2;
        // Reads the timerSwitch field, so it must stay after that field is assigned; reading a
        // blank final field before its assignment does not compile.
        this.notifySwitch = timerSwitch;
        this.sendContainer = sendContainer2;
        this.inputField = inputField2;
        this.counterText = counterText2;
        this.inputSection = inputSection2;
        this.filterBinding = filterBinding2;
        // Like the alias above, this reads a field and depends on filterBinding already being set;
        // both names refer to one TagFilterBinding.
        this.tagSheetLayout = filterBinding;
        this.leftBar = leftBar2;
        this.rightBar = rightBar2;
        this.titleInput = titleInput2;
        // searchField and titleInput end up as the same AppCompatEditText.
        this.searchField = titleInput;
        this.sendText = sendText2;
        // emptyText is the same TextView as sendText, so text set through either name shows in one
        // view.
        this.emptyText = sendText;
        this.divider = divider2;
        // aliases (k2)
        this.mediaSheetLayout = inputSection2;
    }

    // aliases (k2)
    /** The name the post editor uses for inputSection. */
    public final TagBottomSheetBindingBase mediaSheetLayout;
}
