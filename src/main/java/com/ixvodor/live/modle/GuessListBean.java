/*
 * Models a paged list of guesses: a list of DataListBean rows, a next-page marker and a total
 * count, where each row groups a user, a guess and its task progress. Beyond storage, the nested
 * types add identity: DataListBean, GuessInfoBean and OptionListBean override equals and hashCode
 * so that lists and hash-based collections match entries by id alone. A row delegates to its
 * GuessInfoBean, which compares guessId only, so a refreshed copy of a guess matches the old one.
 */
package com.ixvodor.live.modle;

import java.util.List;
import java.util.Objects;

public class GuessListBean {
    private List<DataListBean> dataList;
    /**
     * An int rather than a boolean; the bean stores whatever code it is given and interprets
     * nothing.
     */
    private int hasNextMark;
    private int totalCanReceiveCount;//可领取奖品总数


    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this bean; it is null
     * until set.
     */
    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public int getTotalCanReceiveCount() {
        return totalCanReceiveCount;
    }

    public void setTotalCanReceiveCount(int totalCanReceiveCount) {
        this.totalCanReceiveCount = totalCanReceiveCount;
    }

    public static class DataListBean {

        private UserInfoBean userInfo;

        private GuessInfoBean guessInfo;

        private GuessTaskInfo guessTaskInfo;

        public GuessInfoBean getGuessInfo() {
            return guessInfo;
        }

