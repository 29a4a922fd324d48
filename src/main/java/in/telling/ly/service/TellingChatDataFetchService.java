/*
 * Runs as a short foreground service that pulls new chat messages for one chat into the local
 * message table. onStartCommand takes the "chatUUID" extra, starts the foreground notification and
 * calls fetchChats. fetchChats asks the local table for the newest stored timestamp and reads the
 * remote "Chats" children whose "s" is later. chatListener stores each parsed message as unread
 * and synced, then removes the notification, which it also does when the read is cancelled. A
 * BackgroundTask is posted on the main-thread handler ten seconds after each accepted start, and
 * onDestroy removes it along with the listener.
 */
package in.telling.ly.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.RemoteViews;

import app.tasks.BackgroundTask;
import app.content.CommonUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import ih.i_2;

import in.telling.ly.R;
import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.Message;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.module.ui.splash.SplashActivity;

import java.util.ArrayList;

public final class TellingChatDataFetchService extends Service {
	public static final int DEFAULT_CODE = 0;
	public Handler handler;
	public BackgroundTask timeoutTask;
	/**
	 * The last query made by fetchChats, kept so onDestroy can detach chatListener; it stays null
	 * until a fetch happens.
	 */
	public Query activeQuery;

	public final ValueEventListener chatListener = new ValueEventListener() {

		@Override
		public final void onCancelled(DatabaseError error) {
			i_2.f(error, "p0");

			TellingChatDataFetchService.this.stopForegroundCompat();
		}

		@Override
		public final void onDataChange(DataSnapshot dataSnapshot) {
			i_2.f(dataSnapshot, "dataSnapshot");
			ArrayList list = new ArrayList();
			// Children that cannot be mapped to Message come back null and are skipped. Each
			// message is inserted on its own as soon as it is read.
			for (DataSnapshot node : dataSnapshot.getChildren()) {
				Message message = node.getValue(Message.class);
				if (message != null) {
					// Fetched messages are marked unread and already synced before they are
					// stored.
					message.setRead(false);
					message.setSync(true);
					TellingApplication tellingApplication = TellingApplication.instance;
					TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance()).messageDao().insertMessage(message);
					list.add(message);
				}

			}

			// Removes the notification after the single read, whether or not any message was
			// found; stopping the foreground state does not stop the service.
			TellingChatDataFetchService.this.stopForegroundCompat();
		}
	};

	public TellingChatDataFetchService() {
		super();
		// Bound to the main looper, so timeoutTask runs on the main thread.
		this.handler = new Handler(Looper.getMainLooper());
		this.timeoutTask = new BackgroundTask(this, 4);
	}

	public final Notification createForegroundNotification() {
		if (Build.VERSION.SDK_INT >= 26) {
			// Importance 3 is NotificationManager.IMPORTANCE_DEFAULT. Creating a channel again
			// with the same id does not make a second one, so this can repeat on every start.
			NotificationChannel notificationChannel = new NotificationChannel("Data Channel Service", "Data Service", 3);
			NotificationManager systemService = getSystemService(NotificationManager.class);
			if (systemService != null) {
				systemService.createNotificationChannel(notificationChannel);
			}
		}

		Intent intent = new Intent(this, SplashActivity.class);
		// Tapping the notification opens SplashActivity.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
		RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_custom_fetch_data_layout);
		NotificationCompat.Builder notificationCompat$Builder = new NotificationCompat.Builder(this, "Data Channel Service");
		notificationCompat$Builder.setOngoing(true);
		notificationCompat$Builder.setSmallIcon(R.drawable.ic_notification_icon);
		notificationCompat$Builder.setCustomBigContentView(remoteViews);
		// The same RemoteViews serves as both the collapsed and the expanded content.
		notificationCompat$Builder.setCustomContentView(remoteViews);
		notificationCompat$Builder.setContentIntent(pendingIntent);
		notificationCompat$Builder.setAutoCancel(false);
		notificationCompat$Builder.setCategory("service");
		notificationCompat$Builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
		Notification notification = notificationCompat$Builder.build();
		i_2.e(notification, "builder.build()");
		return notification;
	}

	public final void fetchChats(String pid) {
		i_2.f(pid, "pid");
		TellingApplication tellingApplication = TellingApplication.instance;
		// The newest stored timestamp for this chat. Null or 0 means nothing is stored, and the
		// current time is used instead, so only messages from now on are fetched.
		Number startChat = TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance()).messageDao().getLatestTimestamp(pid);
		long longValue = 0;
		if (startChat != null) {
			longValue = startChat.longValue();
		}

		if (longValue == 0) {
			longValue = CommonUtils.Helpers.currentTimeMillis();
		}

		// listen for messages newer than the latest stored one
		Query query = FirebaseDatabase.getInstance("https://chat-database.example/").getReference("Chats").child(pid).orderByChild("s").startAt((longValue + 1));
		// Example: a newest stored "s" of 1000 makes the query start at 1001, so that message is
		// not fetched again.
		this.activeQuery = query;
		// A single-value read: chatListener gets every match once and is then detached. The query
		// is kept first so onDestroy can still remove the listener if the read has not returned.
		query.addListenerForSingleValueEvent(this.chatListener);
	}

	public final void stopForegroundCompat() {
		if (Build.VERSION.SDK_INT >= 24) {
			// Both branches remove the notification together with the foreground state.
			stopForeground(STOP_FOREGROUND_REMOVE);
		} else {
			stopForeground(true);
		}

	}

	@Override
	public final IBinder onBind(Intent intent) {
		// Returning null means the service cannot be bound and is driven only by start commands.
		return null;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Drops any pending timeout run so it cannot fire after the service is destroyed.
		this.handler.removeCallbacks(this.timeoutTask);
		Query query = this.activeQuery;
		if (query != null) {
			query.removeEventListener(this.chatListener);
		}
	}

	@Override
	public final int onStartCommand(Intent intent, int flags, int startId) {
		try {
			// Either extra lets the start go on, but only a non-empty "chatUUID" starts the
			// foreground notification and a fetch. With just "postId", the timeout is still
			// posted.
			if (intent != null && (intent.hasExtra("chatUUID") || intent.hasExtra("postId"))) {
				String stringExtra = intent.getStringExtra("chatUUID");
				if ((stringExtra == null || stringExtra.length() == 0 ? 1 : 0) == 0) {
					startForeground(1011, createForegroundNotification());
					fetchChats(stringExtra);
				}

				// Posted on every accepted start, 10000 ms (ten seconds) later, so several starts
				// queue several runs.
				this.handler.postDelayed(this.timeoutTask, 10000);
			} else {
				// An intent with neither extra, or a null intent, stops the service only for this
				// startId.
				stopSelf(startId);
			}
		} catch (Exception e) {
			// Any exception, including one from startForeground, is printed and the method still
			// returns normally.
			e.printStackTrace();
		}

		// START_NOT_STICKY: if the process is killed, the system does not recreate the service for
		// these starts.
		return Service.START_NOT_STICKY;
	}
}
