// Stand-in for PhysicsLayout (com.jawnnypoo.physicslayout): z4.a_2 is the decompiled name under which the project
// uses the library's Physics, the physics world of a layout. The physics engine is not rebuilt: the stand-in keeps
// each view's PhysicsConfig (set through the companion x, x.a(view, config)) and the world's gravity (y(x, y)),
// and the layout places its children as it lays them out.
package z4;

import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

public class a_2 {
    public static final Companion x = new Companion();

    public static final class Companion {
        private final Map<View, b_2> configs = new WeakHashMap<>();

        private Companion() {
        }

        /** Gives the view the body described by config when its layout adds it to the world. */
        public void a(View view, b_2 config) {
            configs.put(view, config);
        }
    }

    private final ViewGroup viewGroup;
    private float gravityX;
    private float gravityY = 9.8f;

    public a_2(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    /** Sets the world's gravity (m/s² along x and y). */
    public void y(float gravityX, float gravityY) {
        this.gravityX = gravityX;
        this.gravityY = gravityY;
    }
}
