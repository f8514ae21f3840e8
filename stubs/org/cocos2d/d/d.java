// Stand-in for the cocos2d-android engine, which no registry serves (see README): a menu item of
// two sprites, the normal one and the one shown while a finger is down on it.
package org.cocos2d.d;

import org.cocos2d.e.i;

public class d extends c {
    private final i normal, selected;

    protected d(i normal, i selected, Object target, String selector) {
        super(target, selector);
        this.normal = normal;
        this.selected = selected;
        for (i image : new i[] {normal, selected}) {
            image.setAnchorPoint(0, 0);
            image.setPosition(0, 0);
            addChild(image);
        }
        selected.setVisible(false);
        setContentSize(normal.getContentSize().width, normal.getContentSize().height);
    }

    public static d a(i normal, i selected, Object target, String selector) {
        return new d(normal, selected, target, selector);
    }

    @Override
    public void selected(boolean on) {
        normal.setVisible(!on);
        selected.setVisible(on);
    }
}
