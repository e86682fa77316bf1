// Stand-in for PhysicsLayout (com.jawnnypoo.physicslayout) PhysicsConfig: a view's body shape, body settings
// (getBodyDef()) and fixture settings (getFixtureDef()). The library keeps these in JBox2D's BodyDef and FixtureDef,
// which are not on the class path: the nested BodyDef and FixtureDef carry the fields the project sets, under
// JBox2D's names, with PhysicsConfig's defaults.
package com.jawnnypoo.physicslayout;

public class PhysicsConfig {
    public static class BodyDef {
        /** Fixed rotation: the body does not turn. */
        public boolean fixedRotation;
        /** Gravity scale: how strongly gravity pulls the body (0: not at all). */
        public float gravityScale = 1f;
    }

    public static class FixtureDef {
        /** Friction, 0..1. */
        public float friction = 0.3f;
        /** Restitution (bounciness), 0..1. */
        public float restitution = 0.2f;
    }

    private final Shape shape;
    private final BodyDef bodyDef = new BodyDef();
    private final FixtureDef fixtureDef = new FixtureDef();

    public PhysicsConfig(Shape shape) {
        this.shape = shape;
    }

    public BodyDef getBodyDef() {
        return bodyDef;
    }

    public FixtureDef getFixtureDef() {
        return fixtureDef;
    }
}
