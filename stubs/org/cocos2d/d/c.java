// Stand-in for the cocos2d-android engine, which no registry serves (see README): a menu item; a
// tap on it calls its selector on its target, with the item as the argument.
package org.cocos2d.d;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.utils.Selector;

public class c extends CCNode {
    private final Object target;
    private final String selector;
    private boolean enabled = true;

    protected c(Object target, String selector) {
        this.target = target;
        this.selector = selector;
        setAnchorPoint(0.5f, 0.5f);
    }

    public void setIsEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Shows whether a finger is down on it. */
    public void selected(boolean on) {
    }

    /**
     * Calls even when disabled, unlike cocos2d, where a disabled item does nothing.
     */
    public void activate() {
        Selector.call(target, selector, new Class<?>[] {Object.class}, this);
    }
}
