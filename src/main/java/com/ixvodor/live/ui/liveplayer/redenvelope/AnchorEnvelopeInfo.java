/*
 * Holds one red envelope's data: its id, amounts, timing, status, the user's grab result, and the
 * room and user fields shown beside it. Every accessor stores or returns its field unchanged,
 * except getCountDown, which rounds the stored total to whole seconds. RedEnvelopManager's timer
 * reads that rounded value and advances countDownProgress against it once per second.
 */
package com.ixvodor.live.ui.liveplayer.redenvelope;

/**
 * 描述：主播红包
 */
public class AnchorEnvelopeInfo {

    private int sendRedEnvelopeId; // 红包id
    private int totalAmount; // 红包总钻石数(红包币数量)
    private long createTime; // 红包创建时间(小时-分钟:秒 24小时制)
    private long startRobTime; // 红包开抢时间(小时-分钟:秒 24小时制)
    private long deadlineTime; // 红包结束时间,活动倒计时结束时间(小时-分钟:秒 24小时制)
    /**
     * Kept exactly as set. Callers should read it through getCountDown, which rounds it.
     */
    private int countDown; // 红包倒计时总时长(毫秒)
    /**
     * Milliseconds already elapsed. RedEnvelopManager raises it by 1000 per tick until it reaches
     * getCountDown() minus 1000, and then stops raising it.
     */
    private int countDownProgress; // 红包倒计时当前进度
    private int redClass; // 红包等级:0普通红包,1幸运红包
    private int redType; // 红包抢红包方式:0钻石,1红钻石,2红包币
    /**
     * RedEnvelopManager's timer writes 2 here once the progress reaches the end, whatever the
     * value was before.
     */
    private int redStatus; // 0等待开抢,1开抢,2结束抢,3抢完
    private int robResult; // 抢的结果：0抢到了，1没抢到
    private int robAmount; // 抢到的钻石数
    private int liveType; //1视频，2音频
    private String pullUrl;
    private String videoTitle;

    /** 0.直播红包,1.视频红包,2.语聊红包 */
    private int type;
    private String roomId; // 房间号
    /** 头像 */
    private String avatar;
    /** 昵称 */
    private String userName;

    public int getSendRedEnvelopeId() {
        return sendRedEnvelopeId;
    }

    public void setSendRedEnvelopeId(int sendRedEnvelopeId) {
        this.sendRedEnvelopeId = sendRedEnvelopeId;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getStartRobTime() {
        return startRobTime;
    }

    public void setStartRobTime(long startRobTime) {
        this.startRobTime = startRobTime;
    }

    public long getDeadlineTime() {
        return deadlineTime;
    }

    public void setDeadlineTime(long deadlineTime) {
        this.deadlineTime = deadlineTime;
    }

    public int getCountDown() {
        // Rounds to the nearest whole second in milliseconds, with halves going up. For example,
        // 5400 gives 5.4, which becomes 5 and then 5000, while 5500 gives 5.5, which becomes 6 and
        // then 6000.
        return Math.round(countDown / 1000F) * 1000;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public int getCountDownProgress() {
        return countDownProgress;
    }

    public void setCountDownProgress(int countDownProgress) {
        this.countDownProgress = countDownProgress;
    }

    public int getRedClass() {
        return redClass;
    }

    public void setRedClass(int redClass) {
        this.redClass = redClass;
    }

    public int getRedType() {
        return redType;
    }

    public void setRedType(int redType) {
        this.redType = redType;
    }

    public int getRedStatus() {
        return redStatus;
    }

    public void setRedStatus(int redStatus) {
        this.redStatus = redStatus;
    }

    public int getRobResult() {
        return robResult;
    }

    public void setRobResult(int robResult) {
        this.robResult = robResult;
    }

    public int getRobAmount() {
        return robAmount;
    }

    public void setRobAmount(int robAmount) {
        this.robAmount = robAmount;
    }


    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public String getPullUrl() {
        return pullUrl;
    }

    public void setPullUrl(String pullUrl) {
        this.pullUrl = pullUrl;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
