// Stand-in for the cocos2d-android engine, which no registry serves (see README): CCMenuItemImage
// under the shipped build's short name.
package org.cocos2d.d;

import org.cocos2d.e.i;
import org.cocos2d.menus.CCMenuItemImage;

public class e extends CCMenuItemImage {
    protected e(i normal, i selected, Object target, String selector) {
        super(normal, selected, target, selector);
    }

    public static e a(i normal, i selected, Object target, String selector) {
        return new e(normal, selected, target, selector);
    }
}
