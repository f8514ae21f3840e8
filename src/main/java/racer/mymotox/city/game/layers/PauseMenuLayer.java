/*
 * Builds the pause overlay: a centred background and a menu with continue and exit-to-menu items.
 * Each item has a normal and a pressed image and names its callback by string.
 */
package racer.mymotox.city.game.layers;

import org.cocos2d.layers.CCLayer;

import racer.mymotox.city.game.core.GameContext;
import racer.mymotox.city.game.settings.StageManager;

public class PauseMenuLayer extends CCLayer {

	private PauseMenuLayer(GameLayer game) {
		org.cocos2d.j.g size = org.cocos2d.e.c.e().f();

		org.cocos2d.e.i pauseBG = org.cocos2d.e.i.a("pausebg.png", true);		
		pauseBG.setPosition(size.a/2, size.b/2);		
		addChild(pauseBG);

		org.cocos2d.e.i continue_1 = org.cocos2d.e.i.a("continue_1.png", true);
		org.cocos2d.e.i continue_2 = org.cocos2d.e.i.a("continue_2.png", true);
		org.cocos2d.e.i exitMenu_1 = org.cocos2d.e.i.a("exittomenu_1.png", true);
		org.cocos2d.e.i exitMenu_2 = org.cocos2d.e.i.a("exittomenu_2.png", true);

		// The callback names must match the public methods below, or the buttons do nothing.
		org.cocos2d.d.c continuePlay = org.cocos2d.d.d.a(continue_1, continue_2, this, "ccstoContinue");
		org.cocos2d.d.c exitMenu = org.cocos2d.d.d.a(exitMenu_1, exitMenu_2, this, "ccsexitToMenu");	

		// The items sit 30 units above and 67 units below the screen centre.
		continuePlay.setPosition(size.a/2, size.b/2+30);
		exitMenu.setPosition(size.a/2, size.b/2-67);

		org.cocos2d.d.a menu = org.cocos2d.d.a.a(continuePlay, exitMenu);
		// The menu is placed at the origin with a zero anchor, so the item positions above act as
		// screen coordinates.
		menu.setPosition(org.cocos2d.j.e.c(0, 0));
		menu.setAnchorPoint(0, 0);
		addChild(menu);
	}



	public static PauseMenuLayer create(GameLayer game) {
		return new PauseMenuLayer(game);
	}

	public void ccsexitToMenu(Object sender) {
		org.cocos2d.e.c.e().n();
		StageManager.getInstance().changeScene(0);
	}

	public void ccstoContinue(Object sender) {
		org.cocos2d.e.c.e().n();

		// The overlay removes itself before the game resumes, so it is not left over the running
		// game.
		removeFromParentAndCleanup(true);
		GameContext.GameFlow.resumeGame();
	}
}
