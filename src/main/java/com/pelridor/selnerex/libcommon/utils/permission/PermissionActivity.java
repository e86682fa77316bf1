package com.pelridor.selnerex.libcommon.utils.permission;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

/**
 * An activity that runs an action once the user has granted the permissions it needs, asking
 * for them first (with the given explanation) when they are missing.
 */
public abstract class PermissionActivity extends AppCompatActivity implements EasyPerm.PermissionCallbacks {

    protected static final int RC_PERM = 123;

    private CheckPermListener mListener;

    public void checkPermission(CheckPermListener listener, int resString, String... perms) {
        mListener = listener;
        if (EasyPerm.hasPermissions(this, perms)) {
            if (mListener != null) mListener.superPermission();
        } else {
            EasyPerm.requestPermissions(this, getString(resString), RC_PERM, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPerm.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    /**
     * A refusal leaves the action undone.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsAllGranted() {
        if (mListener != null) mListener.superPermission();
    }

    /**
     * The action that needs the permissions.
     */
    public interface CheckPermListener {
        void superPermission();
    }
}
