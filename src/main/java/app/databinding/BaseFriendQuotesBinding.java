/*
 * Abstract holder for a quotes list screen with swipe-to-refresh. Besides the list, it keeps a
 * loading section, a progress bar, a message view, a retry button and a separate friendQuotes text
 * view. The constructor stores each view as given.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class BaseFriendQuotesBinding extends ViewDataBinding {
    public final RecyclerView cardLayoutRecyclerView;
    public final TextView friendQuotes;
    public final LinearLayout loadingData;
    public final TextView message;
    public final ProgressBar progress;
    public final Button retryButton;
    public final SwipeRefreshLayout swipeRefreshLayout;

    public BaseFriendQuotesBinding(Object bindingComponent, View root, RecyclerView cardLayoutRecyclerView, TextView friendQuotes, LinearLayout loadingData, TextView message, ProgressBar progress, Button retryButton, SwipeRefreshLayout swipeRefreshLayout) {
        // Zero local field slots, so no fields are observed.
        super(bindingComponent, root, 0);
        this.cardLayoutRecyclerView = cardLayoutRecyclerView;
        this.friendQuotes = friendQuotes;
        this.loadingData = loadingData;
        this.message = message;
        this.progress = progress;
        this.retryButton = retryButton;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
