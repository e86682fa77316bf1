package com.pelridor.selnerex.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pelridor.selnerex.common.R;
import com.selnerex.base_core.util.ToastUtil;

/**
 * Opens a chat with customer support: in WhatsApp, or as an e-mail, to the support contacts of the
 * string resources contact_us_whatsapp / contact_us_email; says so when no app can open it.
 */
public class ContactUsUtil {

    private ContactUsUtil() {
    }

    public static void contactUsOfWhatsApp(Context context) {
        if (context == null) {
            return;
        }
        String number = context.getString(R.string.contact_us_whatsapp).replaceAll("[^0-9]", "");
        open(context, new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + number)));
    }

    public static void contactUsOfEmail(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.contact_us_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.contact_us_subject));
        open(context, intent);
    }

    private static void open(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShortRes(context, R.string.contact_us_no_app);
        }
    }
}
