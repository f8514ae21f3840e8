/*
 * Per-frame action that scrolls its target layer to keep a followed node on screen and ends the
 * level at the map's right edge. step adds up time and acts only after stepInterval has passed. It
 * then either moves the target so the followed node sits at 32% of screen width and half its
 * height, scaled by offsetScale, or handles the end of the map. The end is reached once the
 * target's x drops below minus (bounds width − 960); a 3000-wide map triggers it below −2040. The
 * target must be a GameLayer, because refreshTarget casts it to call crashRider.
 */
package racer.mymotox.city.game.layers;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

import racer.mymotox.city.game.core.GameContext;
import racer.mymotox.city.game.settings.StageManager;

public class ScrollFollowAction extends CCAction {
	private CGRect bounds;
	protected static final float stepInterval = (float) CCDirector.sharedDirector().d();
	private float elapsed;
	CCNode sprite;
	CGPoint offset;
	private boolean reachedEnd;
	private int endCount;

	float offsetScale = 1;

	
	protected ScrollFollowAction(CGRect rect, CCNode followedSprite, float scale) {
		bounds = rect;
		sprite = followedSprite;
		//Выравнивание относительно размеров экрана
		CGSize winSize = CCDirector.sharedDirector().f();
		CGPoint winCorner = CGPoint.a(winSize.width, winSize.height);
		offset = CGPoint.c(winCorner.x * 0.32f, winCorner.y * 0.5f);
		offsetScale = scale;
		reachedEnd = false;
		endCount = 0;
	}

	/**
	 * @param rect bounds of the map
	 * @param followedSprite followed node
	 * @param scale scaling
	 */
	public static ScrollFollowAction create(CGRect rect, CCNode followedSprite, float scale) {
		return new ScrollFollowAction(rect, followedSprite, scale);
	}

	private void refreshTarget() {
		((GameLayer) this.getTarget()).crashRider();
	}

	private void advanceStage() {
		StageManager.getInstance().advanceStage();
	}

	@Override
	public ScrollFollowAction copy() {
		ScrollFollowAction copy = new ScrollFollowAction(bounds, sprite, this.offsetScale);
		copy.setTag(this.getTag());
		return copy;
	}

	@Override
	public boolean isDone() {
		return !sprite.isRunning();
	}

	@Override
	public void update(float t) {
	}

	@Override
	public void step(float dt) {
		elapsed += dt;
		if (elapsed < ScrollFollowAction.stepInterval) {
			return;
		}

		// end of map
		// end level
		if (this.target.getPosition().x < -1 * (bounds.size.width - 960)) {
			// The banner shows once; the scene advances after more than 100 further steps.
			if (!reachedEnd) {
				reachedEnd = true;
				GameContext.GameFlow.showPracticeBanner();
			}
			endCount++;
			if (endCount > 100) {
				advanceStage(); // start next scene
			}
		} else {
			// Car fell down
			if (this.target.getPosition().y > bounds.size.height) {
				// Reached when the target's y is above the bounds height, checked before the
				// scroll position is updated.
				refreshTarget();
			}
			// scrolling background
			this.target.setPosition(CGPoint.a(CGPoint.c(offset, sprite.getPosition()),
					offsetScale));
			// elapsed is reset only in this branch. Once the end is reached, every later call
			// passes the interval check and adds to endCount.
			elapsed = 0.0f;
		}
	}

	@Override
	public void stop() {
		this.target = null;
		super.stop();
	}
}
