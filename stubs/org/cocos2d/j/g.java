// Stand-in for the cocos2d-android engine, which no registry serves (see README): CGSize under
// the shipped build's short name; a and b read the same values as width and height.
package org.cocos2d.j;

import org.cocos2d.types.CGSize;

public class g extends CGSize {
    public float a, b;

    public g(float width, float height) {
        super(width, height);
        a = width;
        b = height;
    }
}
