/*
 * Provides a chat input bar made of a mention-aware text field, a send button and an optional
 * attachment button. The constructor inflates the layout, reads the MessageInput styleable
 * attributes into a MessageInputStyle with color and dimension resource fallbacks, and applies
 * them to the field and buttons. Text changes drive the typing state. The first non-empty change
 * reports typing started, and a delayed runnable that is rescheduled on every change reports
 * typing stopped after typingTimeoutMillis of quiet. A send or a loss of focus also ends typing.
 * Send passes the text and mention data to the InputListener, whose answer decides whether the
 * field is cleared.
 */
package in.telling.ly.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import in.telling.ly.R;

import java.lang.reflect.Field;

import androidx.core.view.ViewCompat;

import com.stfalcon.chatkit.messages.MessageInputStyle;

public class MessageInput extends RelativeLayout implements
        View.OnClickListener,
        TextWatcher,
        View.OnFocusChangeListener {

    public TellinglyMentionEditTextView messageInput;
    public ImageButton sendButton;
    public ImageButton attachmentButton;
    public InputListener inputListener;
    public AttachmentsListener attachmentsListener;
    public TypingListener typingListener;
    /**
     * Last text seen by onTextChanged; onClick sends it when the field has no mention text.
     */
    public CharSequence currentText;
    /**
     * Previous focus state, kept so that onFocusChange reacts only to a real change from focused
     * to unfocused.
     */
    public boolean focused;
    /**
     * True from a typing-started report until the matching stop, so neither report repeats.
     */
    public boolean isTyping;
    /**
     * Quiet period in milliseconds before typing counts as stopped; it comes from the style and is
     * 1500 when the attribute is absent.
     */
    public int typingTimeoutMillis;
    public Space sendButtonSpace;
    public Space attachmentButtonSpace;

    public MessageInput(Context context, AttributeSet
            attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_message_input_layout, this);
        messageInput = (TellinglyMentionEditTextView) findViewById(R.id.messageInput);
        sendButton = (ImageButton) findViewById(R.id.messageSendButton);
        attachmentButton = (ImageButton) findViewById(R.id.attachmentButton);
        sendButtonSpace = (Space) findViewById(R.id.sendButtonSpace);
        attachmentButtonSpace = (Space) findViewById(R.id.attachmentButtonSpace);
        sendButton.setOnClickListener(this);
        attachmentButton.setOnClickListener(this);
        // The text watcher is attached before setText, so this empty setText runs onTextChanged
        // once. That sets currentText and disables the send button before any click can happen.
        messageInput.addTextChangedListener(this);
        messageInput.setText("");
        messageInput.setOnFocusChangeListener(this);
        MessageInputStyle style = new MessageInputStyle(context);
        // Each value read below falls back to its default when the attribute is absent. Resource
        // ids fall back to -1, which later means nothing was set.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MessageInput);
        style.showAttachmentButton = typedArray.getBoolean(31, false);
        style.attachmentButtonBackground = typedArray.getResourceId(0, -1);
        style.attachmentButtonBgColor =
                typedArray.getColor(1,
                        style.getColor(R.color.white_four));
        style.attachmentButtonBgPressedColor =
                typedArray.getColor(3,
                        style.getColor(R.color.white_five));
        style.attachmentButtonBgDisabledColor =
                typedArray.getColor(2, style.getColor(R.color.transparent));
        style.attachmentButtonIcon = typedArray.getResourceId(8, -1);
        style.attachmentButtonIconColor =
                typedArray.getColor(4,
                        style.getColor(R.color.cornflower_blue_two));
        style.attachmentButtonIconPressedColor =
                typedArray.getColor(6,
                        style.getColor(R.color.cornflower_blue_two_dark));
        style.attachmentButtonIconDisabledColor =
                typedArray.getColor(5,
                        style.getColor(R.color.cornflower_blue_light_40));
        style.attachmentButtonWidth =
                typedArray.getDimensionPixelSize(10, style.getDimension(R.dimen.input_button_width));
        style.attachmentButtonHeight =
                typedArray.getDimensionPixelSize(7, style.getDimension(R.dimen.input_button_height));
        style.attachmentButtonMargin =
                typedArray.getDimensionPixelSize(9, style.getDimension(R.dimen.input_button_margin));
        style.sendButtonBackground = typedArray.getResourceId(13, -1);
        style.sendButtonBgColor =
                typedArray.getColor(14,
                        style.getColor(R.color.cornflower_blue_two));
        style.sendButtonBgPressedColor =
                typedArray.getColor(16,
                        style.getColor(R.color.cornflower_blue_two_dark));
        style.sendButtonBgDisabledColor =
                typedArray.getColor(15, style.getColor(R.color.white_four));
        style.sendButtonIcon = typedArray.getResourceId(21, -1);
        style.sendButtonIconColor = typedArray.getColor(17, style.getColor(R.color.white));
        style.sendButtonIconPressedColor = typedArray.getColor(19, style.getColor(R.color.white));
        style.sendButtonIconDisabledColor =
                typedArray.getColor(18, style.getColor(R.color.warm_grey));
        style.sendButtonWidth =
                typedArray.getDimensionPixelSize(23, style.getDimension(R.dimen.input_button_width));
        style.sendButtonHeight =
                typedArray.getDimensionPixelSize(20, style.getDimension(R.dimen.input_button_height));
        style.sendButtonMargin =
                typedArray.getDimensionPixelSize(22, style.getDimension(R.dimen.input_button_margin));
        style.maxLines = typedArray.getInt(27, 5);
        style.hint = typedArray.getString(25);
        style.text = typedArray.getString(28);
        style.textSize =
                typedArray.getDimensionPixelSize(30, style.getDimension(R.dimen.input_text_size));
        style.textColor =
                typedArray.getColor(29, style.getColor(R.color.dark_grey_two));
        style.hintColor =
                typedArray.getColor(26,
                        style.getColor(R.color.warm_grey_three));
        style.inputBackground = typedArray.getDrawable(12);
        style.cursorDrawable = typedArray.getDrawable(24);
        style.typingDelay = typedArray.getInt(11, 1500);
        // The typed array is recycled once every attribute has been read. Padding values come only
        // from dimension resources, not from attributes.
        typedArray.recycle();
        style.paddingLeft =
                style.getDimension(R.dimen.input_padding_left);
        style.paddingRight =
                style.getDimension(R.dimen.input_padding_right);
        style.paddingTop =
                style.getDimension(R.dimen.input_padding_top);
        style.paddingBottom =
                style.getDimension(R.dimen.input_padding_bottom);
        messageInput.setMaxLines(style.maxLines);
        messageInput.setHint(style.hint);
        messageInput.setText(style.text);
        messageInput.setTextSize(0, (float) style.textSize);
        messageInput.setTextColor(style.textColor);
        messageInput.setHintTextColor(style.hintColor);
        ViewCompat.setBackground(messageInput, style.inputBackground);
        // A null cursor drawable leaves the platform cursor in place.
        setCursor(style.cursorDrawable);

        // The attachment button and its spacer are shown or hidden together. GONE removes them
        // from the layout instead of leaving a gap.
        attachmentButton.setVisibility(style.showAttachmentButton ? VISIBLE : GONE);
        int attachmentIcon = style.attachmentButtonIcon;
        // An icon id of -1 means no icon attribute was given, so a selector is built from the
        // normal, pressed and disabled colors; otherwise that drawable is used as is. The same
        // choice is made below for each button's background and for the send icon.
        attachmentButton.setImageDrawable(attachmentIcon == -1
                ? style.getSelector(style.attachmentButtonIconColor, style.attachmentButtonIconPressedColor,
                        style.attachmentButtonIconDisabledColor, 2131165386)
                : style.getDrawable(attachmentIcon));
        attachmentButton.getLayoutParams().width = style.attachmentButtonWidth;
        attachmentButton.getLayoutParams().height = style.attachmentButtonHeight;
        int attachmentBackground = style.attachmentButtonBackground;
        ViewCompat.setBackground(attachmentButton, attachmentBackground == -1
                ? style.getSelector(style.attachmentButtonBgColor, style.attachmentButtonBgPressedColor,
                        style.attachmentButtonBgDisabledColor, 2131165481)
                : style.getDrawable(attachmentBackground));
        attachmentButtonSpace.setVisibility(style.showAttachmentButton ? VISIBLE : GONE);
        attachmentButtonSpace.getLayoutParams().width = style.attachmentButtonMargin;

        int sendIcon = style.sendButtonIcon;
        sendButton.setImageDrawable(sendIcon == -1
                ? style.getSelector(style.sendButtonIconColor, style.sendButtonIconPressedColor,
                        style.sendButtonIconDisabledColor, 2131165462)
                : style.getDrawable(sendIcon));
        sendButton.getLayoutParams().width = style.sendButtonWidth;
        sendButton.getLayoutParams().height = style.sendButtonHeight;
        int sendBackground = style.sendButtonBackground;
        ViewCompat.setBackground(sendButton, sendBackground == -1
                ? style.getSelector(style.sendButtonBgColor, style.sendButtonBgPressedColor,
                        style.sendButtonBgDisabledColor, 2131165481)
                : style.getDrawable(sendBackground));
        sendButtonSpace.getLayoutParams().width = style.sendButtonMargin;

        // Style padding applies only when all four sides are zero, so padding set on the view
        // itself takes precedence.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0 && getPaddingTop() ==
                0 && getPaddingBottom() == 0) {
            setPadding(style.paddingLeft, style.paddingTop, style.paddingRight, style.paddingBottom);
        }
        this.typingTimeoutMillis = style.typingDelay;
    }

    // Replaces the editor's cursor drawable through reflection; failures are ignored.
    private void setCursor(Drawable cursorDrawable) {
        if (cursorDrawable == null) {
            return;
        }
        try {
            // Gets the editor object out of TextView's private fields and writes the drawable into
            // both slots of its cursor drawable array. If any of these fields is missing, the
            // exception is swallowed and the cursor stays unchanged.
            Field f1 = TextView.class.getDeclaredField("mCursorDrawableRes");
            f1.setAccessible(true);
            Field f2 = TextView.class.getDeclaredField("mEditor");
            f2.setAccessible(true);
            Object editor = f2.get(this.messageInput);
            Field f3 = editor.getClass().getDeclaredField("mCursorDrawable");
            f3.setAccessible(true);
            f3.set(editor, new Drawable[] {cursorDrawable, cursorDrawable});
        } catch (Exception ignored) {
        }
    }

    /**
     * Stores the suggestion list and its container on the text field's mention fields.
     */
    public final void setMentionViews(RecyclerView friendListRecyclerView, ConstraintLayout container) {
        TellinglyMentionEditTextView tellinglyMentionEditTextView = this.messageInput;
        tellinglyMentionEditTextView.mentionSuggestionRv = friendListRecyclerView;
        tellinglyMentionEditTextView.mentionSuggestionContainer = container;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.messageSendButton:
                // The mention text is preferred; when it is null or empty, the raw text from the
                // last onTextChanged is sent instead.
                String mockText = this.messageInput.getMentionMockText();

                if (mockText == null || mockText.isEmpty()) {
                    mockText = this.currentText.toString();
                }
                String startEndPosition = this.messageInput.getMentionStartEndPosition();
                // With no InputListener the message counts as not sent and the field keeps its
                // text; otherwise the listener's return value alone decides whether the field is
                // cleared.
                boolean success =
                        this.inputListener != null
                                && this.inputListener
                                .onSendMessage(mockText, this.messageInput.getMentionUserIdsJson(), startEndPosition);
                if (success) {
                    this.messageInput.setText("");
                }
                // Any pending delayed stop is cancelled and a stop is posted for the next loop
                // pass, so typing-stopped is reported once after a send. Clearing the field does
                // not restart typing, because onTextChanged acts only on non-empty text.
                removeCallbacks(this.typingStopRunnable);
                post(this.typingStopRunnable);
                break;

            case R.id.attachmentButton:
                // The click is ignored when no AttachmentsListener is set.
                if (this.attachmentsListener != null) {
                    this.attachmentsListener.onAttachmentsClicked();
                    break;
                }
        }
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Typing ends here only on a change from focused to unfocused while a TypingListener is
        // set. Resetting isTyping and cancelling the pending stop keeps the stop from being
        // reported twice.
        if (this.focused && !hasFocus && this.typingListener != null) {
            this.isTyping = false;
            removeCallbacks(this.typingStopRunnable);
            this.typingListener.onTypingStopped();
        }
        this.focused = hasFocus;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int
            count) {
        this.currentText = s;
        // The send button is enabled only while there is text.
        this.sendButton.setEnabled(s.length() > 0);
        if (s.length() > 0) {
            if (!this.isTyping) {
                this.isTyping = true;
                if (this.typingListener != null) {
                    this.typingListener.onTypingStarted();
                }
            }
            // Each non-empty change restarts the stop timer. With a 1500 ms timeout, changes at 0
            // ms and 1000 ms report typing stopped at 2500 ms. Emptying the field neither
            // reschedules nor stops typing, so the stop already pending still fires.
            removeCallbacks(this.typingStopRunnable);
            postDelayed(this.typingStopRunnable, (long) this.typingTimeoutMillis);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int
            start, int count, int after) {
    }

    public void setTypingListener(TypingListener typingListener) {
        this.typingListener = typingListener;
    }

    public void setInputListener(InputListener
                                                     inputListener) {
        this.inputListener = inputListener;
    }

    public EditText getInputEditText() {
        return this.messageInput;
    }

    public ImageButton getButton() {
        return this.sendButton;
    }

    public void setAttachmentsListener(AttachmentsListener attachmentsListener
    ) {
        this.attachmentsListener = attachmentsListener;
    }

    /**
     * Instance field initializers run before the constructor body, so this runnable exists before
     * any listener can post it. It reports a stop only while typing is active, so several posts
     * yield a single report.
     */
    public Runnable typingStopRunnable = new Runnable() {
        @Override
        public final void run() {
            if (MessageInput.this.isTyping) {
                MessageInput.this.isTyping = false;
                if (MessageInput.this.typingListener != null) {
                    MessageInput.this.typingListener.onTypingStopped();
                }
            }
        }
    };

    public interface AttachmentsListener {
        void onAttachmentsClicked();
    }

    /**
     * Returning true clears the field after sending. The mention ids and positions come from the
     * mention-aware text field, and the message is either its mention text or the plain text.
     */
    public interface InputListener {
        boolean onSendMessage(String message, String mentionUserIdsJson, String mentionUserPositions
        );
    }

    /**
     * onTypingStarted fires on the first non-empty change after a stop. onTypingStopped follows
     * the quiet period, a send, or a loss of focus.
     */
    public interface TypingListener {
        void onTypingStarted();

        void onTypingStopped();
    }
}
