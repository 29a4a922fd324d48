/*
 * Holds one friendship record as a mutable bean, with a no-arg constructor and a getter and setter
 * for each field. The getters return the stored lists and maps themselves rather than copies, so
 * edits made through them change this object.
 */
package in.telling.ly.model;

import java.util.ArrayList;
import java.util.HashMap;

public class Friends {
	private long createdAt;
	private ArrayList<String> uuids;
	private String removedBy;
	/**
	 * Boxed but starts as false, so isRm, which unboxes it, does not throw on a freshly built
	 * object.
	 */
	private Boolean rm = false;

	public Friends() {
	}

	private HashMap<String, String> details;
	private String chatUID;
	private HashMap<String, Long> deleteTime;
	private HashMap<String, Boolean> muteUser;

	public long getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(long createdAt) {
		this.createdAt = createdAt;
	}

	public ArrayList<String> getUuids() {
		return uuids;
	}

	public void setUuids(ArrayList<String> uuids) {
		this.uuids = uuids;
	}

	public String getRemovedBy() {
		return removedBy;
	}

	public void setRemovedBy(String removedBy) {
		this.removedBy = removedBy;
	}

	public HashMap<String, String> getDetails() {
		return details;
	}

	public void setDetails(HashMap<String, String> details) {
		this.details = details;
	}

	public String getChatUID() {
		return chatUID;
	}

	public void setChatUID(String chatUID) {
		this.chatUID = chatUID;
	}

	public HashMap<String, Long> getDeleteTime() {
		return deleteTime;
	}

	public void setDeleteTime(HashMap<String, Long> deleteTime) {
		this.deleteTime = deleteTime;
	}

	public HashMap<String, Boolean> getMuteUser() {
		return muteUser;
	}

	public void setMuteUser(HashMap<String, Boolean> muteUser) {
		this.muteUser = muteUser;
	}

	/**
	 * Unboxes rm; setRm takes a primitive, so that setter cannot store null.
	 */
	public boolean isRm() {
		return rm;
	}

	public void setRm(boolean rm) {
		this.rm = rm;
	}

}
