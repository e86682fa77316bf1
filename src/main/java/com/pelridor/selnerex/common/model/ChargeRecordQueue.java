/*
 * Holds charge record ids in one process-wide queue reached through get(), and the holder class
 * creates that instance on first use. The backing queue is a PriorityQueue, so poll and
 * removeQueue take the lexicographically smallest id, not the earliest one added.
 */
package com.pelridor.selnerex.common.model;

import java.util.PriorityQueue;
import java.util.Queue;

public class ChargeRecordQueue {

    private final Queue<String> mChargeRecordQueue;

    public static ChargeRecordQueue get(){
        return ChargeRecordQueue.SingletonHolder.instance;
    }

    private ChargeRecordQueue() {
        mChargeRecordQueue = new PriorityQueue<>();
    }

    /**
     * PriorityQueue rejects null, so a null id throws NullPointerException.
     */
    public void addQueue(String chargeRecordId) {
        mChargeRecordQueue.add(chargeRecordId);
    }

    /**
     * Returns null when the queue is empty.
     */
    public String poll() {
        return mChargeRecordQueue.poll();
    }

    public void removeQueue() {
        // The size check is needed because Queue.remove throws NoSuchElementException on an empty
        // queue.
        if (mChargeRecordQueue.size() != 0) {
            mChargeRecordQueue.remove();
        }
    }


    public int size() {
        return mChargeRecordQueue.size();
    }

    public static final class SingletonHolder {
        private static final ChargeRecordQueue instance = new ChargeRecordQueue();
    }
}
