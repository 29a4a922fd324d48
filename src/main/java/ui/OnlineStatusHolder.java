/*
 * Binds a dialog row and keeps its online indicator in step with a realtime "Users" node for
 * one-to-one dialogs. bind first shows the dialog's cached isOnline state. It then moves the
 * single presence listener from the previously bound user to the current one. Dialogs with more
 * than one user hide the indicator and drop the listener. The listener writes presence into the
 * currently bound dialog and posts a DialogEvent with code 7 only when the state flips.
 */
package ui;

import android.view.View;

import bus.EventDispatcher;

import dialogs.DialogListAdapter;

import event.DialogEvent;

import in.telling.ly.R;
import in.telling.ly.model.Dialog;

import realtime.DataError;
import realtime.DataReference;
import realtime.DataSnap;
import realtime.RealtimeDatabase;
import realtime.ValueListener;

public final class OnlineStatusHolder extends DialogListAdapter.DialogHolder<Dialog> {


    public OnlineStatusHolder(View view) {
        super(view);
        onlineIndicator = view.findViewById(R.id.onlineIndicator);
    }


    public View onlineIndicator;

    /**
     * The reference now being listened to, or null when none is. bind uses it to remove the
     * listener before rebinding.
     */
    public DataReference currentUserRef;
    public DataReference usersRef = RealtimeDatabase.getInstance("https://presence-db.example/").getReference("Users");
    public Dialog dialog;
    public OnlineStatusListener onlineListener = new OnlineStatusListener();

    @Override
    public void bind(Dialog dialog) {
        super.bind(dialog);
        this.dialog = dialog;
        // Group dialogs show no presence. The listener is detached so updates for an earlier user
        // stop reaching this row.
        if (dialog.getUsers()
                .size() > 1) {
            onlineIndicator.setVisibility(View.GONE);
            if (currentUserRef != null) {
                currentUserRef.removeListener(onlineListener);
                currentUserRef = null;
            }
        } else {
            boolean onlineStatus = dialog.isOnline();
            onlineIndicator.setVisibility(View.VISIBLE);
            if(onlineStatus){
                onlineIndicator.setBackgroundResource(R.drawable.shape_bubble_online);
            }else {
                onlineIndicator.setBackgroundResource(R.drawable.shape_bubble_offline);
            }
            String userId = dialog.getUser()
                    .getId();
            // Move the presence listener from the previous user to the current one
            if (currentUserRef != null)
                currentUserRef.removeListener(onlineListener);

            currentUserRef = usersRef.child(userId);
            currentUserRef.addListener(onlineListener);
        }

    }

    class OnlineStatusListener implements ValueListener {

        @Override
        public void onDataChange(DataSnap dataSnapshot) {
            boolean triggerListener;
            if(dataSnapshot.exists()){
                String status = dataSnapshot.getValue(String.class);
                if("ONLINE".equalsIgnoreCase(status)){
                    triggerListener = !dialog.isOnline();
                    dialog.setOnline(true);

                }else {
                    triggerListener = dialog.isOnline();
                    dialog.setOnline(false);
                }
            }else{
                triggerListener = dialog.isOnline();
                dialog.setOnline(false);
            }
            // Only notify when the online state actually changed
            if(triggerListener)
                EventDispatcher.getDefault().post(new DialogEvent(7, dialog));
        }

        @Override
        public void onCancelled(DataError databaseError) {

        }
    }

}
