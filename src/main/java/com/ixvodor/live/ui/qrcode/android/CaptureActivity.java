/*
 * Runs a QR scan screen. The camera is opened on the preview surface each time the activity
 * resumes and released on pause, and camera frames are decoded into handleDecode; a gallery image
 * can also be picked and decoded on a background thread, with its result posted back to the UI
 * thread. Each non-empty result goes to parsedURL, which reads the query parameters and routes by
 * the k_q value to login, room events, a browser, an in-app web page, a circle page or a voice
 * room, showing a dialog for anything it cannot use. The camera manager, handler and surface flag
 * are shared across the lifecycle callbacks.
 */
package com.ixvodor.live.ui.qrcode.android;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.beltavo.voicebase.callback.OnDataListener;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.google.zxing.Result;
import com.ixvodor.live.R;
import com.ixvodor.live.dialog.OkConfirmDialog;
import com.ixvodor.live.ui.activity.HtmlActivity;
import com.ixvodor.live.ui.activity.login.LoginActivity;
import com.ixvodor.live.ui.activity.login.QrocdeLoginActivity;
import com.ixvodor.live.ui.qrcode.bean.ZxingConfig;
import com.ixvodor.live.ui.qrcode.camera.CameraManager;
import com.ixvodor.live.ui.qrcode.decode.DecodeImgCallback;
import com.ixvodor.live.ui.qrcode.decode.DecodeImgThread;
import com.ixvodor.live.ui.qrcode.decode.ImageUtil;
import com.ixvodor.live.ui.qrcode.view.ViewfinderView;
import com.ixvodor.live.utils.IntentStart;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.SignOutUtil;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class CaptureActivity
        extends AppCompatActivity implements
        SurfaceHolder.Callback, View.OnClickListener, OkConfirmDialog.OnClickListener {

  /**
   * Used as the log tag when camera start-up fails in initCamera.
   */
  private static final String TAG = CaptureActivity.class.getSimpleName();

  private CameraManager cameraManager;
  private CaptureActivityHandler handler;
  private InactivityTimer inactivityTimer;
  private BeepManager beepManager;

  private SurfaceView previewView;
  private ViewfinderView viewfinderView;

  private RelativeLayout backIv;
  private LinearLayoutCompat flashLightLayout;
  private AppCompatImageView flashLightIv;
  private LinearLayoutCompat bottomLayout;

  private AppCompatImageView tv_album;

  /**
   * Set in surfaceCreated and cleared in surfaceDestroyed. onResume reads it to choose between
   * opening the camera now and waiting for the surface callback, and onPause reads it to decide
   * whether to unregister that callback.
   */
  private boolean hasSurface;

  private OkConfirmDialog dialog;

  static {
    // Runs once when the class loads and lets AppCompat inflate vector drawables from resources
    // for this screen's views.
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  public ViewfinderView getViewfinderView() {
    return viewfinderView;
  }

  /**
   * Returns null from onPause until initCamera creates a new handler.
   */
  public Handler getHandler() {
    return handler;
  }

  public CameraManager getCameraManager() {
    return cameraManager;
  }

  public void drawViewfinder() {
    viewfinderView.drawViewfinder();
  }

  /**
   * Read from the "zxingConfig" intent extra, with a default instance when absent. It is passed to
   * the viewfinder, the beep manager and each new camera manager, so it must be set before
   * initView and onResume run.
   */
  public ZxingConfig config;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    int currentApiVersion = Build.VERSION.SDK_INT;

    // Missing extras make getExtras return null, and an extra of the wrong type fails the cast;
    // both exceptions are only logged, and the check below then falls back to defaults.
    try {
      config = (ZxingConfig) getIntent().getExtras().get("zxingConfig");
    } catch (Exception e) {
      Log.i("config", e.toString());
    }
    if (config == null) {
      config = new ZxingConfig();
    }
    setContentView(R.layout.activity_capture);
    initView();
    hasSurface = false;

    inactivityTimer = new InactivityTimer(this);
    beepManager = new BeepManager(this);
    beepManager.setPlayBeep(config.isPlayBeep());
    beepManager.setVibrate(config.isShake());
  }

  private void initView() {
    previewView = (SurfaceView) findViewById(R.id.preview_view);
    previewView.setOnClickListener(this);

    viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
    viewfinderView.setZxingConfig(config);

    backIv = (RelativeLayout) findViewById(R.id.rl_left_back);
    backIv.setOnClickListener(this);

    flashLightIv = (AppCompatImageView) findViewById(R.id.flashLightIv);
    flashLightLayout = (LinearLayoutCompat) findViewById(R.id.flashLightLayout);
    flashLightLayout.setOnClickListener(this);

    tv_album = (AppCompatImageView) findViewById(R.id.tv_album);
    tv_album.setOnClickListener(this);

    bottomLayout = (LinearLayoutCompat) findViewById(R.id.bottomLayout);

    // The returned flag from this check is not stored.
    isSupportCameraLedFlash(getPackageManager());
  }

  /**
   * Scans the system's available features for the camera-flash feature; a null package manager, a
   * null feature array or no match all return false.
   */
  public static boolean isSupportCameraLedFlash(PackageManager pm) {
    if (pm != null) {
      FeatureInfo[] features = pm.getSystemAvailableFeatures();
      if (features != null) {
        for (FeatureInfo f : features) {
          if (f != null && PackageManager.FEATURE_CAMERA_FLASH.equals(f.name)) {
            return true;
          }
        }
      }
    }
    return false;
  }

  public void switchFlashImg(int flashState) {

  }

  /**
   * Resets the inactivity timer and beeps or vibrates according to the config before routing the
   * text; an empty result is dropped without a message.
   */
  public void handleDecode(Result result) {
    inactivityTimer.onActivity();
    beepManager.playBeepSoundAndVibrate();
    String resultString = result.getText();
    if (!TextUtils.isEmpty(resultString)) {
      parsedURL(resultString);
    }
  }

  private void switchVisibility(View view, boolean isVisibility) {
    if (isVisibility) {
      view.setVisibility(View.VISIBLE);
    } else {
      view.setVisibility(View.GONE);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();

    // A new camera manager is built on every resume, since onPause closes the previous driver.
    cameraManager = new CameraManager(getApplication(), config);

    viewfinderView.setCameraManager(cameraManager);

    // The handler is cleared so that initCamera creates a fresh one tied to the new camera
    // manager.
    handler = null;

    surfaceHolder = previewView.getHolder();
    // If the surface survived the pause, the camera can open now; otherwise the activity registers
    // itself and opens the camera in surfaceCreated.
    if (hasSurface) {
      initCamera(surfaceHolder);
    } else {
      surfaceHolder.addCallback(this);
    }

    beepManager.updatePrefs();

    inactivityTimer.onResume();

  }

  private SurfaceHolder surfaceHolder;

  /**
   * A null holder throws. If the camera is already open the call returns early, so a repeated
   * surface callback does not open it twice. Any IO or runtime failure while opening shows the
   * error dialog, which closes the screen.
   */
  private void initCamera(SurfaceHolder surfaceHolder) {
    if (surfaceHolder == null) {
      throw new IllegalStateException("No SurfaceHolder provided");
    }
    if (cameraManager.isOpen()) {
      return;
    }
    try {
      cameraManager.openDriver(surfaceHolder);
      if (handler == null) {
        handler = new CaptureActivityHandler(this, cameraManager);
      }

      Camera mCameraDevice = cameraManager.camera;
      // Only on this one device model, with a camera present, is the display orientation set to
      // 270 degrees.
      if (Build.MANUFACTURER.equals("LGE") && Build.MODEL.equals("Nexus 5X") &&
              mCameraDevice != null) {
        mCameraDevice.setDisplayOrientation(270);
      }

    } catch (IOException ioe) {
      Log.w(TAG, ioe);
      displayFrameworkBugMessageAndExit();
    } catch (RuntimeException e) {
      Log.w(TAG, "Unexpected error initializing camera", e);
      displayFrameworkBugMessageAndExit();
    }
  }

  /**
   * Both the OK button and cancelling the dialog finish the activity through a FinishListener.
   */
  private void displayFrameworkBugMessageAndExit() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("扫一扫");
    builder.setMessage(getString(R.string.msg_camera_framework_bug));
    builder.setPositiveButton(R.string.button_ok, new FinishListener(this));
    builder.setOnCancelListener(new FinishListener(this));
    builder.show();
  }

  @Override
  protected void onPause() {
    Log.i("CaptureActivity", "onPause");
    // The decode handler is stopped and dropped before the camera driver is closed, and the driver
    // is closed on every pause.
    if (handler != null) {
      handler.quitSynchronously();
      handler = null;
    }
    inactivityTimer.onPause();
    beepManager.close();
    cameraManager.closeDriver();
    // When no surface exists, the callback added in onResume is still registered, so it is removed
    // here so that it does not fire while paused.
    if (!hasSurface) {
      surfaceHolder.removeCallback(this);
    }
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    inactivityTimer.shutdown();
    viewfinderView.stopAnimator();
    super.onDestroy();
  }






  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    // The flag guards against a second callback; it also marks the surface as available for the
    // next onResume.
    if (!hasSurface) {
      hasSurface = true;
      initCamera(holder);
    }
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    hasSurface = false;

  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

  }

  @Override
  public void onClick(View v) {
    // Exceptions from toggling the flash are printed and otherwise ignored; the album button opens
    // an image picker whose result comes back under IMAGE_REQUEST_CODE, and the back area closes
    // the screen.
    if (v.getId() == R.id.flashLightLayout) {
      try {
        cameraManager.switchFlashLight(handler);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (v.getId() == R.id.tv_album) {
      Intent intent = new Intent();
      intent.setAction(Intent.ACTION_PICK);
      intent.setType("image/*");
      startActivityForResult(intent, IMAGE_REQUEST_CODE);
    } else if (v.getId() == R.id.rl_left_back) {
      finish();
    }
  }

  public static final int IMAGE_REQUEST_CODE = 10;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful pick for this request code is handled. The chosen image's path is decoded
    // on a new thread, and both callbacks hop back to the UI thread because they touch views and
    // start activities.
    if (requestCode == IMAGE_REQUEST_CODE && resultCode == RESULT_OK) {
      Uri uri = data.getData();
      String photoPath = ImageUtil.getImageAbsolutePath(this, uri);
      Thread thread = new Thread(new DecodeImgThread(photoPath, new DecodeImgCallback() {
        @Override
        public void onImageDecodeSuccess(final Result result) {
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              handleDecode(result);
            }
          });
        }

        @Override
        public void onImageDecodeFailed() {
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              showDialogHit("该二维码不可用，请选择正确的二维码进行扫描");
            }
          });
        }
      }));
      thread.start();
    }
  }

  private void parsedURL(String rootUrl) {
    if (TextUtils.isEmpty(rootUrl)) {
      return;
    }
    rootUrl += "&test=1";
    Log.e("SCAN_RETURN", "1111111--1-");
    String url = rootUrl.substring(rootUrl.lastIndexOf("?") + 1);
    String[] params = url.split("&");
    String option = "";
    Log.e("SCAN_RETURN", "1111111--1-");
    String q_t = "";
    String id = "";
    String k_ti = "";
    // Stays 0 when the parameter is absent or not an integer; parse errors are only printed.
    int voiceRoomId = 0;

    // Keys match by prefix, so any parameter that starts with a key name is read as that key. Both
    // uid and roomnum write id, and the later one in the query wins.
    for (String param : params) {

      if (param.startsWith("k_q")) {
        option = param.substring(param.lastIndexOf("=") + 1);
      }

      if (param.startsWith("q_t")) {
        q_t = param.substring(param.lastIndexOf("=") + 1);
      }

      if (param.startsWith("uid")) {
        id = param.substring(param.lastIndexOf("=") + 1);
      }

      if (param.startsWith("roomnum")) {
        id = param.substring(param.lastIndexOf("=") + 1);
      }

      if (param.startsWith("k_ti")) {
        k_ti = param.substring(param.lastIndexOf("=") + 1);
      }
      if (param.startsWith("voiceRoomId")) {
        try {
          voiceRoomId = Integer.parseInt(param.substring(param.lastIndexOf("=") + 1));
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    Log.e("SCAN_RETURN", "1111111--1-" + option);
    if (!TextUtils.isEmpty(option)) {
      if ("1".equals(option)) {
        // Option 1 sends a logged-out user to login, marked as coming from a QR login, and closes
        // the scanner. A logged-in user with a q_t value goes to the QR login screen with it as
        // "login_code"; with an empty q_t, nothing happens and the scanner stays open.
        if (!SignOutUtil.getIsLogin()) {
          Intent loginIntent = new Intent(this, LoginActivity.class);
          loginIntent.putExtra("sourcePage", "qrcode_login");
          startActivity(loginIntent);
          finish();
          return;
        }
        if (!TextUtils.isEmpty(q_t)) {
          Bundle loginBundle = new Bundle();
          loginBundle.putString("login_code", q_t);
          IntentStart.star(this, QrocdeLoginActivity.class, loginBundle);
          finish();
        }
      } else if ("2".equals(option)) {
        // Options 2 and 4 post an event with code 88 or 89 carrying id as the room id and close
        // the screen; an empty id shows the unusable-code dialog instead.
        if (!TextUtils.isEmpty(id)) {
          MessageEvent event = new MessageEvent(88);
          event.setRoomID(id);
          EventBus.getDefault().post(event);
          finish();
        } else {
          showDialogHit("该二维码不可用，请选择正确的二维码进行扫描");
        }
      } else if ("3".equals(option)) {
        // Option 3 opens the full scanned text, including the appended parameter, in any app that
        // handles a view intent. If starting it throws, the exception is printed and the scanner
        // stays open without a message.
        try {
          Uri uri = Uri.parse(rootUrl);
          Intent intent = new Intent(Intent.ACTION_VIEW, uri);
          startActivity(intent);
          finish();
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else if ("4".equals(option)) {

        Log.e("SCAN_RETURN", "1111111--1-" + option + "----" + id);
        if (!TextUtils.isEmpty(id)) {
          MessageEvent event = new MessageEvent(89);
          event.setRoomID(id);
          EventBus.getDefault().post(event);
          finish();
        } else {
          showDialogHit("该二维码不可用，请选择正确的二维码进行扫描");
        }
      } else if ("5".equals(option)) {

        try {
          // Option 5 opens the in-app web page with the full scanned text as "url", adding a
          // "title" only when k_ti is non-empty.
          Bundle htmlBundle = new Bundle();
          htmlBundle.putString("url", rootUrl);
          if (!TextUtils.isEmpty(k_ti)) {
            htmlBundle.putString("title", k_ti);
          }
          IntentStart.star(this, HtmlActivity.class, htmlBundle);
          finish();
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else if ("6".equals(option)) {

        try {
          // Option 6 needs id to be an integer. An empty or non-numeric id throws here, is
          // printed, and leaves the scanner open without a dialog.
          int circleId = Integer.parseInt(id);
          IntentStart.toCircleDetail(this, circleId);
          finish();
        } catch (Exception e) {
          e.printStackTrace();
        }

      } else if ("7".equals(option)) {
        // Option 7 joins the voice room with voiceRoomId, which is 0 when the parameter is
        // missing. The screen closes on success, and on failure the exception message is shown in
        // the dialog.
        VoiceRoomManage.getInstance().joinVoiceRoom(this, voiceRoomId, new OnDataListener<VoiceRoomResp>() {
          @Override
          public void onSuccess(VoiceRoomResp roomResp) {
            finish();
          }

          @Override
          public void onError(ApiHttpException exception) {
            showDialogHit(exception.getMessage());
          }
        });
      } else {
        // Reached when k_q has a value other than 1 to 7; the next dialog covers a missing k_q.
        showDialogHit("该二维码不可用，请选择正确的二维码进行扫描");
      }
    } else {
      showDialogHit("该二维码不可用，请选择正确的二维码进行扫描");
    }
  }


  /**
   * Builds a new dialog on every call and keeps only the latest one in the field; its button
   * callbacks come back to this activity.
   */
  private void showDialogHit(String text) {
    dialog = new OkConfirmDialog(CaptureActivity.this, "提示", text, "我知道了");
    dialog.setOnClickListener(CaptureActivity.this);
    dialog.showDialog();
  }

  @Override
  public void onCancel() {

  }

  @Override
  public void onConfirm() {

  }

}
