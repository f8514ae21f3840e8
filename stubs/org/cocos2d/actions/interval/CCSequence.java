// Stand-in for the cocos2d-android engine, which no registry serves (see README): actions run one
// after another.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.e.g;

public class CCSequence extends CCFiniteTimeAction {
    private final CCFiniteTimeAction[] actions;
    private int current;

    private CCSequence(CCFiniteTimeAction[] actions, float duration) {
        super(duration);
        this.actions = actions;
    }

    public static CCSequence actions(CCFiniteTimeAction first, CCFiniteTimeAction... rest) {
        CCFiniteTimeAction[] all = new CCFiniteTimeAction[rest.length + 1];
        all[0] = first;
        System.arraycopy(rest, 0, all, 1, rest.length);
        float duration = 0;
        for (CCFiniteTimeAction action : all) {
            duration += action.getDuration();
        }
        return new CCSequence(all, duration);
    }

    @Override
    public void startWithTarget(g node) {
        super.startWithTarget(node);
        current = 0;
        actions[0].startWithTarget(node);
    }

    @Override
    public void step(float dt) {
        g node = target;
        while (current < actions.length) {
            actions[current].step(dt);
            if (!actions[current].isDone()) {
                return;
            }
            actions[current].stop();
            // Leftover time is dropped here, so the next action starts from zero. Cocos2d instead
            // divides the sequence's whole time in update, which this stub leaves empty.
            dt = 0;
            if (++current < actions.length) {
                actions[current].startWithTarget(node);
            }
        }
    }

    @Override
    public boolean isDone() {
        return current >= actions.length;
    }

    @Override
    public void update(float t) {
    }
}