        public void setGuessInfo(GuessInfoBean guessInfo) {
            this.guessInfo = guessInfo;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public GuessTaskInfo getGuessTaskInfo() {
            return guessTaskInfo;
        }

        public void setGuessTaskInfo(GuessTaskInfo guessTaskInfo) {
            this.guessTaskInfo = guessTaskInfo;
        }

        /**
         * Two rows are equal when they have exactly the same class and their guessInfo objects are
         * equal, which by GuessInfoBean.equals means the same guessId; user and task data are
         * ignored. The receiver's guessInfo must be non-null because equals is called on it. A
         * null guessInfo on the other row simply yields false.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (obj == null || getClass() != obj.getClass()) {
                return false;
            } else {
                DataListBean that = (DataListBean) obj;
                return guessInfo.equals(that.guessInfo);
            }
        }

        /**
         * Hashes the same single value that equality uses, so equal rows share a hash. Worked
         * through: guessId 5 gives a GuessInfoBean hash of 31 + 5 = 36, so this row hashes to 31 +
         * 36 = 67. A null guessInfo hashes to 31.
         */
        @Override
        public int hashCode() {

            return Objects.hash(guessInfo);
        }

        /**
         * Plain holder for the user shown with a guess. It does not override equals, so two
         * instances match only when they are the same object.
         */
        public static class UserInfoBean {

            private String avatar;
            private String avatarThumbnail;
            private String coverImage;
            private String liveInputType;
            private String pullm3u8;
            private String title;
            /**
             * uid is an int here, while PrizeReceiveRecord keeps roomUserId and GuessUpdateBean
             * keeps bet_user_id as Strings, so any comparison across them needs a conversion.
             */
            private int uid;
            private String username;
            /**
             * Stored as a String rather than a boolean; no parsing or defaulting happens in this
             * bean.
             */
            private String isLive;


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

            public String getCoverImage() {
                return coverImage;
            }

            public void setCoverImage(String coverImage) {
                this.coverImage = coverImage;
            }

            public String getLiveInputType() {
                return liveInputType;
            }

            public void setLiveInputType(String liveInputType) {
                this.liveInputType = liveInputType;
            }

            public String getPullm3u8() {
                return pullm3u8;
            }

            public void setPullm3u8(String pullm3u8) {
                this.pullm3u8 = pullm3u8;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getIsLive() {
                return isLive;
            }

            public void setIsLive(String isLive) {
                this.isLive = isLive;
            }


        }

        /**
         * The guess itself: timing, pool, counts, chosen and winning options, and its option list.
         * Only guessId defines equality, so changing the status, pool or options on a copy does
         * not change which element it matches in a list.
         */
        public static class GuessInfoBean {
            private int guessId;
            private String dateFormat;
            private int isBet;//是否为该用户投注
            /**
             * participantCount and rewardPool are kept as Strings, so any arithmetic on them has
             * to parse them first.
             */
            private String participantCount;//参与人数
            private String rewardPool;//奖池
            private int guessStatus;
            /**
             * endTime and countDownTime are longs, while timestamp and dateFormat are Strings;
             * nothing here converts between them or fixes a unit.
             */
            private long endTime;//竞猜结束时间
            private long countDownTime;//公布开奖倒计时
            private String timestamp;
            private String title;
            private String litteTitle;//副标题
            private String betDiamond;
            private String settleDiamond;
            /**
             * guessResultStatus, guessWinOptionId and userChooseOptionId are plain ints that read
             * as 0 when unset, and no code here ties them to an entry of optionList.
             */
            private int guessResultStatus;
            private int guessWinOptionId;
            private int userChooseOptionId;
            private String editTextString;
            private List<OptionListBean> optionList;

            /**
             * Builds a bean carrying only an id, with every other field left at its default.
             * Because equality uses guessId alone, such a bean works as a key for indexOf,
             * contains or remove on a list of GuessInfoBean; for example, new GuessInfoBean(7)
             * matches any bean whose guessId is 7.
             */
            public GuessInfoBean(int guessId) {
                this.guessId = guessId;
            }

            /**
             * Leaves guessId at 0, so any two beans created this way and never given an id compare
             * equal.
             */
            public GuessInfoBean() {
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                } else if (obj == null || getClass() != obj.getClass()) {
                    return false;
                } else {
                    GuessInfoBean that = (GuessInfoBean) obj;
                    return guessId == that.guessId;
                }
            }

            /**
             * The hash is 31 + guessId via Objects.hash; for example, guessId 7 gives 38. This
             * matches equals, so equal beans always share a bucket.
             */
            @Override
            public int hashCode() {
                return Objects.hash(guessId);
            }

            public int getGuessId() {
                return guessId;
            }

            /**
             * Changing guessId on a bean already held in a HashSet, or used as a HashMap key,
             * changes its hash, and it would no longer be found there. Remove it first, change the
             * id, then add it back.
             */
            public void setGuessId(int guessId) {
                this.guessId = guessId;
            }

            public int getIsBet() {
                return isBet;
            }

            public void setIsBet(int isBet) {
                this.isBet = isBet;
            }

            public String getDateFormat() {
                return dateFormat;
            }

            public void setDateFormat(String dateFormat) {
                this.dateFormat = dateFormat;
            }

            public String getParticipantCount() {
                return participantCount;
            }

            public void setParticipantCount(String participantCount) {
                this.participantCount = participantCount;
            }

            public String getRewardPool() {
                return rewardPool;
            }

            public void setRewardPool(String rewardPool) {
                this.rewardPool = rewardPool;
            }

            public int getGuessStatus() {
                return guessStatus;
            }

            public void setGuessStatus(int guessStatus) {
                this.guessStatus = guessStatus;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getLitteTitle() {
                return litteTitle;
            }

            public void setLitteTitle(String litteTitle) {
                this.litteTitle = litteTitle;
            }

            public String getBetDiamond() {
                return betDiamond;
            }

            public void setBetDiamond(String betDiamond) {
                this.betDiamond = betDiamond;
            }

            public String getSettleDiamond() {
                return settleDiamond;
            }

            public void setSettleDiamond(String settleDiamond) {
                this.settleDiamond = settleDiamond;
            }

            public int getGuessResultStatus() {
                return guessResultStatus;
            }

            public void setGuessResultStatus(int guessResultStatus) {
                this.guessResultStatus = guessResultStatus;
            }

            public List<OptionListBean> getOptionList() {
                return optionList;
            }

            public void setOptionList(List<OptionListBean> optionList) {
                this.optionList = optionList;
            }

            public int getGuessWinOptionId() {
                return guessWinOptionId;
            }

            public void setGuessWinOptionId(int guessWinOptionId) {
                this.guessWinOptionId = guessWinOptionId;
            }

            public int getUserChooseOptionId() {
                return userChooseOptionId;
            }

            public void setUserChooseOptionId(int userChooseOptionId) {
                this.userChooseOptionId = userChooseOptionId;
            }

            public String getEditTextString() {
                return editTextString;
            }

            public void setEditTextString(String editTextString) {
                this.editTextString = editTextString;
            }

            public long getEndTime() {
                return endTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public long getCountDownTime() {
                return countDownTime;
            }

            public void setCountDownTime(long countDownTime) {
                this.countDownTime = countDownTime;
            }


            /**
             * One answer choice of a guess. Equality and hash use optionId alone, so the label,
             * ratio and amounts can change without affecting matching.
             */
            public static class OptionListBean {
                private int optionId;
                private String labelName;
                private int portionRatio;//概率
                private int portionDiamond;//份数/钻石
                private String betNumber;//投注靓号

                /**
                 * Creates a bean holding only optionId, usable as a lookup key in a list of
                 * options; for example, new OptionListBean(2) matches the option whose optionId is
                 * 2.
                 */
                public OptionListBean(int optionId) {
                    this.optionId = optionId;
                }

                /**
                 * optionId stays 0 here, so every bean built this way and never given an id equals
                 * every other such bean.
                 */
                public OptionListBean() {

                }

                public int getOptionId() {
                    return optionId;
                }

                /**
                 * Same rule as setGuessId: changing optionId changes the hash, so do not change it
                 * while the bean sits in a hash-based collection.
                 */
                public void setOptionId(int optionId) {
                    this.optionId = optionId;
                }

                public String getLabelName() {
                    return labelName;
                }

                public void setLabelName(String labelName) {
                    this.labelName = labelName;
                }

                public int getPortionRatio() {
                    return portionRatio;
                }

                public void setPortionRatio(int portionRatio) {
                    this.portionRatio = portionRatio;
                }

                public int getPortionDiamond() {
                    return portionDiamond;
                }

                public void setPortionDiamond(int portionDiamond) {
                    this.portionDiamond = portionDiamond;
                }

                public String getBetNumber() {
                    return betNumber;
                }

                public void setBetNumber(String betNumber) {
                    this.betNumber = betNumber;
                }

                @Override
                public boolean equals(Object obj) {
                    if (this == obj) {
                        return true;
                    } else if (obj == null || getClass() != obj.getClass()) {
                        return false;
                    } else {
                        OptionListBean that = (OptionListBean) obj;
                        return optionId == that.optionId;
                    }
                }

                /**
                 * The hash is 31 + optionId; for example, optionId 2 gives 33, consistent with
                 * equals.
                 */
                @Override
                public int hashCode() {
                    return Objects.hash(optionId);
                }
            }
        }
    }


}
