/*
 * Loads the current user's recommend code and link from the server. It shows the code, a shortened
 * form of the link and a QR code of the full link with a logo inside. lazyLoad calls init, which
 * posts message 0 to the handler; the handler starts an OkHttp request, the body is read on the
 * callback thread, and parsing and view updates then run on the UI thread. Copy actions put the
 * code or the link on the clipboard, and a long press on the QR image saves it to the gallery.
 */
package com.ixvodor.live.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jasonutil.util.LogUtil;
import com.example.jasonutil.util.UtilTool;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvodor.live.R;
import com.ixvodor.live.utils.Constants;
import com.ixvodor.live.utils.GlideUtil;
import com.ixvodor.live.utils.HttpUtil;
import com.ixvodor.live.utils.QRCodeUtil;
import com.ixvodor.live.utils.SignOutUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class RecommendCodeFragment extends AbstractLazyFragment {
    private TextView tv_recommendcode, tv_recommendurl, tv_copyrecommendcode, tv_copyrecommendurl;
    private ImageView iv_recommendimg;
    private byte[] bytes;
    private String imgName;
    final String[] items = {"保存图片"};
    final Bitmap[] bitmap = new Bitmap[1];
    /**
     * Built once when the fragment object is created, so it carries the user id signed in at that
     * moment; only page 1 is requested.
     */
    private final String url = Constants.getBaseUrl() + "api/public/?service=MyRecommend.get_my_recommend&uid=" + SignOutUtil.getUserId() + "&p=1";

    /**
     * Takes no arguments; the request depends only on the url field.
     */
    public static RecommendCodeFragment newInstance() {
        RecommendCodeFragment gameBottomFragment = new RecommendCodeFragment();
        return gameBottomFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend_code, container, false);

        tv_recommendcode = view.findViewById(R.id.tv_recommendcode);
        tv_recommendurl = view.findViewById(R.id.tv_recommendurl);
        tv_copyrecommendcode = view.findViewById(R.id.tv_copyrecommendcode);
        tv_copyrecommendurl = view.findViewById(R.id.tv_copyrecommendurl);
        iv_recommendimg = view.findViewById(R.id.iv_recommendimg);
        return view;
    }

    @Override
    protected void lazyLoad() {
        init();

    }

    private void init() {
        // The request goes through the handler's queue, so it starts after init returns rather
        // than inside it.
        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);

        // Only the code copy is wired here; the link copy listener is set after the response
        // arrives, because it needs the full link.
        tv_copyrecommendcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String recommendcode = tv_recommendcode.getText().toString();
                UtilTool.copyToClipboard(getContext(), recommendcode);
            }
        });
    }

    /**
     * Copies the text the two views currently display.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_copyrecommendcode:
                String recommendcode = tv_recommendcode.getText().toString();
                UtilTool.copyToClipboard(getContext(), recommendcode);
                break;
            case R.id.tv_copyrecommendurl:
                String recommendurl = tv_recommendurl.getText().toString();
                UtilTool.copyToClipboard(getContext(), recommendurl);
                break;
            default:
                break;
        }
    }

    /**
     * Bound to the looper of the thread that constructs the fragment; only message 0 is acted on.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                //使用okhttp异步调用方法
                HttpUtil.sendRequestWithOkhttp(url, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        parseJsonWithJsonObject(response);//处理返回的json数据
                    }

                    //解析从服务器返回的json数据，并在UI显示
                    private void parseJsonWithJsonObject(final Response response) {
                        final String responseData;
                        try {
                            // string() consumes and closes the body, so it can be read only once.
                            responseData = response.body().string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                        // fragment may already be detached when the response arrives
                        if (getActivity() == null) {
                            return;
                        }
                        // OkHttp calls onResponse off the main thread, so the view work is moved
                        // to the UI thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    LogUtil.log("responseData--" + responseData);
                                    // Expects code and url under data.info. A missing key or a
                                    // non-object on that path throws, and the catch below leaves
                                    // the views unchanged.
                                    JsonObject root = new JsonParser().parse(responseData).getAsJsonObject();
                                    String recommendcode = root.get("data").getAsJsonObject().get("info").getAsJsonObject().get("code").getAsString();
                                    String recommendurl = root.get("data").getAsJsonObject().get("info").getAsJsonObject().get("url").getAsString();
                                    tv_recommendcode.setText(recommendcode);
                                    // The shown link is cut before its first "rie" and ends in
                                    // "...": "abcrieXYZ" becomes "abc...". The QR code and the
                                    // copy action use the full link.
                                    int ri = recommendurl.indexOf("rie");
                                    String substring = recommendurl.substring(0, ri);
                                    tv_recommendurl.setText(substring + "...");
                                    Bitmap qrImgPhone = QRCodeUtil.createQRCode(recommendurl, 270);
                                    Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ewm, null);
                                    // 二维码插入logo
                                    Bitmap finalImgPhone = QRCodeUtil.addLogo(qrImgPhone, icon);
                                    iv_recommendimg.setImageBitmap(finalImgPhone);
                                    iv_recommendimg.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {
                                            // Returns true, consuming the long press even when no
                                            // bitmap was produced.
                                            if (finalImgPhone != null) {
                                                GlideUtil.saveImageToGallery(getContext(), finalImgPhone);
                                                Toast.makeText(getContext(), "保存成功", Toast.LENGTH_SHORT).show();
                                            }
                                            return true;
                                        }
                                    });
                                    tv_copyrecommendurl.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            UtilTool.copyToClipboard(getContext(), recommendurl);
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    }
                });
            }
            // Returning false tells Handler the message was not fully handled, so Handler's own
            // handleMessage also runs.
            return false;
        }
    });

}
