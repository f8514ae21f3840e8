// Stand-in for the cocos2d-android engine, which no registry serves (see README): a schedule's
// callback, called each frame with the time since the last one.
package org.cocos2d.actions;

public interface UpdateCallback {
    void update(float dt);
}
