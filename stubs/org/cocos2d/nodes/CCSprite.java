// Stand-in for the cocos2d-android engine, which no registry serves (see README): a sprite. It
// draws nothing; it shows an image of the app's assets, whose size it takes.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;

public class CCSprite extends CCNode {
    private CCTexture2D texture;

    public CCSprite() {
        setAnchorPoint(0.5f, 0.5f);
    }

    /** A sprite showing the image file of that name. */
    public static CCSprite b(String file) {
        return org.cocos2d.e.i.b(file);
    }

    public void setTexture(CCTexture2D texture) {
        this.texture = texture;
        setContentSize(texture.getWidth(), texture.getHeight());
    }

    public CCTexture2D getTexture() {
        return texture;
    }

    public void setDisplayFrame(org.cocos2d.e.j frame) {
        setTexture(frame.getTexture());
    }
}
