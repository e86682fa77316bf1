// Stand-in for PhysicsLayout (com.jawnnypoo.physicslayout) Shape: the body shape a view gets in the physics world.
package com.jawnnypoo.physicslayout;

public enum Shape {
    CIRCLE
}
