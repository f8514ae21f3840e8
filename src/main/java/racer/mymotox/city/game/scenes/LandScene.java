/*
 * Builds the land preview scene: a CCB node graph at z 1 over a background picture at z 0 whose
 * file follows StageManager.land. For example, land 2 loads showland_2.jpg and places it at (400,
 * 240).
 */
package racer.mymotox.city.game.scenes;

import org.cocos2d.e.g;
import org.cocos2d.e.i;
import org.cocos2d.layers.CCScene;
import org.cocos2d.utils.CCBReader;

import racer.mymotox.city.game.settings.StageManager;

/**
 * The LandScene shows the currently selected land over its background
 * picture.
 */
public class LandScene {

    public static int landOne = 1;
    public static int landTwo = 2;
    public static int landThree = 3;

    protected static i createSprite(String fileName, float x, float y) {
        i sprite = i.b(fileName);
        sprite.setPosition(x, y);
        return sprite;

    }

    public static CCScene createLandScene() {
        int land = StageManager.land;
        CCScene cs = CCScene.node();

        g ccbRootNode = CCBReader
                            .nodeGraphFromFile("cityshowland.ccb");
        i bgNode = createSprite("showland_" + land + ".jpg", 400, 240);

        // The z values, not the order of adding, keep the CCB graph above the picture.
        cs.addChild(ccbRootNode, 1);
        cs.addChild(bgNode, 0);

        return cs;
    }
}
