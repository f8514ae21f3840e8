// Stand-in for the cocos2d-android engine, which no registry serves (see README): CGPoint under
// the shipped build's short name; a and b read the same values as x and y.
package org.cocos2d.j;

import org.cocos2d.types.CGPoint;

public class e extends CGPoint {
    public float a, b;

    public e(float x, float y) {
        super(x, y);
        a = x;
        b = y;
    }

    public static e c(float x, float y) {
        return new e(x, y);
    }

    public static e b() {
        return new e(0, 0);
    }
}
