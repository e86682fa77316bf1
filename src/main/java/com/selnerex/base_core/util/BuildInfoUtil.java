/*
 * Holds a fixed vendor label, set once in the static initializer, and reads the device
 * manufacturer straight from Build.
 */
package com.selnerex.base_core.util;

import android.os.Build;

public class BuildInfoUtil {

    public static String vendorName;

    static {
        vendorName = "vivo";
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }
}
