/*
 * Acts on taps in a chat screen's popup menu, chosen by item position. Position 0 shows a
 * delete-chat confirmation dialog: its positive button gets an ActionClickListener holding the
 * dialog and the activity, and its cancel and negative views only dismiss it. Position 1 flips the
 * chat's mute flag, which is kept in the "_MUTE_CHAT_PREFERENCE" preferences under chatUuid. It
 * then hands the new value to MuteFriendCompleteListener together with a server-side Firestore
 * query for Friends entries whose chatUID matches. Any other position does nothing.
 */
package in.telling.ly.module.ui.dashboard.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import com.google.firebase.firestore.Source;
import com.skydoves.powermenu.OnMenuItemClickListener;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.ConfirmDialogBaseBinding;

import app.friends.MuteFriendCompleteListener;

import in.telling.ly.R;
import in.telling.ly.model.IconMenu;
import in.telling.ly.service.TellingGeneralService;

public final class ChatMenuClickListener implements OnMenuItemClickListener<Object> {
    public final ChatActivity activity;

    @Override
    public final void onItemClick(int position, Object item) {
        ChatActivity chatActivity = this.activity;
        // The cast assumes every menu item is an IconMenu; an item of another type throws
        // ClassCastException here, before any case runs.
        IconMenu menu = (IconMenu) item;
        int defaultFlag = ChatActivity.DEFAULT_FLAG;
        ih.i_2.f(chatActivity, "this$0");
        // Only positions 0 and 1 have cases, so any other index ends the method with no effect.
        switch (position) {
            case 0: {
                ConfirmDialogBaseBinding dialogBinding;

                LayoutInflater layoutInflater = LayoutInflater.from(chatActivity);
                // The layout is inflated with no parent and without attaching, so its root can be
                // handed to the dialog builder through setView.
                ViewDataBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.alert_view_dialog, null, false);
                dialogBinding = (ConfirmDialogBaseBinding) binding;

                dialogBinding.titleView.setText("Delete Chat");
                dialogBinding.contentView.setText("Are you sure you want to clear all messages in this conversations?");
                dialogBinding.negativeButtonText.setText("Cancel");
                dialogBinding.positiveButtonText.setText("Delete");

                // Visibility is set explicitly, so the Cancel button shows whatever the layout's
                // default is.
                dialogBinding.negativeButton.setVisibility(View.VISIBLE);

                AlertDialog.Builder builder = new AlertDialog.Builder(chatActivity);
                builder.setCancelable(true);
                builder.setView(dialogBinding.getRoot());

                AlertDialog dialog = builder.create();
                // The dialog is created and shown before the buttons get listeners, because each
                // listener needs this dialog instance in order to dismiss it.
                dialog.show();

                // Kind 0 selects the ActionClickListener branch for this dialog; what Delete does
                // is defined there.
                ActionClickListener listener = new ActionClickListener(0, dialog, chatActivity);

                dialogBinding.positiveButton.setOnClickListener(listener);
                dialogBinding.cancelActionView.setOnClickListener(new DialogDismissClickListener(dialog, 0));
                dialogBinding.negativeButton.setOnClickListener(new MultiDialogDismissClickListener(dialog, 0));
                break;
            }
            case 1: { // Mute
                String chatUuid = chatActivity.chatUuid;
                if (chatUuid == null) {
                    ih.i_2.l("chatUuid");
                    throw null;
                }

                // A missing key reads as false (not muted). The first tap on a chat therefore
                // gives muteVar true, and a tap on a chat stored as true gives false, unmuting it.
                boolean muteVar = !chatActivity.getSharedPreferences("_MUTE_CHAT_PREFERENCE", Context.MODE_PRIVATE)
                    .getBoolean(chatUuid, false);

                // Without a bound service nothing is written or sent, so the tap leaves the stored
                // flag unchanged.
                if (chatActivity.serviceBound) {
                    String chatUuid1 = chatActivity.chatUuid;
                    if (chatUuid1 == null) {
                        ih.i_2.l("chatUuid");
                        throw null;
                    }

                    // commit() writes synchronously, so the new flag is stored before the
                    // Firestore query starts.
                    chatActivity.getSharedPreferences("_MUTE_CHAT_PREFERENCE", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean(chatUuid1, muteVar)
                        .commit();

                    TellingGeneralService generalService = chatActivity.generalService;
                    if (generalService == null) {
                        ih.i_2.l("mService");
                        throw null;
                    }

                    String chatUuid2 = chatActivity.chatUuid;
                    if (chatUuid2 == null) {
                        ih.i_2.l("chatUuid");
                        throw null;
                    }

                    // Source.SERVER sends the query to the backend instead of the local cache. On
                    // completion, MuteFriendCompleteListener gets the service and the new mute
                    // value.
                    generalService.firestore
                        .collection("Friends")
                            .whereEqualTo("chatUID", chatUuid2)
                                .get(Source.SERVER)
                                    .addOnCompleteListener(new MuteFriendCompleteListener(generalService, muteVar));
                }
                break;
            }
        }
    }

    public ChatMenuClickListener(ChatActivity activity) {
        this.activity = activity;
    }
}
