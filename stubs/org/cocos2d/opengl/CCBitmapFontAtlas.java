// Stand-in for the cocos2d-android engine, which no registry serves (see README): a label in a
// bitmap font. The font file is not read; the label keeps its string.
package org.cocos2d.opengl;

import org.cocos2d.nodes.CCNode;

public class CCBitmapFontAtlas extends CCNode {
    private String string;

    private CCBitmapFontAtlas(String string) {
        this.string = string;
    }

    public static CCBitmapFontAtlas bitmapFontAtlas(String string, String fontFile) {
        return new CCBitmapFontAtlas(string);
    }

    public void setString(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }
}
