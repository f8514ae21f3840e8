// Stand-in for the cocos2d-android engine, which no registry serves (see README): the root node
// under the shipped build's short name. No rendering: it keeps the tree, the place, the actions and
// the schedules, which tick only while the node runs.
package org.cocos2d.e;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCCamera;
import org.cocos2d.types.CGPoint;
import org.cocos2d.utils.Selector;

public class g {
    private g parent;
    private final List<g> children = new ArrayList<>();
    private float posX, posY, anchorX, anchorY, scaleX = 1f, scaleY = 1f, rotation, width, height;
    private boolean visible = true, running;
    private int zOrder, opacity = 255;
    private final List<CCAction> actions = new ArrayList<>();
    /** Selector names, called with dt, and UpdateCallbacks. */
    private final List<Object> schedules = new ArrayList<>();
    private final CCCamera camera = new CCCamera();

    public void addChild(g child) {
        addChild(child, child.zOrder);
    }

    /** Children stay in z order, and in the order they came within one z. */
    public void addChild(g child, int z) {
        child.zOrder = z;
        child.parent = this;
        int at = children.size();
        while (at > 0 && children.get(at - 1).zOrder > z) {
            at--;
        }
        children.add(at, child);
        if (running) {
            child.onEnter();
        }
    }

    public void removeFromParentAndCleanup(boolean cleanup) {
        if (parent != null) {
            parent.children.remove(this);
            parent = null;
        }
        if (running) {
            onExit();
        }
        // Only this node's actions and schedules are dropped here, not its children's; cocos2d's
        // cleanup clears the whole subtree.
        if (cleanup) {
            actions.clear();
            schedules.clear();
        }
    }

    public List<g> getChildren() {
        return children;
    }

    public g getParent() {
        return parent;
    }

    public void onEnter() {
        running = true;
        for (g child : new ArrayList<>(children)) {
            child.onEnter();
        }
    }

    public void onExit() {
        for (g child : new ArrayList<>(children)) {
            child.onExit();
        }
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    /** A node's own per-frame hook; the engine does not call it. */
    public void update(float dt) {
    }

    public void runAction(CCAction action) {
        actions.add(action);
        action.startWithTarget(this);
    }

    public void stopAllActions() {
        actions.clear();
    }

    public void schedule(String selector) {
        if (!schedules.contains(selector)) {
            schedules.add(selector);
        }
    }

    public void schedule(UpdateCallback callback) {
        if (!schedules.contains(callback)) {
            schedules.add(callback);
        }
    }

    public void unschedule(UpdateCallback callback) {
        schedules.remove(callback);
    }

    /** One frame of this node's schedules and actions; the director calls it while the node runs. */
    public void tickScheduler(float dt) {
        for (Object entry : new ArrayList<>(schedules)) {
            if (!schedules.contains(entry)) {
                continue;
            }
            if (entry instanceof UpdateCallback) {
                ((UpdateCallback) entry).update(dt);
            } else {
                Selector.call(this, (String) entry, new Class<?>[] {float.class}, dt);
            }
        }
        for (CCAction action : new ArrayList<>(actions)) {
            if (!actions.contains(action)) {
                continue;
            }
            action.step(dt);
            if (action.isDone()) {
                actions.remove(action);
                action.stop();
            }
        }
    }

    public void setPosition(float x, float y) {
        posX = x;
        posY = y;
    }

    public void setPosition(CGPoint p) {
        setPosition(p.x, p.y);
    }

    public org.cocos2d.j.e getPosition() {
        return new org.cocos2d.j.e(posX, posY);
    }

    public void setAnchorPoint(float x, float y) {
        anchorX = x;
        anchorY = y;
    }

    public void setAnchorPoint(CGPoint p) {
        setAnchorPoint(p.x, p.y);
    }

    public org.cocos2d.j.e getAnchorPoint() {
        return new org.cocos2d.j.e(anchorX, anchorY);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean getVisible() {
        return visible;
    }

    /** Visible, and so is every node above it. */
    public boolean isShownInTree() {
        return visible && (parent == null || parent.isShownInTree());
    }

    public void setScale(float s) {
        scaleX = s;
        scaleY = s;
    }

    public float getScale() {
        return scaleX;
    }

    public void setScaleX(float s) {
        scaleX = s;
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleY(float s) {
        scaleY = s;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setRotation(float degrees) {
        rotation = degrees;
    }

    public void setContentSize(float w, float h) {
        width = w;
        height = h;
    }

    public org.cocos2d.j.g getContentSize() {
        return new org.cocos2d.j.g(width, height);
    }

    /** The node's rect in its parent, anchor and scale included. */
    public org.cocos2d.j.f getBoundingBox() {
        // Rotation is left out here; cocos2d takes the box through the node's full transform,
        // rotation included.
        float w = width * scaleX, h = height * scaleY;
        return new org.cocos2d.j.f(posX - anchorX * w, posY - anchorY * h, w, h);
    }

    /** A point of the scene in this node's own space. */
    public org.cocos2d.j.e convertToNodeSpace(float x, float y) {
        if (parent != null) {
            org.cocos2d.j.e p = parent.convertToNodeSpace(x, y);
            x = p.x;
            y = p.y;
        }
        // Rotation is left out here, unlike cocos2d, which goes through the inverse of the node's
        // full transform.
        return new org.cocos2d.j.e((x - posX) / scaleX + anchorX * width,
                (y - posY) / scaleY + anchorY * height);
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public int getOpacity() {
        return opacity;
    }

    public CCCamera getCamera() {
        return camera;
    }
}
