package com.ralbetor.ttp.view;

import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class TTPActPassword extends TTPActBase {

	EditText passwordInput;

	Handler handler = new PasswordHandler(this);

	@Override
	protected void StartTTPActivity() {
		super.StartTTPActivity();

		passwordInput = (EditText) findViewById(cTTPView.getResId("ttp_et_password"));
		((Button) findViewById(cTTPView.getResId("ttp_btn_ok"))).setOnClickListener(new PasswordSubmitClickListener(this));
		((Button) findViewById(cTTPView.getResId("ttp_btn_close"))).setOnClickListener(new PasswordCloseClickListener(this));

		handler.sendEmptyMessageDelayed(5, 200);
	}

	// 기기 키로 저장된 4자리 비밀번호와 같아야 통과
	final void verifyPassword() {
		String password = passwordInput.getText().toString().trim();
		if (password.length() != 4) {
			Toast.makeText(getApplicationContext(), cTTPView.getStringId("ttp_msg_valid_wrong_password_length"), Toast.LENGTH_SHORT).show();
		}
		else if (!password.equals(ttpCore.getPassword())) {
			passwordInput.setText("");
			Toast.makeText(getApplicationContext(), cTTPView.getStringId("ttp_msg_valid_wrong_password"), Toast.LENGTH_SHORT).show();
		}
		else {
			setResult(RESULT_OK);
			finish();
		}
	}
}
