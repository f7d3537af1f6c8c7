/*
 * Debug screen that loads one news item by content id and shows its fields, the raw response as
 * indented JSON, and a list of related items. start packs the id and the scenario's three bytes
 * into intent extras, and readIntent rebuilds the scenario from them. readIntent then starts two
 * loads: a RelatedLoad request run by DetailResultCallback, and a ResultRefreshRunnable posted to
 * the background thread. fetchNews makes a blocking request and reports back by sending message 1
 * to uiHandler instead of touching views itself. Tapping any of the five text views copies its
 * text to the clipboard.
 */
package com.cmcm.onews.ui.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cmcm.onews.event.BaseEvent;
import com.cmcm.onews.fetch.FetchRequest;
import com.cmcm.onews.fetch.RelatedLoad;
import com.cmcm.onews.http.NewsApi;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsResponse;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.ui.NewsBaseActivity;
import com.cmcm.onews.util.BackgroundHandlerThread;
import com.cmcm.onews.util.HtmlTextUtil;
import com.cmcm.onews.util.NetworkUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsDebugDetailResultActivity extends NewsBaseActivity {

    String contentId;
    /**
     * Placeholder until readIntent replaces it with the scenario rebuilt from the extras.
     */
    ONewsScenario scenario4 = new ONewsScenario();

    List newsList;
    private NewsItem newsItem;

    private TextView titleView;
    private TextView sourceView;
    private TextView timeView;
    private TextView jsonView;
    private TextView resultView;

    /**
     * Receives message 1 from fetchNews, which keeps view updates off the thread that made the
     * request.
     */
    Handler uiHandler = new ResultHandler(this);

    private String responseJson;

    /**
     * The extra keys here must match the ones readIntent reads; the scenario goes across as three
     * separate bytes.
     */
    public static void start(Context context, String contentId, ONewsScenario scenario4) {
        Intent intent = new Intent();
        intent.putExtra("contentid", contentId);
        intent.putExtra("categoryg", scenario4.getChannelByte());
        intent.putExtra("type", scenario4.getTypeByte());
        intent.putExtra("location", scenario4.getGroupByte());
        intent.setClass(context, NewsDebugDetailResultActivity.class);
        context.startActivity(intent);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.k);
        bindViews();
        readIntent();
    }

    private void bindViews() {
        findViewById(R.id.er).setOnClickListener(new ResultClickListenerA(this));
        jsonView = (TextView) findViewById(R.id.eL);
        titleView = (TextView) findViewById(R.id.eH);
        sourceView = (TextView) findViewById(R.id.eK);
        timeView = (TextView) findViewById(R.id.eR);
        resultView = (TextView) findViewById(R.id.ei);
        titleView.setOnClickListener(new ResultClickListenerB(this));
        sourceView.setOnClickListener(new ResultClickListenerC(this));
        timeView.setOnClickListener(new ResultClickListenerD(this));
        jsonView.setOnClickListener(new ResultClickListenerE(this));
        resultView.setOnClickListener(new ResultClickListenerF(this));
    }

    /**
     * Views that are not TextViews are ignored; appending "" turns the CharSequence into a String
     * before copying, and a toast confirms the copy.
     */
    void copyText(View v) {
        if (v instanceof TextView) {
            HtmlTextUtil.copyToClipboard(this, ((TextView) v).getText() + "");
            Toast.makeText(this, "已拷贝", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Without extras nothing is loaded, and every view keeps its layout text.
     */
    private void readIntent() {
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            contentId = bundle.getString("contentid");
            byte cat = bundle.getByte("categoryg");
            byte typeByte = bundle.getByte("type");
            byte scenario5 = bundle.getByte("location");
            // fromBytes takes type, group, channel, which is a different order from the one the
            // extras were written in.
            scenario4 = ONewsScenario.fromBytes(typeByte, scenario5, cat);
            fetchDetail(contentId, scenario4);
            BackgroundHandlerThread.post(new ResultRefreshRunnable(this));
        }
    }

    /**
     * When there is no connection, responseJson and newsItem keep their previous values, but
     * message 1 is still sent so the screen still refreshes.
     */
    void fetchNews(final String contentId, final ONewsScenario scenario) {
        if (NetworkUtils.isWifiOrMobileConnected(this)) {
            // The id is sent with a trailing comma appended; only the first returned item is kept.
            ONewsResponse res = NewsApi.getInstance().requestDetail(contentId + ",", scenario, true);
            responseJson = res.getRawResponse();
            if (res.getNewsList() != null && res.getNewsList().size() > 0) {
                newsItem = (NewsItem) res.getNewsList().get(0);
            }
        }
        uiHandler.sendEmptyMessage(1);
    }

    /**
     * The request is keyed by content id and channel byte, and the callback holds this activity to
     * deliver results.
     */
    private void fetchDetail(final String contentId, final ONewsScenario scenario) {
        RelatedLoad relatedLoad = new RelatedLoad(
                ONewsScenario.convertToType5(scenario));
        new DetailResultCallback(this).execute(new FetchRequest[]{relatedLoad.build(contentId,
                scenario.getChannelByte())});
    }

    @Override
    protected void onNewsEvent(BaseEvent event) {
        super.onNewsEvent(event);
    }

    /**
     * The views show content id, head image and original URL, whatever their names suggest; with
     * no item only the requested id is shown.
     */
    final void showDetail() {
        if (newsItem != null) {
            titleView.setText(newsItem.getContentId());
            sourceView.setText(newsItem.getHeadImage());
            timeView.setText(newsItem.getOriginalUrl());
            jsonView.setText(formatJson(responseJson));
        } else {
            titleView.setText(contentId);
        }
    }

    /**
     * Each item becomes "Id = … Title = …" followed by a blank line, all joined into one string; a
     * null list leaves the previous text.
     */
    final void showNewsList() {
        if (newsList != null) {
            String result = "";
            for (int i = 0; i < newsList.size(); i++) {
                NewsItem item = (NewsItem) newsList.get(i);
                result += "Id = " + item.getContentId() + "  Title = "
                        + item.getTitle() + "\n\n";
            }
            resultView.setText(result);
        }
    }

    /**
     * Reindents a JSON object two spaces per level, so "{"a":1}" becomes a multi-line block; input
     * that does not parse as an object is returned unchanged after the stack trace is printed.
     */
    public static CharSequence formatJson(String json) {
        try {
            JSONObject j = new JSONObject(json);
            return j.toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

}
