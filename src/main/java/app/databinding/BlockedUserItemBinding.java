/*
 * Holds final references to one blocked-user row's views: the name text, the container, the avatar
 * image and the unblock text, each set once by a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BlockedUserItemBinding extends ViewDataBinding {

  public final TextView blockedName;

  public final LinearLayout containerLayout;

  public final ImageView personImage;

  public final TextView unblockButton;

  public BlockedUserItemBinding(Object _bindingComponent, View _root,
      TextView blockedName, LinearLayout containerLayout, ImageView personImage,
      TextView unblockButton) {
    // The zero tells the base class that this row registers no observable fields.
    super(_bindingComponent, _root, 0);
    this.blockedName = blockedName;
    this.containerLayout = containerLayout;
    this.personImage = personImage;
    this.unblockButton = unblockButton;
  }
}
