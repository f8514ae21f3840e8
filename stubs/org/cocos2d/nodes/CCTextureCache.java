// Stand-in for the cocos2d-android engine, which no registry serves (see README): the texture
// cache. A texture is the size of the image of that name in the app's assets.
package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.cocos2d.opengl.CCTexture2D;

public class CCTextureCache {
    private static final org.cocos2d.e.m shared = new org.cocos2d.e.m();
    private final Map<String, CCTexture2D> textures = new HashMap<>();

    public static CCTextureCache sharedTextureCache() {
        return shared;
    }

    public CCTexture2D a(String name) {
        CCTexture2D texture = textures.get(name);
        if (texture == null) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(name)) {
                BitmapFactory.decodeStream(in, null, bounds);
            } catch (IOException e) {
                throw new IllegalArgumentException("No image in the assets: " + name, e);
            }
            if (bounds.outWidth <= 0) {
                throw new IllegalArgumentException("Not an image: " + name);
            }
            texture = new CCTexture2D(name, bounds.outWidth, bounds.outHeight);
            textures.put(name, texture);
        }
        return texture;
    }

    public void b(String name) {
        textures.remove(name);
    }
}
