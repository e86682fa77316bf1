/*
 * Integer orientation constants, kept only in source, used as damOrientation defaults.
 */
package com.ellevik.ybcomponent.widget.damping;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Orientation {
    int HORIZONTAL = 0;
    int VERTICAL = 1;
}
