// Stand-in for the cocos2d-android engine, which no registry serves (see README): shows an
// animation's frames on its sprite, one per delay.
package org.cocos2d.actions.interval;

import java.util.List;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.e.a;
import org.cocos2d.e.j;
import org.cocos2d.nodes.CCSprite;

public class CCAnimate extends CCFiniteTimeAction {
    private final List<j> frames;

    private CCAnimate(a animation) {
        super(animation.getDelay() * animation.getFrames().size());
        frames = animation.getFrames();
    }

    /** The original frame is not restored afterwards, whatever restoreOriginalFrame says. */
    public static CCAnimate action(a animation, boolean restoreOriginalFrame) {
        return new CCAnimate(animation);
    }

    @Override
    public void update(float t) {
        if (!frames.isEmpty()) {
            int index = Math.min(frames.size() - 1, (int) (t * frames.size()));
            ((CCSprite) target).setDisplayFrame(frames.get(index));
        }
    }
}
