/*
 * Lets a chat input button open the system image picker, allowing one or several pictures
 * depending on multiSelect. Each returned uri is copied into a new file in the app's cache
 * directory, and that file is passed to the subclass's onPicked. onClick starts the picker through
 * the chat's activity, and the chat must hand the activity result back to onActivityResult.
 */
package com.netease.nim.uikit.session.actions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An input-panel button that lets the user pick pictures; each picked picture is copied to a
 * file of the app and handed to onPicked.
 */
public abstract class PickImageAction extends BaseAction {

    private static final int REQUEST_PICK_IMAGE = 0x4d50;

    private final boolean multiSelect;

    protected PickImageAction(int iconResId, int titleId, boolean multiSelect) {
        super(iconResId, titleId);
        this.multiSelect = multiSelect;
    }

    protected abstract void onPicked(File file);

    @Override
    public void onClick() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiSelect);
        activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are ignored. Nothing is done without an activity either,
        // because pick needs it for the cache directory and the content resolver.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null || getActivity() == null) {
            return;
        }
        // A multiple selection arrives as clip data, while a single pick may come only as getData,
        // so clip data is checked first.
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                pick(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            pick(data.getData());
        }
    }

    private void pick(Uri uri) {
        // The current milliseconds in the name keep two picks with the same last uri segment from
        // sharing a file.
        File file = new File(getActivity().getCacheDir(), "pick_" + System.currentTimeMillis() + "_" + uri.getLastPathSegment());
        try (InputStream in = getActivity().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return;
            }
            byte[] buf = new byte[8192];
            // The copy runs in 8 KB chunks and stops when read returns -1 at the end of the
            // stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            // After a failed copy, the partial file is removed and onPicked is not called.
            file.delete();
            Toast.makeText(getActivity(), "Could not load the picture", Toast.LENGTH_SHORT).show();
            return;
        }
        onPicked(file);
    }
}
