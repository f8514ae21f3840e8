// Stand-in for the cocos2d-android engine, which no registry serves (see README): CCMenu under the
// shipped build's short name.
package org.cocos2d.d;

import org.cocos2d.menus.CCMenu;

public class a extends CCMenu {
    public static a a(c... items) {
        a menu = new a();
        for (c item : items) {
            menu.addChild(item);
        }
        return menu;
    }
}
