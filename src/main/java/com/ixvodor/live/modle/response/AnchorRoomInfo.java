/*
 * Flattens a room-and-anchor description into one Parcelable so it can be put into an Intent or
 * Bundle. writeToParcel writes every field in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. The two sequences must stay in step: Parcel
 * keeps no field names, so a mismatch shifts every later value. The rest is plain getters and
 * setters over the fields, most of which explain their meaning in their own trailing comments.
 */
package com.ixvodor.live.modle.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * desc:主播对象，包装类，将公共字段进行合并
 */
public class AnchorRoomInfo implements Parcelable {

    /**
     * This is the only declared constructor, so the class has no no-argument one. It must read the
     * same types in the same order that writeToParcel wrote them; for example, livePayMark is read
     * with readInt because it was written with writeInt right after roomId.
     */
    protected AnchorRoomInfo(Parcel in) {
        anchorUserName = in.readString();
        roomId = in.readString();
        livePayMark = in.readInt();
        liveStream = in.readString();
        title = in.readString();
        livePost = in.readString();
        liveCoverImgUrl = in.readString();
        livePlayType = in.readInt();
        attentionTotal = in.readInt();
        liveSourcePullAddress = in.readString();
        attentionMark = in.readInt();
        livePv = in.readString();
        liveMark = in.readInt();
        liveH5PageUrl = in.readString();
        shareContent = in.readString();
        pageView = in.readString();
        // interviewValue is the only long field; readLong here pairs with writeLong, and reading
        // it as an int would misalign everything after it.
        interviewValue = in.readLong();
        avatar = in.readString();
        avatarThumbnail = in.readString();
        circleId = in.readInt();
        heat = in.readString();
        liveInputType = in.readString();
        clockOutStatus = in.readInt();
        fansTeamMemberTotal = in.readString();
        dataId = in.readInt();
        sportsType = in.readInt();
        pendantMedal = in.readString();
        pendantPic = in.readString();
        shoppingCartIcon = in.readInt();
        shoppingCartImg = in.readString();
        bannerImageInfo = in.readString();
        // Rebuilds the list with BackgroundListBean.CREATOR, so that type must be Parcelable; a
        // null list written by writeTypedList comes back as null, not as an empty list.
        backgroundList = in.createTypedArrayList(BackgroundListBean.CREATOR);
    }

    /**
     * flags is not used and every field is written unconditionally; a null String is stored by
     * Parcel as a null marker, so it reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(anchorUserName);
        dest.writeString(roomId);
        dest.writeInt(livePayMark);
        dest.writeString(liveStream);
        dest.writeString(title);
        dest.writeString(livePost);
        dest.writeString(liveCoverImgUrl);
        dest.writeInt(livePlayType);
        dest.writeInt(attentionTotal);
        dest.writeString(liveSourcePullAddress);
        dest.writeInt(attentionMark);
        dest.writeString(livePv);
        dest.writeInt(liveMark);
        dest.writeString(liveH5PageUrl);
        dest.writeString(shareContent);
        dest.writeString(pageView);
        dest.writeLong(interviewValue);
        dest.writeString(avatar);
        dest.writeString(avatarThumbnail);
        dest.writeInt(circleId);
        dest.writeString(heat);
        dest.writeString(liveInputType);
        dest.writeInt(clockOutStatus);
        dest.writeString(fansTeamMemberTotal);
        dest.writeInt(dataId);
        dest.writeInt(sportsType);
        dest.writeString(pendantMedal);
        dest.writeString(pendantPic);
        dest.writeInt(shoppingCartIcon);
        dest.writeString(shoppingCartImg);
        dest.writeString(bannerImageInfo);
        // writeTypedList writes a length and then each element through its own writeToParcel, or
        // writes -1 for a null list.
        dest.writeTypedList(backgroundList);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by name to recreate instances, so it must keep
     * that name and type.
     */
    public static final Creator<AnchorRoomInfo> CREATOR = new Creator<AnchorRoomInfo>() {
        @Override
        public AnchorRoomInfo createFromParcel(Parcel in) {
            return new AnchorRoomInfo(in);
        }

        @Override
        public AnchorRoomInfo[] newArray(int size) {
            // Only allocates the array; every slot stays null until it is filled.
            return new AnchorRoomInfo[size];
        }
    };

