/*
 * Reports marking and unmarking of news items. reportMarkOpen, reportMarkCancel and reportMarkSave
 * each fix a source, pick a content type, and go through reportMarkByState to reportMark. They
 * then call updateFavorite, which sends a click or an exposure for the item. reportMark drops the
 * mark report when the content type is not positive.
 */
package com.cmcm.onews.dislike;

import com.cmcm.onews.model.ItemFlags;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.ui.cards.NewsReporter;

public class MarkReport extends BaseReport {

    public MarkReport() {
        super("newsrepublicus_mark");
    }

    @Override
    public String getTableName() {
        return "newsrepublicus_mark";
    }

    /**
     * 动作
     * 1:标记
     * 2:取消标记
     */
    public MarkReport setAction(byte value) {
        set("action", value);
        return this;
    }

    /**
     * 来源
     */
    public MarkReport setSource(byte value) {
        set("source", value);
        return this;
    }

    /**
     * 内容分类
     */
    public MarkReport setContentType(byte value) {
        set("contenttype", value);
        return this;
    }

    public MarkReport setUserType(byte value) {
        set("usertype", value);
        return this;
    }

    /**
     * 上报标记，内容分类无效时不上报
     * @param source 来源
     * @param contentType 内容分类
     */
    public static void reportMark(byte action, byte source, byte contentType) {
        // A byte is signed, so only content types 1 to 127 pass. A null item yields -1 from
        // toContentType, so no mark report is sent for it.
        if (contentType > 0) {
            MarkReport report = new MarkReport();
            report
                    .setAction(action)
                    .setSource(source)
                    .setContentType(contentType)
                    .setUserType(defaultUserType())
                    .report();
        }
    }

    /**
     * Turns the boolean into the action code: true becomes 1 and false becomes 2.
     */
    public static void reportMarkByState(boolean state, byte source, byte contentType) {
        reportMark(toActionCode(state), source, contentType);
    }

    /**
     * Unlike reportMarkCancel and reportMarkSave, this uses source 2 and a fixed content type of 4
     * rather than deriving one from the item.
     */
    public static void reportMarkOpen(boolean state, NewsItem item) {
        byte source = (byte) 2;
        byte contentType = (byte) 4;
        reportMarkByState(state, source, contentType);
        updateFavorite(item, state);
    }

    /**
     * Uses source 3, and derives the content type from the item's action flag.
     */
    public static void reportMarkCancel(boolean state, NewsItem item) {
        byte source = (byte) 3;
        byte contentType = toContentType(item);
        reportMarkByState(state, source, contentType);
        updateFavorite(item, state);
    }

    /**
     * Uses source 1, and derives the content type from the item's action flag.
     */
    public static void reportMarkSave(boolean state, NewsItem item) {
        byte source = (byte) 1;
        byte contentType = toContentType(item);
        reportMarkByState(state, source, contentType);
        updateFavorite(item, state);
    }


    /**
     * Runs even when reportMark dropped the mark report. A true state sends a click only, and
     * false sends an exposure only.
     */
    public static void updateFavorite(NewsItem item, boolean state) {
        if (state) {
            NewsReporter.reportNewsClickOnly(item);
        } else {
            NewsReporter.reportNewsExposureOnly(item);
        }
    }

    /**
     * Maps the parsed action flag to a content type. Flag 1 gives 5, 2 gives 1, 4 or 128 give 4, 8
     * gives 2, and 262144 gives 3. Any other flag gives 6, and a null item gives -1, which
     * reportMark rejects.
     */
    public static byte toContentType(NewsItem item) {
        if (item == null) {
            return (byte) -1;
        }
        switch (ItemFlags.parseHexFlag(item.getAction())) {
            case 1:
                return (byte) 5;
            case 2:
                return (byte) 1;
            case 4:
            case 128:
                return (byte) 4;
            case 8:
                return (byte) 2;
            case 262144:
                return (byte) 3;
            default:
                return (byte) 6;
        }
    }

    public static byte defaultUserType() {
        return (byte) 1;
    }

    public static byte toActionCode(boolean state) {
        return (byte) (state ? 1 : 2);
    }
}
