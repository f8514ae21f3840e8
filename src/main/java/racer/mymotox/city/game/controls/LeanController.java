/*
 * Draws two stacked rectangles with lean hints anchored to the f().a edge. A finger landing in
 * leanZone becomes a held TiltFore or TiltBack, both with degree 10. Touch coordinates go through
 * e().a before testing. activePointer tracks the finger whose press is held, and only its lift
 * calls release.
 */
package racer.mymotox.city.game.controls;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;

public class LeanController extends SteerControllerBase {
	private org.cocos2d.j.f leanZone;
	private int activePointer = -1;

	public LeanController(CCLayer layer) {
		super(layer);
		org.cocos2d.j.g screenSize = org.cocos2d.e.c.e().f();

		org.cocos2d.e.i topRect = org.cocos2d.e.i.a("digital_rect.png", true);
		topRect.setAnchorPoint(1f, 0f);
		// The top rectangle sits 2 units above the middle and the bottom one 2 below. scale makes
		// each fill the rest of its half: with f().b = 480 and an image 119 high, scale is 238 /
		// 119 = 2.
		topRect.setPosition(screenSize.a, screenSize.b / 2f + 2f);
		float scale = (screenSize.b / 2f - 2f)
				/ topRect.getBoundingBox().b.b;
		topRect.setScale(scale);
		layer.addChild(topRect);

		org.cocos2d.e.i bottomRect = org.cocos2d.e.i.a("digital_rect.png", true);
		bottomRect.setAnchorPoint(1f, 1f);
		bottomRect.setPosition(screenSize.a, screenSize.b / 2f - 2f);
		bottomRect.setScale(scale);
		layer.addChild(bottomRect);

		// The width is read after setScale, so leanZone spans the drawn width ending at f().a and
		// the full f().b height.
		float width = topRect.getBoundingBox().b.a;
		leanZone = org.cocos2d.j.f.a(screenSize.a - width, 0, width,
				screenSize.b);
		
		org.cocos2d.e.i foreLabel = org.cocos2d.e.i.a("holdtoleanforeward.png", true);
		foreLabel.setAnchorPoint(topRect.getAnchorPoint());
		foreLabel.setPosition(topRect.getPosition().a  - 20f, topRect.getPosition().b + 30f);
		foreLabel.setScale(topRect.getScale());
		layer.addChild(foreLabel);			
		
		org.cocos2d.e.i backLabel = org.cocos2d.e.i.a("holdtoleanback.png", true);
		backLabel.setAnchorPoint(bottomRect.getAnchorPoint());
		backLabel.setPosition(bottomRect.getPosition().a  - 20f, bottomRect.getPosition().b - 30f);
		backLabel.setScale(bottomRect.getScale());
		layer.addChild(backLabel);
	}

	@Override
	public boolean onTouchDown(MotionEvent event) {
		boolean result = false;
		int pointerIndex = event.getActionIndex();
		float px = event.getX(pointerIndex);
		float py = event.getY(pointerIndex);
		// Raw MotionEvent coordinates are passed through e().a, and leanZone and the middle test
		// both use the returned point.
		org.cocos2d.j.e point = org.cocos2d.e.c.e().a(org.cocos2d.j.e.c(px, py));
		px = point.a;
		py = point.b;
		if (leanZone.a(px, py)) {
			// A point above half of f().b presses TiltFore; at or below it, TiltBack. press
			// ignores either while another action is held.
			if (point.b > org.cocos2d.e.c.e().f().b / 2f)
				press(ControlAction.TiltFore, 10);
			else
				press(ControlAction.TiltBack, 10);
			// Keeps the id of the finger whose press is held; a finger whose press was ignored
			// does not take its place.
			if (activePointer == -1)
				activePointer = event.getPointerId(pointerIndex);
			result = true;
		} else
			result = super.onTouchDown(event);

		return result;
	}

	@Override
	public boolean onTouchUp(MotionEvent event) {
		boolean result;
		// Only the tracked finger lifting releases; other lifts fall through to the base, which
		// returns false.
		if (activePointer != -1) {
			int pointerId = event.getPointerId(event.getActionIndex());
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
