// Stand-in for the cocos2d-android engine class org.cocos2d.opengl.CCTexture2D (an image read from assets; no GL upload).
package org.cocos2d.opengl;

import android.graphics.Bitmap;

public class CCTexture2D {
	private final String name;
	private final Bitmap bitmap;

	public CCTexture2D(String name, Bitmap bitmap) {
		this.name = name;
		this.bitmap = bitmap;
	}

	public String getName() {
		return name;
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	public void setAntiAliasTexParameters() {
	}
}
