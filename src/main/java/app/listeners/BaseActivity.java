/*
 * Gives its subclass activities shared Firebase handles and helpers. The constructor opens
 * Firebase Auth, Firestore and several Realtime Database instances by URL, and onCreate wires
 * analytics, an ad-dismissal callback and a local broadcast receiver that onDestroy removes.
 * Subclasses call its helpers to check sign-in, log out, show the shared custom dialog and toast,
 * animate views open or closed, and route to the dashboard. The block lookup, unblock, report and
 * friend-request actions each read the signed-in user back from the JSON under "_userData" in the
 * "_PREFERENCE" prefs, and do nothing when it is absent. A BLOCK_DEVICE_FOR_USE broadcast opens
 * the blocked dialog, and its buttons log the user out.
 */
package app.listeners;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.comment.SendToDao;
import app.content.CommonUtils;
import app.databinding.ConfirmDialogBaseBinding;
import app.session.AppDataUtils;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;

import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.BlockUser;
import in.telling.ly.model.FriendRequest;
import in.telling.ly.model.Report;
import in.telling.ly.model.Requested;
import in.telling.ly.model.User;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.module.ui.dashboard.activity.DashboardActivity;
import in.telling.ly.module.ui.dashboard.activity.InterestTagActivity;
import in.telling.ly.module.ui.signin.SignInActivity;
import in.telling.ly.module.ui.signup.SignUpActivity;
import in.telling.ly.service.TellingGeneralService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity {
    public static final int DEFAULT_CODE = 0;
    private final Map<String, Object> hashMap = new LinkedHashMap<>();
    public FirebaseAnalytics analytics;
    public final FirebaseAuth auth;
    public boolean adLoaded;
    public FullScreenContentCallback fullScreenCallback;
    /**
     * Goes back to null each time a full-screen ad is dismissed, through the fullScreenCallback
     * built in onCreate.
     */
    public InterstitialAd interstitialAd;
    /**
     * Built in the constructor, registered in onCreate and unregistered in onDestroy; it opens the
     * blocked dialog on each matching broadcast.
     */
    public final BroadcastReceiver screenReceiver;
    public final FirebaseDatabase commentDatabase;
    public final FirebaseDatabase deleteCommentsDatabase;
    public final FirebaseDatabase disableDeviceDatabase;
    public final FirebaseFirestore firestore;
    public final FirebaseDatabase reportDatabase;
    public final FirebaseDatabase userDatabase;
    public final FirebaseDatabase chatDatabase;
    public final FirebaseDatabase blockUserDatabase;
    public final FirebaseDatabase appDetailDatabase;

    /**
     * Returns false only when the activity is alive and isAuthenticated() is false, meaning a
     * non-anonymous user is signed in; callers such as ClickHandler go on only in that case. With
     * no user or an anonymous one, it opens SignInActivity and returns true. A destroyed or
     * finishing activity returns true without opening anything.
     */
    public final boolean ensureSignedIn() {
        if (!this.isDestroyed() && !this.isFinishing()) {
            if (!this.isAuthenticated()) {
                return false;
            }
            this.startActivity(new Intent((Context)this, (Class)SignInActivity.class));
        }
        return true;
    }

    /**
     * Clears every table of the local database, then the stored preferences, then stops
     * TellingGeneralService, then signs out of Firebase, in that order. If b is true it also opens
     * SignInActivity as the only task and finishes this screen. A throw at any step skips the
     * steps after it, and the error is swallowed.
     */
    public final void logout(final boolean b) {
        try {
            TellingDatabase.Provider.getDatabase(TellingApplication.Companion.getInstance()).clearAllTables();
            AppDataUtils.clearPreferences((Context)this);
            this.stopService(new Intent((Context)this,
                    (Class)TellingGeneralService.class));
            this.auth.signOut();
            if (b) {
                final Intent intent = new Intent((Context)this, (Class)SignInActivity.class);
                // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK (0x10000000 |
                // 0x8000), so the old back stack is emptied and Back cannot return to signed-in
                // screens.
                intent.setFlags(268468224);
                this.startActivity(intent);
                this.finish();
            }
        }
        catch (Exception ex) {
            // Logout is best effort; errors are ignored.
        }
    }

    /**
     * Bit 0x4 of n drops s, so the button keeps its default text: n = 4 gives "Close", while n = 0
     * with s = "OK" gives "OK". The negative button is never made visible here, and no listener is
     * passed.
     */
    public static void showDefaultAlertDialog$default(final BaseActivity baseActivity, final String title, final String message, String s, final int n) {
        if ((n & 0x4) != 0x0) {
            s = null;
        }
        baseActivity.showAlertDialog(title, message, s, null, false, null);
    }

    /** Other names callers use for showDefaultAlertDialog$default and showToast. */
    public static void showMessageDialog(final BaseActivity baseActivity, final String title, final String message, final String s, final int n) {
        showDefaultAlertDialog$default(baseActivity, title, message, s, n);
    }

    public static void showErrorDialog(final BaseActivity baseActivity, final String title, final String message, final String s, final int n) {
        showMessageDialog(baseActivity, title, message, s, n);
    }

    public static void showAlert(final BaseActivity baseActivity, final String title, final String message, final String s, final int n) {
        showMessageDialog(baseActivity, title, message, s, n);
    }

    public static void showInfoDialog(final BaseActivity baseActivity, final String title, final String message, final String s, final int n) {
        showMessageDialog(baseActivity, title, message, s, n);
    }

    /**
     * Passes n = 0, so a non-null s always becomes the button text.
     */
    public final void showErrorDialog(final String title, final String message, final String s) {
        showMessageDialog(this, title, message, s, 0);
    }

    public final void showMessage(final String s) {
        showToast(s);
    }

    // The names callers use for isAuthenticated, showAlertDialog and loadBlockStatus.
    public final boolean isSignInRequired() {
        return isAuthenticated();
    }

    public final void showConfirmDialog(final String s, final String text, final String s2, final String str, final boolean b, final DialogActionListener dialogActionListener) {
        showAlertDialog(s, text, s2, str, b, dialogActionListener);
    }

    /**
     * Deletes nothing by itself; the removal runs only if loadBlockStatus finds the record.
     */
    public final void unblockUser(final String str) {
        loadBlockStatus(str);
    }

    /**
     * Animates from the view's current measured height down to zero over 350 ms, after which
     * CollapseAnimation hides the view. A view that was never measured collapses from 0.
     */
    public void collapseView(final View view) {
        ih.i_2.f(view, "v");
        final Animation animation = (Animation)new CollapseAnimation(view, view.getMeasuredHeight());
        animation.setDuration(350L);
        view.startAnimation(animation);
    }

    /**
     * Measures the view to find its full height, shrinks it to 1 pixel and makes it visible (0 is
     * View.VISIBLE), then grows it over 350 ms. ExpandAnimation ends the view at wrap_content.
     */
    public void expandView(final View view) {
        ih.i_2.f(view, "v");
        view.measure(-1, -2);
        final int measuredHeight = view.getMeasuredHeight();
        view.getLayoutParams().height = 1;
        view.setVisibility(0);
        final Animation animation = (Animation)new ExpandAnimation(view, measuredHeight);
        animation.setDuration(350L);
        view.startAnimation(animation);
    }

    /**
     * Opens the dashboard as a fresh task, with u under "i" and s under "f" (the same i and f a
     * Notification carries in ClickHandler) and NOTIFICATION_TIME set; this screen then finishes.
     */
    public final void openDashboardWithNotification(final String u, final String s) {
        final Intent intent = new Intent((Context)this,
                (Class)DashboardActivity.class);
        intent.putExtra("f",
                s);
        intent.putExtra("i", u);
        intent.putExtra("NOTIFICATION_TIME",
                true);
        intent.setFlags(268468224);
        this.startActivity(intent);
        this.finish();
    }

    /**
     * With no current user this returns true. Otherwise it returns user.isAnonymous().
     */
    public final boolean isLoggedOut() {
        return isAuthenticated();
    }

    public final boolean isLoginRequired() {
        return ensureSignedIn();
    }

    /**
     * ensureSignedIn, isLoggedOut and isSignInRequired all rest on this; only a signed-in,
     * non-anonymous user gives false.
     */
    public final boolean isAuthenticated() {
        final FirebaseUser user = this.auth.getCurrentUser();
        boolean result = true;
        if (user != null) {
            result = user.isAnonymous();
        }
        return result;
    }

    /**
     * Looks up the block record keyed "<own id>_<blockedId>", e.g. "u1_u2". If snapshot.exists() is
     * false, the blockedId flag in _BLOCKED_BY_PREFERENCE is set to false. Otherwise the record
     * goes to unblockUser. With no stored user nothing happens.
     */
    public final void loadBlockStatus(final String str) {
        ih.i_2.f(str, "blockedId");
        final SharedPreferences sharedPreferences = this.getSharedPreferences("_PREFERENCE",
                0);
        User user = null;
        // The User is rebuilt from this JSON with Gson. If the key is missing, user stays null and
        // the method does nothing.
        final String string = sharedPreferences.getString("_userData", null);
        if (string != null) {
            user = new Gson().fromJson(string, User.class);
        }
        if (user != null) {
            // Reads the record once. onCancelled ignores the error, so a failed read leaves the
            // stored flag as it was.
            this.blockUserDatabase.getReference(user.getId() + "_" + str).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public final void onCancelled(final DatabaseError error) {
                    ih.i_2.f(error, "error");
                }

                @Override
                public final void onDataChange(final DataSnapshot snapshot) {
                    ih.i_2.f(snapshot, "snapshot");
                    if (!snapshot.exists()) {
                        // commit() writes synchronously, so the flag is on disk before the
                        // callback returns.
                        BaseActivity.this.getSharedPreferences("_BLOCKED_BY_PREFERENCE", 0).edit().putBoolean(str, false).commit();
                    } else {
                        final BlockUser blockUser = snapshot.getValue(BlockUser.class);
                        if (blockUser != null) {
                            BaseActivity.this.unblockUser(blockUser);
                        }
                    }
                }
            });
        }
    }

    public final void unblockUser(final BlockUser block) {
        ih.i_2.f(block, "block");
        final String string = this.getSharedPreferences("_PREFERENCE", 0).getString("_userData", null);
        User user;
        if (string != null) {
            user = new Gson().fromJson(string, User.class);
        } else {
            user = null;
        }
        if (user != null) {
            // Example: own id "u1", block "u2" and devices ["d1", "d2"] delete u1_u2, then u1_d1
            // and u1_d2; setValue(null) removes a node.
            this.blockUserDatabase.getReference(user.getId() + "_" + block.getBlock()).setValue(null);
            final String blocked = block.getBlock();
            if (blocked != null) {
                this.getSharedPreferences("_BLOCKED_BY_PREFERENCE", 0).edit().putBoolean(blocked, false).commit();
            }
            final ArrayList<String> listOfDevice = block.getListOfDevice();
            if (listOfDevice != null) {
                for (final String device : listOfDevice) {
                    this.blockUserDatabase.getReference(user.getId() + "_" + device).setValue(null);
                }
            }
        }
    }

    /**
     * Writes under REPORT/<refId>/<userName>, so a second report by the same user on the same item
     * overwrites the first. The thank-you toast is shown at once, without waiting for the write.
     */
    public final void reportUser(final String s) {
        ih.i_2.f(s, "refId");
        final SharedPreferences sharedPreferences = this.getSharedPreferences("_PREFERENCE",
                0);
        User user = null;
        final String string = sharedPreferences.getString("_userData", null);
        if (string != null) {
            user = new Gson().fromJson(string, User.class);
        }
        if (user != null) {
            final String id = user.getId();
            ih.i_2.e(id, "it.id");
            final String name = user.getName();
            ih.i_2.e(name, "it.name");
            final Report report = new Report(id, name, CommonUtils.Helpers.currentTimeMillis(), "");
            this.reportDatabase.getReference("REPORT").child(s).child(user.getUserName()).setValue(report);
            this.showToast("Thank you for submitting your feedback.");
        }
    }

    /**
     * Copies the sender's profile from the stored User into the request. It then shows the toast
     * and inserts Requested(toId) into the local database before the Firestore add starts. Each
     * call adds a new document, and FailureHandler ignores errors, so the local record and the
     * toast stay even when the add fails.
     */
    public final void sendFriendRequest(final String s, final String toName) {
        final SharedPreferences sharedPreferences = this.getSharedPreferences("_PREFERENCE",
                0);
        User user = null;
        final String string = sharedPreferences.getString("_userData", null);
        if (string != null) {
            user = new Gson().fromJson(string, User.class);
        }
        if (user != null) {
            final FriendRequest friendRequest = new FriendRequest();
            friendRequest.setToId(s);
            friendRequest.setToName(toName);
            friendRequest.setCreatedAt(CommonUtils.Helpers.currentTimeMillis());
            friendRequest.setMsg("");
            friendRequest.setId(user.getId());
            friendRequest.setName(user.getName());
            friendRequest.setGender(user.getGender());
            friendRequest.setAge(user.getAge());
            friendRequest.setAvatar(user.getAvatar());
            friendRequest.setCountry(user.getCountry());
            friendRequest.setUserName(user.getUserName());
            this.showToast("Friend Request Sent");
            final SendToDao dao = TellingDatabase.Provider.getInstance(this).sendToDao();
            final String toId = friendRequest.getToId();
            ih.i_2.e(toId, "friendRequest.toId");
            dao.insert(new Requested(toId));
            this.firestore.collection("FriendRequest").add(friendRequest).addOnSuccessListener(new SaveSuccessListener()).addOnFailureListener(new FailureHandler(0));
        }
    }

    /**
     * s is cut to at most 150 characters for the link preview: a 200-character s keeps its first
     * 150, and a 40-character one stays whole. s must not be null, since its length is read.
     */
    public final void shareApp(final String cs, final String cs2, final String s, final String s2) {
        ih.i_2.f(cs, "refId");
        ih.i_2.f(s2, "u");
        int n;
        if (s.length() > 150) {
            n = 150;
        } else {
            n = s.length();
        }
        final String substring = s.substring(0, n);
        ih.i_2.e(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        final String packageName = this.getPackageName();
        // Link to the store page with ref=cs under the share domain, with Android, campaign and
        // social metadata (title cs2, the truncated description, the image parsed from s2).
        // ShareLinkListener handles the short link.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID&ref=" + cs))
                .setDomainUriPrefix("https://demo-share.example")
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder(packageName).build())
                .setGoogleAnalyticsParameters(new DynamicLink.GoogleAnalyticsParameters.Builder().setSource("IN_APP_SHARE").setMedium("SOCIAL").build())
                .setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder().setTitle(cs2).setDescription(substring).setImageUrl(Uri.parse(s2)).build())
                .buildShortDynamicLink(2).addOnCompleteListener(new ShareLinkListener(this));
    }

    /** Alias of shareApp under the name StoryDetailActivity's share click uses. */
    public final void shareStory(final String refId, final String title, final String description, final String imageUrl) {
        shareApp(refId, title, description, imageUrl);
    }

    /** Alias of shareApp under the name CommentDetailActivity's share click (OptionClickListener 5) uses. */
    public final void shareContent(final String refId, final String title, final String text, final String url) {
        shareApp(refId, title, text, url);
    }

    /**
     * Fills the shared dialog layout. The positive label is "Close" unless s2 is non-null, and the
     * negative button, labelled str, is made visible only when b is true. The dialog is not
     * cancelable, so Back and outside taps do not close it. On the negative button, ClickHandler
     * kind 0 calls onSecondaryAction if a listener was given, then dismisses.
     */
    public final void showAlertDialog(final String s, final String text, final String s2, final String str, final boolean b, final DialogActionListener dialogActionListener) {
        ih.i_2.f(text, "description");
        final ConfirmDialogBaseBinding confirmDialogBaseBinding = (ConfirmDialogBaseBinding)DataBindingUtil.inflate(LayoutInflater.from((Context)this), in.telling.ly.R.layout.alert_view_dialog, null, false);
        confirmDialogBaseBinding.titleView.setText((CharSequence)s);
        confirmDialogBaseBinding.contentView.setText((CharSequence)text);
        confirmDialogBaseBinding.positiveButtonText.setText((CharSequence)"Close");
        if (s2 != null) {
            confirmDialogBaseBinding.positiveButtonText.setText((CharSequence)s2);
        }
        if (b) {
            confirmDialogBaseBinding.negativeButton.setVisibility(0);
            confirmDialogBaseBinding.negativeButtonText.setText((CharSequence)str);
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder((Context)this);
        builder.setCancelable(false);
        builder.setView(confirmDialogBaseBinding.getRoot());
        final Dialog dialog = builder.create();
        confirmDialogBaseBinding.positiveButton.setOnClickListener(new ClickListener(0, dialogActionListener, dialog));
        confirmDialogBaseBinding.cancelActionView.setOnClickListener(new OptionClickListener(0, dialogActionListener, dialog));
        confirmDialogBaseBinding.negativeButton.setOnClickListener(new ClickHandler(0, dialogActionListener, dialog));
        // A finishing activity gets no dialog, and the call returns silently.
        if (!this.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Both actions log out. On SignInActivity or SignUpActivity, logout(false) is used, so no new
     * sign-in screen is opened over the one already shown. onPrimaryAction also opens a mail
     * chooser whose subject carries this device's Android id; if starting it throws, the error is
     * ignored.
     */
    public final void showTemporaryBlockedDialog() {
        this.showAlertDialog("You're Temporarily Blocked", "It look like you were misusing this features by going to fast. You've been temporarily blocked from using it. We restrict certain content and actions to protect our community.\n\nContact Us: support@demo.example", "Contact Us", "Ignore", true, new DialogActionListener() {
            @Override
            public void onPrimaryAction() {
                final BaseActivity baseActivity = BaseActivity.this;
                baseActivity.logout(!(baseActivity instanceof SignInActivity || baseActivity instanceof SignUpActivity));
                try {
                    final Intent intent = new Intent("android.intent.action.SENDTO");
                    intent.setData(Uri.parse("mailto:support@demo.example?subject=Temporarily%20Blocked%20User[" + CommonUtils.Helpers.getAndroidId((Context)BaseActivity.this) + "]"));
                    BaseActivity.this.startActivity(Intent.createChooser(intent, "Send Feedback..."));
                } catch (Exception e) {
                    // No mail app available; nothing else to do.
                }
            }

            @Override
            public void onSecondaryAction() {
                final BaseActivity baseActivity = BaseActivity.this;
                baseActivity.logout(!(baseActivity instanceof SignInActivity || baseActivity instanceof SignUpActivity));
            }
        });
    }

    /**
     * Builds a toast from the custom layout, placed at the top centre (gravity 49 is Gravity.TOP |
     * CENTER_HORIZONTAL, 48 | 1) and pushed down by dimen_70.
     */
    public final void showToast(final String s) {
        final Toast toast = new Toast((Context)this);
        final View inflate = LayoutInflater.from((Context)this).inflate(in.telling.ly.R.layout.toast_message_layout, null);
        final TextView textView = (TextView)inflate.findViewById(in.telling.ly.R.id.text_message);
        textView.setText((CharSequence)s);
        toast.setView(inflate);
        toast.setGravity(49, 0, (int)this.getResources().getDimension(in.telling.ly.R.dimen.dimen_70));
        toast.show();
    }

    /**
     * Needs analytics, which onCreate sets. Called before onCreate, it skips the screen call and
     * ends in the throw below.
     */
    public final void trackScreen(final FragmentActivity activity, final String screenName) {
        ih.i_2.f(activity, "activity");
        ih.i_2.f(screenName, "screenName");
        final FirebaseAnalytics analytics = this.analytics;
        if (analytics != null) {
            analytics.setCurrentScreen(activity, screenName, (String)null);
            return;
        }
        ih.i_2.l("mFirebaseAnalytics");
        throw null;
    }

    /**
     * With no INTEREST_TAGS entry in _MODE_PREFERENCE, InterestTagActivity opens on top of the
     * existing stack. Otherwise DashboardActivity opens as a fresh task and receives this intent's
     * data URI, so a link that started this screen reaches the dashboard. Both paths finish this
     * activity.
     */
    public final void routeToMainScreen() {
        final SharedPreferences sharedPreferences = this.getSharedPreferences("_MODE_PREFERENCE",
                0);
        if (sharedPreferences.getString("INTEREST_TAGS",
                null) == null) {
            this.startActivity(new Intent(this,
                    InterestTagActivity.class));
            finish();
        } else {
            final Intent intent = new Intent(this,
                    DashboardActivity.class);
            intent.setFlags(268468224);
            intent.setData(getIntent().getData());
            this.startActivity(intent);
            finish();
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final FirebaseAnalytics instance = FirebaseAnalytics.getInstance((Context)this);
        ih.i_2.e(instance, "getInstance(this)");
        this.analytics = instance;
        // Nulls interstitialAd on dismissal, so the field never holds an ad that has already been
        // shown and closed.
        this.fullScreenCallback = new FullScreenContentCallback() {
            @Override
            public final void onAdDismissedFullScreenContent() {
                BaseActivity.this.interstitialAd = null;
                Log.e("check", "Called onAdDismissedFullScreenContent");
            }
        };
        // Registers screenReceiver for local BLOCK_DEVICE_FOR_USE broadcasts. It must be undone in
        // onDestroy or the receiver stays registered.
        LocalBroadcastManager.getInstance((Context)this).registerReceiver(this.screenReceiver, new IntentFilter("BLOCK_DEVICE_FOR_USE"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters screenReceiver from the local broadcasts.
        LocalBroadcastManager.getInstance((Context)this).unregisterReceiver(this.screenReceiver);
    }

    /**
     * Runs before onCreate, so every Firebase handle is set by the time any helper can be called.
     * The first two getInstance calls keep no reference. The receiver opens the blocked dialog on
     * every broadcast, so two broadcasts stack two dialogs.
     */
    public BaseActivity() {
        final FirebaseAuth instance = FirebaseAuth.getInstance();
        ih.i_2.e(instance, "getInstance()");
        this.auth = instance;
        this.firestore = FirebaseFirestore.getInstance();
        FirebaseDatabase.getInstance("https://demo-prod.example/");
        FirebaseDatabase.getInstance("https://demo-prod-like.example/");
        this.reportDatabase = FirebaseDatabase.getInstance("https://demo-prod-report.example/");
        this.userDatabase = FirebaseDatabase.getInstance("https://demo-prod-user.example/");
        this.commentDatabase = FirebaseDatabase.getInstance("https://demo-prod-comment.example/");
        this.chatDatabase = FirebaseDatabase.getInstance("https://demo-prod-chat.example/");
        this.deleteCommentsDatabase = FirebaseDatabase.getInstance("https://demo-prod-deletecomments.example/");
        this.blockUserDatabase = FirebaseDatabase.getInstance("https://demo-prod-block-user.example/");
        this.disableDeviceDatabase = FirebaseDatabase.getInstance("https://demo-prod-disable-device.example/");
        this.appDetailDatabase = FirebaseDatabase.getInstance("https://demo-prod-app-detail.example/");
        this.screenReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(final Context context, final Intent intent) {
                BaseActivity.this.showTemporaryBlockedDialog();
            }
        };
    }

    /**
     * Callbacks passed to showAlertDialog. The listener may be null, in which case ClickHandler's
     * kind 0 only dismisses the dialog.
     */
    public interface DialogActionListener {
        void onPrimaryAction();

        void onSecondaryAction();
    }
}
