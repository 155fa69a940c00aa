/*
 * Gson model of the platform config. objectFromData parses the JSON text; if parsing throws, it
 * prints the stack trace and returns null, so callers must check for null. Fields are filled from
 * JSON keys of the same names. Only ThereBean has setters, so its entries can be edited after
 * parsing, while the rest is read-only. A list whose key is missing stays null rather than
 * becoming empty.
 */
package com.obvalia.library_base.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 平台配置（platform.json），由 BaseApplication 保存
 */
public class PlayBean {

    /**
     * noteAmount : 一注的价格（元）
     * tjUrl : 统计服务地址，以 / 结尾
     * yunsUrl : 云计划服务地址，以 / 结尾
     * jhBaseUrl : 计划服务地址，以 / 结尾
     * xllb : 线路列表，不带结尾的 /
     * lotteryList : 热门彩种
     * playList : 玩法
     */
    private int noteAmount;
    private String tjUrl;
    private String yunsUrl;
    private String jhBaseUrl;
    /**
     * Unlike the three service addresses above, these entries have no trailing '/', so a path must
     * be joined with one.
     */
    private List<String> xllb;
    private List<LotteryListBean> lotteryList;
    private List<PlayListBean> playList;

    public static PlayBean objectFromData(String str) {
        try {
            // Empty text gives null without an exception, the same result as a parse failure.
            return new Gson().fromJson(str, PlayBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getNoteAmount() {
        return noteAmount;
    }

    public String getTjUrl() {
        return tjUrl;
    }

    public String getYunsUrl() {
        return yunsUrl;
    }

    public String getJhBaseUrl() {
        return jhBaseUrl;
    }

    public List<String> getXllb() {
        return xllb;
    }

    public List<LotteryListBean> getLotteryList() {
        return lotteryList;
    }

    public List<PlayListBean> getPlayList() {
        return playList;
    }

    /**
     * One hot-game entry, read-only after parsing.
     */
    public static class LotteryListBean {
        /**
         * lotteryId : 彩种id
         * blId : 彩种的官方简称id
         */
        private String lotteryId;
        private String blId;

        public String getLotteryId() {
            return lotteryId;
        }

        public String getBlId() {
            return blId;
        }
    }

    public static class PlayListBean {
        /**
         * Null when the JSON has no "there" key.
         */
        private List<ThereBean> there;

        public List<ThereBean> getThere() {
            return there;
        }

        /**
         * 一个玩法，或一个收藏的计划
         */
        public static class ThereBean {
            /**
             * lotteryId : 彩种id
             * jhPlayCode : 计划厅玩法代码
             * platformCode : 平台玩法（规则）代码
             * numberTJ : 推荐号码（投注号码）
             * amount : 投注金额
             * bonusAll : 赔率
             * name : 玩法名称
             * lottery : 0 时时彩，1 PK10
             * BLId : 彩种的官方简称id
             * mItemId : 计划id
             * mItemText : 计划名称
             * type : 收藏的计划所属彩种id
             */
            private String lotteryId;
            private String jhPlayCode;
            private String platformCode;
            private String numberTJ;
            private String amount;
            private String bonusAll;
            private String name;
            /**
             * A missing key leaves 0, which reads as the first series.
             */
            private int lottery;
            /**
             * Gson matches keys to field names exactly, so the JSON key must be "BLId" with this
             * casing.
             */
            private String BLId;
            private String mItemId;
            private String mItemText;
            /**
             * Only meaningful for a saved plan; for a plain play it is left as parsed.
             */
            private String type;

            public String getLotteryId() {
                return lotteryId;
            }

            public void setLotteryId(String lotteryId) {
                this.lotteryId = lotteryId;
            }

            public String getJhPlayCode() {
                return jhPlayCode;
            }

            public void setJhPlayCode(String jhPlayCode) {
                this.jhPlayCode = jhPlayCode;
            }

            public String getPlatformCode() {
                return platformCode;
            }

            public void setPlatformCode(String platformCode) {
                this.platformCode = platformCode;
            }

            public String getNumberTJ() {
                return numberTJ;
            }

            public String getAmount() {
                return amount;
            }

            public String getBonusAll() {
                return bonusAll;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getLottery() {
                return lottery;
            }

            public String getBLId() {
                return BLId;
            }

            public String getmItemId() {
                return mItemId;
            }

            public void setmItemId(String mItemId) {
                this.mItemId = mItemId;
            }

            public String getmItemText() {
                return mItemText;
            }

            public void setmItemText(String mItemText) {
                this.mItemText = mItemText;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
