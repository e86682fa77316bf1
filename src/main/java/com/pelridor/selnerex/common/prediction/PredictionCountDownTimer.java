/*
 * Shared one-second ticker for prediction countdowns. Listeners and their prediction beans are
 * registered under the prediction id. On each tick, every registered listener is called with its
 * bean. The timer starts when the singleton is first obtained and runs until cancelTimer stops it.
 * Nothing here restarts it afterwards.
 */
package com.pelridor.selnerex.common.prediction;

import android.os.CountDownTimer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelridor.xchat_core.prediction.BasePrediction;

import java.util.HashMap;
import java.util.Map;

public class PredictionCountDownTimer {

    public interface OnCountDownListener {
        void onTick(BasePrediction bean);
    }

    public static PredictionCountDownTimer getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final PredictionCountDownTimer INSTANCE =
                new PredictionCountDownTimer();
    }

    /**
     * Both maps are keyed by prediction id and are guarded by the listenerMap lock.
     * cancel(listener) removes only the listener entry, so the bean stays in predictionMap until
     * it is replaced or cleared.
     */
    private final HashMap<String, OnCountDownListener> listenerMap = new HashMap<>();
    private final HashMap<String, BasePrediction> predictionMap = new HashMap<>();

    /**
     * A Long.MAX_VALUE duration means onFinish is never reached in practice. Ticks come every 1000
     * ms.
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(Long.MAX_VALUE, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            synchronized (listenerMap) {
                for (Map.Entry<String, OnCountDownListener> entry : listenerMap.entrySet()) {
                    entry.getValue().onTick(predictionMap.get(entry.getKey()));
                }
            }
        }

        @Override
        public void onFinish() {

        }
    };


    private PredictionCountDownTimer() {
        // Starts on the first getInstance call, so ticking begins before any listener is
        // registered.
        countDownTimer.start();
    }

    public void start(@NonNull BasePrediction bean, @NonNull OnCountDownListener l) {
        if (bean == null || l == null) return;
        // Predictions with isCanPut false are silently not registered.
        if (!bean.isCanPut()) return;
        synchronized (listenerMap) {
            // Registering the same id again replaces its listener and bean, so each id has at most
            // one listener.
            listenerMap.put(bean.getId(), l);
            predictionMap.put(bean.getId(), bean);
        }
    }


    public void cancel(@Nullable BasePrediction bean) {
        if (bean == null) return;
        final String questionId = bean.getId();
        synchronized (listenerMap) {
            listenerMap.remove(questionId);
            predictionMap.remove(questionId);
        }
    }

    public void cancelAll() {
        synchronized (listenerMap) {
            listenerMap.clear();
            predictionMap.clear();
        }
    }


    /**
     * After this, the singleton's timer stays cancelled. Later start calls still register
     * listeners, but those listeners get no ticks.
     */
    public void cancelTimer() {
        cancelAll();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }


    public void cancel(@Nullable OnCountDownListener l) {
        if (l == null) return;
        synchronized (listenerMap) {
            // Matches by identity and removes only the first entry found. The break stops
            // iteration right after the removal, which would otherwise throw
            // ConcurrentModificationException.
            for (Map.Entry<String, OnCountDownListener> entry : listenerMap.entrySet()) {
                if (entry.getValue() == l) {
                    listenerMap.remove(entry.getKey());
                    break;
                }
            }
        }
    }

}
