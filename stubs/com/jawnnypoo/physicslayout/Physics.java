// Stand-in for PhysicsLayout (com.jawnnypoo.physicslayout) Physics: the physics world of a layout. The physics
// engine is not rebuilt: the stand-in keeps each view's PhysicsConfig (Physics.setPhysicsConfig(view, config)) and
// the world's gravity (setGravity(x, y)), and the layout places its children as it lays them out.
package com.jawnnypoo.physicslayout;

import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

public class Physics {
    private static final Map<View, PhysicsConfig> configs = new WeakHashMap<>();

    /** Gives the view the body described by config when its layout adds it to the world. */
    public static void setPhysicsConfig(View view, PhysicsConfig config) {
        configs.put(view, config);
    }

    private final ViewGroup viewGroup;
    private float gravityX;
    private float gravityY = 9.8f;

    public Physics(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    /** Sets the world's gravity (m/s² along x and y). */
    public void setGravity(float gravityX, float gravityY) {
        this.gravityX = gravityX;
        this.gravityY = gravityY;
    }
}
