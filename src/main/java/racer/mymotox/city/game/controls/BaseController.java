/*
 * Holds the one control action a controller currently presses, with its degree, for the rest of
 * the game to query. Subclasses override the touch and tilt hooks, which do nothing here and
 * return false, and call press and release to change what isActive and getDegree report.
 */
package racer.mymotox.city.game.controls;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;

import racer.mymotox.city.game.core.GameLog;

public abstract class BaseController {
	protected CCLayer layer;
	private ControlAction pressedAction;
	private int pressedDegree;
	
	public BaseController(CCLayer layer) {
		this.layer = layer;
	}

	public CCLayer getLayer() {
		return layer;
	}
	
	public boolean onTouchDown(MotionEvent event) {
		return false;
	}
	
	public boolean onTouchMove(MotionEvent event) {
		return false;
	}
	
	public boolean onTouchUp(MotionEvent event) {
		return false;
	}
	
	public void onTilt(float value1, float value2, float value3) {
		
	}
	
	/**
	 * The first press wins: while an action is held, later presses are ignored until release
	 * clears it, so two zones touched together keep the earlier action.
	 */
	protected void press(ControlAction action, int degree) {
		if (pressedAction == null) {
			GameLog.debug("GameController", "onControlPress. action=" + action + ", degree=" + degree);
			pressedAction = action;
			pressedDegree = degree;
		}
	}
	
	public boolean isActive(ControlAction action) {
		return action.equals(pressedAction);
	}	

	/**
	 * Returns the held degree whatever action is passed, and 0 after release.
	 */
	public int getDegree(ControlAction action) {
		return pressedDegree;
	}
	
	protected void release() {
		GameLog.debug("GameController", "onControlRelease.");
		pressedAction = null;
		pressedDegree = 0;
	}
}
