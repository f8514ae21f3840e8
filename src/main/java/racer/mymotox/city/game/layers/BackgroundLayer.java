/*
 * Builds a layer holding one background sprite whose image name comes from StageManager.land: land
 * 2 gives gamebg_02.png. Instances come only through create().
 */
package racer.mymotox.city.game.layers;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;

import racer.mymotox.city.game.settings.StageManager;

public class BackgroundLayer extends CCLayer {

	private BackgroundLayer() {
		final String bgName = String.format("gamebg_0%d.png", StageManager.land);
		CCSprite bg = CCSprite.b(bgName);
		bg.setPosition(400, 240);
		addChild(bg);
	}

	public static BackgroundLayer create() {
		return new BackgroundLayer();
	}

	@Override
	public void onExit() {
		super.onExit();
	}
}
