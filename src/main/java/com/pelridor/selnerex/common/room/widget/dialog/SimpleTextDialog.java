/*
 * Shows one piece of text in a dialog whose window wraps its content, has a transparent background
 * and offers a single button that closes it. The text comes in through the constructor or
 * instance() and is stored both in the field and in the fragment arguments. onCreateView sets up
 * the window, and onViewCreated then reads the text back from the arguments before putting it in
 * the title view, so the arguments copy wins whenever it exists.
 */
package com.pelridor.selnerex.common.room.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseDialogFragment;

public class SimpleTextDialog extends BaseDialogFragment {
    private String info;

    /**
     * The system uses this no-argument constructor when it recreates the fragment, and the field
     * is then null, so the text can only come from the saved arguments.
     */
    public SimpleTextDialog() {
    }

    public static SimpleTextDialog instance(String info) {
        return new SimpleTextDialog(info);
    }

    /**
     * The text is also written to the fragment arguments, so a dialog rebuilt by the system shows it
     * again.
     */
    public SimpleTextDialog(String info) {
        this.info = info;
        Bundle bundle = new Bundle();
        bundle.putString("info", info);
        setArguments(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The dialog window is sized to wrap the inflated layout and given a transparent
        // background, so only the layout's own drawing shows.
        Window window = getDialog().getWindow();
        View root = inflater.inflate(R.layout.dialog_simple_text, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        // The arguments are read first so that a recreated dialog replaces its null field with the
        // saved text.
        if (getArguments() != null) info = getArguments().getString("info");
        tvTitle.setText(info);
        // The confirm view only dismisses the dialog, and nothing is reported back to the caller.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
