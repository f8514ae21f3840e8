// Stand-in for the cocos2d-android engine, which no registry serves (see README): the LevelHelper
// settings, the pixels-per-metre ratio that the loaders use.
package org.cocos2d.c.a;

public class k {
    private static final k shared = new k();
    private float ratio = 32f;

    public static k a() {
        return shared;
    }

    public void a(float pixelsPerMetre) {
        ratio = pixelsPerMetre;
    }

    public float getPixelsPerMetre() {
        return ratio;
    }
}
