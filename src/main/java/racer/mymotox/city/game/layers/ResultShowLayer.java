package racer.mymotox.city.game.layers;

import android.view.MotionEvent;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

import racer.mymotox.city.game.scenes.GameScene;
import racer.mymotox.city.game.settings.Preferences;
import racer.mymotox.city.game.settings.StageManager;

/**
 * Stage selection for the current land; stages 1 to passedStage can be picked.
 */
public class ResultShowLayer extends BaseLayer {
	private CCSprite loading;

	private CCSprite map101;
	private CCSprite map102;
	private CCSprite map103;
	private CCSprite map104;
	private CCSprite map105;
	private CCSprite map106;
	private CCSprite map107;
	private CCSprite map108;
	private CCSprite map109;

	private CCSprite selectnumber;

	/**
	 * These are static, so their values carry over between instances of this screen.
	 */
	private static int map = 1; // определяет остров на котором мы находимся
	private static int selectedStage = 1; // определяет какая кнопка нажата
	private static int passedStage = 1; // определяет самый последний пройденный
										// рекорд

	public ResultShowLayer() {
		cache.a("cityshowland.plist");

		map = StageManager.land;
	}

	/**
	 * Ищет среди пройденных этапов тот, которого коснулись
	 * 
	 * @param pos
	 * @return позиция этапа или null
	 */
	private CGPoint findTouchedStage(CGPoint pos) {

		try {
			// Only stages up to the last passed one respond to touches; the first hit wins and
			// becomes the selected stage used by ccsstartGame.
			for (int index = 1; index <= passedStage; index++) {
				CCSprite s = getMapSprite(index);
				if (CGRect.containsPoint(s.getBoundingBox(), pos)) {
					CGPoint lPos = s.getPosition();
					selectedStage = index;
					return lPos;
				}
			}
		} catch (Exception e) {
			// getMapSprite returns null for an index above 9, and this catch absorbs that.
			e.printStackTrace();
		}

		return null;
	}

	private void moveSelectMarker(int index) {

		try {
			// Получаем спрайт карты
			CCSprite levelMap = getMapSprite(index);

			CGPoint pos = levelMap.getPosition();
			selectnumber.setPosition(pos);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Возвращает спрайт этапа по его номеру
	 * 
	 * @param index
	 * @return
	 */
	private CCSprite getMapSprite(int index) {
		CCSprite sprite = null;
		switch (index) {
		case 1:
			sprite = map101;
			break;
		case 2:
			sprite = map102;
			break;
		case 3:
			sprite = map103;
			break;
		case 4:
			sprite = map104;
			break;
		case 5:
			sprite = map105;
			break;
		case 6:
			sprite = map106;
			break;
		case 7:
			sprite = map107;
			break;
		case 8:
			sprite = map108;
			break;
		case 9:
			sprite = map109;
			break;
		}

		return sprite;
	}

	/**
	 * Делает видимыми спрайты всех этапов после последнего пройденного
	 * 
	 * @param lastLevel
	 */
	private void showLockedMaps(int lastLevel) {

		// Walks down from 9 to stages past lastLevel and makes them visible; a null sprite ends
		// the loop.
		for (int index = 9; index > lastLevel; --index) {
			try {
				CCSprite sprite = getMapSprite(index);
				sprite.setVisible(true);
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		CGPoint pos = CCDirector.sharedDirector().a(CGPoint.a(event.getX(), event.getY()));
		CGPoint stagePosition = findTouchedStage(pos);

		if (stagePosition != null) {
			// Позиционирует стрелочку выбора
			selectnumber.setPosition(stagePosition);
		}
		return true;
	}

	public void ccsstartGame(Object sender) {
		StageManager.land = map;
		StageManager.stage = selectedStage;
		loading.setVisible(true);
		setIsTouchEnabled(false);
		// The short delay lets the loading sprite draw before the scene switch blocks.
		runAction(CCSequence.actions(CCDelayTime.action(0.1f), CCCallFuncN.action(this, "ccsdelaySometime")));
	}

	public void ccscloseBg(Object sender) {
		StageManager.getInstance().changeScene(0);
	}

	public void ccsdelaySometime(Object sender) {
		// Переходим на игровую сцену
		CCDirector.sharedDirector().b(GameScene.createScene());
	}

	@Override
	public void onEnter() {
		super.onEnter();
		String stageName = StageManager.getInstance().stageKey(map);
		// Defaults to stage 1 when the land has no saved progress.
		passedStage = (Integer) Preferences.getInstance().get(stageName, 1);
		selectedStage = passedStage;
		showLockedMaps(passedStage);
		moveSelectMarker(passedStage);
		setIsTouchEnabled(true);
	}

	@Override
	public void onExit() {
		super.onExit();
		CCSpriteFrameCache.sharedSpriteFrameCache().b("cityshowland.plist");
		CCTextureCache.sharedTextureCache().b("cityshowland.png");
	}

}
