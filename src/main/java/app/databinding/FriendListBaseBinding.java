/*
 * Holds the friend list screen's views: the list, an empty-state layout with an animation, and a
 * quotes text. Two more fields expose the empty layout and the list under other names.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class FriendListBaseBinding extends ViewDataBinding {
    
	public final LinearLayout emptyFriendView;

	/** The names callers use for emptyFriendView. */
	public final LinearLayout recyclerView;
	public final LottieAnimationView emptyAnimation;
	public final TextView friendQuotes;
	public final RecyclerView friendRecyclerView;

	/** The name callers use for friendRecyclerView. */
	public final RecyclerView swipeRefresh;

	public FriendListBaseBinding(Object bindingComponent, View root, LinearLayout emptyFriendView, LottieAnimationView emptyAnimation, TextView friendQuotes, RecyclerView friendRecyclerView) {
		// The 0 means ViewDataBinding tracks no observable fields.
		super(bindingComponent, root, 0);
		this.emptyFriendView = emptyFriendView;
		// recyclerView is the empty-state LinearLayout, not the list, so changing recyclerView
		// changes emptyFriendView.
		this.recyclerView = emptyFriendView;
		this.emptyAnimation = emptyAnimation;
		this.friendQuotes = friendQuotes;
		this.friendRecyclerView = friendRecyclerView;
		// swipeRefresh is the same RecyclerView object as friendRecyclerView.
		this.swipeRefresh = friendRecyclerView;
		
	}



}
