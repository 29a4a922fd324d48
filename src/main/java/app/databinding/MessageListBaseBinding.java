/*
 * Holds three views of a message list screen as public final fields set once by a subclass
 * constructor: the list itself, an empty-state layout and a quotes text. Passing 0 to
 * ViewDataBinding declares no observable fields to watch.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stfalcon.chatkit.dialogs.DialogsList;

public abstract class MessageListBaseBinding extends androidx.databinding.ViewDataBinding {

            public final LinearLayout emptyMessageView;
            public final DialogsList friendMessageList;
            public final TextView friendQuotes;

    public MessageListBaseBinding(final Object bindingComponent, final View root, final LinearLayout emptyMessageView, final DialogsList friendMessageList, final TextView friendQuotes) {
                super(bindingComponent, root, 0);
                this.emptyMessageView = emptyMessageView;
                this.friendMessageList = friendMessageList;
                this.friendQuotes = friendQuotes;
    }
}
