/*
 * Implements every ClickSubDao method as a no-op: the add and remove methods do nothing and each
 * contains check returns false. A subclass can extend it and override only the methods it needs
 * instead of implementing the whole interface.
 */
package com.ellevik.ybcomponent.clicksub;

import android.view.View;

public class ClickSubDaoAdapter implements ClickSubDao {
    @Override
    public void addOnClickListener(View view, View.OnClickListener listener) {

    }

    /**
     * Because this returns false, any caller that checks registration through this adapter sees no
     * listener as registered.
     */
    @Override
    public boolean containsClick(View.OnClickListener listener) {
        return false;
    }

    @Override
    public void removeOnClickListener(View.OnClickListener listener) {

    }

    @Override
    public void addOnLongClickListener(View view, View.OnLongClickListener listener) {

    }

    @Override
    public boolean containsLongClick(View.OnLongClickListener listener) {
        return false;
    }

    @Override
    public void removeOnLongClickListener(View.OnLongClickListener listener) {

    }

    @Override
    public boolean containsClick(View view) {
        return false;
    }

    @Override
    public void removeOnClickListener(View view) {

    }

    @Override
    public boolean containsLongClick(View view) {
        return false;
    }

    @Override
    public void removeOnLongClickListener(View view) {

    }

    @Override
    public boolean containsClick(View view, View.OnClickListener listener) {
        return false;
    }

    @Override
    public boolean containsLongClick(View view, View.OnLongClickListener listener) {
        return false;
    }

    @Override
    public void removeOnClickListener(View view, View.OnClickListener listener) {

    }

    @Override
    public void removeOnLongClickListener(View view, View.OnLongClickListener listener) {

    }
}
