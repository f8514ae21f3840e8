/*
 * Builds pedal hint graphics for one of two layouts and turns a finger landing in a zone into a
 * held Brake (degree 0) or SpeedUp (degree 10) through press. The id of the first finger to land
 * in a zone is kept in activePointer, and onTouchUp calls release only when that finger lifts. The
 * first zone touch also fades every child of the layer, once. tiltLayout, fixed at construction,
 * decides both the graphics and how onTouchDown reads a touch.
 */
package racer.mymotox.city.game.controls;

import android.view.MotionEvent;

import java.util.List;

import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.layers.CCLayer;

import racer.mymotox.city.game.core.GameContext;

/**
 * Hold-to-press pedals: in the tilt layout, left quarter brakes and right quarter throttles;
 * otherwise a left zone split at screen middle.
 */
public class HoldPedalController extends PedalControllerBase {
	private org.cocos2d.j.f leftZone;
	/**
	 * rightZone is built only in the tilt layout and stays null otherwise; onTouchDown reads it
	 * only when tiltLayout is true.
	 */
	private org.cocos2d.j.f rightZone;
	/**
	 * Id of the finger whose press is held, or -1 when none is.
	 */
	private int activePointer = -1;
	/**
	 * Set after the first fade, so the fade runs at most once per controller.
	 */
	private boolean fadedOut;
	private boolean tiltLayout;
	
	public HoldPedalController(CCLayer layer, boolean tiltLayout) {
		super(layer);
		this.tiltLayout = tiltLayout;
		org.cocos2d.j.g screenSize = org.cocos2d.e.c.e().f();

		if (tiltLayout) {
			org.cocos2d.e.i spriteHelp = org.cocos2d.e.i.a("help.png", true);
			spriteHelp.setAnchorPoint(0.5f, 0.5f);
			spriteHelp.setPosition(screenSize.a / 2f, screenSize.b / 2f);
			layer.addChild(spriteHelp);
			
			org.cocos2d.e.i leftRect = org.cocos2d.e.i.a("digital_rect.png", true);
			leftRect.setAnchorPoint(0f, 0f);
			leftRect.setPosition(0f, 0f);
			// Scales the rectangle to the full f().b height and a quarter of the f().a width.
			// Example: a 100x50 image with an 800x480 size gets scaleX 2 and scaleY 9.6.
			float scaleY = screenSize.b / leftRect.getBoundingBox().b.b;
			float scaleX = (screenSize.a /4f) / leftRect.getBoundingBox().b.a;
			leftRect.setScaleX(scaleX);
			leftRect.setScaleY(scaleY);
			layer.addChild(leftRect);
			
			org.cocos2d.e.i rightRect = org.cocos2d.e.i.a("digital_rect.png", true);
			rightRect.setAnchorPoint(1f, 0f);
			rightRect.setPosition(screenSize.a, 0f);
			rightRect.setScaleX(scaleX);
			rightRect.setScaleY(scaleY);
			layer.addChild(rightRect);
			
			// The width is read after scaling, so both zones match the drawn rectangles.
			float width = leftRect.getBoundingBox().b.a;
			leftZone = org.cocos2d.j.f.a(0, 0, width, screenSize.b);
			// rightZone starts width units before f().a, so it ends at the edge the right
			// rectangle is anchored to.
			rightZone = org.cocos2d.j.f.a(screenSize.a - width, 0, width, screenSize.b);
			
			org.cocos2d.e.i brakeLabel = org.cocos2d.e.i.a("holdtobrake.png", true);
			brakeLabel.setAnchorPoint(0, 0.5f);
			brakeLabel.setScaleX(leftRect.getScaleX());
			brakeLabel.setScaleY(leftRect.getScaleY());
			brakeLabel.setPosition(leftRect.getPosition().a + 20f, screenSize.b / 2f);						
			layer.addChild(brakeLabel);	
			
			org.cocos2d.e.i throttleLabel = org.cocos2d.e.i.a("holdforthrottle.png", true);
			throttleLabel.setAnchorPoint(1f, 0.5f);
			throttleLabel.setScaleX(leftRect.getScaleX());
			throttleLabel.setScaleY(leftRect.getScaleY());
			throttleLabel.setPosition(rightRect.getPosition().a - 20f, screenSize.b / 2f);			
			layer.addChild(throttleLabel);			
			
			
		} else {
			org.cocos2d.e.i bottomRect = org.cocos2d.e.i.a("digital_rect.png", true);
			bottomRect.setAnchorPoint(0f, 0f);
			// The 2-unit offsets leave a 4-unit gap around the middle. scale makes each rectangle
			// fill the rest of its half: with f().b = 480 and an image 119 high, scale is 238 /
			// 119 = 2.
			bottomRect.setPosition(0f, screenSize.b / 2f + 2f);
			float scale = (screenSize.b / 2f - 2f) / bottomRect.getBoundingBox().b.b;
			bottomRect.setScale(scale);
			layer.addChild(bottomRect);
	
			org.cocos2d.e.i topRect = org.cocos2d.e.i.a("digital_rect.png", true);
			topRect.setAnchorPoint(0f, 1f);
			topRect.setPosition(0f, screenSize.b / 2f - 2f);
			topRect.setScale(scale);
			layer.addChild(topRect);
	
			// Bounding box here is read after setScale, so it already holds the scaled width.
			leftZone = org.cocos2d.j.f.a(0, 0, bottomRect.getBoundingBox().b.a, screenSize.b);
			
			org.cocos2d.e.i throttleLabel = org.cocos2d.e.i.a("holdforthrottle.png", true);
			throttleLabel.setAnchorPoint(bottomRect.getAnchorPoint());
			throttleLabel.setPosition(bottomRect.getPosition().a  + 20f, bottomRect.getPosition().b + 30f);
			throttleLabel.setScale(bottomRect.getScale());
			layer.addChild(throttleLabel);			
			
			org.cocos2d.e.i brakeLabel = org.cocos2d.e.i.a("holdtobrake.png", true);
			brakeLabel.setAnchorPoint(topRect.getAnchorPoint());
			brakeLabel.setPosition(topRect.getPosition().a  + 20f, topRect.getPosition().b - 30f);
			brakeLabel.setScale(topRect.getScale());
			layer.addChild(brakeLabel);
		}
	}
	
