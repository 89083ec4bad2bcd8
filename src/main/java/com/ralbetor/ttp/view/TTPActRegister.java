package com.ralbetor.ttp.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class TTPActRegister extends TTPActBase {

	String loadingMessage, errorMessage;
	String juminValue, passwordValue;
	String recvInfo;

	EditText nameInput, juminInput, emailInput, passwordInput, confirmInput;

	Handler handler = new RegisterHandler(this);

	@Override
	protected void StartTTPActivity() {
		super.StartTTPActivity();

		nameInput = (EditText) findViewById(cTTPView.getResId("ttp_et_name"));
		juminInput = (EditText) findViewById(cTTPView.getResId("ttp_et_jumin"));
		emailInput = (EditText) findViewById(cTTPView.getResId("ttp_et_email"));
		passwordInput = (EditText) findViewById(cTTPView.getResId("ttp_et_password"));
		confirmInput = (EditText) findViewById(cTTPView.getResId("ttp_et_passwordc"));
		Button registerButton = (Button) findViewById(cTTPView.getResId("ttp_btn_register"));
		Button authButton = (Button) findViewById(cTTPView.getResId("ttp_btn_auth"));

		registerButton.setOnClickListener(new RegisterSubmitClickListener(this));
		authButton.setOnClickListener(new RegisterClickListener(this));
	}

	// 인증 실패 후 다시 입력받는다
	final void resetForm() {
		juminValue = passwordValue = "";
		passwordInput.setText("");
		confirmInput.setText("");
	}

	// 기존 회원: 주민번호와 비밀번호로 인증
	final void showAuthDialog() {
		View view = getLayoutInflater().inflate(cTTPView.getLayoutId("ttp_dialog_auth"), null);
		EditText jumin = (EditText) view.findViewById(cTTPView.getResId("ttp_et_jumin"));
		EditText password = (EditText) view.findViewById(cTTPView.getResId("ttp_et_password"));
		EditText confirm = (EditText) view.findViewById(cTTPView.getResId("ttp_et_passwordc"));

		new AlertDialog.Builder(this)
			.setTitle(cTTPView.getStringId("ttp_title_register_auth"))
			.setView(view)
			.setPositiveButton(cTTPView.getStringId("ttp_btn_auth"),
					new RegisterConfirmClickListener(this, jumin, password, confirm))
			.setNegativeButton(cTTPView.getStringId("ttp_btn_cancel"), new EmptyDialogClickListener())
			.show();
	}
}
