// Stand-in for the cocos2d-android engine, which no registry serves (see README): an action, which
// the node it runs on (its target) steps each frame until it is done.
package org.cocos2d.actions.base;

import org.cocos2d.e.g;

public abstract class CCAction {
    protected g target;
    private int tag = -1;

    protected CCAction() {
    }

    public void startWithTarget(g node) {
        target = node;
    }

    public g getTarget() {
        return target;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    public abstract CCAction copy();

    public abstract boolean isDone();

    public abstract void step(float dt);

    /** Applies the action at t, from 0 to 1 of its duration. */
    public abstract void update(float t);

    public void stop() {
        target = null;
    }
}
