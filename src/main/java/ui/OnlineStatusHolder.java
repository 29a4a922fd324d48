package ui;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import com.stfalcon.chatkit.dialogs.DialogsListAdapter;

import event.MessageEvent;

import in.telling.ly.R;
import in.telling.ly.model.Dialog;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public final class OnlineStatusHolder extends DialogsListAdapter.DialogViewHolder<Dialog> {


    public OnlineStatusHolder(View view) {
        super(view);
        onlineIndicator = view.findViewById(R.id.onlineIndicator);
    }


    public View onlineIndicator;

    public DatabaseReference currentUserRef;
    public DatabaseReference usersRef = FirebaseDatabase.getInstance("https://presence-db.example/").getReference("Users");
    public Dialog dialog;
    /**
     * One listener instance per holder, so the removeListener call in bind removes exactly the
     * instance added for the previous user.
     */
    public OnlineStatusListener onlineListener = new OnlineStatusListener();

    @Override
    public void onBind(Dialog dialog) {
        super.onBind(dialog);
        // The listener reads and writes this field, so presence updates always apply to the most
        // recently bound dialog.
        this.dialog = dialog;
        // Dialogs with more than one user hide the indicator and attach no presence listener.
        if (dialog.getUsers()
                .size() > 1) {
            onlineIndicator.setVisibility(View.GONE);
        } else {
            // The cached flag is drawn now; the listener later updates the flag and posts an
            // event, but does not redraw the indicator.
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
                currentUserRef.removeEventListener(onlineListener);

            currentUserRef = usersRef.child(userId);
            currentUserRef.addValueEventListener(onlineListener);
        }

    }

    class OnlineStatusListener implements ValueEventListener {

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            boolean triggerListener;
            // A missing node, or any status other than "ONLINE" (case ignored), counts as offline.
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
                EventBus.getDefault().post(new MessageEvent(7, dialog));
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {

        }
    }

}
