/*
 * Reports notification and push events. This class extends AppInfoHelper directly and so repeats
 * BaseReport's report() logic. The table name is chosen once, from the manager's enabled flag.
 * Each static helper creates a fresh report, stamps the click time in seconds, fills its fields
 * and hands the report to the adapter.
 */
package com.cmcm.onews.dislike;

import com.cm.kinfoc.AppInfoHelper;
import com.cmcm.onews.sdk.OnewsManager;

public class NotificationReport extends AppInfoHelper{

    /**
     * This is evaluated once, when the class is initialized. A later change to isEnabled does not
     * change the table name for reports made afterwards.
     */
    private static String table_name = OnewsManager.INSTAMCE.isEnabled() ?
        "newscn_notification" : "newsrepublicus_notification";

    /**
     * These are public numeric codes that callers pass as action or type values. Their meaning is
     * not defined in this class.
     */
    public static int typeOne = 1;
    public static int typeTwo = 2;
    public static int typeThree = 3;
    public static int typeFour = 4;
    public static int typeFive = 5;
    public static int typeSix = 6;
    public static int typeEight = 8;

    public static int actionNine = 9;

    public NotificationReport() {
        super(table_name);
        reset();
    }

    @Override
    public String getTableName() {
        // Appends "notification" to the parent's getTableName result.
        return super.getTableName() + "notification";
    }

    /**
     * The report is handed to the adapter as its reporter. Without an adapter, nothing happens.
     */
    public void report(){
        if(OnewsManager.INSTAMCE.getAdapter() != null)
            OnewsManager.INSTAMCE.getAdapter().setReporter(this);
    }

    @Override
    public void setDefaults() {
        setNewsId("");
        setAction(0);
        setClickTime(0);
        setShowType((byte)0);
        setPushType((byte)0);
        setImgView((byte)0);
        setPushId("");
        setNoticeMessage("");
    }

    /**
     * 新闻id
     */
    public NotificationReport setNewsId(String news_id) {
        set("newsid", news_id);
        return this;
    }

    public NotificationReport setAction(int action) {
        set("action", action);
        return this;
    }

    /**
     * 秒
     */
    public NotificationReport setClickTime(int clicktime) {
        set("clicktime", clicktime);
        return this;
    }

    /**
     * 推送展示形式
     */
    public NotificationReport setShowType(byte show_type) {
        set("showtype", show_type);
        return this;
    }

    /**
     * 是否有大图
     */
    public NotificationReport setImgView(byte img) {
        set("imgview", img);
        return this;
    }

    /**
     * 推送类型
     */
    public NotificationReport setPushType(byte push_type) {
        set("pushtype", push_type);
        return this;
    }

    public NotificationReport setPushId(String push_id) {
        set("pushid", push_id);
        return this;
    }

    /**
     * 消息内容
     * @param noticemessage 消息内容
     */
    public NotificationReport setNoticeMessage(String noticemessage) {
        set("noticemessage", noticemessage);
        return this;
    }

    /**
     * 点击推送上报
     * @param pushid push id
     * @param action 动作
     * @param newsId 新闻id
     */
    public static void reportPushClick(String pushid, int action, String newsId) {
        NotificationReport report = new NotificationReport();
        report.setAction(action);
        report.setNewsId(newsId);
        // Milliseconds are divided by 1000 and cast to int. For example, 1234567 ms becomes 1234.
        report.setClickTime((int) (System.currentTimeMillis() / 1000));
        report.setPushId(pushid);
        report.report();
    }

    /**
     * 点击通知栏上报
     * @param action 动作
     * @param noticemessage 消息内容
     */
    public static void reportNotificationAction(int action, String noticemessage) {
        // Only clicktime, action and noticemessage are set here; newsId and pushId are left as the
        // report holds them.
        NotificationReport report = new NotificationReport();
        report.setClickTime((int) (System.currentTimeMillis() / 1000));
        report.setAction(action);
        report.setNoticeMessage(noticemessage);
        report.report();
    }

    /**
     * 触发上报
     * @param pushId push事件标识
     * @param newsId 新闻id
     * @param show_type 推送展示形式
     * @param img 是否有大图
     * @param pushType 推送类型
     */
    public static void reportNotificationShow(String pushId, String newsId, byte show_type,
                                                byte img, byte pushType) {
        // The action is always 1 for a show event, whatever the caller's other values are.
        NotificationReport report = new NotificationReport();
        report.setAction(1);
        report.setNewsId(newsId);
        report.setClickTime((int) (System.currentTimeMillis() / 1000));
        report.setShowType(show_type);
        report.setImgView(img);
        report.setPushType(pushType);
        report.setPushId(pushId);
        report.report();
    }

}
