/*
 * Turns a content or file Uri into a filesystem path string, or returns null when none is found.
 * Document Uris from the external storage, downloads and media providers are first mapped either
 * to a path or to a query Uri, the media case adding an _id selection. Every content Uri is then
 * queried for its _data column, and a file Uri yields its own path.
 */
package app.content;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public final class PathResolver {
    public static String getPathFromUri(Context context, Uri uri) {
        Uri contentUri;
        String selection = null;
        String[] selectionArgs = null;

        if (DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) { // ExternalStorageProvider
                // A document id such as "primary:DCIM/a.jpg" yields "DCIM/a.jpg" under the
                // external storage root; one on another volume, such as "1234-5678:a.jpg", yields
                // /storage/1234-5678/a.jpg. An id
                // with no colon throws ArrayIndexOutOfBoundsException here, outside the try.
                final String[] split = DocumentsContract.getDocumentId(uri).split(":");
                if (!"primary".equalsIgnoreCase(split[0])) return "/storage/" + split[0] + "/" + split[1];
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                final String id = DocumentsContract.getDocumentId(uri);
                // The download document id must be numeric: Long.valueOf throws
                // NumberFormatException on anything else, and this call is outside the try, so
                // that exception reaches the caller.
                contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                final String id = DocumentsContract.getDocumentId(uri);
                // A media id such as "image:42" gives type "image" and row id "42". An id with no
                // colon throws ArrayIndexOutOfBoundsException when split[1] is read.
                final String[] split = id.split(":");
                final String type = split[0];
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    // An unknown type queries the document Uri itself, still using the _id
                    // selection.
                    contentUri = uri;
                }
                selection = "_id=?";
                selectionArgs = new String[]{
                        split[1]
                };

            } else {
                contentUri = uri;
            }
        } else {
            contentUri = uri;
        }
        String path = null;
        // Schemes other than content and file leave path null.
        if ("content".equalsIgnoreCase(contentUri.getScheme())) {
            String[] proj = {
                    MediaStore.Images.Media.DATA
            };
            // Any exception here, such as a null cursor or a missing _data column reported by
            // getColumnIndexOrThrow, is dropped and the method returns null.
            try {
                Cursor cursor = context
                        .getContentResolver()
                        .query(
                                contentUri, proj, selection, selectionArgs, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // Only the first row is read; a cursor with no rows leaves path null.
                if (cursor.moveToFirst()) {
                    path = cursor.getString(column_index);
                }
                cursor.close();
            } catch (Exception e) {
            }
        } else if ("file".equalsIgnoreCase(contentUri.getScheme())) {
            path = contentUri.getPath();
        }
        return path;
    }

    // aliases (k1)
    public static String getPath(Context context, Uri uri) {
        return getPathFromUri(context, uri);
    }
}
