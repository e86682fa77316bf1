// Stand-in for PhysicsLayout (com.jawnnypoo.physicslayout): z4.b_2 is the decompiled name under which the project
// uses the library's PhysicsConfig: a view's body shape, body settings a() and fixture settings b(). Their fields
// keep the decompiled names the caller sets: body i = fixed rotation, n = gravity scale; fixture c = friction,
// d = restitution.
package z4;

import com.jawnnypoo.physicslayout.Shape;

public class b_2 {
    public static class Body {
        /** Fixed rotation: the body does not turn. */
        public boolean i;
        /** Gravity scale: how strongly gravity pulls the body (0: not at all). */
        public float n = 1f;
    }

    public static class Fixture {
        /** Friction, 0..1. */
        public float c = 0.3f;
        /** Restitution (bounciness), 0..1. */
        public float d = 0.2f;
    }

    private final Shape shape;
    private final Body body = new Body();
    private final Fixture fixture = new Fixture();

    public b_2(Shape shape) {
        this.shape = shape;
    }

    public Body a() {
        return body;
    }

    public Fixture b() {
        return fixture;
    }
}
