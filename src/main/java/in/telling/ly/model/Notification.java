package in.telling.ly.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import app.content.CommonUtils;

import com.bumptech.glide.Glide;

/**
 * A notification shown in the app's list: a row of the Room table notification. id 0 means
 * "not stored yet" (SQLite then assigns one); tt is the time it arrived.
 */
public class Notification {
    private int id;
    private String i;
    private String u;
    private String uid;
    private String a;
    private String n;
    private String g;
    private String t;
    private String b;
    private String f;
    private long tt = System.currentTimeMillis();

    public Notification() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getI() {
        return i;
    }

    public void setI(String i) {
        this.i = i;
    }

    public String getU() {
        return u;
    }

    public void setU(String u) {
        this.u = u;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public String getG() {
        return g;
    }

    public void setG(String g) {
        this.g = g;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getB() {
        return b;
    }

    public void setB(String b) {
        this.b = b;
    }

    public String getF() {
        return f;
    }

    public void setF(String f) {
        this.f = f;
    }

    public long getTt() {
        return tt;
    }

    public void setTt(long tt) {
        this.tt = tt;
    }

    // Not columns: the push's ci, and the images a shown notification carries.
    public String ci;
    public Bitmap aBitmap;
    public Bitmap uBitmap;

    /** Called on the main thread once prepareNotificationBitmaps is done. */
    public interface NotificationBitmapLoadListener {
        void onLoad();
    }

    /**
     * Loads the sender's avatar (a) and the content image (u) with Glide on a worker thread, then
     * calls the listener on the main thread. An image that is absent or fails to load stays null.
     */
    public void prepareNotificationBitmaps(Context context, NotificationBitmapLoadListener listener) {
        if (a == null && u == null) {
            listener.onLoad();
            return;
        }
        new Thread(() -> {
            aBitmap = loadBitmap(context, a == null ? null : CommonUtils.Helpers.avatarStorageUrl(a));
            uBitmap = loadBitmap(context, u == null ? null : CommonUtils.Helpers.INSTANCE.prodStorageUrl(u));
            new Handler(Looper.getMainLooper()).post(listener::onLoad);
        }).start();
    }

    private static Bitmap loadBitmap(Context context, String url) {
        if (url == null) {
            return null;
        }
        try {
            return Glide.with(context).asBitmap().load(url).submit().get();
        } catch (Exception e) {
            return null;
        }
    }

    // aliases (j1)
    /** The name ClickHandler gives getI. */
    public String getDetailText() {
        return getI();
    }

    /** The name ClickHandler gives getF. */
    public String getMessageType() {
        return getF();
    }
}
