// Stand-in for the cocos2d-android engine, which no registry serves (see README): a size.
package org.cocos2d.types;

public class CGSize {
    public float width, height;

    protected CGSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
