// Stand-in for the cocos2d-android engine, which no registry serves (see README):
// CCSpriteFrameCache under the shipped build's short name.
package org.cocos2d.e;

import org.cocos2d.nodes.CCSpriteFrameCache;

public class k extends CCSpriteFrameCache {
    public static k a() {
        return (k) sharedSpriteFrameCache();
    }
}
