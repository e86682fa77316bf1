/*
 * Source-retained int constants TEXT, IMAGE and VIDEO for marking moment type values.
 */
package com.pelridor.xchat_core.home.moment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MomentType {

    //文字
    int TEXT = 1;
    //图片
    int IMAGE = 2;
    //视频
    int VIDEO = 3;
}
