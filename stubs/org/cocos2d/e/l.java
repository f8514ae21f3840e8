// Stand-in for the cocos2d-android engine, which no registry serves (see README): a sprite sheet,
// a node that holds sprites of one texture. The sheet's texture is not read.
package org.cocos2d.e;

import org.cocos2d.nodes.CCNode;

public class l extends CCNode {
    public static l spriteSheet(String texture, int capacity) {
        return new l();
    }
}
