// Stand-in for the cocos2d-android engine, which no registry serves (see README): a rectangle.
package org.cocos2d.types;

public class CGRect {
    public CGPoint origin;
    public CGSize size;

    protected CGRect(CGPoint origin, CGSize size) {
        this.origin = origin;
        this.size = size;
    }

    public static boolean containsPoint(CGRect r, CGPoint p) {
        return p.x >= r.origin.x && p.x <= r.origin.x + r.size.width
                && p.y >= r.origin.y && p.y <= r.origin.y + r.size.height;
    }
}
