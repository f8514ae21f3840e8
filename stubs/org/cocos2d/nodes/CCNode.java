// Stand-in for the cocos2d-android engine, which no registry serves (see README): the node under
// its full name; all node members sit on org.cocos2d.e.g.
package org.cocos2d.nodes;

public class CCNode extends org.cocos2d.e.g {
}
