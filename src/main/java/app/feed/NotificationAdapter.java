/*
 * Shows a list of notifications in four row layouts and opens the matching detail screen for a
 * notification. getItemViewType turns the string from each item's getF() into a view type,
 * onCreateViewHolder inflates a holder for that type, and onBindViewHolder picks its branch by the
 * holder's class, so these three methods must stay in step. The notifications list is public and
 * starts null, so rows appear only after a caller assigns it. Each holder attaches a click handler
 * that receives this adapter and the holder. openNotificationDetail, also reachable as
 * openNotification, builds the Intent from a key and a message type.
 */
package app.feed;

import in.telling.ly.R;

import app.handlers.ItemClickHandler;

public final class NotificationAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> {

  /**
   * Created once from the constructor's context and shared by all the create methods.
   */
  public final android.view.LayoutInflater inflater;
  public android.content.Context context;
  /**
   * While this is null, getItemCount returns 0 and every bind branch returns early.
   */
  public java.util.ArrayList<in.telling.ly.model.Notification> notifications;
  public app.feed.NotificationAdapter.OnNotificationClickListener listener;

  public interface OnNotificationClickListener {
    void onNotificationClick(in.telling.ly.model.Notification notification);
  }

  /**
   * Starts a detail activity for the given key. Story and confession types pass it under "_KEY".
   * Discussion and feeling types go to CommentDetailActivity with the key under "DETAIL_REF_KEY"
   * and a "COMMENT_DETAIL_TYPE" naming which of the two it is. A post type and its "#COMMENT_"
   * variant open the same screen.
   */
  public static final void openNotificationDetail(
      app.feed.NotificationAdapter notificationAdapter,
      java.lang.String key,
      java.lang.String  messageType) {

    android.content.Intent intent;
    android.os.Bundle bundle;
    // A null messageType throws NullPointerException, because switching on a null String does. Any
    // type not listed, such as "#FRIEND_REQUEST", starts no activity.
    switch(messageType) {

      case "#STORY":
      case "#COMMENT_STORY":
        intent = new android.content.Intent(
            notificationAdapter.context,
            in.telling.ly.module.ui.detail.StoryDetailActivity.class);
        bundle = new android.os.Bundle();
        bundle.putString("_KEY", key);
        intent.putExtras(bundle);
        notificationAdapter.context.startActivity(intent);
        break;

      case "#DISCUSSION":
      case "#COMMENT_DISCUSSION":
        // "#DISCUSSION" and "#COMMENT_DISCUSSION" produce identical extras, because both put
        // "#COMMENT_DISCUSSION" as the detail type.
        intent = new android.content.Intent(
            notificationAdapter.context,
            in.telling.ly.module.ui.detail.CommentDetailActivity.class);
        bundle = new android.os.Bundle();
        bundle.putString(
            "COMMENT_DETAIL_TYPE", "#COMMENT_DISCUSSION");
        bundle.putString("DETAIL_REF_KEY", key);
        intent.putExtras(bundle);
        notificationAdapter.context.startActivity(intent);
        break;

      case "#FEELING":
      case "#COMMENT_FEELING":
        // As above, both feeling variants send "#COMMENT_FEELING".
        intent = new android.content.Intent(
            notificationAdapter.context,
            in.telling.ly.module.ui.detail.CommentDetailActivity.class);
        bundle = new android.os.Bundle();
        bundle.putString(
            "COMMENT_DETAIL_TYPE", "#COMMENT_FEELING");
        bundle.putString("DETAIL_REF_KEY", key);
        intent.putExtras(bundle);
        notificationAdapter.context.startActivity(intent);
        break;

      case "#CONFESSION":
      case "#COMMENT_CONFESSION":
        intent = new android.content.Intent(
            notificationAdapter.context,
            in.telling.ly.module.ui.detail.ConfessionDetailActivity.class);
        bundle = new android.os.Bundle();
        bundle.putString("_KEY", key);
        intent.putExtras(bundle);
        notificationAdapter.context.startActivity(intent);
        break;
    }
  }

