/*
 * Adapts one chat partner to ChatKit's IDialog contract so a dialog list can show it. The name and
 * photo come from the held User and the id from uuid. The last message and unread count come from
 * fields that callers keep current through the setters.
 */
package in.telling.ly.model;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import com.stfalcon.chatkit.commons.models.IDialog;
import com.stfalcon.chatkit.commons.models.IUser;

import app.content.CommonUtils;

/**
 * A chat dialog
 */
public final class Dialog implements IDialog<Message> {
	/**
	 * The user of the dialog
	 */
	private User user;

	/**
	 * A unique dialog identifier
	 */
	private String uuid;

	/**
	 * Last message in the dialog
	 */
	private Message recentMessage;

	/**
	 * Number of unread messages
	 */
	private int readCount;

	/**
	 * Whether the user is online
	 */
	private boolean online;

	public Dialog() {
	}

	public Dialog(User user, String uuid, int unReadCount) {
		this();
		this.user = user;
		this.uuid = uuid;
		this.readCount = unReadCount;
	}

	@Override
	public String getDialogPhoto() {
		Pattern p = CommonUtils.URL_PATTERN;
		// Turns the user's avatar value into a storage URL. It needs user to be set, so a Dialog
		// made with the no-arg constructor throws here, as it does in getDialogName.
		return CommonUtils.Helpers.avatarStorageUrl(user.getAvatar());
	}

	@Override
	public String getDialogName() {
		return user.getName();
	}

	@Override
	public String getId() {
		return uuid;
	}

	@Override
	public List<? extends IUser> getUsers() {
		// Builds a fresh one-element list on each call, so edits to the returned list never reach
		// this dialog.
		List<User> users = new ArrayList<>();
		users.add(user);
		return users;
	}

	@Override
	public Message getLastMessage() {
		// Hands back an empty Message rather than null until setLastMessage has been called with a
		// non-null message.
		return recentMessage != null ? recentMessage : new Message();
	}

	public void setLastMessage(Message message) {
		recentMessage = message;
	}

	@Override
	public int getUnreadCount() {
		return readCount;
	}

	public void setReadCount(int unreadCount) {
		this.readCount = unreadCount;
	}

	public User getUser() {
		return user;
	}

	public boolean isOnline() {
		return online;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}
}
