/*
 * Base for layers that need the shared sprite-frame cache, which is stored in the protected cache
 * field at construction.
 */
package racer.mymotox.city.game.layers;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSpriteFrameCache;

public class BaseLayer extends CCLayer {

	protected CCSpriteFrameCache cache;

	public BaseLayer() {
		super();
		this.cache = CCSpriteFrameCache.sharedSpriteFrameCache();
	}

}
