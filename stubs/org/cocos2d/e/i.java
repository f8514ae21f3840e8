// Stand-in for the cocos2d-android engine, which no registry serves (see README): CCSprite under
// the shipped build's short name.
package org.cocos2d.e;

import org.cocos2d.nodes.CCSprite;

public class i extends CCSprite {
    public i() {
    }

    /** A sprite showing the frame of that name. */
    public static i a(String frameName, boolean unused) {
        return a(k.a().c(frameName));
    }

    public static i a(j frame) {
        i sprite = new i();
        sprite.setDisplayFrame(frame);
        return sprite;
    }

    /** A sprite showing the image file of that name. */
    public static i b(String file) {
        i sprite = new i();
        sprite.setTexture(m.a().a(file));
        return sprite;
    }
}
