/*
 * Declares a permission check that takes a listener, a request code and permission names.
 */
package com.pelridor.selnerex.libcommon.utils.permission;

public interface IPermission {
    void checkPermission(PermissionActivity.CheckPermListener listener, int requestCode, String... permission);
}
