package com.prinedex.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.openfeint.api.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// 애드몹 배너가 레이아웃의 자리에 놓이고, showAdView 로 보인다
@RunWith(RobolectricTestRunner.class)
public class DK_AdmobTest {
	@Test
	public void bannerIsPlacedInAdmobLayout() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.setContentView(R.layout.admob);
		new DK_Admob(activity);
		shadowOf(Looper.getMainLooper()).idle();
		LinearLayout layout = (LinearLayout)activity.findViewById(R.id.admobLayout);
		assertSame(DK_Admob.adView, layout.getChildAt(0));
		assertEquals(View.INVISIBLE, DK_Admob.adView.getVisibility());
		DK_Admob.showAdView(Gravity.TOP);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, DK_Admob.adView.getVisibility());
	}
}
