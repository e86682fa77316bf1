/*
 * Resolves in a fixed order. A file uri gives its own path. Non-document uris give null. A
 * document uri's authority picks one of three cases. External storage maps the primary volume to
 * the external storage directory. Downloads either carry a raw path or query the public downloads
 * table. Media documents query the matching MediaStore collection by id. Only the data column of
 * the first row is read.
 */
package com.ellevik.ybutils.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

/**
 * File path of a document or file uri when the content provider has no data column for it:
 * primary external-storage documents, downloads and media documents; null when not found.
 */
public final class UriPathResolver {
    private UriPathResolver() {
    }

    @Nullable
    public static String resolvePath(Context context, Uri uri) {
        if (uri == null) return null;
        if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
        if (!DocumentsContract.isDocumentUri(context, uri)) return null;
        String docId = DocumentsContract.getDocumentId(uri);
        // Document ids have the form type:rest, for example "image:42" or "primary:DCIM/a.jpg".
        String[] split = docId.split(":");
        // String.valueOf turns a null authority into "null", which reaches the default case
        // instead of throwing.
        switch (String.valueOf(uri.getAuthority())) {
            case "com.android.externalstorage.documents":
                // "primary:DCIM/a.jpg" gives the external storage directory plus "/DCIM/a.jpg";
                // other volumes give null.
                return "primary".equalsIgnoreCase(split[0]) && split.length > 1
                        ? Environment.getExternalStorageDirectory() + "/" + split[1] : null;
            case "com.android.providers.downloads.documents":
                // After the "raw:" prefix, the id is already a file path.
                if (docId.startsWith("raw:")) return docId.substring(4);
                try {
                    // Only a numeric id can be appended; any other id gives null.
                    Uri content = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return queryData(context, content, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            case "com.android.providers.media.documents":
                if (split.length < 2) return null;
                // The type before the colon selects the collection, and the part after it is the
                // row id.
                Uri base = "image".equals(split[0]) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        : "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : null;
                return base == null ? null : queryData(context, base, "_id=?", new String[]{split[1]});
            default:
                return null;
        }
    }

    @Nullable
    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        // The cursor is closed by try-with-resources; a failing query gives null.
        try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                selection, args, null)) {
            if (c != null && c.moveToFirst()) return c.getString(0);
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }
}
