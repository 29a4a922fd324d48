/*
 * Lets a user compose a Confession, Story, Feeling or Ask Question post, chosen by the "TAG"
 * intent extra, and writes Confession and Story posts to Firestore. onCreate sets up the text
 * fields, the tag bottom sheet and the media bottom sheet for the post type, and binds
 * TellingGeneralService for a signed-in, non-anonymous user. publishPost calls loadMedia, which
 * collects the Media entries for the selected tags, turns them into file names for the media
 * sheet's grid and opens that sheet. MediaAdapter receives this activity, which implements its
 * OnMediaSelectListener, and publish(media) builds the post from the edited text, the stored user
 * profile and the tags, then adds it through the bound service's Firestore instance. The listener
 * and sheet-callback objects made in onCreate each receive this activity, and the public fields
 * hold the state shared between these calls.
 */
package in.telling.ly.module.ui.post;

import ag.BindingInflater;

import android.animation.Animator;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.IBinder;
import android.text.InputFilter;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.firebase.auth.FirebaseUser;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.ui.listener.ActionClickListener;
import app.ui.listener.ActivityClickListener;
import app.ui.listener.ClickDispatcher2;
import app.ui.listener.FilterClickListener;
import app.ui.listener.MenuClickListener;
import app.ui.listener.MenuClickListener2;

import kotlin.collections.CollectionsKt;

import ih.KotlinUtils;

import in.telling.ly.R;
import in.telling.ly.helper.tags.TagViewLayout;
import in.telling.ly.model.Confession;
import in.telling.ly.model.Media;
import in.telling.ly.model.Story;
import in.telling.ly.model.Tags;
import in.telling.ly.model.User;
import in.telling.ly.module.ui.dashboard.activity.ClickDispatcher;
import in.telling.ly.service.TellingGeneralService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.post.InputTextWatcher;
import app.post.MediaSheetCallback;
import app.tasks.PagingTask;
import app.post.MatchScorer;
import app.post.TagSheetCallback;

import of.MediaAdapter;

import oh.StringUtils;

import app.databinding.ComposerBinding;

import app.content.CommonUtils;
import app.content.MediaCatalog;

import com.google.firebase.Timestamp;
import com.google.gson.Gson;

import app.listeners.BaseActivity;

public final class EditorActivity extends BaseActivity implements MediaAdapter.OnMediaSelectListener {
   public static final int initialValue;
   public ComposerBinding binding;
   /**
    * Set in onCreate from the platform's short animation duration resource.
    */
   public int animationDuration;
   public Animator animator;
   public RectF startBounds;
   public RectF finalBounds;
   public float bottomSheetHeight;
   /**
    * Behavior of the tag sheet; across this class, state 3 means expanded and 4 means collapsed,
    * and onBackPressed collapses this sheet before it collapses the media sheet.
    */
   public BottomSheetBehavior<LinearLayout> sheetBehavior;
   public BottomSheetBehavior<LinearLayout> mediaSheetBehavior;
   /**
    * Read from the "TAG" extra; it picks the prompt texts in onCreate, the Firestore collection in
    * publish and the media lookup in loadMedia, and a null or unknown value makes onCreate call
    * finish().
    */
   public String postType;
   public TellingGeneralService service;
   /**
    * True only between onServiceConnected and either onServiceDisconnected or onDestroy; onDestroy
    * checks it so unbindService runs only for a connection that is up.
    */
   public boolean serviceBound;
   /**
    * Decides which CommonUtils flag publish raises, and is copied into the post.
    */
   public boolean adultContent;
   public MediaAdapter mediaAdapter;
   /**
    * Assigned only by loadMedia; getMediaFileNames reads it, so that method must not run before
    * loadMedia has.
    */
   public List<Media> mediaList;
   /**
    * 10000 by default; onCreate lowers it to 300 for Feeling and Ask Question and installs a
    * matching 300-character LengthFilter on the input field.
    */
   public int maxLength = 10000;
   /**
    * Their ids are uppercased both when written into a post and when used as keys into
    * MediaCatalog.mediaByTag, so "love" and "LOVE" count as the same tag there.
    */
   public ArrayList<Tags> selectedTags = new ArrayList<>();
   /**
    * Copied into each Confession or Story as it stands when publish runs; it starts at 0.4.
    */
   public double adultRating = 0.4;
   /**
    * Maps a word to the text that replaces it in the title and content in publish; an entry with a
    * null value is skipped.
    */
   public HashMap<String, String> replacements = new HashMap<>();
   /**
    * onServiceConnected casts the IBinder to TellingGeneralService.ServiceBinder, so a binder of
    * any other class would raise a ClassCastException there.
    */
   public final ServiceConnection connection = new ServiceConnection() {
      @Override
      public final void onServiceConnected(ComponentName className, IBinder service) {
         KotlinUtils.checkNotNullParameter(className, "className");
         KotlinUtils.checkNotNullParameter(service, "service");
         TellingGeneralService.ServiceBinder binder = (TellingGeneralService.ServiceBinder) service;
         EditorActivity.this.service = binder.getService();
         EditorActivity.this.serviceBound = true;
      }

      @Override
      public final void onServiceDisconnected(ComponentName arg0) {
         KotlinUtils.checkNotNullParameter(arg0, "arg0");
         // Only the flag is cleared; the service field keeps the last instance, so publish still
         // finds a non-null reference after a disconnect.
         EditorActivity.this.serviceBound = false;
      }
   };
   /**
    * Uppercase tags of the loaded media; loadMedia resets it to every loaded tag, and
    * getMediaFileNames lists only files whose tag is in it. A tag appears once for each Media
    * entry that carries it.
    */
   public ArrayList<String> selectedMediaTags = new ArrayList<>();
   /**
    * Scores the title and content for adult words before a post is written (PostSubmitCoroutine).
    */
   public final MatchScorer mlLabeling = new MatchScorer(this);

