/*
 * Process-wide 10-second countdown that ticks every second and broadcasts the remaining whole
 * seconds to ICreateRoomClient listeners, then sends a finish notice. getInstance builds the
 * shared timer when it is absent, and startCountDownTimer starts it. onFinish drops the shared
 * reference, so the next getInstance builds a fresh timer.
 */
package com.pelridor.selnerex.common.utils;

import android.os.CountDownTimer;

import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_core.find.ICreateRoomClient;

public class SquareCountDownTimer extends CountDownTimer{

    private static SquareCountDownTimer countDownTimer;
    /**
     * Set true on start and on every tick, and false on finish.
     */
    public boolean isRunning;

    private SquareCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public static SquareCountDownTimer getInstance() {
        if(countDownTimer == null) {
            countDownTimer = new SquareCountDownTimer(10*1000, 1000);
        }
        return countDownTimer;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        isRunning = true;
        // Integer division truncates, e.g. 9400 ms left sends 9.
        CoreManager.notifyClient(ICreateRoomClient.class, "refreshSquareNotify", (int)(millisUntilFinished/1000));
    }

    @Override
    public void onFinish() {
        isRunning = false;
        if(countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        CoreManager.notifyClient(ICreateRoomClient.class, "finishSquareNotify");
    }

    public void startCountDownTimer() {
        if(countDownTimer != null) {
            isRunning = true;
            countDownTimer.start();
        }
    }

}
