/*
 * Three string constants naming trigger events, grouped by StringDef so lint flags any other
 * String where the annotation is used. Source retention keeps it out of compiled classes.
 */
package com.ellevik.ybnetworkutil.annotations;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef(value = {
        ReCountTrigger.NETWORK_AVAILABLE,
        ReCountTrigger.EXIST_RESPONSE,
        ReCountTrigger.NETWORK_SWITCH
})
@Retention(RetentionPolicy.SOURCE)
public @interface ReCountTrigger {
    String NETWORK_AVAILABLE = "NETWORK_AVAILABLE";
    String EXIST_RESPONSE = "EXIST_RESPONSE";
    String NETWORK_SWITCH = "NETWORK_SWITCH";
}
