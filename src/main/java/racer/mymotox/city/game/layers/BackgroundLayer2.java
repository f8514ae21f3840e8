/*
 * Draws a row of background tiles sized to the map width and shifts them each frame to 35% of the
 * game layer's horizontal offset, so the backdrop scrolls slower than the track and gives a
 * parallax effect.
 */
package racer.mymotox.city.game.layers;

import org.cocos2d.e.l;
import org.cocos2d.layers.CCLayer;

import racer.mymotox.city.game.settings.StageManager;

public class BackgroundLayer2 extends CCLayer {

	private l background;
	private float mapWidth;
	private int levelId, tileCount;
	
	private GameLayer game;

	public BackgroundLayer2(GameLayer game) {
		this.game = game;
		configure();
		buildBackground();
	}

	public static BackgroundLayer2 create(GameLayer game) {
		return new BackgroundLayer2(game);
	}

	private void configure() {
		levelId = StageManager.land;
		mapWidth = game.getMapWidth();
		// One tile per 800 units plus one extra, e.g. a map width of 2000 gives 2 + 1 = 3 tiles.
		tileCount = (int) (mapWidth / 800) + 1;
	}

	private void buildBackground() {

		background = l.spriteSheet("gamebg.png", levelId);

		for(int i=0; i<tileCount; i++) {
			org.cocos2d.e.i sprite = org.cocos2d.e.i.a(String.format("gamebg%d_1.png", levelId), true);
			sprite.setAnchorPoint(0.5f, 0);
			// Tiles sit at x = 0, 800, 1600 and so on, anchored at their bottom centre.
			sprite.setPosition(i * 800, 0);

			background.addChild(sprite);
		}

		addChild(background);
	}

	/**
	 * The game x is scaled by 0.35, e.g. a game offset of -1000 puts the backdrop at -350.
	 */
	public void ccscheckGamePosition(float delta) {
		float x = game.getPositionX();

		background.setPosition(x * 0.35f, 0f);
	}

	@Override
	public void onEnter() {
		super.onEnter();
		// The callback is named as a string, so renaming the method breaks the per-frame parallax.
		schedule("ccscheckGamePosition");
	}
}