    /**
     * Declaration order here does not affect parcelling; only the order in the constructor and in
     * writeToParcel does.
     */
    private String anchorUserName;	    //主播名称
    private String roomId;	            //直播间Id
    /**
     * livePayMark, attentionMark, liveMark and shoppingCartIcon are int flags rather than
     * booleans, which matches the readInt and writeInt calls in the parcel code.
     */
    private int livePayMark;            //是否为付费直播间 1是 0否
    private String liveStream;	        //webrtc播流地址
    private String title;	            //标题
    private String livePost;	        //直播海报
    private String liveCoverImgUrl;	    //推荐直播封面图片
    private int livePlayType;	        //播放直播类型 1rtmp  2webrtc
    private int attentionTotal;	        //用户关注主播的总量
    private String liveSourcePullAddress;	//原播流地址
    private int attentionMark;	        //关注标识
    /**
     * livePv, pageView, heat and fansTeamMemberTotal are counts held as Strings, so any numeric
     * use needs parsing by the caller.
     */
    private String livePv;	            //直播排行累计人数
    private int liveMark;	            //是否在直播
    private String liveH5PageUrl;	    //H5直播间分享
    private String shareContent;	    //直播分享内容
    private String pageView;	        //累计观看直播人次
    private long interviewValue;	    //主播面试得分
    private String avatar;	            //主播头像
    private String avatarThumbnail;	    //主播缩略头像
    private int circleId;	            //主播所属推单圈子
    private String heat;	            //主播热度
    private String liveInputType;	    //主播推流类型
    /**
     * According to its comment, clockOutStatus uses 0 for yes and 1 for no, the reverse of
     * livePayMark and shoppingCartIcon, where 1 means yes.
     */
    private int clockOutStatus;	        //主播下播状态 0是 1否
    private String fansTeamMemberTotal;	//主播粉丝团团员总量
    private int dataId;	                //菜单id
    private int sportsType;	            //体育赛事类型
    private String pendantMedal;	    //活动装饰图标
    private String pendantPic;	        //活动装饰挂件
    private int shoppingCartIcon;	    //直播间是否允许打开购物车 1是 0否
    private String shoppingCartImg;	    //食品车
    private String bannerImageInfo;	    //水印
    /**
     * Parcelled last; a new field has to be added at the same position in both the constructor and
     * writeToParcel, not only declared here.
     */
    private List<BackgroundListBean> backgroundList;//背景音乐链接

    /**
     * None of the setters below validate their input, so any value set is written to the parcel as
     * it is.
     */
    public String getAnchorUserName() {
        return anchorUserName;
    }

