/*
 * Drives the island-selection screen. One island sprite is shown at a time, and the arrow buttons
 * slide the current island out and its neighbour in. loadState reads the "map" preference in the
 * constructor and again in onEnter before showCurrentMap. It sets unlockedMap equal to map, so
 * islands above the stored one are swapped for lock sprites and cannot be played. Arrows are
 * disabled when a slide starts and re-enabled only by the ccscallbackIn callback.
 */
package racer.mymotox.city.game.layers;

import org.cocos2d.actions.instant.CCCallFuncND;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

import racer.mymotox.city.game.settings.Preferences;
import racer.mymotox.city.game.settings.SoundManager;
import racer.mymotox.city.game.settings.StageManager;

/**
 * Экран выбора острова
 */
public class SelectIslandLayer extends BaseLayer {
	/**
	 * Island numbers used by getIsland and getLock. Any other number makes them return null.
	 */
	public static final int MapIndex_1 = 1;
	public static final int MapIndex_2 = 2;
	public static final int MapIndex_3 = 3;
	/**
	 * Количество островов
	 */
	private int mapCount;

	/**
	 * 1-based index of the island currently on screen. It changes with the arrows, while
	 * unlockedMap stays fixed after loadState.
	 */
	private int map;
	private int unlockedMap;
	private CCSprite mapisland1;
	private CCSprite mapisland2;
	private CCSprite mapisland3;

	private CCSprite maplock1;
	private CCSprite maplock2;
	private CCSprite maplock3;

	private CCMenuItemImage playLeftMenuImage;
	private CCMenuItemImage playRightMenuImage;
	/**
	 * Seconds each CCMoveTo slide takes.
	 */
	private float slideTime;
	/**
	 * Used to place sprites just beyond the right edge of an 800-wide screen.
	 */
	private float screenWidth;

	public SelectIslandLayer() {
		cache.a("cityselectland.plist");

		loadState();
	}

	/**
	 * Показать карту, которая загружена
	 */
	public void showCurrentMap() {

		// If the stored map is out of range, the preference and field are reset to 1, but nothing
		// is shown on this pass.
		if ((map >= 1) && (map <= mapCount)) {
			try {
				// A null sprite here only prints a stack trace, so the rest of the setup still
				// runs.
				CCSprite sprite = getIsland(map);
				sprite.setVisible(true);
			} catch (Exception e) {
				e.printStackTrace();
			}

			updateArrows(map);
			// Only islands above unlockedMap are replaced, so the getIsland call below still
			// returns the real island. That is the same sprite as above, since unlockedMap equals
			// map.
			loadLockedIslands(unlockedMap);
			CCSprite sprite = getIsland(unlockedMap);
			sprite.setVisible(true);
		} else {
			Preferences.getInstance().put("map", 1);
			// default setting
			map = 1;
		}
	}

