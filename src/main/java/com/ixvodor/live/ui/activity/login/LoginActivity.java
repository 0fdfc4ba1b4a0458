/*
 * The code button checks the phone number, may run a slider check, and then requests an SMS code.
 * The login button checks both fields, calls userLogin and passes the first returned record to
 * onLogin. onLogin finishes with RESULT_OK only after it has found both uid and token. Every
 * request goes through the LoginService from RetrofitHelper and reports through
 * OnPersenterListener.
 */
package com.ixvodor.live.ui.activity.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvodor.live.R;
import com.ixvodor.live.base.BaseActivity;
import com.ixvodor.live.db.UserInfoDao;
import com.ixvodor.live.modle.BaseMapInfo;
import com.ixvodor.live.modle.RetrofitHelper;
import com.ixvodor.live.newtwork.OnPersenterListener;
import com.ixvodor.live.newtwork.OnSuccess;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.MessageEvent;
import com.ixvodor.live.utils.SignOutUtil;
import com.ixvodor.live.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 手机号 + 验证码登录（appapi 接口）。登录成功后保存 uid/token（SignOutUtil）和用户资料（UserInfoDao），
 * 同步语音房账号（LoginManager），发送消息 6 让各页面刷新。
 * 滑块验证：场景 id 与前缀是设置（系统属性 ixvodor.captchaSceneId / ixvodor.captchaPrefix），没有时不验证。
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /** appapi 的登录接口 */
    public interface LoginService {
        /** 发送短信验证码 */
        @FormUrlEncoded
        @POST("appapi/?service=Login.getCode")
        Observable<BaseMapInfo> getCode(@Field("mobile") String mobile, @Field("captchaVerifyParam") String captchaVerifyParam);

        /** 验证码登录（未注册的手机号自动注册） */
        @FormUrlEncoded
        @POST("appapi/?service=Login.userLogin")
        Observable<BaseMapInfo> userLogin(@Field("mobile") String mobile, @Field("code") String code);
    }

    /**
     * Package-private fields filled in init; the layout must contain every id looked up there.
     */
    ImageView backBtn;
    TextView titleText;
    EditText phoneEt;
    EditText codeEt;
    TextView getCodeBtn;
    TextView loginBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        backBtn = findViewById(R.id.backBtn);
        titleText = findViewById(R.id.titleText);
        phoneEt = findViewById(R.id.phoneEt);
        codeEt = findViewById(R.id.codeEt);
        getCodeBtn = findViewById(R.id.getCodeBtn);
        loginBtn = findViewById(R.id.loginBtn);
        titleText.setText(getTitleText());
        backBtn.setOnClickListener(this);
        getCodeBtn.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
    }

    /**
     * Can be overridden, so a subclass can reuse this screen under another title.
     */
    protected String getTitleText() {
        return "登录";
    }

    private LoginService service() {
        return RetrofitHelper.getInstance().getService(LoginService.class);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backBtn) {
            finish();
        } else if (id == R.id.getCodeBtn) {
            getCode();
        } else if (id == R.id.loginBtn) {
            login();
        }
    }

    /**
     * The number is read fresh at each call, so sendCode sends whatever the field holds when it
     * runs, which can be after the slider dialog closes.
     */
    private String phone() {
        return phoneEt.getText().toString().trim();
    }

    private void getCode() {
        if (TextUtils.isEmpty(phone())) {
            ToastUtils.show(mContext, "请输入手机号");
            return;
        }
        // System.getProperty returns null for an unset key; when isValidConfig rejects the pair,
        // the code request goes out with a null captcha parameter.
        String sceneId = System.getProperty("ixvodor.captchaSceneId");
        String prefix = System.getProperty("ixvodor.captchaPrefix");
        if (!AliyunCaptchaDialog.isValidConfig(sceneId, prefix)) {
            sendCode(null);
            return;
        }
        // The region property is passed as is and may be null; the dialog opens only after the
        // scene id and prefix pass the check.
        new AliyunCaptchaDialog(this, sceneId, prefix, System.getProperty("ixvodor.captchaRegion"), new AliyunCaptchaDialog.Callback() {
            @Override
            public void onSuccess(String captchaVerifyParam) {
                sendCode(captchaVerifyParam);
            }

            @Override
            public void onFailed(String reason) {
                // A failed check only shows its reason; no code request is made.
                ToastUtils.show(mContext, reason);
            }
        }).show();
    }

    private void sendCode(String captchaVerifyParam) {
        new OnSuccess(mContext).sendHttp(service().getCode(phone(), captchaVerifyParam))
                .setOnPersenterListener(new OnPersenterListener() {
                    @Override
                    public void onSuccess(Object result) {
                        // After one success the button stays disabled, because nothing here
                        // enables it again.
                        getCodeBtn.setEnabled(false);
                        getCodeBtn.setText("已发送");
                        ToastUtils.show(mContext, "验证码已发送");
                    }

                    @Override
                    public void onFault(String op) {
                        ToastUtils.show(mContext, op);
                    }
                });
    }

    private void login() {
        String code = codeEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone())) {
            ToastUtils.show(mContext, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(mContext, "请输入验证码");
            return;
        }
        // Disabled while the request runs so repeated taps send no duplicate logins; both
        // callbacks enable it again first.
        loginBtn.setEnabled(false);
        new OnSuccess(mContext).sendHttp(service().userLogin(phone(), code))
                .setOnPersenterListener(new OnPersenterListener() {
                    @Override
                    public void onSuccess(Object result) {
                        loginBtn.setEnabled(true);
                        // A null or empty record list counts as a failed login.
                        List info = BaseMapInfo.getInfo((BaseMapInfo) result);
                        if (info == null || info.isEmpty()) {
                            ToastUtils.show(mContext, "登录失败");
                            return;
                        }
                        // The first record is turned into JSON and parsed back, so onLogin can
                        // read fields by name whatever the record's runtime type.
                        onLogin(JsonParser.parseString(GsonTool.toJson(info.get(0))).getAsJsonObject());
                    }

                    @Override
                    public void onFault(String op) {
                        loginBtn.setEnabled(true);
                        ToastUtils.show(mContext, op);
                    }
                });
    }

    /** 保存登录用户，同步语音房账号，通知各页面 */
    private void onLogin(JsonObject user) {
        // Falls back to id when uid is missing or empty. Example: a record with id 12345 read as
        // the double 12345.0 gives uid "12345" through text().
        String uid = text(user, "uid");
        if (TextUtils.isEmpty(uid)) uid = text(user, "id");
        String token = text(user, "token");
        // Both values are required; if either is missing, nothing is saved and the screen stays
        // open.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) {
            ToastUtils.show(mContext, "登录失败");
            return;
        }
        // Writes the resolved uid back, so the stored user JSON has a uid key even when the server
        // sent only id.
        if (!user.has("uid")) user.addProperty("uid", uid);
        // Login state is saved before the user record, the voice-room login and the event, so
        // anything handling message 6 can already read the new uid and token.
        SignOutUtil.setLogin(uid, token);
        UserInfoDao.saveUser(uid, user.toString());

        com.beltavo.voicebase.model.UserInfo voiceUser = new com.beltavo.voicebase.model.UserInfo();
        voiceUser.setPlatformUserId(uid);
        // nickName is preferred; an empty or missing one falls back to username, which may be
        // empty as well.
        voiceUser.setUserName(TextUtils.isEmpty(text(user, "nickName")) ? text(user, "username") : text(user, "nickName"));
        voiceUser.setAvatar(text(user, "avatar"));
        voiceUser.setToken(token);
        com.beltavo.voicebase.manage.LoginManager.getInstance().login(voiceUser);

        EventBus.getDefault().post(new MessageEvent(6));
        ToastUtils.show(mContext, "登录成功");
        // RESULT_OK is set only on this path; every failure above leaves the screen open.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Returns the field as text, or an empty string when it is missing, JSON null, an object or an
     * array.
     */
    private static String text(JsonObject obj, String name) {
        JsonElement e = obj.get(name);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return "";
        // Gson 把数字读成 double（如 12.0 或 1.2345678E7），数字按不带指数、去掉多余小数的形式输出
        if (e.getAsJsonPrimitive().isNumber()) return e.getAsBigDecimal().stripTrailingZeros().toPlainString();
        // Strings come back unchanged and booleans as their text, so true becomes "true".
        return e.getAsString();
    }
}
