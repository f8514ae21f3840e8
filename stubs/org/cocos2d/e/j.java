// Stand-in for the cocos2d-android engine, which no registry serves (see README): a sprite frame,
// the image of its name in the app's assets.
package org.cocos2d.e;

import org.cocos2d.opengl.CCTexture2D;

public class j {
    private final CCTexture2D texture;

    public j(CCTexture2D texture) {
        this.texture = texture;
    }

    public CCTexture2D getTexture() {
        return texture;
    }
}