	/**
	 * Заменяет спрайты ещё закрытых островов спрайтами замков
	 * 
	 * @param unlockedMap
	 */
	private void loadLockedIslands(int unlockedMap) {
		
		// Islands above unlockedMap are pointed at their lock sprites, so later getIsland calls
		// return locks for them.
		for (int index = mapCount; index > unlockedMap; --index) {
			// With mapCount 3 and unlockedMap 1, index 3 and then 2 are pointed at maplock3 and
			// maplock2, and island 1 is left alone.
			switch (index) {
			case SelectIslandLayer.MapIndex_1:
				mapisland1=getLock(index);
				break;
			case SelectIslandLayer.MapIndex_2:
				mapisland2=getLock(index);
				break;
			case SelectIslandLayer.MapIndex_3:
				mapisland3=getLock(index);
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Выставляем начальные данные
	 */
	private void loadState() {
		// The stored value must be an Integer or the cast throws.
		map = (Integer) Preferences.getInstance().get("map", 1);
		unlockedMap = map;
		mapCount = 3;
		slideTime = 0.5f;
		screenWidth = 800;
	}

	/**
	 * Включаем и выключаем стрелки
	 * 
	 * @param index
	 */
	private void updateArrows(int index) {
		// At island 1 only the right arrow shows, and at mapCount only the left. For island 2 of 3
		// both show.
		if (index == 1) {
			playLeftMenuImage.setVisible(false);
			playRightMenuImage.setVisible(true);
		} else if (index == mapCount) {
			playLeftMenuImage.setVisible(true);
			playRightMenuImage.setVisible(false);
		} else {
			playLeftMenuImage.setVisible(true);
			playRightMenuImage.setVisible(true);
		}
	}

	/**
	 * Включает или выключает кнопки
	 * 
	 * @param enabled
	 */
	public void setArrowsEnabled(boolean enabled) {
		this.playLeftMenuImage.a(enabled);
		this.playRightMenuImage.a(enabled);
	}

	/**
	 * Возвращаем спрайт замка
	 * 
	 * @param map
	 *            порядок спрайта в map
	 */
	private CCSprite getLock(int map) {
		CCSprite sprite = null;
		switch (map) {
		case MapIndex_1:
			sprite = maplock1;
			break;
		case MapIndex_2:
			sprite = maplock2;
			break;
		case MapIndex_3:
			sprite = maplock3;
			break;

		}
		return sprite;
	}

	/**
	 * Возвращаем спрайт острова
	 * 
	 * @param map
	 *            порядок спрайта в map
	 */
	private CCSprite getIsland(int map) {
		CCSprite sprite = null;
		switch (map) {
		case MapIndex_1:
			sprite = mapisland1;

			break;
		case MapIndex_2:
			sprite = mapisland2;

			break;
		case MapIndex_3:
			sprite = mapisland3;

			break;

		}
		return sprite;

	}

	/**
	 * Начинаем играть
	 * 
	 * @param sender
	 */
	public void ccsplayGame(Object sender) {
		// Only islands up to the highest unlocked one, unlockedMap, start play.
		if (map <= unlockedMap) {
			// Set before the scene change because ResultShowLayer and BackgroundLayer read
			// StageManager.land.
			StageManager.land = map;

			SoundManager.getInstance().playSound(7);
			StageManager.getInstance().changeScene(1);
		}
	}

	/**
	 * Returning back
	 * 
	 * @param sender
	 */
	public void ccsplayLayerCloseButton(Object sender) {
		SoundManager.getInstance().playSound(7);
		StageManager.getInstance().changeScene(0);
	}

	/**
	 * Стрелка влево
	 * 
	 * @param sender
	 */
	public void ccsplayLeftButton(Object sender) {
		// Disabled before the slide starts. They come back on only when the incoming island
		// finishes in ccscallbackIn.
		setArrowsEnabled(false);

		// Both sprites are looked up with the old index, and map is decremented only afterwards.
		slideOutRight(getIsland(map));
		slideInFromLeft(getIsland(map - 1));

		map = map - 1;
		updateArrows(map);

		SoundManager.getInstance().playSound(7);
	}

	/**
	 * Стрелка вправо
	 * 
	 * @param sender
	 */
	public void ccsplayRightButton(Object sender) {
		setArrowsEnabled(false);

		slideOutLeft(getIsland(map));
		slideInFromRight(getIsland(map + 1));

		map = map + 1;
		updateArrows(map);

		SoundManager.getInstance().playSound(7);
	}

	/**
	 * Уехать влевло
	 * 
	 * @param island
	 */
	public void slideOutLeft(CCSprite island) {
		// With the default centred anchor, x = −width/2 puts the sprite just past the left edge.
		// The original position goes to the callback so it can be restored.
		CGPoint pos = island.getPosition();
		CGSize mapSize = island.getContentSize();
		island.runAction(CCSequence.actions(
				CCMoveTo.action(slideTime,
						CGPoint.c(-(mapSize.width / 2f), pos.y)),
						CCCallFuncND.action(this, "ccscallbackOut", pos)));
	}

	/**
	 * Уехать вправо
	 * 
	 * @param island
	 */
	public void slideOutRight(CCSprite island) {
		// With a 400-wide sprite, the target x is 200 + 800 = 1000, just past the right edge.
		CGPoint pos = island.getPosition();
		CGSize mapSize = island.getContentSize();
		island.runAction(CCSequence.actions(
				CCMoveTo.action(slideTime, CGPoint.c((mapSize.width / 2f)
						+ screenWidth, pos.y)),
						CCCallFuncND.action(this, "ccscallbackOut", pos)));
	}

	/**
	 * Приехать слева
	 * 
	 * @param island
	 */
	public void slideInFromLeft(CCSprite island) {
		// The home position is captured before the sprite is moved off-screen, so CCMoveTo and the
		// callback both bring it back there.
		CGPoint pos = island.getPosition();
		CGSize mapSize = island.getContentSize();
		island.setPosition(-(mapSize.width / 2f), pos.y);
		island.setVisible(true);
		island.runAction(CCSequence.actions(CCMoveTo.action(slideTime,
				CGPoint.c(pos.x, pos.y)),
				CCCallFuncND.action(this, "ccscallbackIn", pos)));
	}

	/**
	 * Приехать справа
	 * 
	 * @param island
	 */
	public void slideInFromRight(CCSprite island) {
		CGPoint pos = island.getPosition();
		CGSize mapSize = island.getContentSize();
		island.setPosition((mapSize.width / 2f) + screenWidth, pos.y);
		island.setVisible(true);
		island.runAction(CCSequence.actions(CCMoveTo.action(slideTime,
				CGPoint.c(pos.x, pos.y)),
				CCCallFuncND.action(this, "ccscallbackIn", pos)));
	}

	/**
	 * Вызывается после заезда. Возвращает остров на место и включает кнопки
	 * 
	 * @param sender
	 * @param position
	 */
	public void ccscallbackIn(Object sender, Object position) {
		((CCSprite) sender).setPosition((CGPoint) position);
		// Only the incoming island's callback re-enables the arrows.
		setArrowsEnabled(true);
	}

	/**
	 * Вызывается после выезда
	 * 
	 * @param sender
	 * @param position
	 */
	public void ccscallbackOut(Object sender, Object position) {
		CCSprite island = (CCSprite) sender;
		CGPoint pos = (CGPoint) position;
		// Hidden, then returned to its home spot, so a later slide-in reads the correct target
		// position.
		island.setVisible(false);
		island.setPosition(pos);
	}

	@Override
	public void onEnter() {
		super.onEnter();

		// Reloading here makes a return to this screen pick up the current "map" preference.
		loadState();
		showCurrentMap();
	}

	@Override
	public void onExit() {
		super.onExit();
		CCSpriteFrameCache.sharedSpriteFrameCache().b(
				"cityselectland.plist");
		CCTextureCache.sharedTextureCache().b(
				"cityselectland.png");
	}

}
