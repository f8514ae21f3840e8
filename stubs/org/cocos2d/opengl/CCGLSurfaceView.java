// Stand-in for the cocos2d-android engine, which no registry serves (see README): the engine's
// view. Nothing is rendered; the director takes its size and touches.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.View;

public class CCGLSurfaceView extends View {
    /**
     * Extends View, unlike the engine's view, which extends GLSurfaceView.
     */
    public CCGLSurfaceView(Context context) {
        super(context);
    }
}
