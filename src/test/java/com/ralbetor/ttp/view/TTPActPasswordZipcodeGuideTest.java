package com.ralbetor.ttp.view;

import static com.ralbetor.ttp.view.TTPActItemTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.prinedex.tappay.ActPassword;
import com.prinedex.tappay.ActZipcode;
import com.prinedex.tappay.TTPView;
import com.ralbetor.ttp.stub.TtpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

// 비밀번호, 우편번호 검색: 각각 GetIntent 가 주는 Intent 로 시작 (상품 안내는 TTPActItemTest 에서 상품 화면으로부터)
@RunWith(RobolectricTestRunner.class)
public class TTPActPasswordZipcodeGuideTest {

	static Intent intentFor(int code) {
		return new TTPView(Robolectric.buildActivity(Activity.class).get()).GetIntent(code);
	}

	@Test
	public void passwordIsCheckedAgainstTheStoredOne() throws Exception {
		registerMember();
		Intent intent = intentFor(9).putExtra("PasswordType", "B");
		assertEquals(ActPassword.class.getName(), intent.getComponent().getClassName());
		TTPActPassword a = Robolectric.buildActivity(ActPassword.class, intent).setup().get();
		EditText input = (EditText) view(a, "ttp_et_password");
		input.setText("12");
		click(a, "ttp_btn_ok");
		assertEquals("비밀번호 4자리를 입력하세요.", ShadowToast.getTextOfLatestToast());
		input.setText("4321");
		click(a, "ttp_btn_ok");
		assertEquals("비밀번호가 맞지 않습니다.", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		input.setText("1234");
		click(a, "ttp_btn_ok");
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
	}

	@Test
	public void zipcodeSearchListsAddressesAndReturnsTheChoice() throws Exception {
		TtpServer.start();
		final TTPActZipcode a = Robolectric.buildActivity(ActZipcode.class, intentFor(17)).setup().get();
		click(a, "ttp_btn_search");
		assertEquals("동/읍/면 이름을 입력하세요", ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, a.contentsLayout.getVisibility());

		((EditText) view(a, "ttp_et_keyword")).setText("없는동");
		click(a, "ttp_btn_search");
		waitFor(() -> a.emptyLayout.getVisibility() == View.VISIBLE);

		((EditText) view(a, "ttp_et_keyword")).setText("강남구");
		click(a, "ttp_btn_search");
		waitFor(() -> a.contentsLayout.getVisibility() == View.VISIBLE);
		LinearLayout list = (LinearLayout) view(a, "ttp_ll_contents_list");
		assertEquals(4, list.getChildCount());	// 두 줄과 구분선
		list.getChildAt(2).findViewById(a.cTTPView.getResId("ttp_btn_select")).performClick();
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals("135-090", shadowOf(a).getResultIntent().getStringExtra("Zipcode"));
		assertEquals("서울 강남구 삼성동", shadowOf(a).getResultIntent().getStringExtra("Addr"));
	}

	@Test
	public void enterInTheKeywordFieldSearchesOnce() {
		TTPActZipcode a = Robolectric.buildActivity(ActZipcode.class, intentFor(17)).setup().get();
		EditText keyword = (EditText) view(a, "ttp_et_keyword");
		keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertEquals(1, ShadowToast.shownToastCount());	// 빈 검색어 알림 한 번
	}
}
