// Stand-in for the cocos2d-android engine, which no registry serves (see README): moves its node
// to a place over its duration.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.e.g;
import org.cocos2d.types.CGPoint;

public class CCMoveTo extends CCFiniteTimeAction {
    private final float endX, endY;
    private float startX, startY;

    private CCMoveTo(float duration, CGPoint end) {
        super(duration);
        endX = end.x;
        endY = end.y;
    }

    public static CCMoveTo action(float duration, CGPoint position) {
        return new CCMoveTo(duration, position);
    }

    @Override
    public void startWithTarget(g node) {
        super.startWithTarget(node);
        startX = node.getPosition().x;
        startY = node.getPosition().y;
    }

    @Override
    public void update(float t) {
        target.setPosition(startX + (endX - startX) * t, startY + (endY - startY) * t);
    }
}
