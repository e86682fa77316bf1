package com.pelridor.selnerex.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The message box of the community pages (post, comment, reply). It inserts "@nick " mentions at
 * the cursor and reads them back for the request's atUsers.
 */
public class MsgEditText extends BaseEditText {
    public MsgEditText(@NonNull Context context) {
        super(context);
    }

    public MsgEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Inserts "@" at the cursor, so the user types the name after it. */
    public void insertMention() {
        int start = Math.max(getSelectionStart(), 0);
        if (getText() != null) getText().insert(start, "@");
    }

    /** The "@name" words of the text, comma separated ("" when none). */
    public String getAtUsers() {
        StringBuilder sb = new StringBuilder();
        String text = getText() == null ? "" : getText().toString();
        for (String word : text.split("\\s+")) {
            if (word.length() > 1 && word.startsWith("@")) {
                if (sb.length() > 0) sb.append(',');
                sb.append(word);
            }
        }
        return sb.toString();
    }
}
