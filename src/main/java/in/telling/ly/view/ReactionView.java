/*
 * Shows one reaction icon with an optional label, lets the user pick another reaction from a pop
 * menu, and reports the change to a listener. The constructor inflates the layout, sets the
 * current and default reaction to ReactTypes.DEFAULT, and wires click and long-click handlers on
 * the image. selectReaction turns an index into a ReactType, and applyReaction updates the icon,
 * the label and the custom-reaction flag. setReactPopViewForHandle must be given the pop-menu
 * layout before its six buttons and shade view can respond.
 */
package in.telling.ly.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.databinding.BaseImageBinding;

import reaction.ReactType;
import reaction.ReactTypes;

import app.ui.listener.MenuClickListener;
import app.ui.listener.MenuClickListener2;

import in.telling.ly.R;
import in.telling.ly.module.ui.dashboard.activity.ClickDispatcher;

import kotlin.text.StringsKt;

import callback.ConfessionHostFragment;

public final class ReactionView extends LinearLayout {

    /* ================= CONSTANTS ================= */

    public static final int DEFAULT_REACTION_INDEX = 0;

    /* ================= STATE ================= */

    @NonNull
    public BaseImageBinding binding;

    /**
     * Reaction last applied by applyReaction; it starts equal to defaultReaction.
     */
    @NonNull
    public ReactType currentReaction;

    /**
     * Reaction that counts as "no reaction": applyReaction compares keys against it to set
     * hasCustomReaction and the removal flag sent to the listener.
     */
    @NonNull
    public ReactType defaultReaction;

    /**
     * True when currentReaction's key differs from the default's key, compared case-sensitively.
     */
    public boolean hasCustomReaction;

    /* ================= POP MENU VIEWS ================= */

    public ImageButton reactBtnOne, reactBtnTwo, reactBtnThree,
            reactBtnFour, reactBtnFive, reactBtnSix;

    public View shadeView;

    /**
     * May stay null; every use in applyReaction checks for null first.
     */
    @Nullable
    public TextView reactionLabel;

    @Nullable
    public ViewGroup reactPopView;

    /* ================= CALLBACKS ================= */

    @Nullable
    public OnReactChangeListener reactChangeListener;

    public MenuClickListener reactClickListener;

    /* ================= INTERFACE ================= */

    public interface OnReactChangeListener {
        /**
         * isRemoved is true when the new reaction's key equals the default reaction's key.
         */
        void onReactionChanged(@NonNull ReactType reactType, boolean isRemoved);
        boolean isReacted();
    }

    /* ================= INIT ================= */

    public ReactionView(
            @NonNull Context context,
            @Nullable AttributeSet attrs
    ) {
        super(context, attrs, 0);

        // Inflates the layout with this view as parent and attaches it, so the binding's image
        // sits inside this LinearLayout.
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.reaction_view_layout,
                this,
                true
        );

        // Both start as the same DEFAULT, so a fresh view has hasCustomReaction false.
        currentReaction = defaultReaction = ReactTypes.DEFAULT;

        // One shared instance, later set on all six pop-menu buttons in setReactPopViewForHandle.
        reactClickListener = new MenuClickListener(this, 13);

        binding.image.setOnClickListener(new ClickDispatcher(this, 13));

        binding.image.setOnLongClickListener(new ConfessionHostFragment(this));
    }

    /* ================= REACTION SELECT ================= */

    public final void selectReaction(int index, boolean toggleable) {
        ReactType reaction;

        // -1 selects the default reaction
        if (index == -1) {
            reaction = defaultReaction;
        } else {
            // Any other index goes into ReactTypes.ALL with no bounds check, so a value outside
            // the array throws ArrayIndexOutOfBoundsException.
            reaction = ReactTypes.ALL[index];
        }

        applyReaction(reaction, toggleable);
    }

    /**
     * Updates state and views for the reaction, and notifies the listener only when toggleable is
     * true.
     */
    public final void applyReaction(ReactType reactType, boolean toggleable) {
        currentReaction = reactType;
        binding.image.setImageResource(reactType.iconRes);

        if (reactionLabel != null) {
            reactionLabel.setText(reactType.label);
        }

        if (reactionLabel != null) {
            // Color.parseColor throws IllegalArgumentException if textColor is not a parsable
            // color string.
            reactionLabel.setTextColor(Color.parseColor(reactType.textColor));
        }

        hasCustomReaction =
                !StringsKt.equals(
                        reactType.key,
                        defaultReaction.key,
                        false
                );

        // For the default reaction the parsed color is replaced by the theme text color, so the
        // label reads as unselected.
        if (!hasCustomReaction && reactionLabel != null) {
            reactionLabel.setTextColor(
                    ContextCompat.getColor(
                            getContext(),
                            R.color.day_night_text_light_color
                    )
            );
        }

        // Example: selectReaction(-1, true) applies the default, hasCustomReaction becomes false,
        // and the listener gets onReactionChanged(default, true).
        if (toggleable && reactChangeListener != null) {
            reactChangeListener.onReactionChanged(currentReaction, !hasCustomReaction);
        }
    }

    /* ================= POP MENU VIEWS ================= */

    public ViewGroup getPopView() {
        return reactPopView;
    }

    /**
     * Must be called before getPopView returns non-null; every id must exist in popView, because a
     * missing one gives null from findViewById and the setOnClickListener call below would throw.
     */
    public final void setReactPopViewForHandle(@NonNull ViewGroup popView) {
        reactPopView = popView;

        reactBtnOne = popView.findViewById(R.id.imgButtonOne);
        reactBtnTwo = popView.findViewById(R.id.imgButtonTwo);
        reactBtnThree = popView.findViewById(R.id.imgButtonThree);
        reactBtnFour = popView.findViewById(R.id.imgButtonFour);
        reactBtnFive = popView.findViewById(R.id.imgButtonFive);
        reactBtnSix = popView.findViewById(R.id.imgButtonSix);

        shadeView = popView.findViewById(R.id.shade_view);

        // The shade view gets its own listener, separate from the one shared by the six buttons.
        shadeView.setOnClickListener(new MenuClickListener2(this, 14));

        reactBtnOne.setOnClickListener(reactClickListener);
        reactBtnTwo.setOnClickListener(reactClickListener);
        reactBtnThree.setOnClickListener(reactClickListener);
        reactBtnFour.setOnClickListener(reactClickListener);
        reactBtnFive.setOnClickListener(reactClickListener);
        reactBtnSix.setOnClickListener(reactClickListener);
    }

    public final void setOnReactChangeListener(
            @NonNull OnReactChangeListener listener
    ) {
        this.reactChangeListener = listener;
    }
}
