/*
 * Looks up a voice room id for a room through AnchorImpl and then joins that voice room through
 * VoiceRoomManage. The reply is parsed as NetJsonBean<Integer>. A success with a non-zero id leads
 * to the join. A business failure or transport fault is shown as a short toast, and join errors
 * are toasted the same way.
 */
package com.ixvodor.live.utils;

import android.content.Context;
import android.widget.Toast;

import com.beltavo.voicebase.callback.OnDataListener;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.manage.VoiceRoomManage;
import com.beltavo.voicebase.model.VoiceRoomResp;
import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.newtwork.AnchorImpl;

public class VoiceRoomId {
    private AnchorImpl mAnchorImpl;

    public VoiceRoomId(){
        mAnchorImpl = new AnchorImpl();
    }

    public void get_voice_room_id(Context mContext,int room_id){
        mAnchorImpl.get_voice_room_id(room_id, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean<Integer> mBean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<Integer>>() {
                }.getType());
                // A successful reply whose id is null or 0 ends silently, with no join and no
                // toast.
                if (mBean.isSuccess()){
                    // The null check comes before the comparison with 0, so a missing id is never
                    // unboxed.
                    if (null!=mBean.getData() && mBean.getData()!=0){
                        joinRoom(mContext,mBean.getData());
                    }
                }else{
                    Toast.makeText(mContext,mBean.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errMsg) {

                // Transport-level failures reported by OnSuccess show their message without any
                // retry.
                Toast.makeText(mContext,errMsg,Toast.LENGTH_SHORT).show();
            }
        }));
    }

    public void joinRoom(Context context,int id) {
        VoiceRoomManage.getInstance().joinVoiceRoom(context, id, new OnDataListener<VoiceRoomResp>() {
            @Override
            public void onError(ApiHttpException e) {
                com.blankj.utilcode.util.ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(VoiceRoomResp room) {

            }
        });
    }
}
