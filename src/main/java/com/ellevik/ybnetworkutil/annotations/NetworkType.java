/*
 * String constants for connection kinds, grouped by StringDef so lint accepts only these four
 * values where this annotation is applied. Source retention removes it from compiled classes.
 */
package com.ellevik.ybnetworkutil.annotations;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef(value = {
        NetworkType.MOBILE,
        NetworkType.WIFI,
        NetworkType.UNKNOWN,
        NetworkType.NONE
})
public @interface NetworkType {
    String MOBILE = "MOBILE";
    String WIFI = "WIFI";
    String UNKNOWN = "UNKNOWN";
    String NONE = "NONE";
}
