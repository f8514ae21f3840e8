// Stand-in for the cocos2d-android engine, which no registry serves (see README): a menu item of
// two images.
package org.cocos2d.menus;

import org.cocos2d.e.i;

public class CCMenuItemImage extends org.cocos2d.d.d {
    protected CCMenuItemImage(i normal, i selected, Object target, String selector) {
        super(normal, selected, target, selector);
    }

    /** Enables or disables the item. */
    public void a(boolean enabled) {
        setIsEnabled(enabled);
    }
}
