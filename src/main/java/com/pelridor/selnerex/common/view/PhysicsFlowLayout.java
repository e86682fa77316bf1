package com.pelridor.selnerex.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jawnnypoo.physicslayout.Physics;

/**
 * The badge wall: a flow of badges that belongs to a physics world (PhysicsLayout's Physics), whose
 * gravity the screen turns with the phone.
 */
public class PhysicsFlowLayout extends BadgeFlowLayout {

    private final Physics mPhysics = new Physics(this);

    public PhysicsFlowLayout(Context context) {
        super(context);
    }

    public PhysicsFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhysicsFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Physics getPhysics() {
        return mPhysics;
    }
}
