// Stand-in for the cocos2d-android engine, which no registry serves (see README): the LevelHelper
// sprite tags.
package org.cocos2d.c;

public enum d {
    DEFAULT_TAG
}
