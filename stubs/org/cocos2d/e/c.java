// Stand-in for the cocos2d-android engine, which no registry serves (see README): CCDirector under
// the shipped build's short name.
package org.cocos2d.e;

import org.cocos2d.nodes.CCDirector;

public class c extends CCDirector {
    public static c e() {
        return (c) sharedDirector();
    }
}
