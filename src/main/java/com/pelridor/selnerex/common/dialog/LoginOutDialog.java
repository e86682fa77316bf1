/*
 * Builds the ban message from the ban info in onCreate and closes only through the confirm button.
 */
package com.pelridor.selnerex.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.auth.AccountBanInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Tells a user who was logged out that the account is banned: for good, or until the ban's end
 * time. OK closes it; it cannot be dismissed otherwise.
 */
public class LoginOutDialog extends Dialog {

    private final AccountBanInfo info;

    public LoginOutDialog(@NonNull Context context, AccountBanInfo info) {
        super(context, R.style.MyDialog);
        this.info = info;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login_out);
        TextView content = findViewById(R.id.tv_content);
        content.setText(getMessage(getContext(), info));
        findViewById(R.id.text_confirm).setOnClickListener(v -> dismiss());
    }

    static String getMessage(Context context, AccountBanInfo info) {
        // A missing number shows as empty text in the message.
        String id = info.getSelnerexNo() == null ? "" : info.getSelnerexNo();
        if (info.isEver()) {
            // A permanent ban skips the end time.
            return context.getString(R.string.account_banned_forever, id);
        }
        // The end timestamp is read as milliseconds and shown in the device's time zone; Locale.US
        // keeps the digits Latin whatever the device language.
        String end = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(info.getEndTimestamp()));
        return context.getString(R.string.account_banned_until, id, end);
    }
}