  // view types: 0 story/confession, 1 feeling/discussion, 3 friend request, 4 comment, 5 other
  @Override
  public final int getItemViewType(int position) {

    // A null list or a null item leaves messageType null, and the method then falls through to
    // type 5.
    in.telling.ly.model.Notification notification = null;
    if (notifications != null) {
      notification = notifications.get(position);
    }

    String messageType = null;
    if (notification != null) {
      messageType = notification.getF();
    }

    if (messageType != null) {

      // For example, "#COMMENT_FEELING" gives 4 and is built as a CommentViewHolder, while
      // "#FEELING" gives 1 and gets the info-base layout.
      switch (messageType) {
        case "#FEELING":
        case "#DISCUSSION":
          return 1;

        case "#STORY":
        case "#CONFESSION":
          return 0;

        case "#FRIEND_REQUEST":
        case "#FRIEND_REQUEST_ACCEPT":
        case "#FRIEND_REQUEST_REJECTED":
          return 3;

        case "#COMMENT_STORY":
        case "#COMMENT_FEELING":
        case "#COMMENT_DISCUSSION":
        case "#COMMENT_CONFESSION":
          return 4;

      }
    }

    // Value 2 is never returned; any unlisted or null type ends here, and onCreateViewHolder
    // treats 5 the same as 1.
    return 5;
  }

  /**
   * Only the context and inflater are set; notifications stays null until assigned, so the adapter
   * starts with zero rows.
   */
  public NotificationAdapter(androidx.fragment.app.FragmentActivity context) {

    this.context = context;
    this.inflater = android.view.LayoutInflater.from(context);
    this.notifications = null;
  }

  /**
   * Holder for view type 0, inflated from item_cs_layout_row; its whole row is clickable.
   */
  public final class StoryCommentViewHolder
      extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public static final int DEFAULT_POSITION = 0;
    public app.databinding.ItemCommentBinding binding;

