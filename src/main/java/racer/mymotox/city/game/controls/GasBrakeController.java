/*
 * Draws a column of stacked blocks around a centre block and lights blocks by how far a dragged
 * finger sits from the vertical middle. onTouchMove takes the first pointer inside touchArea,
 * turns its offset into whole block heights and passes that to setBarDegree. onTouchUp hides every
 * block when that tracked finger lifts. currentDegree carries the shown degree between calls, and
 * clearBlocks resets it to 0.
 */
package racer.mymotox.city.game.controls;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;

import racer.mymotox.city.game.core.GameContext;
import racer.mymotox.city.game.core.GameLog;

public class GasBrakeController extends PedalControllerBase {
	private org.cocos2d.j.f touchArea;
	private org.cocos2d.e.i upperBar;
	private org.cocos2d.e.i lowerBar;
	private org.cocos2d.e.i[] upBlocks;
	private org.cocos2d.e.i[] downBlocks;
	/**
	 * Pointer id of the finger last found inside touchArea by onTouchMove, or -1 when none is
	 * tracked.
	 */
	private int activePointer = -1;
	private float blockHeight;
	/**
	 * Degree the bar shows now: positive lights downBlocks, negative lights upBlocks, 0 shows
	 * none.
	 */
	private int currentDegree;

	public GasBrakeController(CCLayer layer) {
		super(layer);
		org.cocos2d.j.g screenSize = org.cocos2d.e.c.e().f();

		// analog block
		org.cocos2d.e.i analogBlock = org.cocos2d.e.i.b("ui_analog_block.png");
		org.cocos2d.j.g blockSize = analogBlock.getBoundingBox().b;
		analogBlock.setPosition(blockSize.a / 2f, screenSize.b / 2f);
		analogBlock.setAnchorPoint(0, 0.5f);
		layer.addChild(analogBlock);

		// blockIndent equals one block width, so touchArea below spans two block widths.
		float blockIndent = blockSize.a;
		blockHeight = blockSize.b;

		// bar
		upperBar = org.cocos2d.e.i.b("ui_howto_bars.png");
		upperBar.setAnchorPoint(0, 0f);
		upperBar.setPosition(analogBlock.getPosition().a,analogBlock.getPosition().b + blockHeight / 2f);
		layer.addChild(upperBar);

		lowerBar = org.cocos2d.e.i.b("ui_howto_bars.png");
		lowerBar.setAnchorPoint(0f, 1f);
		lowerBar.setPosition(analogBlock.getPosition().a,analogBlock.getPosition().b - blockHeight / 2f);
		layer.addChild(lowerBar);

		// touch area
		touchArea = org.cocos2d.j.f.a(0, 0, blockSize.a + blockIndent, screenSize.b);
		
		// Eight blocks each way; block i sits i block heights beyond the edge of the centre block,
		// so block 0 touches it.
		upBlocks = new org.cocos2d.e.i[8];	
		for (int i = 0; i < upBlocks.length; i++) {
			upBlocks[i] = org.cocos2d.e.i.b("ui_analog_block.png");
			upBlocks[i].setAnchorPoint(0f, 0f);
			upBlocks[i].setPosition(analogBlock.getPosition().a,analogBlock.getPosition().b + blockHeight * (float)i + blockHeight / 2f);
			upBlocks[i].setVisible(false);
			layer.addChild(upBlocks[i]);
		}
		
		downBlocks = new org.cocos2d.e.i[8];	
		for (int i = 0; i < downBlocks.length; i++) {
			downBlocks[i] = org.cocos2d.e.i.b("ui_analog_block.png");
			downBlocks[i].setAnchorPoint(0f, 1f);
			downBlocks[i].setPosition(analogBlock.getPosition().a,analogBlock.getPosition().b - blockHeight * (float)i - blockHeight / 2f);
			downBlocks[i].setVisible(false);
			layer.addChild(downBlocks[i]);
		}
	}

	private void setBarDegree(int newDegree) {
		if (newDegree != currentDegree) {
			org.cocos2d.e.i[] blocks;
			if (newDegree > 0) {
				blocks = downBlocks;
				// Crossing sides hides the other array first; clearBlocks sets currentDegree to 0,
				// which the end of this method overwrites.
				if (currentDegree < 0) {
					clearBlocks();
				}				
			} else {
				blocks = upBlocks;
				if (currentDegree > 0) {
					clearBlocks();
				}				
			}
			
			// Degree d lights blocks 0 to |d|-1, capped at index 7. Example: d = -3 gives 2, so
			// upBlocks 0 to 2 show; d = 0 gives -1 and shows none; d = 12 gives 11, capped to 7,
			// so all eight show.
			int absDegree = Math.abs(newDegree) - 1;
			if (absDegree >= blocks.length - 1)
				absDegree = blocks.length - 1;			
			GameLog.debug("GasBrakeAnalogController", "setControlBarDegree. absDegree=" + absDegree);
			
			for (int i = 0; i < blocks.length; i++) {
				blocks[i].setVisible(i <= absDegree);
			}
			currentDegree = newDegree;
		}
	}
	
	private void clearBlocks() {
		// 8 matches the length both arrays get in the constructor.
		for (int i = 0; i < 8; i++) {
			upBlocks[i].setVisible(false);
			downBlocks[i].setVisible(false);
		}				
		currentDegree = 0;
	}
	
	@Override
	public boolean onTouchDown(MotionEvent event) {
		return super.onTouchDown(event);
	}

	@Override
	public boolean onTouchMove(MotionEvent event) {
		GameLog.debug("GasBrakeAnalogController", "onTouchesMoved.");
		int pointerCount = event.getPointerCount();

		
		// Only the first pointer inside touchArea counts; the break keeps later fingers in the
		// same event from overriding it.
		for (int i = 0; i < pointerCount; i++) {
			float px = event.getX(i) * GameContext.touchScaleX;
			float py = event.getY(i) * GameContext.touchScaleY;
			
			if (touchArea.a(px, py)) {
				activePointer = event.getPointerId(i);
				// The cast truncates toward zero, so a finger less than one block height from the
				// middle on either side gives 0. Example with f().b / 2 = 240 and blockHeight 40:
				// py = 100 gives 140 / 40 = 3.5, truncated to 3.
				int newDegree = (int)((org.cocos2d.e.c.e().f().b / 2f - py) / blockHeight);
				setBarDegree(newDegree);
				break;
			}
		}
		
		return super.onTouchMove(event);
	}
	
	@Override
	public boolean onTouchUp(MotionEvent event) {
		// Matches by pointer id; the bar clears only when the tracked finger lifts.
		if (activePointer != -1) {
			int pointerId = event.getPointerId(event.getActionIndex());
			if (activePointer == pointerId) {
				clearBlocks();
				activePointer = -1;
			}
		}
		return super.onTouchUp(event);
	}
}
