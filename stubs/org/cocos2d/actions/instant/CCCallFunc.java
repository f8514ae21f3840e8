// Stand-in for the cocos2d-android engine, which no registry serves (see README): calls a
// selector with no argument, once.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.utils.Selector;

public class CCCallFunc extends CCFiniteTimeAction {
    protected final Object owner;
    protected final String selector;
    private boolean called;

    protected CCCallFunc(Object owner, String selector) {
        super(0);
        this.owner = owner;
        this.selector = selector;
    }

    public static CCCallFunc action(Object owner, String selector) {
        return new CCCallFunc(owner, selector);
    }

    @Override
    public void update(float t) {
        // Calls only on its first run ever, unlike cocos2d, which calls on every run.
        if (!called) {
            called = true;
            execute();
        }
    }

    protected void execute() {
        Selector.call(owner, selector, new Class<?>[0]);
    }
}
