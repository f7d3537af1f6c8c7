/*
 * Reports a new user's install source. It holds the origin url, utm source, a time value and extra
 * text, and the constructor calls reset() before any setter runs.
 */
package com.cmcm.onews.dislike;

public class NewUserReport extends BaseReport {

    public NewUserReport() {
        super("newsrepublicus_newuser");
        // reset() is called in the constructor, so each new instance starts from that state.
        this.reset();
    }

    @Override
    public String getTableName() {
        return "newsrepublicus_newuser";
    }


    @Override
    public void setDefaults() {
        setOriginUrl("");
        setUtmSource("");
        // time1 defaults to 0, while the string fields default to "".
        setTime1(0);
        setExtra("");
    }

    /**
     * 原始url
     *
     * @param originurl
     */
    public NewUserReport setOriginUrl(String originurl) {
        this.set("originurl", originurl);
        return this;
    }

    /**
     * 渠道号
     *
     * @param utmSource
     */
    public NewUserReport setUtmSource(String utmSource) {
        this.set("utmsource", utmSource);
        return this;
    }

    /**
     * @param time1
     */
    public NewUserReport setTime1(int time1) {
        this.set("time1", time1);
        return this;
    }

    /**
     * 附加信息
     *
     * @param extra
     */
    public NewUserReport setExtra(String extra) {
        this.set("extra", extra);
        return this;
    }
}
