// Stand-in for the cocos2d-android engine class org.cocos2d.nodes.CCTextureCache (textures from the app's assets).
package org.cocos2d.nodes;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.cocos2d.opengl.CCTexture2D;

public class CCTextureCache {
	private static CCTextureCache sharedTextureCache;
	private final HashMap<String, CCTexture2D> textures = new HashMap<String, CCTexture2D>();

	public static CCTextureCache sharedTextureCache() {
		if (sharedTextureCache == null) sharedTextureCache = new CCTextureCache();
		return sharedTextureCache;
	}

	// assets 의 이미지를 읽는다. 없거나 읽을 수 없는 이미지는 예외로 드러난다
	public CCTexture2D addImage(String path) {
		CCTexture2D tex = textures.get(path);
		if (tex != null) return tex;
		Bitmap bitmap;
		try {
			InputStream is = CCDirector.sharedDirector().getContext().getAssets().open(path);
			try {
				bitmap = BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException("cocos2d: image asset not found: " + path, e);
		}
		if (bitmap == null) throw new IllegalStateException("cocos2d: image asset not decodable: " + path);
		tex = new CCTexture2D(path, bitmap);
		textures.put(path, tex);
		return tex;
	}

	public void removeTexture(CCTexture2D tex) {
		textures.values().remove(tex);
	}
}
