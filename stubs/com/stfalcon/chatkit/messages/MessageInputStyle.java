package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Stand-in for chatkit's MessageInputStyle (com.stfalcon.chatkit.messages, with the helpers of its
 * base com.stfalcon.chatkit.commons.Style); chatkit is not served. The app's own copy of the chat
 * input (in.telling.ly.view.MessageInput) parses the attributes itself and reads and writes the
 * style's values directly, so here they are public fields; the helpers resolve resources as
 * chatkit's Style does.
 */
public class MessageInputStyle {
    public final Context context;

    public boolean showAttachmentButton;
    public int attachmentButtonBackground;
    public int attachmentButtonBgColor;
    public int attachmentButtonBgPressedColor;
    public int attachmentButtonBgDisabledColor;
    public int attachmentButtonIcon;
    public int attachmentButtonIconColor;
    public int attachmentButtonIconPressedColor;
    public int attachmentButtonIconDisabledColor;
    public int attachmentButtonWidth;
    public int attachmentButtonHeight;
    public int attachmentButtonMargin;

    public int sendButtonBackground;
    public int sendButtonBgColor;
    public int sendButtonBgPressedColor;
    public int sendButtonBgDisabledColor;
    public int sendButtonIcon;
    public int sendButtonIconColor;
    public int sendButtonIconPressedColor;
    public int sendButtonIconDisabledColor;
    public int sendButtonWidth;
    public int sendButtonHeight;
    public int sendButtonMargin;

    public String hint;
    public String text;
    public int maxLines;
    public int textSize;
    public int textColor;
    public int hintColor;
    public Drawable inputBackground;
    public Drawable cursorDrawable;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int paddingBottom;
    public int typingDelay;

    public MessageInputStyle(Context context) {
        this.context = context;
    }

    public final int getColor(int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public final int getDimension(int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    public final Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    /** The drawable tinted with one colour when enabled, one when pressed and one when disabled. */
    public final Drawable getSelector(int normalColor, int pressedColor, int disabledColor, int drawableRes) {
        Drawable drawable = DrawableCompat.wrap(getDrawable(drawableRes)).mutate();
        DrawableCompat.setTintList(drawable, new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_enabled, -android.R.attr.state_pressed},
                        new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed},
                        new int[]{-android.R.attr.state_enabled}
                },
                new int[]{normalColor, pressedColor, disabledColor}));
        return drawable;
    }
}
