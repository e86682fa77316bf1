/*
 * Input filter that caps text length at mMax chars, trims inserted text to fit, and reports the
 * resulting length or an overflow to an optional listener.
 */
package com.pelridor.selnerex.common.ui.voicegroup;

import android.text.InputFilter;
import android.text.Spanned;

public class LengthFilter implements InputFilter {

    private InputListener mInputListener;
    private int mMax;

    public LengthFilter(int max) {
        mMax = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // Room left after removing the replaced range; for example, with max 10, a dest length of
        // 8 and 2 chars replaced, keep = 10 - 6 = 4.
        int keep = mMax - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            if (mInputListener != null) {
                mInputListener.onInputOverFlowError();
            }
            // An empty result rejects the whole insertion.
            return "";
        } else if (keep >= end - start) {
            if (mInputListener != null) {
                mInputListener.onInputNormal(dest.length() - (dend - dstart) + end - start);
            }
            // Returning null accepts the insertion unchanged.
            return null;
        } else {
            // From here keep is an end index into source rather than a count.
            keep += start;
            if (mInputListener != null) {
                mInputListener.onInputOverFlowError();
            }

            // Don't cut a surrogate pair in half
            if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                --keep;
                if (keep == start) {
                    return "";
                }
            }
            return source.subSequence(start, keep);
        }
    }

    public void setInputListener(InputListener inputListener) {
        mInputListener = inputListener;
    }

    public interface InputListener {

        void onInputNormal(int count);

        void onInputOverFlowError();
    }
}
