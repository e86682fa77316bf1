package com.pelridor.selnerex.common.ui.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelridor.selnerex.common.R;

/**
 * Status page with a picture and a line of text (nothing to show, still loading, no network); a
 * tap on it calls the load listener.
 */
public class NoDataFragment extends AbsStatusFragment {

    private static final String KEY_IMAGE = "NO_DATA_IMAGE";
    private static final String KEY_TEXT = "NO_DATA_TEXT";

    /**
     * @param imageRes the picture (0 = the default one)
     * @param text     the line under it (empty = the default "no data" text)
     */
    public static NoDataFragment newInstance(int imageRes, CharSequence text) {
        NoDataFragment fragment = new NoDataFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_IMAGE, imageRes);
        args.putCharSequence(KEY_TEXT, text);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_no_data, container, false);
        Bundle args = getArguments();
        int image = args == null ? 0 : args.getInt(KEY_IMAGE);
        CharSequence text = args == null ? null : args.getCharSequence(KEY_TEXT);
        ImageView icon = view.findViewById(R.id.no_data_icon);
        TextView tv = view.findViewById(R.id.no_data_text);
        if (image != 0) {
            icon.setImageResource(image);
        }
        if (text != null && text.length() > 0) {
            tv.setText(text);
        }
        view.setOnClickListener(v -> {
            if (mLoadListener != null) {
                mLoadListener.onClick(v);
            }
        });
        return view;
    }
}
