package com.ixvodor.live.newtwork;

import com.ixvodor.live.modle.BaseMapInfo;
import com.ixvodor.live.modle.BaseMapInfo2;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * appapi 接口（结果为 BaseMapInfo：{"code":"success","msg":"","data":{"info":[...]}}）
 */
public interface MyService {

    /** 用户基本信息 */
    @GET("appapi/?service=User.getBaseInfo")
    Observable<BaseMapInfo> getBaseInfo(@Query("uid") int uid, @Query("token") String token, @Query("androidid") String androidId);

    /** 应用配置（版本、下载地址等） */
    @GET("appapi/?service=Home.getConfig")
    Observable<BaseMapInfo> getConfig();

    /** 红包信息 */
    @GET("appapi/?service=Home.getRedEnvelope")
    Observable<BaseMapInfo> getRedEnvelope(@Query("uid") String uid, @Query("token") String token);

    /** 关注 */
    @GET("appapi/?service=User.setAttent")
    Observable<BaseMapInfo> setAttent(@Query("uid") String uid, @Query("touid") String touid, @Query("token") String token);

    /** 上传多张图片 */
    @Multipart
    @POST("appapi/?service=Upload.uploadImgs")
    Observable<BaseMapInfo2> uploadMultiImg(@Part("uid") RequestBody uid, @Part("token") RequestBody token, @Part List<MultipartBody.Part> files);

    /** 上传视频 */
    @Multipart
    @POST("appapi/?service=Upload.uploadVideo")
    Observable<BaseMapInfo2> uploadVideo(@Part("uid") RequestBody uid, @Part("token") RequestBody token, @Part MultipartBody.Part file);
}
