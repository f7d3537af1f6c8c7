/*
 * Shows a swipeable photo gallery for a news item, and reports how the user viewed it. The static
 * launchers pack either a ready image list or a serialized news item into an Intent. onCreate
 * reads that Intent before building views, because initViews branches on what was read. The
 * gallery fills from the given list, or from the news body in a web view, or from a detail fetch
 * whose JSON parseImageList turns into lists and signals through the handler. imageUrls, titles
 * and descriptions share one index, and showPage labels it. Timing and progress are gathered in
 * onPause and onDestroy and sent through several reporters.
 */
package com.cmcm.onews.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.v4.provider.DocumentFile;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcm.onews.bitmapcache.BitmapCacheManager;
import com.cmcm.onews.fetch.NewsIdCollector;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.dislike.ActiveReport;
import com.cmcm.onews.dislike.GalleryAdReport;
import com.cmcm.onews.dislike.NotificationReport;
import com.cmcm.onews.dislike.PhotoStoryReport;
import com.cmcm.onews.dislike.ReportBuilder;
import com.cmcm.onews.dislike.ReportHelper;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.service.ReportDetailTask;
import com.cmcm.onews.ui.atlas.HackyViewPager;
import com.cmcm.onews.ui.cards.NewsReporter;
import com.cmcm.onews.ui.widget.ItemSelectListener;
import com.cmcm.onews.util.AppSettings;
import com.cmcm.onews.util.DensityUtils2;
import com.cmcm.onews.util.FileUtils;
import com.cmcm.onews.util.HtmlTextUtil;
import com.cmcm.onews.util.ReportThread;
import com.cmcm.onews.util.font.FontManager;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsSdkAltasActivity extends NewsBaseActivity implements ItemSelectListener {
    public String pushId;
    public int relatedFrom = 0;
    /**
     * Receives the numbered messages this activity posts: 1000, 1002 and 1011.
     */
    AtlasHandler handler = new AtlasHandler(this);
    com.cmcm.onews.model.NewsItem news;
    ONewsScenario scenario2;
    /**
     * Image URLs in page order. It is null until an Intent list or parseImageList fills it, and it
     * sets both the page count and the valid range of currentPosition.
     */
    List imageUrls;
    /**
     * Picks which animation toggleHint runs. Nothing in this class changes it.
     */
    boolean useHideAnimation = false;
    ValueAnimator showAnimator;
    ValueAnimator hideAnimator;
    /**
     * Index of the image that saveCurrentImage saves.
     */
    int currentPosition;
    /**
     * Together with pageCount, gives the viewing progress reported in onDestroy.
     */
    int visitedCount = 0;
    int pageCount = 0;
    LinearLayout topBar;
    RelativeLayout bottomLayout;
    DetailWebview webView;
    protected TextView hintText;
    protected RelativeLayout hintLayout;
    protected ObjectAnimator hintAnimator;
    private AtlasPagerAdapter pagerAdapter;
    private HackyViewPager viewPager;
    private int startIndex;
    private TextView backButton;
    private TextView saveButton;
    private TextView pageIndicator;
    private TextView titleView;
    private TextView descView;
    private TextView sourceView;
    private LinearLayout bottomBar;
    private LinearLayout emptyView;
    private List titles;
    private List descriptions;
    private ViewPager.OnPageChangeListener pageChangeListener = new AltasPageChangeListener(this);
    /**
     * Makes showPage send the notification detail report once per activity instance, no matter how
     * many pages are shown.
     */
    private boolean countReported = false;
    /**
     * Stay time in seconds, summed over every onPause and reported on destroy.
     */
    private int totalDuration = 0;
    private String contentId; // 当前相册来源新闻的contentId
    private String relatedContentId;
    private String relatedUpack;
    private String title;
    private int thumbSize;
    private com.android.volley.toolbox.ImageLoader imageLoader; // 图片加载
    /**
     * Wall-clock time from onCreate, used for the dwell time reported in onDestroy.
     */
    private long openTime;
    
    /**
     * 打开
     * @param context
     * @param startIndex
     * @param imageList
     * @param titleList
     * @param desList
     * @param contentid
     */
    public static void startWithUrls(Context context, int startIndex, ArrayList imageList, ArrayList titleList, ArrayList desList,  String contentid) {
        // An empty or null list starts nothing; the caller gets no signal beyond the log line.
        if (imageList == null || imageList.size() == 0) {
            SdkLog.logNewsDetail("图片列表为空");
            return;
        }
        Intent intent = new Intent(context, NewsSdkAltasActivity.class);
        intent.putStringArrayListExtra("key_altas_url_list", imageList);
        intent.putStringArrayListExtra("key_altas_title_list", titleList);
        intent.putStringArrayListExtra("key_altas_des_list", desList);
        intent.putExtra("key_altas_start_idx", startIndex);
        intent.putExtra("key_altas_content_id", contentid);
        context.startActivity(intent);
    }

    /**
     *  打开 加：意味着 位置和來自哪里的参数
     * @param context
     * @param startIndex
     * @param imageList
     * @param titleList
     * @param desList
     * @param contentid
     * @param from
     */
    public static void startWithUrlsFrom(Context context, int startIndex, ArrayList imageList, ArrayList titleList, ArrayList desList, String contentid, int from) {
        // Same as startWithUrls, plus a ":from" extra; readIntent uses 50 when that extra is
        // absent.
        if (imageList == null || imageList.size() == 0) {
            SdkLog.logNewsDetail("图片列表为空");
            return;
        }
        Intent intent = new Intent(context, NewsSdkAltasActivity.class);
        intent.putStringArrayListExtra("key_altas_url_list", imageList);
        intent.putStringArrayListExtra("key_altas_title_list", titleList);
        intent.putStringArrayListExtra("key_altas_des_list", desList);
        intent.putExtra("key_altas_start_idx", startIndex);
        intent.putExtra("key_altas_content_id", contentid);
        intent.putExtra(":from", from);
        context.startActivity(intent);

    }

    /**
     * 打开
     * @param context
     * @param item
     * @param scenario
     * @param from
     */
    public static void startWithScenario(Context context, com.cmcm.onews.model.NewsItem item, ONewsScenario scenario, int from) {

        // A null context, item or scenario returns silently without starting anything.
        if (context == null || item == null) {
            return;
        }
        if (scenario == null) {
            return;
        }
        Intent intent = new Intent(context, NewsSdkAltasActivity.class);
        Bundle bundle = new Bundle();
        // The scenario goes inside a nested Bundle so readIntent can set the class loader before
        // it unparcels the ONewsScenario.
        bundle.putParcelable(":scenario", scenario);
        intent.putExtra(":bundle", bundle);
        intent.putExtra(":news", item.toContentValues());
        intent.putExtra(":from", from);
        context.startActivity(intent);
    }

    /**
     * 打开
     * @param context
     * @param item
     * @param scenario
     * @param from
     */
    public static void startFromNews(Context context, com.cmcm.onews.model.NewsItem item, ONewsScenario scenario, int from) {
        // Same payload as startWithScenario; only the order of the puts differs.
        if (context == null || item == null) {
            return;
        }
        if (scenario == null) {
            return;
        }
        Intent intent = new Intent(context, NewsSdkAltasActivity.class);
        intent.putExtra(":news", item.toContentValues());
        Bundle bundle = new Bundle();
        bundle.putParcelable(":scenario", scenario);
        intent.putExtra(":bundle", bundle);
        intent.putExtra(":from", from);

        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken first, so the dwell time covers layout inflation and the whole stay.
        this.openTime = System.currentTimeMillis();
        // ui布局
        setContentView(R.layout.g);
        // 读取新闻详情
        readIntent(getIntent());
        // 初始化view
        initViews();
        initHintViews();
        setupPlaceholder();

        // fromType and news are ready here because readIntent has already run.
        ReportHelper.reportAction(fromType, news);

        ActiveReport report = new ActiveReport();
        report.setCtype(1).report();
        new GalleryAdReport().markAdAction().report();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled on key down and consumed, so exitActivity can reopen the host screen
        // before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void readIntent(Intent intent) {
        // list of image urls
        imageUrls = intent.getStringArrayListExtra("key_altas_url_list");

        titles = intent.getStringArrayListExtra("key_altas_title_list");
        descriptions = intent.getStringArrayListExtra("key_altas_des_list");

        // start index of viewpager
        startIndex = intent.getIntExtra("key_altas_start_idx", 0);
        try {
            // Everything in this try shares one catch, so an exception stops the block and leaves
            // the later fields at their defaults.
            Bundle bundle = intent.getBundleExtra(":bundle");
            if (bundle != null) {
                bundle.setClassLoader(ONewsScenario.class.getClassLoader());
                scenario2 = bundle.getParcelable(":scenario");
            }
            ContentValues values = intent.getParcelableExtra(":news");
            news = com.cmcm.onews.model.NewsItem.fromContentValues(values);
            contentId = news.getContentId();
            fromType = intent.getIntExtra(":from", 50);

            relatedContentId = intent.getStringExtra(":related_contentid");
            relatedUpack = intent.getStringExtra(":related_upack");
            relatedFrom = intent.getIntExtra(":related_from", 0);

            title = intent.getStringExtra(":title");

            // Falls back to the content id passed by the URL-list launchers when the news item
            // gives an empty one.
            if (TextUtils.isEmpty(contentId)) {
                contentId = intent.getStringExtra("key_altas_content_id");
            }

            // A shortcut launch also reports the image view and the source, then calls the
            // manager's cleanup.
            if (isFromShortcut()) {
                String pushid = intent.getStringExtra(":pushid");
                byte pushtype = intent.getByteExtra(":pushtype", (byte) 0);
                byte showtype = intent.getByteExtra(":showtype", (byte) 0);
                byte imgview = intent.getByteExtra(":imgview", (byte) 0);
                reportImageView(pushid, news.getContentId(), showtype, imgview, pushtype);

                reportFromNotification();
                OnewsManager.INSTAMCE.cleanup();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        // 80 dp converted to pixels for this screen's density.
        thumbSize = DensityUtils2.dipToPixels(this, 80.0F);
        topBar = (LinearLayout) this.findViewById(R.id.cS);
        bottomLayout = (RelativeLayout) this.findViewById(R.id.ep);

        backButton = (TextView) this.findViewById(R.id.b);
        backButton.setTypeface(FontManager.getInstance().getTypeface(this));
        backButton.setOnClickListener(new RetryClickListener(this));

        saveButton = (TextView) this.findViewById(R.id.c);
        saveButton.setTypeface(FontManager.getInstance().getTypeface(this));
        saveButton.setOnClickListener(new ActivityActionClickListener(this));

        titleView = (TextView) this.findViewById(R.id.eV);
        pageIndicator = (TextView) this.findViewById(R.id.eQ);
        descView = (TextView) this.findViewById(R.id.eG);
        viewPager = (HackyViewPager) this.findViewById(R.id.fm);
        sourceView = (TextView) this.findViewById(R.id.eH);
        emptyView = (LinearLayout) this.findViewById(R.id.cZ);
        findViewById(R.id.dk).setOnClickListener(new CloseClickListener(this));
        this.initBottomBar();

        // Without a URL list there are two routes: a news item that already has a body is shown
        // through the web view, and otherwise the detail is fetched.
        if (null == imageUrls) {
            if (news != null && news.getBody() != null && !TextUtils.isEmpty(news.getBody())) {
                showRelatedNews();
            } else {
                // get news detail async
                fetchRelatedImages(contentId, scenario2);
            }
        } else { 
        	// has been give a image list
            boolean hasList = this.setupPagerIfNotEmpty();
            
            // When the list is empty, setupPagerIfNotEmpty has already swapped the pager for the
            // empty view, so nothing more is set up.
            if (hasList) {
                pageCount = imageUrls.size();
            	// setup data
                pagerAdapter = new AtlasPagerAdapter(this);
                // The adapter has to be set before setCurrentItem, otherwise the pager has no
                // pages to move to.
                viewPager.setAdapter(pagerAdapter);
                viewPager.addOnPageChangeListener(pageChangeListener);
                viewPager.setCurrentItem(startIndex);
                // Called directly because ViewPager reports no selection for the page it already
                // shows, such as index 0.
                showPage(startIndex);
            }
        }
    }

    final void exitActivity() {
    	// back from push
       if (isFromShortcut() && OnewsManager.INSTAMCE.getAdapter() != null) {
            try {
                Intent intent = OnewsManager.INSTAMCE.getPendingIntent();
                intent.putExtra(":refresh", true);
                this.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } 
       this.finish();
    }

    /**
     * 保存图片
     */
    final void saveCurrentImage() {
        try {
            // A null list or an out-of-range currentPosition throws here and is caught below, so
            // no message is shown.
            String imageUrl = (String) imageUrls.get(currentPosition);

            String sdcardState = Environment.getExternalStorageState();
            // Same value as Environment.MEDIA_MOUNTED; any other storage state shows the
            // R.string.s message instead.
            if ("mounted".equals(sdcardState)) {

                File albumDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                File file = new File(albumDir + "/News Republic/");
                if (!file.exists()) {
                    file.mkdirs();
                }

                // cached and save
                if (BitmapCacheManager.getInstance().isCached(imageUrl)) {
                    saveImageToGallery(imageUrl, file);
                } else {// download and save
                    downloadImage(imageUrl, file);
                }
                // Shown and reported as action 3 right away, even while an async download is still
                // running.
                showMessage(HtmlTextUtil.getStringSafe(OnewsManager.INSTAMCE.getContext(),R.string.t));
                this.reportAction(3);
            } else {
                showMessage(HtmlTextUtil.getStringSafe(OnewsManager.INSTAMCE.getContext(),R.string.s));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void downloadImage(String imgUrl, File downlaodDir) {
        ensureImageLoader();
        imageLoader.get(imgUrl, new ImageLoadListener(this, imgUrl, downlaodDir));
    }

    /**
     * @param url
     * @param downlaodDir
     */
    final void saveImageToGallery(String url, File downlaodDir) {
        String file = BitmapCacheManager.getInstance().getDiskCache().getFile(url).getAbsolutePath();
        String name = url.substring(url.lastIndexOf('/') + 1);
        FileUtils.copyFileToDocument(OnewsManager.INSTAMCE.getContext(), DocumentFile.fromFile(downlaodDir),file, name);

        // 刷新相册
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // Rebuilds the same path that copyFileToDocument wrote, so both the scan broadcast and
        // scanFile point at the new file.
        Uri uri = Uri.fromFile(new File(downlaodDir.getAbsolutePath()+"/"+name));
        intent.setData(uri);
        OnewsManager.INSTAMCE.getContext().sendBroadcast(intent);
        MediaScannerConnection.scanFile(this, new String[]{downlaodDir.getAbsolutePath()+"/"+name}, null, new MediaScanCompletedListener(this));
    }

    private void ensureImageLoader() {
        // Created on first use and reused on later downloads.
        if (imageLoader == null) {
            imageLoader = BitmapCacheManager.getInstance().getImageLoader();
        }
    }

    private void initBottomBar() {
        bottomBar = (LinearLayout) this.findViewById(R.id.es);
    }

    private void setupPlaceholder(){
    }

    private void showHint() {
        // Both hint animators are built on first use, run from 0 to 1 over 300 ms and are then
        // reused. The start is posted through runOnUiThread, so it is safe to call from any
        // thread.
        if (showAnimator == null) {
            showAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(300);
            showAnimator.addUpdateListener(new HeaderAnimationListener(this));
        }
        runOnUiThread(new AnimationStartRunnable(this));
    }

    private void hideHint() {
        if (hideAnimator == null) {
            hideAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(300);
            hideAnimator.addUpdateListener(new AtlasRevealListener(this));
        }
        runOnUiThread(new AtlasStartRunnable(this));
    }
    
    private void setIndexText(String now, String total) {
        // For example, now "3" and total "/12" give "3/12": the style R.style.c covers characters
        // 0 to 1, and R.style.b covers "/12".
        String wholeIndex = now + total;
        SpannableString spannable = new SpannableString(wholeIndex);
        spannable.setSpan(new TextAppearanceSpan(this, R.style.c), 0, now.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new TextAppearanceSpan(this, R.style.b), now.length(), wholeIndex.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        pageIndicator.setText(spannable, TextView.BufferType.SPANNABLE);
    }

    /**
     * 显示页面，设置标签
     * @param index
     */
    public void showPage(int index) {
        // 设置头部相关
        saveButton.setVisibility(View.VISIBLE);

        // 设置标题
        if (titles != null && titles.size() > index) {
            // A title or description list shorter than the image list leaves those pages with
            // empty text rather than failing.
            titleView.setText((CharSequence) titles.get(index));
        } else {
            titleView.setText("");
        }
        // 设置描述
        if (descriptions != null && descriptions.size() > index) {
            descView.setText((CharSequence) descriptions.get(index));
        } else {
            descView.setText("");
        }
        // 设置页面标识
        if (imageUrls != null && imageUrls.size() > index) {
            // Shows a 1-based position, so index 2 of 5 images displays "3/5".
            setIndexText(index + 1 + "", "/" + imageUrls.size());
        } else {
            // An index past the last image displays "AD" with no number.
            setIndexText("", "AD");
        }
        // 设置相册ID
        if (AppSettings.getInstance().isShowNewsId()) {
            sourceView.setVisibility(View.VISIBLE);
            if (contentId != null) {
                sourceView.setText(contentId);
            }
        }

        // Only a fromType of 4 sends the report, and it clears pushId first.
        if (this.isFromNotification2() && !countReported) {
            pushId = "";
            NewsReporter.reportNewsDetail(pushId, news);
            countReported = true;
        }
    }

    @Override
    public void onItemSelected(int position, boolean sucess, int nextIdx, boolean cycled) {
        onItemIdle(position, true, nextIdx);
    }

    private void onItemIdle(int i, boolean z, int i1) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The web view is paused before the stay time is read, so the reports below see a quiet
        // page.
        pauseWebView();
        this.reportAction(14, news);
        if (stayTimer != null && news != null && scenario2 != null) {
            // The elapsed time is added and reported before reset, and each pause counts only time
            // since the last one. For example, stays of 10 s and then 5 s give a totalDuration of
            // 15.
            totalDuration += stayTimer.getElapsedSeconds();
            reportReadStatus();
            stayTimer.reset();
        }
    }

    public void pauseWebView() {
        if(webView == null){
            return;
        }
        webView.onPause();
        // After the direct onPause, WebView.onPause is also invoked by reflection. Below API 18
        // the timers are paused as well, and any failure is printed.
        Class<?> clazz = null;
        try {
            clazz = Class.forName("android.webkit.WebView");
            Method method = clazz.getMethod("onPause", (Class[]) null);
            method.invoke(webView, (Object[]) null);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                webView.pauseTimers();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void toggleHint() {
        this.reportAction(2);
        // Runs the hide animation when useHideAnimation is set and the show animation otherwise,
        // after reporting action 2.
        if (useHideAnimation) {
            hideHint();
        } else {
            showHint();
        }
    }

    // load detail
    private void fetchRelatedImages(String contentId, ONewsScenario scenario) {
        // Requests one id, the gallery's content id, and forces a refresh so cached data is not
        // reused.
        NewsIdCollector ids = new NewsIdCollector(scenario);
        ids.getNewsIds().add(contentId);
        ids.setForceRefresh(true);
        // for push report
        if (this.isFromNotification2()) {
            ids.setTag("push");
        }
        new DetailLoadTask(this).execute(ids);
    }

    public boolean isFromNotification2() {
        // True only when the ":from" extra was 4.
        return fromType == 4;
    }

    private void reportImageView(String pushid, String newsid, byte showtype, byte imgview, byte pushytpe) {
        try {
            OnewsManager.INSTAMCE.notifyCallback(2, pushid);
            NotificationReport action = new NotificationReport();
            action.setAction(2);
            action.setNewsId(newsid);
            // Seconds since the epoch, cast to int.
            action.setClickTime((int) (System.currentTimeMillis() / 1000L));
            action.setShowType(showtype);
            action.setImgView(imgview);
            action.setPushType(pushytpe);
            action.setPushId(pushid);
            action.report();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // report source
    private static void reportFromNotification() {
        ReportBuilder builder = new ReportBuilder();
        builder.setAction(4);
        builder.report();

        new ActiveReport().setSource(4).setCtype(1).report();

        SdkLog.logShortcut("从通知栏进入app report");
    }

    void reportAction(int action) {
        PhotoStoryReport report = new PhotoStoryReport();
        report.setAction(action);
        report.report();
    }

    public void showMessage(String string) {
        runOnUiThread(new ActivityStringRunnable(this, string));
    }

    final void scheduleNextPage() {
        // Message 1000 is delivered after 400 ms.
        Message msg = new Message();
        msg.what = 1000;
        this.handler.sendMessageDelayed(msg, 400L);
    }

    private void sendDataLoaded() {
        Message msg = new Message();
        msg.what = 1002;
        this.handler.sendMessage(msg);
    }

    final void sendRefreshMessage() {
        Message msg = new Message();
        msg.what = 1011;
        this.handler.sendMessage(msg);
        // The toast runnable is posted to the same handler after message 1011, so it runs after
        // that message is handled.
        handler.post(new ToastRunnable(this));
    }

    final void showRelatedNews() {
    	runOnUiThread(new WebViewLoadRunnable(this));
    }

    /**
     * 恢复h5
     */
    public void	resumeWebView() {
        if (webView != null) {
           try {
               webView.onResume();
               // Mirrors pauseWebView: below API 18 the timers paused there are resumed here.
               if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                   webView.resumeTimers();
               }
           } catch (Exception e) {
                e.printStackTrace();
           }
        }
    }

    final void parseImageList(String jsonString) {
        try {
            JSONObject obj = new JSONObject(jsonString);
            // getJSONArray throws when any of the three keys is missing. The catch below then
            // skips the whole parse, and no data-loaded message is sent.
            JSONArray list = obj.getJSONArray("imgList");
            JSONArray title = obj.getJSONArray("titleList");
            JSONArray des = obj.getJSONArray("desList");

            // pageCount becomes the number of images parsed, which is the denominator of the
            // progress in onDestroy.
            imageUrls = new ArrayList();
            if (list != null) {
                int len = list.length();
                pageCount = len;
                for (int i = 0; i < len; i++) {
                    imageUrls.add(list.getString(i));
                }
            }

            titles = new ArrayList();
            if (title != null) {
                int len = title.length();
                for (int j = 0; j < len; j++) {
                    String titleText = "";
                    try {
                        // The text is first unescaped as HTML, then URL-decoded as UTF-8. For
                        // example, "a%20b" becomes "a b", "&amp;" becomes "&", and a literal '+'
                        // also becomes a space.
                        titleText = URLDecoder.decode(Html.fromHtml(title.getString(j)).toString(), "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A failed decode still adds an empty string, so titles stay index-aligned
                    // with imageUrls.
                    titles.add(titleText);
                }
            }
            descriptions = new ArrayList();
            if (des != null) {
                int len = des.length();
                for (int j = 0; j < len; j++) {
                    String desText = "";
                    try {
                        desText = URLDecoder.decode(Html.fromHtml(des.getString(j)).toString(), "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A failed decode adds an empty string, the same as for titles.
                    descriptions.add(desText);
                }
            }

            // Sent only after all three lists are rebuilt, so the handler never sees them half
            // filled.
            sendDataLoaded();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void reloadAdapter() {
        // Rebuilds the pages from the current imageUrls and labels startIndex. An empty list shows
        // the empty view instead.
        if (this.setupPagerIfNotEmpty()) {
            pagerAdapter = new AtlasPagerAdapter(this);
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(pageChangeListener);
            showPage(startIndex);
        }
    }

    private boolean setupPagerIfNotEmpty() {
        boolean empty = isListEmpty();
        if (empty) {
            // The pager is hidden only in the empty case; a non-empty list leaves visibility
            // unchanged.
            viewPager.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

        return !empty;
    }

    private boolean isListEmpty() {
        return imageUrls == null || imageUrls.size() == 0;
    }

    private void initHintViews() {
        hintLayout = (RelativeLayout) this.findViewById(R.id.do__2);
        hintText = (TextView) this.findViewById(R.id.dj);
        // Five keyframes spread evenly over time. With the 2000 ms duration set in showHintText,
        // the hint stays opaque until 1500 ms and fades to 0 by 2000 ms.
        hintAnimator = ObjectAnimator.ofFloat(hintLayout, "alpha", 1.0F, 1.0F, 1.0F, 1.0F, 0.0F);
    }

    protected void showHintText(String text) {
        if (hintAnimator != null && hintLayout != null && hintText != null) {
            // Cancelled first, so a new hint restarts at full opacity instead of continuing a fade
            // already in progress.
            hintAnimator.cancel();
            hintLayout.setVisibility(View.VISIBLE);
            hintText.setText(text);
            hintAnimator.setDuration(2000);
            hintAnimator.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseWebView();

        if (scenario2 != null && scenario2.isType12()) {
            // Only a scenario with isType12 reports a dwell time, in whole seconds since onCreate.
            reportDwellTime(0x2, (int) ((System.currentTimeMillis() - openTime) / 1000));
        }

        // Both counts have zero guards. For example, 0 visited of 5 pages gives 1/5, so progress
        // is 20; 3 visited of 5 gives (3+1)/5, so progress is 80.
        float ratio = 1.0f * ((visitedCount == 0) ? 1 : (visitedCount + 1))
                / ((pageCount == 0) ? 1 : pageCount);
        int progress = (int) (ratio * 100);
        ReportThread.post(new ReportDetailTask(news, scenario2, fromType, progress, pushId, 0, totalDuration, relatedContentId, relatedUpack, true));
    }

    private void releaseWebView() {
        if (webView != null) {
            try {
                // The web view is detached from its parent before destroy and then nulled, so
                // later pause or resume calls return early.
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    private void reportReadStatus() {
        // A shortcut launch reports a click. Otherwise, any fromType but 55 that lacks a related
        // id or upack reports an exposure (fromType 56) or a show. fromType 55, or both related
        // values present, reports a click with source.
        if(isFromShortcut()){
            NewsReporter.reportNewsClickAtPosition(news, stayTimer.getElapsedSeconds(), pushId);
        }else if ((fromType != 55)
                && (TextUtils.isEmpty(relatedContentId) || TextUtils.isEmpty(relatedUpack))) {
            if (fromType == 56) {
                NewsReporter.reportNewsExposureInScenario(news, scenario2, stayTimer.getElapsedSeconds(), relatedContentId);
            } else {
                NewsReporter.reportNewsShow(news, scenario2, stayTimer.getElapsedSeconds());
            }
        } else {
            NewsReporter.reportNewsClickWithSource(news, scenario2, stayTimer.getElapsedSeconds(), relatedContentId, relatedUpack);
        }
    }
}
