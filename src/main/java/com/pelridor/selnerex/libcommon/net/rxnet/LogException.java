/*
 * Package-private Throwable that wraps a cause and prefixes its message with the class, the API
 * name, an optional tag and a marker that appears when no type was given.
 */
package com.pelridor.selnerex.libcommon.net.rxnet;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Type;

class LogException extends Throwable {

    private final Type mType;
    private final Class<?> mCls;
    private final String mApi;
    private final String mTag;

    LogException(@Nullable Type type, @NonNull Class<?> cls, @NonNull String api, @NonNull Throwable cause,String tag) {
        super(cause);
        mType = type;
        mCls = cls;
        mApi = api;
        mTag = tag;
    }

    @Nullable
    @Override
    public String getMessage() {
        // Joins the parts with pipes and then appends the inherited message, which is the cause's
        // toString. For example, class Foo with api "login", tag "t" and a null type gives "class
        // Foo|login|t|TN|" followed by the cause text.
        StringBuilder builder = new StringBuilder();
        try {

            builder.append(mCls.toString());
            builder.append("|");
            builder.append(mApi);
            builder.append("|");

            // A null or empty tag adds no segment, so it leaves no stray empty field between the
            // pipes.
            if (!TextUtils.isEmpty(mTag)){
                builder.append(mTag);
                builder.append("|");
            }

            if (mType == null) {
                builder.append("TN").append("|");
            }

        } catch (Throwable throwable) {
        }
        return builder + super.getMessage();
    }
}
