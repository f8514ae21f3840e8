// Stand-in for the cocos2d-android engine, which no registry serves (see README): CCTextureCache
// under the shipped build's short name.
package org.cocos2d.e;

import org.cocos2d.nodes.CCTextureCache;

public class m extends CCTextureCache {
    public static m a() {
        return (m) sharedTextureCache();
    }
}
