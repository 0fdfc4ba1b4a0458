/*
 * Shows a full-screen page with two text views, and tapping either one shows a short toast and
 * then puts a fixed plain-text value on the system clipboard through copyText. Both click handlers
 * use that one helper and differ only in the string they copy.
 */
package com.ixvodor.live.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvodor.live.R;

public class AccessDeniedActivity extends Activity {

	private TextView tv_mail;
	private TextView tv_qq;

	@Override protected void onCreate(Bundle savedInstanceState) {

		//去除应用标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		//去除手机状态栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// The title-bar request and fullscreen flags above run before setContentView, because
		// requestWindowFeature has to be called before any content is added to the window.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.access_denied);

		tv_mail = findViewById(R.id.tv_mail);
		tv_qq = findViewById(R.id.tv_qq);

		tv_mail.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				Toast.makeText(AccessDeniedActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
				copyText("联络小助手");
			}
		});

		tv_qq.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				Toast.makeText(AccessDeniedActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
				copyText("123456789");
			}
		});

	}

	@Override protected void onDestroy() {



		super.onDestroy();
	}

	private void copyText(String st){
		ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData mClipData = ClipData.newPlainText("Label", st);
		// This replaces whatever the clipboard held before with a single plain-text clip labelled
		// "Label".
		mClipboardManager.setPrimaryClip(mClipData);
	}
}