   static {
      initialValue = 0;
   }

   /**
    * Receives the media string and stores it unchanged on the post. Only the Confession and Story
    * types write anything; for Feeling or Ask Question this only collapses the media sheet.
    */
   @Override
   public final void publish(String media) {
      KotlinUtils.checkNotNullParameter(media, "media");
      BottomSheetBehavior<LinearLayout> mediaSheetBehavior = this.mediaSheetBehavior;
      if (mediaSheetBehavior == null) {
         KotlinUtils.throwUninitializedPropertyAccessException("mediaSheetBehavior");
      }

      // 3 = expanded, 4 = collapsed
      if (mediaSheetBehavior.getState() == 3) {
         mediaSheetBehavior.setState(4);
      }

      String postType = this.postType;
      if (KotlinUtils.areEqual(postType, "Confession")) {
         // Which static flag in CommonUtils is raised depends on adultContent; the other flag
         // keeps its value.
         if (this.adultContent) {
            CommonUtils.isPaused = true;
         } else {
            CommonUtils.isRefreshing = true;
         }

         Confession confession = new Confession();
         ComposerBinding binding = this.binding;
         if (binding == null) {
            KotlinUtils.throwUninitializedPropertyAccessException("binding");
         }

         String title = String.valueOf(binding.searchField.getText());
         // Swap each mapped word, padded by spaces, for its replacement
         if (this.replacements.size() > 0) {
            for (String key : this.replacements.keySet()) {
               String replacement = this.replacements.get(key);
               if (replacement != null) {
                  // With {"damn" → "darn"}, "oh damn it" becomes "oh darn it", but "damn it" and
                  // "oh damn" stay as they are because no space comes before or after the word.
                  // HashMap order is not fixed, so if one replacement contains another key, the
                  // result can depend on the order.
                  title = StringUtils.replace(title, BindingInflater.concat(" ", key, " "), BindingInflater.concat(" ", replacement, " "), false);
               }
            }
         }

         confession.setTitle(title);
         binding = this.binding;
         if (binding == null) {
            KotlinUtils.throwUninitializedPropertyAccessException("binding");
         }

         // The content is read from nameText and passes through the same replacement loop as the
         // title.
         String content = binding.nameText.getText().toString();
         if (this.replacements.size() > 0) {
            for (String key : this.replacements.keySet()) {
               String replacement = this.replacements.get(key);
               if (replacement != null) {
                  content = StringUtils.replace(content, BindingInflater.concat(" ", key, " "), BindingInflater.concat(" ", replacement, " "), false);
               }
            }
         }

         confession.setContent(content);
         binding = this.binding;
         if (binding == null) {
            KotlinUtils.throwUninitializedPropertyAccessException("binding");
         }

         confession.setAddFriendEnable(binding.notifySwitch.isChecked());
         // Timestamp.now() is called twice, so createdAt and updatedAt can differ by a small
         // amount.
         confession.setCreatedAt(Timestamp.now());
         confession.setUpdatedAt(Timestamp.now());
         // Every post is marked anonymous, even when a stored user profile supplies the creator
         // fields below.
         confession.setAnonymous(true);
         confession.setMedia(media);
         confession.setAdultRating(this.adultRating);
         confession.setAdultContent(this.adultContent);
         // The profile is stored as JSON under "_userData" in the "_PREFERENCE" file (mode 0 is
         // MODE_PRIVATE); without it, the creator and region fields keep the Confession's
         // defaults.
         String userJson = this.getSharedPreferences("_PREFERENCE", 0).getString("_userData", null);
         User user;
         if (userJson != null) {
            user = new Gson().fromJson(userJson, User.class);
         } else {
            user = null;
         }

         if (user != null) {
            confession.setCreatorId(user.getId());
            confession.setCreatorAge(user.getAge());
            confession.setCreatorAvatar(user.getAvatar());
            confession.setCreatorGender(user.getGender());
            confession.setCreatorCountry(user.getCountry());
            // The single region string is wrapped in a one-element list, because the post stores
            // regions as a list.
            String[] regions = new String[1];
            String region = user.getRegion();
            KotlinUtils.checkNotNullExpressionValue(region, "region");
            regions[0] = region;
            confession.setRegion(CollectionsKt.arrayListOf(regions));
            confession.setCreatorName(user.getName());
         }

         ArrayList<String> tagIds = new ArrayList<>();
         for (Tags tag : this.selectedTags) {
            // For example, tag id "love" is stored as "LOVE", the same form loadMedia uses for
            // mediaByTag keys.
            String tagId = tag.getId().toUpperCase();
            KotlinUtils.checkNotNullExpressionValue(tagId, "this as java.lang.String).toUpperCase()");
            tagIds.add(tagId);
         }

         confession.setTags(tagIds);
         // The service is set only by onServiceConnected, which follows onCreate's bind, and that
         // bind happens only for a signed-in, non-anonymous user.
         TellingGeneralService service = this.service;
         if (service == null) {
            KotlinUtils.throwUninitializedPropertyAccessException("mService");
         }

         // The Task returned by add is not awaited: the toast shows and the activity finishes
         // right away, whatever the write's outcome.
         service.firestore.collection("Confessions").add(confession);
         this.showToast("Post Successfully");
         this.finish();
      } else if (KotlinUtils.areEqual(postType, "Story")) {
         if (this.adultContent) {
            CommonUtils.isOffline = true;
         } else {
            CommonUtils.isAdLoaded = true;
         }

         Story story = new Story();
         ComposerBinding binding = this.binding;
         if (binding == null) {
            KotlinUtils.throwUninitializedPropertyAccessException("binding");
         }

         String title = String.valueOf(binding.searchField.getText());
         if (this.replacements.size() > 0) {
            for (String key : this.replacements.keySet()) {
               String replacement = this.replacements.get(key);
               if (replacement != null) {
                  title = StringUtils.replace(title, BindingInflater.concat(" ", key, " "), BindingInflater.concat(" ", replacement, " "), false);
               }
            }
         }

         story.setTitle(title);
         binding = this.binding;
         if (binding == null) {
            KotlinUtils.throwUninitializedPropertyAccessException("binding");
         }

         String content = binding.nameText.getText().toString();
         if (this.replacements.size() > 0) {
            for (String key : this.replacements.keySet()) {
               String replacement = this.replacements.get(key);
               if (replacement != null) {
                  content = StringUtils.replace(content, BindingInflater.concat(" ", key, " "), BindingInflater.concat(" ", replacement, " "), false);
               }
            }
         }

         story.setContent(content);
         binding = this.binding;
         if (binding == null) {
            KotlinUtils.throwUninitializedPropertyAccessException("binding");
         }

         story.setAddFriendEnable(binding.notifySwitch.isChecked());
         story.setCreatedAt(Timestamp.now());
         story.setUpdatedAt(Timestamp.now());
         story.setAnonymous(true);
         story.setMedia(media);
         story.setAdultRating(this.adultRating);
         story.setAdultContent(this.adultContent);
         String userJson = this.getSharedPreferences("_PREFERENCE", 0).getString("_userData", null);
         User user;
         if (userJson != null) {
            user = new Gson().fromJson(userJson, User.class);
         } else {
            user = null;
         }

         if (user != null) {
            story.setCreatorId(user.getId());
            story.setCreatorAge(user.getAge());
            story.setCreatorAvatar(user.getAvatar());
            story.setCreatorGender(user.getGender());
            story.setCreatorName(user.getName());
            story.setCreatorCountry(user.getCountry());
            String[] regions = new String[1];
            String region = user.getRegion();
            KotlinUtils.checkNotNullExpressionValue(region, "region");
            regions[0] = region;
            story.setRegion(CollectionsKt.arrayListOf(regions));
         }

         ArrayList<String> tagIds = new ArrayList<>();
         for (Tags tag : this.selectedTags) {
            String tagId = tag.getId().toUpperCase();
            KotlinUtils.checkNotNullExpressionValue(tagId, "this as java.lang.String).toUpperCase()");
            tagIds.add(tagId);
         }

         story.setTags(tagIds);
         TellingGeneralService service = this.service;
         if (service == null) {
            KotlinUtils.throwUninitializedPropertyAccessException("mService");
         }

         // Same as the Confession write: the screen closes without waiting for Firestore.
         service.firestore.collection("Stories").add(story);
         this.showToast("Post Successfully");
         this.finish();
      }
   }

