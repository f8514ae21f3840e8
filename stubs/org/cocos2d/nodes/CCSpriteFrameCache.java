// Stand-in for the cocos2d-android engine, which no registry serves (see README): the sprite
// frame cache. Sheets (.plist) are not read, only recorded; a frame is the image of its name.
package org.cocos2d.nodes;

import java.util.LinkedHashSet;
import java.util.Set;

public class CCSpriteFrameCache {
    private static final org.cocos2d.e.k shared = new org.cocos2d.e.k();
    private final Set<String> sheets = new LinkedHashSet<>();

    public static CCSpriteFrameCache sharedSpriteFrameCache() {
        return shared;
    }

    public void a(String plist) {
        sheets.add(plist);
    }

    public void b(String plist) {
        sheets.remove(plist);
    }

    public org.cocos2d.e.j c(String frameName) {
        return new org.cocos2d.e.j(CCTextureCache.sharedTextureCache().a(frameName));
    }
}
