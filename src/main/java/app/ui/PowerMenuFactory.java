/*
 * Builds the popup menu of four create options, Confession, Story, Feeling and Ask Question,
 * styled with app colours and tied to the given lifecycle.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;

import androidx.lifecycle.LifecycleOwner;

import com.skydoves.powermenu.CircularEffect;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.PowerMenu;

import androidx.core.content.ContextCompat;
import com.skydoves.powermenu.PowerMenuItem;
import ih.KotlinUtils;

import in.telling.ly.R;

public final class PowerMenuFactory extends PowerMenu.Factory {
    @Override
    public final PowerMenu create(Context context, LifecycleOwner lifecycle) {
        KotlinUtils.checkNotNullParameter(context, "context");
        KotlinUtils.checkNotNullParameter(lifecycle, "lifecycle");

        PowerMenuItem confession = new PowerMenuItem("Confession");
        PowerMenuItem story = new PowerMenuItem("Story");
        PowerMenuItem feeling = new PowerMenuItem("Feeling");
        PowerMenuItem question = new PowerMenuItem("Ask Question");


        PowerMenu.Builder builder = new PowerMenu.Builder(context);
        builder.addItem(confession);
        builder.addItem(story);
        builder.addItem(feeling);
        builder.addItem(question);
        // Auto-dismiss closes the menu after an item is chosen.
        builder.setAutoDismiss(true);
        builder.setMenuRadius(10.0f);
        builder.setMenuShadow(10.0f);
        builder.setLifecycleOwner(lifecycle);
        builder.setTextSize(16);
        // 17 is Gravity.CENTER; the style 0 passed to Typeface.create below is Typeface.NORMAL.
        builder.setTextGravity(17);
        Typeface create = Typeface.create("sans-serif-medium", 0);
        builder.setTextTypeface(create);
        // -1 is opaque white as an ARGB int.
        builder.setMenuColor(-1);
        // Selected text uses the primary colour, and other text uses the day/night text colour
        // resource.
        builder.setSelectedTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        builder.setTextColor(ContextCompat.getColor(context, R.color.day_night_text_color));
        builder.setBackgroundAlpha(0.4f);
        // The animation and circular effect are picked by enum position, the tenth and first
        // constants, so they change if the library reorders its enums.
        builder.setAnimation(MenuAnimation.values()[10 - 1]);
        builder.setCircularEffect(CircularEffect.values()[1 - 1]);
        builder.setPreferenceName("CreateMENU");
        return builder.build();
    }
}
