/*
 * Shows a running lap clock in the top-left corner, plus pause and replay buttons along the
 * bottom. The clock runs only between startTimer and stopTimer, and each frame it adds the frame
 * time and reformats the label. Both buttons do nothing while the game is paused, so a second
 * pause overlay cannot be stacked.
 */
package racer.mymotox.city.game.layers;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.opengl.CCBitmapFontAtlas;

import racer.mymotox.city.game.core.GameContext;

public class TimerLayer extends CCLayer implements UpdateCallback {

	private CCBitmapFontAtlas timerLabel;
	private float elapsed;

	private GameLayer game;
	
	private TimerLayer(GameLayer game) {
		super();
		timerLabel = CCBitmapFontAtlas.bitmapFontAtlas("00:00.00", "numbers.fnt");
		timerLabel.setAnchorPoint(0,1);
		// An anchor of (0,1) at the screen height pins the label's top-left corner to the top-left
		// of the screen.
		timerLabel.setPosition(0, org.cocos2d.e.c.e().f().b);
		addChild(timerLabel);
		
		org.cocos2d.d.e pauseButton = org.cocos2d.d.e.a(org.cocos2d.e.i.a("pause_1.png", true),
				org.cocos2d.e.i.a("pause_2.png", true), this, "ccsonPauseOrReset");		
		pauseButton.setPosition(75, 30);
		
		org.cocos2d.d.e replayButton = org.cocos2d.d.e.a(org.cocos2d.e.i.a("replay_1.png", true),
				org.cocos2d.e.i.a("replay_2.png", true), this, "ccsonRestart");		
		// The replay button is mirrored to 75 units from the right edge.
		replayButton.setPosition(org.cocos2d.e.c.e().f().a - 75f, 30f);
		
		org.cocos2d.d.a pauseMenu = org.cocos2d.d.a.a(pauseButton, replayButton);
		pauseMenu.setAnchorPoint(0, 0);
		pauseMenu.setPosition(0, 20);
		addChild(pauseMenu);
		
		this.game = game;
	}

	public static TimerLayer create(GameLayer game) {
		return new TimerLayer(game);
	}

	public void startTimer() {
		schedule(this);
	}

	public void stopTimer() {
		unschedule(this);
	}
	
	public void ccsonPauseOrReset(Object data) {
		if (!game.isPaused())
		{
			GameContext.GameFlow.pauseGame();
			// The overlay becomes a child of this layer, and its continue button removes it again.
			addChild(PauseMenuLayer.create(game));
			org.cocos2d.e.c.e().m();
		}
	}
	
	public void ccsonRestart(Object data) {
		if (!game.isPaused())
			GameContext.GameFlow.restartGame();
	}

	@Override
	public void update(float delta) {
		elapsed+=delta;

		// After 3600 seconds the label is frozen at "> 1h", and the timer unschedules itself.
		if (elapsed > 60*60) {
			timerLabel.setString("> 1h");
			stopTimer();
			return;
		}

		// Minutes are not wrapped into hours, e.g. elapsed 125.37 gives 2 minutes, 5 seconds and
		// 37 hundredths, shown as 02:05.37.
		timerLabel.setString(String.format("%02d:%02d.%02d", 
				(int)elapsed / 60, 
				(int)elapsed % 60, 
				(int)((elapsed - (int)elapsed)*100)));
	}	
}
