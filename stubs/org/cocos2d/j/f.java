// Stand-in for the cocos2d-android engine, which no registry serves (see README): CGRect under
// the shipped build's short name; a is the origin and b the size.
package org.cocos2d.j;

import org.cocos2d.types.CGRect;

public class f extends CGRect {
    public e a;
    public g b;

    public f(float x, float y, float width, float height) {
        super(new e(x, y), new g(width, height));
        a = (e) origin;
        b = (g) size;
    }

    public static f a(float x, float y, float width, float height) {
        return new f(x, y, width, height);
    }

    public boolean a(float x, float y) {
        return containsPoint(this, new e(x, y));
    }
}
