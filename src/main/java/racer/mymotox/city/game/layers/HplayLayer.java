/*
 * A three-page how-to-play screen. Its button callbacks move between pages by showing one page and
 * hiding another, and every callback plays sound 7. Close and Done leave by requesting scene 0.
 * The constructor passes "cityhowplay.plist" to cache, and onExit passes the matching plist and
 * png names to the library singletons.
 */
package racer.mymotox.city.game.layers;

import org.cocos2d.e.m;
import org.cocos2d.layers.CCLayer;

import racer.mymotox.city.game.settings.SoundManager;
import racer.mymotox.city.game.settings.StageManager;

public class HplayLayer extends BaseLayer {

    private CCLayer howToPlayLayer;

    private org.cocos2d.d.a howToPlayLayerMenu;

    private org.cocos2d.d.a howToPlayLayerSecondMenu;

    private CCLayer howToPlaySecondLayer;

    private org.cocos2d.d.a howToPlayLayerThreeMenu;

    private CCLayer howToPlayThreeLayer;

    public HplayLayer() {
        cache.a("cityhowplay.plist");
    }

    /**
     * A page's layer visibility and its menu's touch flag are always set to the same value, so a
     * hidden page's menu cannot react to touches. Each null check skips a layer or menu that was
     * never set.
     */
    private void setFirstPageVisible(boolean visible) {
        if (howToPlayLayer != null) {
            howToPlayLayer.setVisible(visible);
        }
        if (howToPlayLayerMenu != null) {
            howToPlayLayerMenu.setIsTouchEnabled(visible);
        }
    }

    private void setSecondPageVisible(boolean visible) {
        if (howToPlayLayerSecondMenu != null) {
            howToPlayLayerSecondMenu.setIsTouchEnabled(visible);
        }
        if (howToPlaySecondLayer != null) {
            howToPlaySecondLayer.setVisible(visible);
        }
    }

    private void setThirdPageVisible(boolean visible) {
        if (howToPlayThreeLayer != null) {
            howToPlayThreeLayer.setVisible(visible);
        }
        if (howToPlayLayerThreeMenu != null) {
            howToPlayLayerThreeMenu.setIsTouchEnabled(visible);
        }
    }

    /**
     * Requests scene 0 from page one without hiding that page first, unlike the Done callback on
     * page three.
     */
    public void ccsHplayCloseButton(Object sender) {
        StageManager.getInstance().changeScene(0);
        SoundManager.getInstance().playSound(7);
    }

    /**
     * Moves from page one to page two. Each page-change callback calls one setter with true and
     * the other with false, so exactly one of the two pages ends up visible and touchable.
     */
    public void ccsHplayNextButtom(Object sender) {
        setSecondPageVisible(true);
        setFirstPageVisible(false);
        SoundManager.getInstance().playSound(7);
    }

    /**
     * Moves from page two to page three. Page one is left as it is, since it is already hidden
     * whenever page two is showing.
     */
    public void ccsHplaySecondMenuNextButton(Object sender) {
        setSecondPageVisible(false);
        setThirdPageVisible(true);
        SoundManager.getInstance().playSound(7);
    }

    public void ccsHplaySecondMenuPreviowsButton(Object sender) {
        setSecondPageVisible(false);
        setFirstPageVisible(true);
        SoundManager.getInstance().playSound(7);
    }

    /**
     * Hides the third page before requesting scene 0, which leaves all three pages hidden on exit.
     */
    public void ccsHplayThreeMenuDoneButton(Object sender) {
        setThirdPageVisible(false);
        StageManager.getInstance().changeScene(0);
        SoundManager.getInstance().playSound(7);
    }

    public void ccsHplayThreeMenuPreviowsButton(Object sender) {
        setThirdPageVisible(false);
        setSecondPageVisible(true);
        SoundManager.getInstance().playSound(7);
    }

    /**
     * Runs the base exit first. It then passes the same plist name the constructor gave to cache,
     * along with a png of the same base name.
     */
    @Override
    public void onExit() {
        super.onExit();
        org.cocos2d.e.k.a().b("cityhowplay.plist");
        m.a().b("cityhowplay.png");
    }
}