   /**
    * Each press closes one layer. If sendContainer is visible (0 is View.VISIBLE), the keyboard is
    * hidden and avatarLeft is clicked, which runs the FilterClickListener set in onCreate.
    * Otherwise an expanded tag sheet collapses, then an expanded media sheet, and only when
    * neither is expanded does the activity finish.
    */
   @Override
   public final void onBackPressed() {
      ComposerBinding binding = this.binding;
      if (binding == null) {
         KotlinUtils.throwUninitializedPropertyAccessException("binding");
      }

      if (binding.sendContainer.getVisibility() == 0) {
         binding = this.binding;
         if (binding == null) {
            KotlinUtils.throwUninitializedPropertyAccessException("binding");
         }

         CommonUtils.Companion.hideKeyboard(this, binding.inputField);
         binding = this.binding;
         if (binding == null) {
            KotlinUtils.throwUninitializedPropertyAccessException("binding");
         }

         binding.avatarLeft.performClick();
      } else {
         BottomSheetBehavior<LinearLayout> sheetBehavior = this.sheetBehavior;
         if (sheetBehavior == null) {
            KotlinUtils.throwUninitializedPropertyAccessException("sheetBehavior");
         }

         if (sheetBehavior.getState() == 3) {
            sheetBehavior.setState(4);
         } else {
            BottomSheetBehavior<LinearLayout> mediaSheetBehavior = this.mediaSheetBehavior;
            if (mediaSheetBehavior == null) {
               KotlinUtils.throwUninitializedPropertyAccessException("mediaSheetBehavior");
            }

            if (mediaSheetBehavior.getState() == 3) {
               mediaSheetBehavior.setState(4);
            } else {
               this.finish();
            }
         }
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      // The binding must exist before the two sheet behaviors are taken from its views; every
      // later step reads those fields.
      super.onCreate(savedInstanceState);
      this.trackScreen(this, "Editor Screen");
      ViewDataBinding viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_editor_layout);
      KotlinUtils.checkNotNullExpressionValue(viewBinding, "setContentView(this, R.l\u2026t.activity_editor_layout)");
      this.binding = (ComposerBinding) viewBinding;
      // config_shortAnimTime is a platform resource, so the value follows the device rather than a
      // fixed number.
      this.animationDuration = this.getResources().getInteger(android.R.integer.config_shortAnimTime);
      ComposerBinding binding = this.binding;
      if (binding == null) {
         KotlinUtils.throwUninitializedPropertyAccessException("binding");
      }

      BottomSheetBehavior tagBehavior = BottomSheetBehavior.from(binding.tagSheetLayout.bottomSheetContainer);
      KotlinUtils.checkNotNullExpressionValue(tagBehavior, "from(binding.tagSheetLayout.bottomSheetContainer)");
      this.sheetBehavior = tagBehavior;
      binding = this.binding;
      if (binding == null) {
         KotlinUtils.throwUninitializedPropertyAccessException("binding");
      }

      BottomSheetBehavior mediaBehavior = BottomSheetBehavior.from(binding.mediaSheetLayout.mediaBottomSheetContainer);
      KotlinUtils.checkNotNullExpressionValue(mediaBehavior, "from(binding.mediaSheetL\u2026ediaBottomSheetContainer)");
      this.mediaSheetBehavior = mediaBehavior;
      // postType must be read before the switch below and before MediaCatalog.getTags uses it.
      this.postType = this.getIntent().getStringExtra("TAG");
      FirebaseUser currentUser = auth.getCurrentUser();
      if (currentUser != null && !currentUser.isAnonymous()) {
         // Flag 1 is Context.BIND_AUTO_CREATE. For other users, no bind happens, so service stays
         // null and serviceBound stays false.
         this.bindService(new Intent(this, TellingGeneralService.class), this.connection, 1);
      }

      String postType = this.postType;
      if (postType != null) {
         // Confession and Story only change the prompt. Feeling and Ask Question also hide
         // emptyText and the title field (8 is View.GONE), relabel timeText and cap the input at
         // 300 characters.
         switch (postType) {
            case "Confession": {
               binding = this.binding;
               if (binding == null) {
                  KotlinUtils.throwUninitializedPropertyAccessException("binding");
               }

               binding.counterText.setText(this.getString(R.string.write_your_confession));
               break;
            }
            case "Story": {
               binding = this.binding;
               if (binding == null) {
                  KotlinUtils.throwUninitializedPropertyAccessException("binding");
               }

               binding.counterText.setText(this.getString(R.string.write_your_story));
               break;
            }
            case "Feeling": {
               binding = this.binding;
               if (binding == null) {
                  KotlinUtils.throwUninitializedPropertyAccessException("binding");
               }

               binding.counterText.setText(this.getString(R.string.share_your_feeling));
               binding = this.binding;
               if (binding == null) {
                  KotlinUtils.throwUninitializedPropertyAccessException("binding");
               }

               binding.emptyText.setVisibility(8);
               binding = this.binding;
               if (binding == null) {
                  KotlinUtils.throwUninitializedPropertyAccessException("binding");
               }

               binding.searchField.setVisibility(8);
               binding = this.binding;
               if (binding == null) {
                  KotlinUtils.throwUninitializedPropertyAccessException("binding");
               }

               binding.timeText.setText(this.getString(R.string.feeling));
               this.maxLength = 300;
               binding = this.binding;
               if (binding == null) {
                  KotlinUtils.throwUninitializedPropertyAccessException("binding");
               }

               // The counter starts at "0/300" to match the new maxLength.
               binding.title.setText("0/300");
               binding = this.binding;
               if (binding == null) {
                  KotlinUtils.throwUninitializedPropertyAccessException("binding");
               }

               // 6 is EditorInfo.IME_ACTION_DONE, so the keyboard offers Done instead of a newline
               // action.
               binding.inputField.setImeOptions(6);
               binding = this.binding;
               if (binding == null) {
                  KotlinUtils.throwUninitializedPropertyAccessException("binding");
               }

               // LengthFilter truncates anything past 300 characters, including pasted text.
               binding.inputField.setFilters((InputFilter[]) new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(300)});
               break;
            }
            case "Ask Question": {
               binding = this.binding;
               if (binding == null) {
                  KotlinUtils.throwUninitializedPropertyAccessException("binding");
               }

               binding.counterText.setText(this.getString(R.string.write_your_discussion_topic));
               binding = this.binding;
               if (binding == null) {
                  KotlinUtils.throwUninitializedPropertyAccessException("binding");
               }

               binding.emptyText.setVisibility(8);
               binding = this.binding;
               if (binding == null) {
                  KotlinUtils.throwUninitializedPropertyAccessException("binding");
               }

               binding.searchField.setVisibility(8);
               binding = this.binding;
               if (binding == null) {
                  KotlinUtils.throwUninitializedPropertyAccessException("binding");
               }

               binding.timeText.setText(this.getString(R.string.topic));
               this.maxLength = 300;
               binding = this.binding;
               if (binding == null) {
                  KotlinUtils.throwUninitializedPropertyAccessException("binding");
               }

               binding.title.setText("0/300");
               binding = this.binding;
               if (binding == null) {
                  KotlinUtils.throwUninitializedPropertyAccessException("binding");
               }

               binding.inputField.setFilters((InputFilter[]) new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(300)});
               binding = this.binding;
               if (binding == null) {
                  KotlinUtils.throwUninitializedPropertyAccessException("binding");
               }

               binding.inputField.setImeOptions(6);
               break;
            }
            default:
               // finish() only schedules closing; the tag and listener setup below still runs with
               // this postType.
               this.finish();
               break;
         }
      } else {
         // With a null postType the activity also finishes, and the rest of onCreate still runs,
         // passing null to MediaCatalog.getTags.
         this.finish();
      }

      ArrayList<Tags> tags = new ArrayList<>();
      for (String tagId : (ArrayList<String>) MediaCatalog.getTags(this.postType)) {
         String upperTag = tagId.toUpperCase();
         KotlinUtils.checkNotNullExpressionValue(upperTag, "this as java.lang.String).toUpperCase()");
         // Catalog id "love" becomes Tags("love", "#LOVE", false): the label is uppercased and
         // prefixed, the id keeps its catalog case, and the tag starts unselected.
         String label = "#" + upperTag;
         tags.add(new Tags(tagId, label, false));
      }

      binding = this.binding;
      if (binding == null) {
         KotlinUtils.throwUninitializedPropertyAccessException("binding");
      }

      binding.tagSheetLayout.tagLayout.setTags(tags);
      binding = this.binding;
      if (binding == null) {
         KotlinUtils.throwUninitializedPropertyAccessException("binding");
      }

      binding.filterBinding.tagsViewLayout.onTagSelectListener = new PagingTask(this, 0);
      binding = this.binding;
      if (binding == null) {
         KotlinUtils.throwUninitializedPropertyAccessException("binding");
      }

      // Each click listener below receives this activity plus an integer; what happens on click is
      // decided inside those listener classes.
      binding.card.setOnClickListener(new ClickDispatcher2(this, 11));
      binding = this.binding;
      if (binding == null) {
         KotlinUtils.throwUninitializedPropertyAccessException("binding");
      }

      binding.nameText.setOnClickListener(new MenuClickListener(this, 10));
      binding = this.binding;
      if (binding == null) {
         KotlinUtils.throwUninitializedPropertyAccessException("binding");
      }

      binding.avatarRight.setOnClickListener(new ClickDispatcher(this, 10));
      binding = this.binding;
      if (binding == null) {
         KotlinUtils.throwUninitializedPropertyAccessException("binding");
      }

      // InputTextWatcher gets this activity so it can observe every edit of inputField.
      binding.inputField.addTextChangedListener(new InputTextWatcher(this));
      BottomSheetBehavior<LinearLayout> sheetBehavior = this.sheetBehavior;
      if (sheetBehavior == null) {
         KotlinUtils.throwUninitializedPropertyAccessException("sheetBehavior");
      }

      // The tag and media sheets each get their own callback holding this activity, so it can
      // react to their state changes.
      sheetBehavior.addBottomSheetCallback(new TagSheetCallback(this));
      BottomSheetBehavior<LinearLayout> mediaSheetBehavior = this.mediaSheetBehavior;
      if (mediaSheetBehavior == null) {
         KotlinUtils.throwUninitializedPropertyAccessException("mediaSheetBehavior");
      }

      mediaSheetBehavior.addBottomSheetCallback(new MediaSheetCallback(this));
      binding = this.binding;
      if (binding == null) {
         KotlinUtils.throwUninitializedPropertyAccessException("binding");
      }

      binding.rightBar.setOnClickListener(new ActivityClickListener(this, 9));
      binding = this.binding;
      if (binding == null) {
         KotlinUtils.throwUninitializedPropertyAccessException("binding");
      }

      binding.leftBar.setOnClickListener(new MenuClickListener2(this, 12));
      binding = this.binding;
      if (binding == null) {
         KotlinUtils.throwUninitializedPropertyAccessException("binding");
      }

      binding.filterBinding.closeButton.setOnClickListener(new app.ui.listener.ClickDispatcher(this, 12));
      binding = this.binding;
      if (binding == null) {
         KotlinUtils.throwUninitializedPropertyAccessException("binding");
      }

      binding.mediaSheetLayout.closeMediaButton.setOnClickListener(new ActionClickListener(this, 9));
      binding = this.binding;
      if (binding == null) {
         KotlinUtils.throwUninitializedPropertyAccessException("binding");
      }

      binding.avatarLeft.setOnClickListener(new FilterClickListener(this, 7));
   }

   /**
    * Confession and Story posts need a background: the media sheet opens with the files of the
    * chosen tags, and publish(media) writes the post once one is picked.
    */
   public final void publishPost() {
      this.loadMedia();
   }

   /**
    * The connection is unbound only while serviceBound is set, so an activity that never bound, or
    * already lost the connection, skips unbindService.
    */
   @Override
   public final void onDestroy() {
      super.onDestroy();
      if (this.serviceBound) {
         this.unbindService(this.connection);
         this.serviceBound = false;
      }
   }

   /**
    * Builds the grid's file list from mediaList. A Media with prefix "calm_" and count 3 adds
    * "calm_1.jpg", "calm_2.jpg" and "calm_3.jpg". A count of 0 or less adds nothing, a Media whose
    * tag is not selected is skipped, and two Media sharing a selected tag both add their files.
    */
   public final ArrayList<String> getMediaFileNames() {
      ArrayList<String> names = new ArrayList<>();
      List<Media> mediaList = this.mediaList;
      if (mediaList == null) {
         KotlinUtils.throwUninitializedPropertyAccessException("mediaList");
      }

      for (Media media : mediaList) {
         ArrayList<String> selectedMediaTags = this.selectedMediaTags;
         String tag = media.getTag().toUpperCase();
         KotlinUtils.checkNotNullExpressionValue(tag, "this as java.lang.String).toUpperCase()");
         if (selectedMediaTags.contains(tag)) {
            // Files are numbered from 1 to count
            int index = 0;
            int count = media.getCount();
            while (index < count) {
               String prefix = media.getPrefix();
               index++;
               names.add(prefix + index + ".jpg");
            }
         }
      }

      return names;
   }

   /**
    * Rebuilds the media sheet for the current selectedTags, preselects every tag found, fills the
    * grid and expands the sheet. publishPost reaches it, and it can run again after the tags
    * change.
    */
   public final void loadMedia() {
      String postType = this.postType;
      ArrayList<Media> media;
      if (postType != null) {
         // Types starting with "Story" look each tag up directly in MediaCatalog.mediaByTag; every
         // other type, and a null postType, goes through MediaCatalog.getMediaList.
         if (StringUtils.startsWith(postType, "Story", false)) {
            media = new ArrayList<>();
            for (Tags tag : this.selectedTags) {
               HashMap<String, ArrayList<Media>> mediaByTag = MediaCatalog.mediaByTag;
               String tagId = tag.getId().toUpperCase();
               KotlinUtils.checkNotNullExpressionValue(tagId, "this as java.lang.String).toUpperCase()");
               ArrayList<Media> tagMedia = mediaByTag.get(tagId);
               // A tag with no entry adds nothing; with no selected tags, or no matches, mediaList
               // ends up empty and so does the grid.
               if (tagMedia != null) {
                  media.addAll(tagMedia);
               }
            }
         } else {
            media = MediaCatalog.getMediaList(this.selectedTags);
         }
      } else {
         media = MediaCatalog.getMediaList(this.selectedTags);
      }

      this.mediaList = media;
      ArrayList<Tags> mediaTags = new ArrayList<>();
      // Clearing first keeps tags from an earlier call from lingering when loadMedia runs again.
      this.selectedMediaTags.clear();
      List<Media> mediaList = this.mediaList;
      if (mediaList == null) {
         KotlinUtils.throwUninitializedPropertyAccessException("mediaList");
      }

      for (Media item : mediaList) {
         String tagId = item.getTag().toUpperCase();
         KotlinUtils.checkNotNullExpressionValue(tagId, "this as java.lang.String).toUpperCase()");
         String label = item.getTag().toUpperCase();
         KotlinUtils.checkNotNullExpressionValue(label, "this as java.lang.String).toUpperCase()");
         // Each media tag is added already selected, with the uppercase tag as both id and label.
         mediaTags.add(new Tags(tagId, label, true));
         ArrayList<String> selectedMediaTags = this.selectedMediaTags;
         String selectedTag = item.getTag().toUpperCase();
         KotlinUtils.checkNotNullExpressionValue(selectedTag, "this as java.lang.String).toUpperCase()");
         selectedMediaTags.add(selectedTag);
      }

      ComposerBinding binding = this.binding;
      if (binding == null) {
         KotlinUtils.throwUninitializedPropertyAccessException("binding");
      }

      binding.mediaSheetLayout.mediaTagLayout.setTags(mediaTags);
      binding = this.binding;
      if (binding == null) {
         KotlinUtils.throwUninitializedPropertyAccessException("binding");
      }

      TagViewLayout tagLayout = binding.mediaSheetLayout.mediaTagLayout;
      // The layout is marked ready, earlier selections in selectedIds are dropped, and the tags
      // are laid out again, so the sheet matches the new list.
      tagLayout.ready = true;
      HashMap<String, Object> selectedIds = tagLayout.selectedIds;
      if (selectedIds != null) {
         selectedIds.clear();
      }

      tagLayout.layoutTags();
      binding = this.binding;
      if (binding == null) {
         KotlinUtils.throwUninitializedPropertyAccessException("binding");
      }

      binding.inputSection.mediaTags.onTagSelectListener = new PagingTask(this, 1);
      // Every loaded tag is selected at this point, so the list holds every file of every loaded
      // Media.
      ArrayList<String> fileNames = this.getMediaFileNames();
      this.mediaAdapter = new MediaAdapter(this, fileNames, this);
      binding = this.binding;
      if (binding == null) {
         KotlinUtils.throwUninitializedPropertyAccessException("binding");
      }

      binding.inputSection.mediaRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
      binding = this.binding;
      if (binding == null) {
         KotlinUtils.throwUninitializedPropertyAccessException("binding");
      }

      // Keeps up to 10 off-screen item views cached, so scrolling back does not rebind them.
      binding.mediaSheetLayout.mediaGrid.setItemViewCacheSize(10);
      binding = this.binding;
      if (binding == null) {
         KotlinUtils.throwUninitializedPropertyAccessException("binding");
      }

      binding.mediaSheetLayout.mediaGrid.setAdapter(this.mediaAdapter);
      BottomSheetBehavior<LinearLayout> mediaSheetBehavior = this.mediaSheetBehavior;
      if (mediaSheetBehavior == null) {
         KotlinUtils.throwUninitializedPropertyAccessException("mediaSheetBehavior");
      }

      // The sheet is expanded only if it isn't already; a real state change also reaches the
      // MediaSheetCallback added in onCreate.
      if (mediaSheetBehavior.getState() != 3) {
         mediaSheetBehavior.setState(3);
      }
   }
}
