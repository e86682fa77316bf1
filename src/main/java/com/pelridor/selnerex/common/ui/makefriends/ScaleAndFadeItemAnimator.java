/*
 * Supplies scale-and-fade values for RecyclerView item animations through the base class's hooks.
 * Hooks that get only a holder change the item view directly or start a new animation on it. Hooks
 * that also get a ViewPropertyAnimatorCompat only load targets onto that animator. Added items and
 * new-change items start at 0.8 scale and alpha and grow to 1 with an overshoot; removed items
 * shrink to 0.8 and fade to 0.5.
 */
package com.pelridor.selnerex.common.ui.makefriends;

import android.view.animation.OvershootInterpolator;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * <p> 缩放渐变动画 </p>
 *
 */
public class ScaleAndFadeItemAnimator extends BaseItemAnimator {
    /**
     * Used by the init hooks. It sets the start values on the holder's own itemView at once, not
     * through an animator the base class supplies.
     */
    private void start(RecyclerView.ViewHolder holder) {
        ViewPropertyAnimatorCompat animation = ViewCompat.animate(holder.itemView);
        holder.itemView.setScaleX(0.8f);
        holder.itemView.setScaleY(0.8f);
        holder.itemView.setAlpha(0.8f);
    }

    /**
     * Only loads the 0.8 targets onto the given animator; unlike the holder overload, nothing
     * changes on the view until that animator runs.
     */
    private void start(ViewPropertyAnimatorCompat animatorHolder) {
        animatorHolder.scaleX(0.8f);
        animatorHolder.scaleY(0.8f);
        animatorHolder.alpha(0.8f);
    }

    /**
     * OvershootInterpolator carries the scale briefly past 1 before it settles, which gives the
     * pop-in effect.
     */
    private void end(ViewPropertyAnimatorCompat animatorHolder) {
        animatorHolder.scaleX(1f);
        animatorHolder.scaleY(1f);
        animatorHolder.setInterpolator(new OvershootInterpolator());
        animatorHolder.alpha(1f);
    }

    /**
     * Starts a fresh animation on the item view toward full size, so an add or change that ends or
     * is cancelled still leaves the view at scale and alpha 1.
     */
    private void end(RecyclerView.ViewHolder holder) {
        ViewPropertyAnimatorCompat animation = ViewCompat.animate(holder.itemView);
        animation.scaleX(1f);
        animation.scaleY(1f);
        animation.setInterpolator(new OvershootInterpolator());
        animation.alpha(1f);
    }

    @Override
    public void addAnimationInit(RecyclerView.ViewHolder holder) {
        start(holder);
    }

    @Override
    public void setAddAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animatorHolder) {
        end(animatorHolder);
    }

    @Override
    public void addAnimationCancel(RecyclerView.ViewHolder holder) {
        end(holder);
    }

    /**
     * Sets the values directly rather than animating, so a recycled holder does not keep the 0.8
     * scale or 0.5 alpha of its removal.
     */
    @Override
    public void removeAnimationEnd(RecyclerView.ViewHolder holder) {
        ViewPropertyAnimatorCompat animation = ViewCompat.animate(holder.itemView);
        holder.itemView.setScaleX(1f);
        holder.itemView.setScaleY(1f);
        holder.itemView.setAlpha(1f);
    }

    @Override
    public void setRemoveAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animatorHolder) {
        // Removal fades further than the add start value (0.5 against 0.8), so an outgoing item
        // looks dimmer than an incoming one.
        animatorHolder.scaleX(0.8f);
        animatorHolder.scaleY(0.8f);
        animatorHolder.alpha(0.5f);
    }

    @Override
    public void oldChangeAnimationEnd(RecyclerView.ViewHolder holder) {
        end(holder);
    }

    /**
     * The outgoing view of a change shrinks to the same 0.8 state that new-change items start
     * from.
     */
    @Override
    public void setOldChangeAnimation(RecyclerView.ViewHolder viewHolder, ViewPropertyAnimatorCompat animatorHolder) {
        start(animatorHolder);
    }

    @Override
    public void newChangeAnimationInit(RecyclerView.ViewHolder holder) {
        start(holder);
    }

    @Override
    public void setNewChangeAnimation(RecyclerView.ViewHolder viewHolder, ViewPropertyAnimatorCompat animatorHolder) {
        end(animatorHolder);
    }

    @Override
    public void newChangeAnimationEnd(RecyclerView.ViewHolder holder) {
        end(holder);
    }
}