    public void setAnchorUserName(String anchorUserName) {
        this.anchorUserName = anchorUserName;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getLivePayMark() {
        return livePayMark;
    }

    /**
     * Accepts any int, although only 1 and 0 are described for this field.
     */
    public void setLivePayMark(int livePayMark) {
        this.livePayMark = livePayMark;
    }

    public String getLiveStream() {
        return liveStream;
    }

    public void setLiveStream(String liveStream) {
        this.liveStream = liveStream;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLivePost() {
        return livePost;
    }

    public void setLivePost(String livePost) {
        this.livePost = livePost;
    }

    public String getLiveCoverImgUrl() {
        return liveCoverImgUrl;
    }

    public void setLiveCoverImgUrl(String liveCoverImgUrl) {
        this.liveCoverImgUrl = liveCoverImgUrl;
    }

    public int getLivePlayType() {
        return livePlayType;
    }

    public void setLivePlayType(int livePlayType) {
        this.livePlayType = livePlayType;
    }

    public int getAttentionTotal() {
        return attentionTotal;
    }

    public void setAttentionTotal(int attentionTotal) {
        this.attentionTotal = attentionTotal;
    }

    public String getLiveSourcePullAddress() {
        return liveSourcePullAddress;
    }

    public void setLiveSourcePullAddress(String liveSourcePullAddress) {
        this.liveSourcePullAddress = liveSourcePullAddress;
    }

    public int getAttentionMark() {
        return attentionMark;
    }

    public void setAttentionMark(int attentionMark) {
        this.attentionMark = attentionMark;
    }

    public String getLivePv() {
        return livePv;
    }

    public void setLivePv(String livePv) {
        this.livePv = livePv;
    }

    public int getLiveMark() {
        return liveMark;
    }

    public void setLiveMark(int liveMark) {
        this.liveMark = liveMark;
    }

    public String getLiveH5PageUrl() {
        return liveH5PageUrl;
    }

    public void setLiveH5PageUrl(String liveH5PageUrl) {
        this.liveH5PageUrl = liveH5PageUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getPageView() {
        return pageView;
    }

    public void setPageView(String pageView) {
        this.pageView = pageView;
    }

    /**
     * The getter and setter stay long to match writeLong and readLong.
     */
    public long getInterviewValue() {
        return interviewValue;
    }

    public void setInterviewValue(long interviewValue) {
        this.interviewValue = interviewValue;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatarThumbnail() {
        return avatarThumbnail;
    }

    public void setAvatarThumbnail(String avatarThumbnail) {
        this.avatarThumbnail = avatarThumbnail;
    }

    public int getCircleId() {
        return circleId;
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }

    public String getHeat() {
        return heat;
    }

    public void setHeat(String heat) {
        this.heat = heat;
    }

    public String getLiveInputType() {
        return liveInputType;
    }

    public void setLiveInputType(String liveInputType) {
        this.liveInputType = liveInputType;
    }

    public int getClockOutStatus() {
        return clockOutStatus;
    }

    public void setClockOutStatus(int clockOutStatus) {
        this.clockOutStatus = clockOutStatus;
    }

    public String getFansTeamMemberTotal() {
        return fansTeamMemberTotal;
    }

    public void setFansTeamMemberTotal(String fansTeamMemberTotal) {
        this.fansTeamMemberTotal = fansTeamMemberTotal;
    }

    public int getDataId() {
        return dataId;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public int getSportsType() {
        return sportsType;
    }

    public void setSportsType(int sportsType) {
        this.sportsType = sportsType;
    }

    public String getPendantMedal() {
        return pendantMedal;
    }

    public void setPendantMedal(String pendantMedal) {
        this.pendantMedal = pendantMedal;
    }

    public String getPendantPic() {
        return pendantPic;
    }

    public void setPendantPic(String pendantPic) {
        this.pendantPic = pendantPic;
    }

    public int getShoppingCartIcon() {
        return shoppingCartIcon;
    }

    public void setShoppingCartIcon(int shoppingCartIcon) {
        this.shoppingCartIcon = shoppingCartIcon;
    }

    public String getShoppingCartImg() {
        return shoppingCartImg;
    }

    public void setShoppingCartImg(String shoppingCartImg) {
        this.shoppingCartImg = shoppingCartImg;
    }

    public String getBannerImageInfo() {
        return bannerImageInfo;
    }

    public void setBannerImageInfo(String bannerImageInfo) {
        this.bannerImageInfo = bannerImageInfo;
    }

    /**
     * Returns the held list itself rather than a copy, so changes made through it show up in the
     * next writeToParcel.
     */
    public List<BackgroundListBean> getBackgroundList() {
        return backgroundList;
    }

    /**
     * Stores the reference as given; null is allowed and survives a parcel round trip as null.
     */
    public void setBackgroundList(List<BackgroundListBean> backgroundList) {
        this.backgroundList = backgroundList;
    }
}
