// Stand-in for the cocos2d-android engine, which no registry serves (see README): calls a
// selector with the node it runs on and a piece of data.
package org.cocos2d.actions.instant;

import org.cocos2d.utils.Selector;

public class CCCallFuncND extends CCCallFunc {
    private final Object data;

    private CCCallFuncND(Object owner, String selector, Object data) {
        super(owner, selector);
        this.data = data;
    }

    public static CCCallFuncND action(Object owner, String selector, Object data) {
        return new CCCallFuncND(owner, selector, data);
    }

    @Override
    protected void execute() {
        Selector.call(owner, selector, new Class<?>[] {Object.class, Object.class}, target, data);
    }
}
