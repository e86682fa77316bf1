package com.pelridor.selnerex.common.view;

import android.content.Context;
import android.util.AttributeSet;

import z4.a_2;

/**
 * The badge wall: a flow of badges that belongs to a physics world (PhysicsLayout's Physics, under
 * its decompiled name), whose gravity the screen turns with the phone.
 */
public class PhysicsFlowLayout extends BadgeFlowLayout {

    private final a_2 mPhysics = new a_2(this);

    public PhysicsFlowLayout(Context context) {
        super(context);
    }

    public PhysicsFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhysicsFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public a_2 getPhysics() {
        return mPhysics;
    }
}
