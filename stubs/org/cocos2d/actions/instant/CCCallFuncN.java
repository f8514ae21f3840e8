// Stand-in for the cocos2d-android engine, which no registry serves (see README): calls a
// selector with the node it runs on.
package org.cocos2d.actions.instant;

import org.cocos2d.utils.Selector;

public class CCCallFuncN extends CCCallFunc {
    protected CCCallFuncN(Object owner, String selector) {
        super(owner, selector);
    }

    public static CCCallFuncN action(Object owner, String selector) {
        return new CCCallFuncN(owner, selector);
    }

    @Override
    protected void execute() {
        Selector.call(owner, selector, new Class<?>[] {Object.class}, target);
    }
}