	/**
	 * Runs a CCFadeOut of duration 1 on every child of the layer, not only on the nodes this class
	 * added.
	 */
	private void fadeOutHints() {
		if (!fadedOut) {
			List<org.cocos2d.e.g> children = getLayer().getChildren();
			for (org.cocos2d.e.g node: children) {
				node.runAction(CCFadeOut.action(1));
			}
			fadedOut = true;
		}
	}
	
	@Override
	public boolean onTouchDown(MotionEvent event) {
		boolean result = false;
		// getActionIndex picks the finger that just went down, so only that finger is tested, not
		// every finger on screen.
		int pointerIndex = event.getActionIndex();
		float px = event.getX(pointerIndex) * GameContext.touchScaleX;
		float py = event.getY(pointerIndex) * GameContext.touchScaleY;
		if (tiltLayout) {
			if (leftZone.a(px, py)) {
				// press ignores this while another action is held.
				press(ControlAction.Brake, 0);
				fadeOutHints();
				// Keeps the id of the finger whose press is held; a finger whose press was
				// ignored does not take its place.
				if (activePointer == -1)
					activePointer = event.getPointerId(pointerIndex);
				// This branch returns BaseController's result, which is false there, while the
				// throttle branch returns true.
				result = super.onTouchDown(event);
			} else if (rightZone.a(px, py)) {
				press(ControlAction.SpeedUp, 10);
				fadeOutHints();
				if (activePointer == -1)
					activePointer = event.getPointerId(pointerIndex);
				result = true;
			} else
				result = super.onTouchDown(event);		
		} else {		
			if (leftZone.a(px, py)) {
				// The scaled MotionEvent y is compared with half of f().b: values above it press
				// Brake, values at or below it press SpeedUp.
				if (py > org.cocos2d.e.c.e().f().b / 2f) {
					press(ControlAction.Brake, 0);
					fadeOutHints();
				} else {
					press(ControlAction.SpeedUp, 10);
					fadeOutHints();
				}
				if (activePointer == -1)
					activePointer = event.getPointerId(pointerIndex);
				result = true;
			} else
				result = super.onTouchDown(event);
		}
				
		return result;
	}

	@Override
	public boolean onTouchUp(MotionEvent event) {
		boolean result = false;
		if (activePointer != -1) {
			int pointerId = event.getPointerId(event.getActionIndex());
			// Releases only when the finger whose press is held lifts.
			if (activePointer == pointerId) {
				release();
				activePointer = -1;
				result = true;
			} else
				result = super.onTouchUp(event);	
		} else
			result = super.onTouchUp(event);
		return result;
	}
}
