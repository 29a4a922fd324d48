// Stand-in for Advanced Luban (me.shaohui.advancedluban.Luban), an image compressor: each file is
// decoded (scaled down so its longer side is at most 1280 px for THIRD_GEAR) and re-encoded in the
// chosen format, lowering the quality until it fits maxSize (KB), into the cache folder the app's call
// names (cacheDir/app_disk_cache). launch() works on RxJava's io scheduler and reports on the main thread.
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class Luban {
    public static final int FIRST_GEAR = 1;
    public static final int THIRD_GEAR = 3;
    public static final int CUSTOM_GEAR = 4;

    private static final String TAG = "Compress";
    private static final String DISK_CACHE_DIR = "app_disk_cache";
    private static final int THIRD_GEAR_MAX_SIDE = 1280;

    private final File cacheDir;
    private List<File> fileList;
    private int gear = THIRD_GEAR;
    private int maxSize;
    private int maxWidth;
    private int maxHeight;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    private Luban(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static Luban compress(Context context, File file) {
        Luban luban = new Luban(getPhotoCacheDir(context));
        luban.fileList = Collections.singletonList(file);
        return luban;
    }

    public static Luban compress(Context context, List<File> files) {
        Luban luban = new Luban(getPhotoCacheDir(context));
        luban.fileList = new ArrayList<>(files);
        return luban;
    }

    public Luban putGear(int gear) {
        this.gear = gear;
        return this;
    }

    /** Largest output size in KB (0: no limit). */
    public Luban setMaxSize(int size) {
        this.maxSize = size;
        return this;
    }

    public Luban setMaxWidth(int width) {
        this.maxWidth = width;
        return this;
    }

    public Luban setMaxHeight(int height) {
        this.maxHeight = height;
        return this;
    }

    public Luban setCompressFormat(Bitmap.CompressFormat compressFormat) {
        this.compressFormat = compressFormat;
        return this;
    }

    public Observable<List<File>> asListObservable() {
        return Observable.fromIterable(fileList).map(this::compressOne).toList().toObservable();
    }

    public void launch(final OnMultiCompressListener listener) {
        asListObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> listener.onStart())
                .subscribe(listener::onSuccess, listener::onError);
    }

    private File compressOne(File file) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not an image: " + file);
        }
        int limitWidth = maxWidth > 0 ? maxWidth : (gear == THIRD_GEAR ? THIRD_GEAR_MAX_SIDE : Integer.MAX_VALUE);
        int limitHeight = maxHeight > 0 ? maxHeight : (gear == THIRD_GEAR ? THIRD_GEAR_MAX_SIDE : Integer.MAX_VALUE);
        int sampleSize = 1;
        while (bounds.outWidth / sampleSize > limitWidth || bounds.outHeight / sampleSize > limitHeight) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + file);
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(compressFormat, quality, stream);
        while (maxSize > 0 && stream.size() / 1024 > maxSize && quality > 10) {
            stream.reset();
            quality -= 10;
            bitmap.compress(compressFormat, quality, stream);
        }
        bitmap.recycle();
        String extension = compressFormat == Bitmap.CompressFormat.PNG ? ".png"
                : compressFormat == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        File dir = cacheDir != null ? cacheDir : file.getParentFile();
        File output = File.createTempFile("compressed_", extension, dir);
        try (FileOutputStream out = new FileOutputStream(output)) {
            stream.writeTo(out);
        }
        return output;
    }

    private static File getPhotoCacheDir(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir != null) {
            File result = new File(cacheDir, DISK_CACHE_DIR);
            if (!result.mkdirs() && (!result.exists() || !result.isDirectory())) {
                return null;
            }
            return result;
        }
        if (Log.isLoggable(TAG, Log.ERROR)) {
            Log.e(TAG, "default disk cache dir is null");
        }
        return null;
    }
}
