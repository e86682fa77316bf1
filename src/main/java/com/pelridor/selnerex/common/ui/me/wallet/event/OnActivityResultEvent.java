package com.pelridor.selnerex.common.ui.me.wallet.event;

import android.content.Intent;

/**
 * An activity result passed on over the event bus, so a dialog shown over the room screen (the
 * recharge dialog) can hand it to the billing client.
 */
public class OnActivityResultEvent {
    private int requestCode;
    private int resultCode;
    private Intent intent;

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }
}