    public StoryCommentViewHolder(app.databinding.ItemCommentBinding binding) {

      super(binding.getRoot());
      this.binding = binding;
      binding.getRoot().setOnClickListener(
          new app.ui.ClickHandler(3, NotificationAdapter.this, this));
    }
  }

  /**
   * Holder for view type 4, inflated from item_comment_layout_row.
   */
  public final class CommentViewHolder
      extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public static final int DEFAULT_POSITION = 0;
    public app.databinding.ContentCardBinding binding;

    public CommentViewHolder(app.databinding.ContentCardBinding binding) {

      super(binding.getRoot());
      this.binding = binding;
      binding.getRoot().setOnClickListener(
              new app.listeners.ClickHandler(1, NotificationAdapter.this, this));
    }
  }

  /**
   * Holder for view type 3, the friend request types, inflated from item_request_layout_row.
   */
  public final class RequestViewHolder
      extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public static final int DEFAULT_POSITION = 0;
    public app.databinding.NotificationBinding binding;

    public RequestViewHolder(app.databinding.NotificationBinding binding) {

      super(binding.getRoot());
      this.binding = binding;
      binding.getRoot().setOnClickListener(
          new RowClickListener(1, NotificationAdapter.this, this));
    }
  }

  /**
   * Holder for view types 1 and 5 and any other value, inflated from item_fd_layout_row.
   */
  public final class FeedItemViewHolder
      extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public static final int DEFAULT_POSITION = 0;
    public app.databinding.InfoBaseBinding binding;

    public FeedItemViewHolder(app.databinding.InfoBaseBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      binding.getRoot().setOnClickListener(
              new ItemClickHandler(2, NotificationAdapter.this, this));
    }
  }

  /**
   * The branch is chosen by holder class rather than by view type; this works because
   * onCreateViewHolder maps each type to exactly one holder class. Every branch returns without
   * binding if the list or the item at position is null. Images are cleared when no path is given,
   * so a recycled row does not keep an earlier picture.
   */
  @Override
  public final void onBindViewHolder(
      androidx.recyclerview.widget.RecyclerView.ViewHolder holder,
      int position) {

    if (holder instanceof StoryCommentViewHolder) {

      StoryCommentViewHolder storyCommentViewHolder =
          (StoryCommentViewHolder) holder;
      if (notifications == null) return;

      in.telling.ly.model.Notification notifications = this.notifications.get(position);

      if (notifications == null) return;
      String path  = notifications.getA();

      if (path != null)
          com.bumptech.glide.Glide.with(context)
              .load(
                  app.content.CommonUtils.Helpers.avatarStorageUrl(path))
              .into(storyCommentViewHolder.binding.commentProfile);
      else
          com.bumptech.glide.Glide.with(context).clear(storyCommentViewHolder.binding.commentProfile);

      // Only this branch loads a second image: the path from getU() goes through prodStorageUrl
      // rather than avatarStorageUrl and fills the like view.
      String _path = notifications.getU();
      if (_path != null)
          com.bumptech.glide.Glide.with(context)
              .load(app.content.CommonUtils.Helpers.INSTANCE.prodStorageUrl(_path))
              .into(storyCommentViewHolder.binding.like);
      else
          com.bumptech.glide.Glide.with(context).clear(storyCommentViewHolder.binding.like);

      storyCommentViewHolder.binding.bodyText.setText(notifications.getB());

      storyCommentViewHolder
          .binding
          .authorText
          .setText(notifications.getN() + ", " + notifications.getG());
      storyCommentViewHolder.binding.titleText.setText(notifications.getT());

      String messageType = notifications.getF();

      // Underscores become spaces for display, with a case-sensitive replace, so "#COMMENT_STORY"
      // shows as "#COMMENT STORY".
      storyCommentViewHolder.binding.typeText.setText(
          messageType != null
              ? kotlin.text.StringsKt.replace(messageType, "_", " ", false)
              : null);

    } else if (holder instanceof FeedItemViewHolder) {

      // Binds the same fields as the branch above, but into a thumbnail instead of a profile image
      // and with no second image.
      FeedItemViewHolder feedItemViewHolder = (FeedItemViewHolder) holder;
      if (notifications == null) return;

      in.telling.ly.model.Notification notifications = this.notifications.get(position);

      if (notifications == null) return;
      String path  = notifications.getA();

      if (path != null)
        com.bumptech.glide.Glide.with(context)
            .load(
                app.content.CommonUtils.Helpers.avatarStorageUrl(path))
            .into(feedItemViewHolder.binding.thumbnailImage);
      else
        com.bumptech.glide.Glide.with(context).clear(feedItemViewHolder.binding.thumbnailImage);

      feedItemViewHolder.binding.bodyText.setText(notifications.getB());

      feedItemViewHolder.binding.authorText.setText(
          notifications.getN() + ", " + notifications.getG());
      feedItemViewHolder.binding.titleText.setText(notifications.getT());

      String messageType = notifications.getF();

      feedItemViewHolder.binding.typeText.setText(
          messageType != null
              ? kotlin.text.StringsKt.replace(messageType, "_", " ", false)
              : null);


    } else if (holder instanceof CommentViewHolder) {

      CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
      if (notifications == null) return;

      in.telling.ly.model.Notification notifications = this.notifications.get(position);

      if (notifications == null) return;
      String path  = notifications.getA();

      if (path != null)
          com.bumptech.glide.Glide.with(context)
              .load(
                  app.content.CommonUtils.Helpers.avatarStorageUrl(path))
              .into(commentViewHolder.binding.mediaView);
      else
          com.bumptech.glide.Glide.with(context).clear(commentViewHolder.binding.mediaView);

      // The body is parsed as HTML; FROM_HTML_MODE_LEGACY needs API 24, so older devices use the
      // single-argument fromHtml.
      if (android.os.Build.VERSION.SDK_INT
          >= android.os.Build.VERSION_CODES.N) {

          commentViewHolder.binding.bodyText.setText(
              android.text.Html.fromHtml(notifications.getB(), android.text.Html.FROM_HTML_MODE_LEGACY));

      } else {
          commentViewHolder.binding.bodyText.setText(
             android.text.Html.fromHtml(notifications.getB()));
      }

      // This branch sets no author text, unlike the other three.
      commentViewHolder.binding.titleText.setText(notifications.getT());

      String messageType = notifications.getF();

      commentViewHolder.binding.typeText.setText(
          messageType != null
              ? kotlin.text.StringsKt.replace(messageType, "_", " ", false)
              : null);

    } else if (holder instanceof RequestViewHolder) {

      RequestViewHolder requestViewHolder = (RequestViewHolder) holder;
      if (notifications == null) return;

      in.telling.ly.model.Notification notification = this.notifications.get(position);

      if (notification == null) return;

      // rejected requests hide the sender's details
      if (!kotlin.text.StringsKt.equals("#FRIEND_REQUEST_REJECTED", notification.getF(), false)) {

        // Reached when getF() is not exactly "#FRIEND_REQUEST_REJECTED"; StringsKt.equals accepts
        // a null value, and null counts as not rejected.
        requestViewHolder.binding.titleText.setText(notification.getT());
        requestViewHolder.binding.authorText.setText(notification.getN() + ", " + notification.getG());
        requestViewHolder.binding.bodyText.setText(notification.getB());

          String path  = notification.getA();

          if (path != null)
              com.bumptech.glide.Glide.with(context)
                      .load(
                              app.content.CommonUtils.Helpers.avatarStorageUrl(path))
                      .into(requestViewHolder.binding.avatar);
          else
              com.bumptech.glide.Glide.with(context).clear(requestViewHolder.binding.avatar);

          // These views are set back to VISIBLE because a recycled holder may last have shown a
          // rejected request with them hidden.
          requestViewHolder.binding.authorText.setVisibility(android.view.View.VISIBLE);
          requestViewHolder.binding.profileGroup.setVisibility(android.view.View.VISIBLE);

      } else {

          requestViewHolder.binding.titleText.setText(notification.getT());
          requestViewHolder.binding.bodyText.setText(notification.getB());

          requestViewHolder.binding.authorText.setVisibility(android.view.View.GONE);
          requestViewHolder.binding.profileGroup.setVisibility(android.view.View.GONE);
      }

      // The type label is set in both cases, so "#FRIEND_REQUEST_REJECTED" shows as "#FRIEND
      // REQUEST REJECTED".
      String messageType = notification.getF();

      requestViewHolder.binding.typeText.setText(
          messageType != null
                  ? kotlin.text.StringsKt.replace(messageType, "_", " ", false)
                  : null);

    }
  }

  @Override
  public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(
      android.view.ViewGroup parent, int viewType) {

    // These cases must match getItemViewType: 1 and 5 share the info-base row, 3 is a request row,
    // 0 a story or confession row, and 4 a comment row. Any other value also gets the info-base
    // row.
    switch (viewType) {

      case 5:
        return createInfoBaseViewHolder(parent);

      case 1:
        return createInfoBaseViewHolder(parent);

      case 3:
        return createRequestViewHolder(parent);

      case 0:
        return createStoryCommentViewHolder(parent);

      case 4:
        return createCommentViewHolder(parent);

    }

    return createInfoBaseViewHolder(parent);
  }

  /**
   * Each create method inflates its layout through DataBindingUtil into the parent without
   * attaching it, because RecyclerView adds the view itself.
   */
  RequestViewHolder createRequestViewHolder(
      android.view.ViewGroup viewGroup) {

    app.databinding.NotificationBinding binding =
        (app.databinding.NotificationBinding) androidx.databinding.DataBindingUtil.inflate(
            inflater, R.layout.item_request_layout_row, viewGroup, false);

    return new RequestViewHolder(binding);
  }

    CommentViewHolder createCommentViewHolder(
            android.view.ViewGroup viewGroup) {

        app.databinding.ContentCardBinding binding =
                (app.databinding.ContentCardBinding) androidx.databinding.DataBindingUtil.inflate(
                        inflater, R.layout.item_comment_layout_row, viewGroup, false);

        return new CommentViewHolder(binding);
    }


  StoryCommentViewHolder createStoryCommentViewHolder(
      android.view.ViewGroup viewGroup) {

      app.databinding.ItemCommentBinding binding =
            (app.databinding.ItemCommentBinding) androidx.databinding.DataBindingUtil.inflate(
                    inflater, R.layout.item_cs_layout_row, viewGroup, false);

     return new StoryCommentViewHolder(binding);
  }

  FeedItemViewHolder createInfoBaseViewHolder(android.view.ViewGroup viewGroup) {

      app.databinding.InfoBaseBinding binding = (app.databinding.InfoBaseBinding) androidx.databinding.DataBindingUtil.inflate(inflater,
              R.layout.item_fd_layout_row, viewGroup, false);

      return new FeedItemViewHolder(binding);

  }

  @Override
  public final int getItemCount() {
    // Returning 0 while the list is null keeps RecyclerView from calling the bind methods.
    return notifications != null ? notifications.size() : 0;
  }

  // aliases (j1)
  /** The name ClickHandler gives openNotificationDetail. */
  public static final void openNotification(app.feed.NotificationAdapter notificationAdapter, String key, String messageType) {
    // Forwards the arguments unchanged, so both names start the same activities.
    openNotificationDetail(notificationAdapter, key, messageType);
  }
}
