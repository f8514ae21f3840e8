// Stand-in for the cocos2d-android engine, which no registry serves (see README): a particle
// system. The particle file is not read and nothing is emitted; it keeps whether it is active.
package org.cocos2d.f;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCTexture2D;

public class g extends CCNode {
    private boolean active = true;

    public static g b(String plist) {
        return new g();
    }

    /** Sets the texture. */
    public void a(CCTexture2D texture) {
    }

    /** Sets the position type. */
    public void b(int positionType) {
    }

    /** Whether it is emitting. */
    public boolean b() {
        return active;
    }

    /** Stops emitting. */
    public void c() {
        active = false;
    }

    /** Starts emitting. */
    public void d() {
        active = true;
    }
}
