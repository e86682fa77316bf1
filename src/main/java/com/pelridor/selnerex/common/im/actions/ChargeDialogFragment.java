/*
 * Shows a message with cancel and OK buttons and leaves the outcome of each click to the caller.
 * instance puts the message into the fragment arguments and keeps the listener in a field.
 * onCreateView inflates the shared ok/cancel layout, fills in the message and button labels, and
 * makes the fragment the click handler of both buttons. onClick then forwards the click to the
 * listener.
 */
package com.pelridor.selnerex.common.im.actions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pelridor.selnerex.common.R;

/**
 * "Not enough balance" dialog: shows a message with a cancel and an OK button and hands every
 * button click to the listener, which decides (close, open the wallet ...).
 */
public class ChargeDialogFragment extends DialogFragment implements View.OnClickListener {

    private static final String KEY_MESSAGE = "message";

    /**
     * Kept only in memory, not in the arguments; if the system recreates the fragment through its
     * empty constructor, this stays null and clicks only dismiss.
     */
    private ChargeDialogListener listener;

    public interface ChargeDialogListener {
        /** @param v the clicked button (R.id.btn_cancel or R.id.btn_ok) */
        void onClick(View v, ChargeDialogFragment dialog);
    }

    public static ChargeDialogFragment instance(String message, ChargeDialogListener listener) {
        ChargeDialogFragment fragment = new ChargeDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, message);
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A fragment built without arguments shows null text instead of failing.
        View root = inflater.inflate(R.layout.dialog_common_ok_cancel, container, false);
        ((TextView) root.findViewById(R.id.message)).setText(
                getArguments() != null ? getArguments().getString(KEY_MESSAGE) : null);
        TextView cancel = root.findViewById(R.id.btn_cancel);
        TextView ok = root.findViewById(R.id.btn_ok);
        cancel.setText(R.string.cancel);
        ok.setText(R.string.ok);
        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
        return root;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v, this);
        } else {
            // With no listener to decide, either button closes the dialog; the state-loss variant
            // avoids an exception when state is already saved.
            dismissAllowingStateLoss();
        }
    }
}
