// Stand-in for the cocos2d-android engine, which no registry serves (see README): a menu, a layer
// of items at its origin. It takes a touch only while it runs, it and every node above it are
// visible, and its touch is enabled.
package org.cocos2d.menus;

import java.util.List;

import org.cocos2d.e.g;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.types.CGPoint;

public class CCMenu extends CCLayer {
    protected CCMenu() {
        setIsTouchEnabled(true);
    }

    /** The enabled, visible item under a point of the scene, top-most first, or null. */
    public org.cocos2d.d.c itemAt(CGPoint point) {
        if (!isRunning() || !isTouchEnabled() || !isShownInTree()) {
            return null;
        }
        org.cocos2d.j.e local = convertToNodeSpace(point.x, point.y);
        List<g> items = getChildren();
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i) instanceof org.cocos2d.d.c) {
                org.cocos2d.d.c item = (org.cocos2d.d.c) items.get(i);
                if (item.getVisible() && item.isEnabled() && item.getBoundingBox().a(local.x, local.y)) {
                    return item;
                }
            }
        }
        return null;
    }
}
