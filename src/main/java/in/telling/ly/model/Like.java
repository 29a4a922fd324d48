/*
 * Models one like entry for the Firebase Realtime Database. The fields i, r, u and d are mapped,
 * while s and del carry @Exclude on the field and on both accessors, so they stay in memory only.
 * Every construction stamps u with the current time.
 */
package in.telling.ly.model;

import java.util.regex.Pattern;

import com.google.firebase.database.Exclude;

import app.content.CommonUtils;

/**
 * A like entry
 */
public final class Like {
	public Like(String i, int r) {
		// Runs the no-arg constructor first, so u and d are set before i and r are assigned.
		this();
		this.i = i;
		this.r = r;
	}

	private String i = "";

	private int r;

	private long u;

	private String d;

	@Exclude
	private boolean s;

	@Exclude
	private boolean del;

	public long getU() {
		return u;
	}

	public void setU(long u) {
		this.u = u;
	}

	public Like() {
		Pattern p = CommonUtils.URL_PATTERN;
		// Records the creation time in milliseconds; setU can overwrite it afterwards.
		u = CommonUtils.Helpers.currentTimeMillis();
		d = "";
	}

	public String getD() {
		return d;
	}

	public void setD(String d) {
		this.d = d;
	}

	@Exclude
	public boolean getDel() {
		return del;
	}

	@Exclude
	public void setDel(boolean del) {
		this.del = del;
	}

	public String getI() {
		return i;
	}

	public void setI(String i) {
		this.i = i;
	}

	public int getR() {
		return r;
	}

	public void setR(int r) {
		this.r = r;
	}

	@Exclude
	public boolean getS() {
		return s;
	}

	@Exclude
	public void setS(boolean s) {
		this.s = s;
	}

	@Override
	public String toString() {
		return "Like(i='" + i + "', r=" + r + ", u=" + u + ", d=" + d + ", s=" + s + ", del=" + del + ')';
	}
}
