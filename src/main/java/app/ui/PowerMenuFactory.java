package app.ui;

import android.content.Context;
import android.graphics.Typeface;

import androidx.lifecycle.LifecycleOwner;

import com.skydoves.powermenu.PowerMenu;

import app.core.ColorResources;
import app.menu.MenuItem;
import app.util.KotlinUtils;

import in.telling.ly.R;

/**
 * Builds a new "create" menu with four fixed entries. The entries appear in the order they are
 * added below.
 */
public final class PowerMenuFactory extends PowerMenu.Factory {
    @Override
    public final PowerMenu create(Context context, LifecycleOwner lifecycle) {
        // Both arguments are checked before any menu entry is built.
        KotlinUtils.checkNotNullParameter(context, "context");
        KotlinUtils.checkNotNullParameter(lifecycle, "lifecycle");

        MenuItem confession = new MenuItem("Confession");
        MenuItem story = new MenuItem("Story");
        MenuItem feeling = new MenuItem("Feeling");
        MenuItem question = new MenuItem("Ask Question");


        PowerMenu.Builder builder = new PowerMenu.Builder(context);
        builder.p.add(confession);
        builder.p.add(story);
        builder.p.add(feeling);
        builder.p.add(question);
        builder.g = true;
        builder.d = 10.0f;
        builder.e = 10.0f;
        builder.b = lifecycle;
        builder.m = 16;
        builder.n = 17;
        // Style 0 is Typeface.NORMAL, so this asks for the medium sans-serif family with no extra
        // bold or italic.
        Typeface create = Typeface.create("sans-serif-medium", 0);
        builder.o = create;
        builder.l = -1;
        // This colour is resolved against the caller's context.
        builder.k = ColorResources.ColorResolver.getColor(context, R.color.colorPrimary);
        builder.j = ColorResources.ColorResolver.getColor(builder.a, R.color.day_night_text_color);
        builder.f = 0.4f;
        builder.c = 10;
        builder.i = 1;
        builder.h = "CreateMENU";
        // Nothing is cached, so every call returns a separate PowerMenu instance.
        return new PowerMenu(builder.a, builder);
    }
}
