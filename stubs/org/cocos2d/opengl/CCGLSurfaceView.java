// Stand-in for the cocos2d-android engine class org.cocos2d.opengl.CCGLSurfaceView (a plain View that hands touches to the running scene).
package org.cocos2d.opengl;

import java.util.ArrayList;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

public class CCGLSurfaceView extends View {
	public CCGLSurfaceView(Context context) {
		super(context);
	}

	// down -> ccTouchesBegan, move -> ccTouchesMoved, up -> ccTouchesEnded (터치 가능한 레이어 모두에게)
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		ArrayList<CCLayer> layers = new ArrayList<CCLayer>();
		collectTouchLayers(CCDirector.sharedDirector().getRunningScene(), layers);
		for (CCLayer layer : layers) {
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				layer.ccTouchesBegan(event);
				break;
			case MotionEvent.ACTION_MOVE:
				layer.ccTouchesMoved(event);
				break;
			case MotionEvent.ACTION_UP:
				layer.ccTouchesEnded(event);
				break;
			}
		}
		return true;
	}

	private static void collectTouchLayers(CCNode node, ArrayList<CCLayer> layers) {
		if (node == null) return;
		if (node instanceof CCLayer && ((CCLayer) node).isTouchEnabled()) layers.add((CCLayer) node);
		for (CCNode child : node.getChildren())
			collectTouchLayers(child, layers);
	}
}
