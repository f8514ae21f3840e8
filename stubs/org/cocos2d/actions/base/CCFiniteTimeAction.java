// Stand-in for the cocos2d-android engine, which no registry serves (see README): an action with a
// duration; one of none acts once, at its first step.
package org.cocos2d.actions.base;

import org.cocos2d.e.g;

public abstract class CCFiniteTimeAction extends CCAction {
    private final float duration;
    private float elapsed;
    private boolean stepped;

    protected CCFiniteTimeAction(float duration) {
        this.duration = duration;
    }

    public float getDuration() {
        return duration;
    }

    @Override
    public void startWithTarget(g node) {
        super.startWithTarget(node);
        elapsed = 0;
        stepped = false;
    }

    @Override
    public void step(float dt) {
        elapsed += dt;
        stepped = true;
        update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
    }

    @Override
    public boolean isDone() {
        return stepped && elapsed >= duration;
    }

    @Override
    public CCAction copy() {
        // Throws here, unlike cocos2d, where an action returns a copy of itself.
        throw new UnsupportedOperationException("The engine stand-in copies no actions");
    }
}
