// Stand-in for the cocos2d-android engine, which no registry serves (see README): takes its
// node's opacity to 0 over its duration.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;

public class CCFadeOut extends CCFiniteTimeAction {
    private CCFadeOut(float duration) {
        super(duration);
    }

    public static CCFadeOut action(float duration) {
        return new CCFadeOut(duration);
    }

    @Override
    public void update(float t) {
        target.setOpacity(Math.round(255 * (1 - t)));
    }
}
