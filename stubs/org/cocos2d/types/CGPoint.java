// Stand-in for the cocos2d-android engine, which no registry serves (see README): a point.
package org.cocos2d.types;

import org.cocos2d.j.e;

public class CGPoint {
    public float x, y;

    protected CGPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static CGPoint a(float x, float y) {
        return new e(x, y);
    }

    /** The point scaled by s. */
    public static CGPoint a(CGPoint p, float s) {
        return new e(p.x * s, p.y * s);
    }

    public static CGPoint c(float x, float y) {
        return new e(x, y);
    }

    /** p1 less p2. */
    public static CGPoint c(CGPoint p1, CGPoint p2) {
        return new e(p1.x - p2.x, p1.y - p2.y);
    }
}
