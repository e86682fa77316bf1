/*
 * Checks the path from a camera request to the manifest's file provider and back. The provider is
 * created from the ProviderInfo that its authority resolves to, so its path configuration is the
 * manifest's own. The photo intent must then carry a writable content uri under the external root.
 * The provider must answer type, name and size for that uri, map the cache directory, and refuse a
 * file outside its paths.
 */
package com.pelridor.selnerex.common.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import com.pelridor.selnerex.common.ui.widget.PictureSelectorUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The manifest's file provider hands the camera a content uri for the photo file and answers for it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PicCameraProviderTest {

    @Test
    public void theCameraGetsAWritableUriForThePhotoFile() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String authority = PicCameraProvider.getFileProviderName(host);
        // GET_META_DATA is needed because a FileProvider reads its path configuration from the
        // provider's meta-data.
        ProviderInfo info = host.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA);
        // Registers the provider under its manifest info so that the content resolver used below
        // reaches it.
        Robolectric.buildContentProvider(PicCameraProvider.class).create(info);
        File photo = new File(Environment.getExternalStorageDirectory(), "1700000000.jpg"); // where the camera code puts it

        PictureSelectorUtil.requestCameraPermission(host, photo);
        Intent camera = shadowOf(host).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Without the write grant the camera app could not write the shot into the provider's uri.
        assertTrue((camera.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        Uri uri = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file sits at the root of external storage, so the uri is the external path name
        // followed by the file name.
        assertEquals("content://com.pelridor.selnerex.common.fileprovider/external/1700000000.jpg", uri.toString());

        ContentResolver resolver = host.getContentResolver();
        // FileProvider derives the type from the .jpg extension; the file does not need to exist
        // yet.
        assertEquals("image/jpeg", resolver.getType(uri));
        // the shot lands in the file (the test JVM cannot open file descriptors, so it is written directly)
        Files.write(photo.toPath(), "jpeg".getBytes(StandardCharsets.UTF_8));
        try (Cursor c = resolver.query(uri, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("1700000000.jpg", c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            // 4 is the byte length of "jpeg" written above, so the size column reflects the file
            // as it is now.
            assertEquals(4, c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }

        Uri cached = FileProvider.getUriForFile(host, authority, new File(host.getCacheDir(), "crop.jpg"));
        // A file in the app's cache directory maps under the cache path name.
        assertEquals("/cache/crop.jpg", cached.getPath());
        try {
            // The databases directory is not among the provider's paths, so getUriForFile throws
            // IllegalArgumentException.
            FileProvider.getUriForFile(host, authority, host.getDatabasePath("x.jpg"));
            fail("a file outside the provider's paths has no uri");
        } catch (IllegalArgumentException expected) {
        }
    }
}
