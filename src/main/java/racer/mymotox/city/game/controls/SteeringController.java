/*
 * Mirrors the analog block column to the f().a edge. Blocks light up with the dragged finger's
 * offset from the middle, and the same degree sets the shared static GameLayer.pendingTilt.
 * onTouchMove converts each pointer through e().a, takes the first one inside touchArea and passes
 * its whole-block offset to setBarDegree. onTouchUp clears the bar and pendingTilt when that
 * finger lifts. currentDegree keeps the shown degree between calls.
 */
package racer.mymotox.city.game.controls;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;

import racer.mymotox.city.game.layers.GameLayer;

public class SteeringController extends SteerControllerBase {
	private org.cocos2d.j.f touchArea;
	private org.cocos2d.e.i upperBar;
	private org.cocos2d.e.i lowerBar;
	private org.cocos2d.e.i[] upBlocks;
	private org.cocos2d.e.i[] downBlocks;
	/**
	 * Id of the finger last found in touchArea by onTouchMove, or -1 when none is tracked.
	 */
	private int activePointer = -1;
	private float blockHeight;
	/**
	 * Shown degree: positive lights upBlocks, zero or negative lights downBlocks.
	 */
	private int currentDegree;

	public SteeringController(CCLayer layer) {
		super(layer);
		org.cocos2d.j.g screenSize = org.cocos2d.e.c.e().f();

		// analog block
		org.cocos2d.e.i analogBlock = org.cocos2d.e.i.b("ui_analog_block.png");
		org.cocos2d.j.g blockSize = analogBlock.getBoundingBox().b;
		analogBlock
				.setPosition(screenSize.a - blockSize.a / 2f, screenSize.b / 2f);
		analogBlock.setAnchorPoint(1f, 0.5f);
		layer.addChild(analogBlock);

		// blockIndent makes touchArea two block widths wide, ending at f().a and covering the full
		// f().b height.
		float blockIndent = blockSize.a;
		blockHeight = blockSize.b;

		// bar
		upperBar = org.cocos2d.e.i.b("ui_howto_bars.png");
		upperBar.setAnchorPoint(1f, 0f);
		upperBar.setPosition(analogBlock.getPosition().a,
				analogBlock.getPosition().b + blockHeight / 2f);
		layer.addChild(upperBar);

		lowerBar = org.cocos2d.e.i.b("ui_howto_bars.png");
		lowerBar.setAnchorPoint(1f, 1f);
		lowerBar.setPosition(analogBlock.getPosition().a,
				analogBlock.getPosition().b - blockHeight / 2f);
		layer.addChild(lowerBar);

		// touch area
		touchArea = org.cocos2d.j.f.a(screenSize.a - blockSize.a
				- blockIndent, 0, blockSize.a + blockIndent, screenSize.b);

		upBlocks = new org.cocos2d.e.i[8];
		for (int i = 0; i < upBlocks.length; i++) {
			upBlocks[i] = org.cocos2d.e.i.b("ui_analog_block.png");
			upBlocks[i].setAnchorPoint(1f, 0f);
			upBlocks[i].setPosition(analogBlock.getPosition().a,
					analogBlock.getPosition().b
							+ blockHeight * (float) i + blockHeight / 2f);
			upBlocks[i].setVisible(false);
			layer.addChild(upBlocks[i]);
		}

		downBlocks = new org.cocos2d.e.i[8];
		for (int i = 0; i < downBlocks.length; i++) {
			downBlocks[i] = org.cocos2d.e.i.b("ui_analog_block.png");
			downBlocks[i].setAnchorPoint(1f, 1f);
			downBlocks[i].setPosition(analogBlock.getPosition().a,
					analogBlock.getPosition().b
							- blockHeight * (float) i - blockHeight / 2f);
			downBlocks[i].setVisible(false);
			layer.addChild(downBlocks[i]);
		}
	}

	private void setBarDegree(int newDegree) {
		if (newDegree != currentDegree) {
			org.cocos2d.e.i[] blocks;
			// Zero counts with downBlocks, so moving from a positive degree to 0 hides upBlocks
			// and shows nothing.
			if (newDegree <= 0) {
				blocks = downBlocks;
				if (currentDegree > 0)
					clearBlocks();
			} else {
				blocks = upBlocks;
				if (currentDegree < 0)
					clearBlocks();
			}

			// Degrees -1 to 1 give no pendingTilt, though degree 1 still lights one upBlocks
			// block. Larger degrees are clamped to ±9. Example: 3 gives 3, and -12 gives -9.
			if (newDegree <= 1 && newDegree >= -1)
				GameLayer.pendingTilt = 0;
			else
				GameLayer.pendingTilt = Math.max(-9, Math.min(newDegree, 9));

			// Example: degree 12 gives 11, capped at 7, so all eight blocks show; degree -1 gives
			// 0, so one downBlocks block shows.
			int absDegree = Math.abs(newDegree) - 1;
			if (absDegree >= blocks.length - 1)
				absDegree = blocks.length - 1;

			for (int i = 0; i < blocks.length; i++)
				blocks[i].setVisible(i <= absDegree);
			currentDegree = newDegree;
		}
	}

	private void clearBlocks() {
		// 8 matches the array length set in the constructor.
		for (int i = 0; i < 8; i++) {
			upBlocks[i].setVisible(false);
			downBlocks[i].setVisible(false);
		}
		// Clearing the bar also stops any pending tilt and forgets the degree shown.
		GameLayer.pendingTilt = 0;
		currentDegree = 0;
	}

	@Override
	public boolean onTouchDown(MotionEvent event) {
		return super.onTouchDown(event);
	}

	@Override
	public boolean onTouchMove(MotionEvent event) {
		int pointerCount = event.getPointerCount();

		// The first pointer inside touchArea wins; the break keeps later fingers from overriding
		// it.
		for (int i = 0; i < pointerCount; i++) {
			float px = event.getX(i);
			float py = event.getY(i);
			org.cocos2d.j.e point = org.cocos2d.e.c.e().a(org.cocos2d.j.e.c(px, py));
			px = point.a;
			py = point.b;
			if (touchArea.a(px, py)) {
				// activePointer is overwritten on every move by whichever finger is first inside
				// touchArea.
				activePointer = event.getPointerId(i);
				// Points above the middle give positive degrees. Example with f().b / 2 = 240 and
				// blockHeight 40: py = 370 gives 130 / 40 = 3.25, truncated to 3; py = 220 gives
				// -0.5, truncated to 0.
				int newDegree = (int) ((py - org.cocos2d.e.c.e().f().b / 2f) / blockHeight);
				setBarDegree(newDegree);
				break;
			}
		}

		return super.onTouchMove(event);
	}

	@Override
	public boolean onTouchUp(MotionEvent event) {
		if (activePointer != -1) {
			// Only the lifting finger is looked at.
			int pointerId = event.getPointerId(event.getActionIndex());
			if (activePointer == pointerId) {
				clearBlocks();
				activePointer = -1;
			}
		}
		return super.onTouchUp(event);
	}
}
