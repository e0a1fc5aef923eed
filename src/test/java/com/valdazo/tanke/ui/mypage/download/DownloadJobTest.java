package com.valdazo.tanke.ui.mypage.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.scheduler.PlatformScheduler;
import androidx.recyclerview.widget.RecyclerView;

import app.database.migration.AccountManager;
import app.db2.MediaCacheDao;
import app.http.MediaCacheManager;
import app.mediabar.MediaPlayerManager;
import app.mediabar.MediaPlayerManager2;
import app.series.download.SeriesDownloadControl;
import app.series.download.SeriesDownloadInfo;
import app.series.download.SeriesDownloadListener;

import com.facebook.react.bridge.ReactApplicationContext;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.HostAudio;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.talbezo.tanke.react.bridge.RNBridgeDialogUtil;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.audio.AudioSetActivity;
import com.valdazo.tanke.ui.mainchoice.HomeFeedJobTest;
import com.valdazo.tanke.ui.mainpage.ChannelItem;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageModel;
import com.valdazo.tanke.ui.mediaplayer.download.MyDownloadService;
import com.valdazo.tanke.ui.mypage.DoloadService;
import com.valdazo.tanke.ui.mypage.OffLingActivity;
import com.valdazo.tanke.widget.SwitchButton;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.ui.mediaplayer.service.MyMediaService;
import com.valdazo.tanke.ui.mediaplayer.view.MediaActivity;
import com.valdazo.tanke.ui.rnpage.TankeMojuActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/**
 * Job 12, download for offline use: an article kept for offline reading (the React Native
 * reader's offline action, RNBridgeDialogUtil.offlineArticle, which writes the download table of
 * app.db and keeps the article in AppPrefs) is listed on the downloads page (DownloadActivity,
 * opened as the Mine tab's FgmMineAdapter.openDownloads opens it), on its articles page; with the
 * server gone, its row opens the reader (TankeMojuActivity, "offlineType" 1, as
 * CommonUtils.loadAndOpenArticle starts it), which is handed the kept article with its text.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // keptArticleIsReadOffline stops the server
public class DownloadJobTest extends JobTest {

    /**
     * An article kept from the reader (its settings' offline button, DetailActivity.downloadClick)
     * is listed on the downloads page, and its row opens it in the reader (the Intent
     * FgmArticleDownload builds for a story), which shows it as kept: its kept state stays with
     * the article the reader caches, also when the server's answer refreshes it.
     */
    @Test
    public void articleKeptInTheReaderOpensAsKept() {
        TestHost.logInByCode(server, "13800000007");
        DetailActivity reader = open(DetailActivity.class, TestHost.feedRow(22, 1));
        assertTrue("the article", TestHost.runUntil(() -> TestHost.texts(reader).toString().contains("敲门声在午夜响起。"), 10000));
        // the settings sheet, as the top bar's more button opens it, and its offline button
        TestHost.tap(reader.findViewById(R.id.btn_topbar_more_setting));
        assertTrue("the settings", TestHost.settled(reader.bottomSetting.findViewById(R.id.ll_menu_moresetting_bg)));
        TestHost.tap(reader.bottomSetting.findViewById(R.id.ll_download));

        DownloadActivity downloads = open(DownloadActivity.class, new Intent().putExtra("appSceneType", 225));
        FgmArticleDownload articles = downloads.articleFragment;
        assertTrue("article listed", TestHost.runUntil(() -> articles.adapter != null && articles.adapter.getCount() == 1, 5000));
        TestHost.print(downloads);
        TestHost.tap(TestHost.row(articles.listView, articles.listView.getHeaderViewsCount()));
        DetailActivity again = open(DetailActivity.class, TestHost.nextStarted(downloads, 3000));
        String kept = again.getString(R.string.menu_already_off_line);
        assertTrue("shown as kept", TestHost.runUntil(() -> TestHost.texts(again).contains("雨夜来客")
            && kept.equals(String.valueOf(again.bottomSetting.tvDownloadDesc.getText())), 10000));
        // taken off the list through 编辑: a tap on its row picks it, 删除 deletes it
        TestHost.openClickGate();
        TestHost.tap(downloads.editorText);
        TestHost.tap(TestHost.row(articles.listView, articles.listView.getHeaderViewsCount()));
        TestHost.tap(downloads.deleteText);
        assertEquals("deleted", 0, articles.adapter.getCount());
        TestHost.deleteDatabase(AccountManager.getInstance());
    }

    /**
     * A book downloaded as its page's download button downloads it (SeriesPageActivity
     * .onSeriseDownloadClick, through SeriesDownloadControl; the page itself stops on a colour
     * string the code holds empty): book 1's two chapters are kept under the book, and asked again
     * (as the page does on each opening) the download counts them and is complete at once, with
     * no catalog fetched again. Listed on the downloads page, it is deleted there with its chapters.
     */
    @Test
    public void bookDownloadIsCompleteWhenItsChaptersAreKept() {
        TestHost.logInByCode(server, "13800000001");
        int[] completed = new int[1];
        SeriesDownloadListener listener = new SeriesDownloadListener() {
            @Override
            public void onDownloadComplete() {
                completed[0]++;
            }

            @Override
            public void onDownloadProgress(int current, int total) {
            }
        };
        SeriesDownloadControl.getInstance().checkAndDownloadSeries(1, 2, "", listener, true, false);
        assertTrue("chapters downloaded", TestHost.runUntil(() -> completed[0] == 1
            && AccountManager.getInstance().getSeriesPageModel(1) != null, 10000));
        assertEquals(2, AccountManager.getInstance().getLoadedChapterCount(1));
        SeriesDownloadControl.getInstance().checkAndDownloadSeries(1, 2, "", listener, true, false);
        assertEquals("complete at once", 2, completed[0]);

        // the page keeps the book's download (SeriesDownloadInfo), which the books page lists; a
        // tap on "编辑" starts the edit mode, "全选" and "删除" delete it with its chapters
        SeriesPageModel book = AccountManager.getInstance().getSeriesPageModel(1);
        SeriesDownloadInfo download = new SeriesDownloadInfo();
        download.setBookId(book.getBookId());
        download.setTitle(book.getBookName());
        download.setDownLoadStatus(1);
        download.setDownLoadTime(System.currentTimeMillis());
        AccountManager.getInstance().saveDownloadInfo(download);
        DownloadActivity downloads = open(DownloadActivity.class, new Intent().putExtra("appSceneType", 225));
        TestHost.tap(TestHost.findText(downloads.indicator, downloads.titles.get(1)));
        ListView books = downloads.bookFragment.listView;
        assertTrue("the books page in sight", TestHost.settled(books));
        assertTrue("book listed", TestHost.runUntil(() -> TestHost.texts(books).contains("星河尽头"), 5000));
        assertTrue("its edit button", TestHost.runUntil(downloads.editorText::isShown, 3000));
        TestHost.print(downloads);
        TestHost.tap(downloads.editorText);
        assertEquals(View.VISIBLE, downloads.deleteText.getVisibility());
        TestHost.tap(downloads.selectText);
        TestHost.tap(downloads.deleteText);
        assertTrue(downloads.bookFragment.bookList.isEmpty());
        assertEquals("its chapters deleted", 0, AccountManager.getInstance().getLoadedChapterCount(1));
        SeriesDownloadControl.instance = null;
        TestHost.deleteDatabase(AccountManager.getInstance());
    }

    /**
     * Offline reading by channel: on the offline page (OffLingActivity) the reader turns on a
     * channel's switch and taps 开始离线, which starts DoloadService with the chosen channels. The
     * button's next tap pauses the download (ActivityToServiceReceiver: the channel's list is kept,
     * no story's text loaded), the one after resumes it; then the service has kept the stories
     * with their texts (the "detail" table the reader reads without a network), says so in its
     * notification, and answers a progress query (ActivityToService3Receiver) with all loaded. The
     * open page follows it: its row counts the kept stories, then shows the channel kept, and the
     * button reads 开始离线 again. The feed had kept the channel's stories first; read with the
     * server stopped, the channel lists each story once, also after a second run that keeps a story
     * new on the server.
     */
    @Test
    public void channelsChosenOfflineAreKeptForReading() throws Exception {
        TestHost.logInByCode(server, "13800000001");
        // the reader browses 推荐 first: the feed keeps its stories in the channel's list
        HomeFeedJobTest.HomeHost feed = open(HomeFeedJobTest.HomeHost.class, null);
        assertTrue("the feed", TestHost.runUntil(() -> TestHost.findText(feed.getWindow().getDecorView(), "旧楼") != null, 10000));
        OffLingActivity offline = open(OffLingActivity.class, new Intent());
        TextView channel = TestHost.findText(offline.getWindow().getDecorView(), "推荐");
        assertTrue("the channel listed", channel != null);
        SwitchButton choice = ((View) channel.getParent()).findViewById(R.id.switch_button);
        TestHost.tap(choice);
        assertTrue("chosen", TestHost.runUntil(choice::isChecked, 3000));
        TextView start = offline.findViewById(R.id.offline_start_off);
        TestHost.print(offline);
        TestHost.tap(start);
        assertEquals("正在离线", String.valueOf(start.getText()));
        Intent started = shadowOf(offline).getNextStartedService();
        assertEquals(DoloadService.class.getName(), started.getComponent().getClassName());
        ServiceController<DoloadService> service = Robolectric.buildService(DoloadService.class, started).create();

        TestHost.tap(start);
        assertEquals("暂停离线", String.valueOf(start.getText()));
        service.startCommand(0, 1);
        AccountManager store = AccountManager.getInstance();
        assertTrue("the channel's list kept", TestHost.runUntil(
            () -> !store.queryArticles(30, "recommend_article_only", "5").isEmpty(), 10000));
        TestHost.runUntil(() -> false, 1000);
        assertEquals("no text loaded while paused", null, store.loadDetail(21, "detail"));

        // the open page, as the stories come, counts the channel's kept stories on its row
        java.util.function.Supplier<View> row = () -> (View) TestHost.findText(offline.getWindow().getDecorView(), "推荐").getParent();
        String listed = store.queryArticles(30, "recommend_article_only", "5").size() + "/30";
        boolean[] counted = new boolean[1];
        offline.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(
            () -> counted[0] |= TestHost.texts(row.get()).contains(listed));
        TestHost.tap(start);
        NotificationManager notifications = (NotificationManager) offline.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue("done", TestHost.runUntil(() -> !shadowOf(notifications).getAllNotifications().isEmpty(), 20000));
        assertTrue("counted on the open page", counted[0]);
        // then marks the channel kept and can start again
        assertTrue("marked kept", TestHost.runUntil(() -> row.get().findViewById(R.id.already_down).isShown(), 3000));
        assertEquals("开始离线", String.valueOf(start.getText()));
        for (int story = 21; story <= 24; story++) {
            ArticleDetailData kept = store.loadDetail(story, "detail");
            assertTrue(story + " kept with its text", kept != null && !TextUtils.isEmpty(kept.articleContent));
        }
        Intent[] progress = new Intent[1];
        offline.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                progress[0] = intent;
            }
        }, new IntentFilter("activityToFragment"));
        offline.sendBroadcast(new Intent("activityToService3"));
        assertTrue("progress answered", TestHost.runUntil(() -> progress[0] != null, 3000));
        // the feed's stories stand again in the answer: each is loaded, and the count reaches its total
        assertEquals(progress[0].getStringExtra("totalDownItem"), progress[0].getStringExtra("mAleadyDownCount"));
        assertEquals("1", progress[0].getStringExtra("mMapAllDown"));
        service.destroy();
        // read with the server stopped, 推荐 lists the feed's 6 stories each once
        assertEquals("each story once", 6, storiesReadOffline("旧楼"));
        // 悬疑, 科幻 and 魔剧 among the reader's channels, as the channel panel keeps a channel added there
        app.channel.ChannelManager.getInstance(com.talbezo.tanke.app.TankeApplication.getInstance().getSQLHelper()).saveRecommended(java.util.Arrays.asList(
            new ChannelItem("2", "悬疑", "1", "1", "1", "1", "1", "0", 1), new ChannelItem("3", "科幻", "1", "1", "1", "1", "1", "0", 1),
            new ChannelItem("21", "魔剧", "1", "1", "1", "1", "1", "0", 1)), "channel");
        // the offline page, opened again, counts the channel's kept stories
        OffLingActivity again = open(OffLingActivity.class, new Intent());
        TextView count = ((View) TestHost.findText(again.getWindow().getDecorView(), "推荐").getParent()).findViewById(R.id.offline_textview_number);
        assertEquals(store.queryArticles(30, "recommend_article_only", "5").size() + "/30", String.valueOf(count.getText()));

        // one run keeps 推荐 again, a story new at the top of its answer, and two more channels, each
        // with its own list (one table, a channel's rows numbered from 10000, then on from its last
        // run's); its last channel brings no story (魔剧: the stand-in answers 5107), and the run ends
        // on the service's end: the row kept, 开始离线, and the top bar's back closes the page
        server.store().insert("articles", null, com.alibaba.fastjson.JSON.parseObject("{\"articleId\":27,\"userId\":2,"
            + "\"title\":\"钟表匠的信\",\"clickNum\":500}"));
        java.util.function.Function<String, View> chosen = name -> TestHost.shownRow(again, R.id.offlie_listview, name);
        for (String name : new String[]{"推荐", "悬疑", "科幻", "魔剧"}) {
            TestHost.tap(chosen.apply(name).findViewById(R.id.switch_button));
        }
        TextView restart = again.findViewById(R.id.offline_start_off);
        TestHost.tap(restart);
        notifications.cancelAll();
        service = Robolectric.buildService(DoloadService.class, shadowOf(again).getNextStartedService()).create().startCommand(0, 1);
        assertTrue("done", TestHost.runUntil(() -> !shadowOf(notifications).getAllNotifications().isEmpty(), 20000));
        assertTrue("开始离线 again", TestHost.runUntil(() -> "开始离线".equals(String.valueOf(restart.getText())), 3000));
        assertTrue("marked kept", chosen.apply("魔剧").findViewById(R.id.already_down).isShown());
        // each channel's list as FgmBaseArticleList.loadMoreArticles reads it offline (a series by its book's name)
        java.util.function.Function<String, String> list = id -> store.queryArticles(0, 30, "recommend_article", id).stream()
            .map(article -> article.getBookName().isEmpty() ? article.getTitle() : article.getBookName()).collect(java.util.stream.Collectors.joining(" "));
        assertEquals("悬疑's list", "午后的猫 雨夜来客 旧楼", list.apply("2"));
        assertEquals("科幻's list", "最后一盏灯 月面花园 星河尽头", list.apply("3"));
        TestHost.tap(((UINavigationView) again.findViewById(R.id.offline_infomation_navigation)).leftContainer);
        assertTrue("closed", again.isFinishing());
        service.destroy();
        // read with the server stopped, 推荐 lists all its 7 stories, none lost to the second run
        assertEquals("each story once", 7, storiesReadOffline("钟表匠的信"));
        TestHost.deleteDatabase(store);
    }

    /** The stories 推荐 lists read with the server stopped, once the one named shows. */
    /** The download service the app started (Media3's DownloadService.sendAddDownload), run. */
    private static ServiceController<MyDownloadService> startedDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent add = shadowOf(app).getNextStartedService();
        while (add != null && !MyDownloadService.class.getName().equals(add.getComponent().getClassName())) {
            add = shadowOf(app).getNextStartedService();
        }
        assertNotNull("the download service started", add);
        return Robolectric.buildService(MyDownloadService.class, add).create().startCommand(0, 1);
    }

    private int storiesReadOffline(String shown) throws java.io.IOException {
        int port = server.port();
        server.stop();
        HomeFeedJobTest.HomeHost read = open(HomeFeedJobTest.HomeHost.class, null);
        assertTrue("the kept list", TestHost.runUntil(() -> TestHost.shownRow(read, android.R.id.list, shown) != null, 5000));
        ListView stories = read.findViewById(android.R.id.list);
        server.start(port);
        return stories.getCount() - stories.getHeaderViewsCount() - stories.getFooterViewsCount();
    }

    @Test
    public void keptArticleIsReadOffline() {
        TestHost.logInByCode(server, "13800000001");
        String[] answer = new String[1];
        new RNBridgeDialogUtil(new ReactApplicationContext(RuntimeEnvironment.getApplication()))
            .offlineArticle("{\"articleId\":23,\"title\":\"月面花园\",\"brief\":\"她在月球上种下第一朵花。\",\"articleIsVip\":false,"
                + "\"content\":\"<p>月球的土是灰的，她把种子埋了进去。</p>\"}",
                null, args -> answer[0] = String.valueOf(args[0]));
        assertEquals("success", answer[0]);
        server.stop();

        DownloadActivity downloads = open(DownloadActivity.class, new Intent().putExtra("appSceneType", 225));
        FgmArticleDownload articles = downloads.articleFragment;
        assertTrue("article listed", TestHost.runUntil(
            () -> articles.adapter != null && articles.adapter.getCount() == 1, 5000));
        assertTrue("its row", TestHost.runUntil(() -> TestHost.texts(articles.listView).contains("月面花园"), 3000));

        TestHost.tap(TestHost.row(articles.listView, articles.listView.getHeaderViewsCount()));
        Intent open = TestHost.nextStarted(downloads, 3000);
        assertEquals(TankeMojuActivity.class.getName(), open.getComponent().getClassName());
        TankeMojuActivity reader = open(TankeMojuActivity.class, open);
        Bundle options = reader.getStartedLaunchOptions();
        assertEquals("MojuReader", reader.getMainComponentName());
        assertEquals(23, options.getInt("articleId"));
        assertTrue(options.getString("article"), options.getString("article").contains("月球的土是灰的"));

        // A VIP article is kept offline the same way.
        answer[0] = null;
        new RNBridgeDialogUtil(new ReactApplicationContext(RuntimeEnvironment.getApplication()))
            .offlineArticle("{\"articleId\":24,\"title\":\"星河邮差\",\"brief\":\"他替星星送信。\",\"articleIsVip\":true,"
                + "\"articleVipEndTime\":1893456000,\"content\":\"<p>信封上写着北极星。</p>\"}",
                null, args -> answer[0] = String.valueOf(args[0]));
        assertEquals("success", answer[0]);
    }

    /**
     * An audio kept offline from its set page without being heard (AudioSetAdapter's offline button:
     * DownloadTracker keeps its files in the media cache and sends the request to MyDownloadService,
     * which the platform starts; Media3's DownloadManager reads the stand-in's file over the host's
     * HttpEngine once the host has a validated network, as a device on Wi-Fi has) completes; the
     * downloads page's audio tab (FgmMusicDownload) lists it, and with the server gone, its row
     * plays it from the kept file.
     */
    @Test
    public void audioKeptFromItsSetPlaysOffline() throws Exception {
        HostAudio.install();
        HostAudio.onWifi();
        // the app makes its download manager once for the process (MediaCacheManager), which has
        // run earlier tests' applications here: it is made for this one, as a new process makes it
        MediaCacheManager.downloadManager = null;
        ServiceController<MyMediaService> player = HostAudio.bindPlayerService();
        TestHost.logInByCode(server, "13800000001");
        AudioSetActivity set = open(AudioSetActivity.class, new Intent().putExtra("collectionId", 1));
        RecyclerView list = set.findViewById(R.id.rv_audio_list);
        assertTrue(TestHost.runUntil(() -> set.audioSetAdapter.getItemCount() == 2
            && list.findViewHolderForAdapterPosition(0) != null, 15000));
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        TestHost.tap(first.findViewById(R.id.fl_audio_offline));
        assertEquals("离线下载中...", TestHost.toast());
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<MyDownloadService> downloads = startedDownloadService();
        String file = server.address("/audio/31.mp3");
        assertTrue("downloaded", TestHost.runUntil(() -> MediaCacheManager.getDownloadTracker(app).isDownloaded(file), 10000));

        DownloadActivity page = open(DownloadActivity.class, new Intent().putExtra("appSceneType", 225));
        TestHost.tap(TestHost.findText(page.indicator, page.titles.get(2)));
        ListView audios = page.musicFragment.listView;
        assertTrue("listed", TestHost.runUntil(() -> TestHost.findText(audios, "旧楼（上）") != null, 5000));
        assertTrue("the audio page in sight", TestHost.settled(audios));
        TestHost.print(page);
        int port = server.port();
        server.stop();
        try {
            TestHost.tap(TestHost.findText(audios, "旧楼（上）"));
            MediaPlayerManager engine = MediaPlayerManager.getInstance();
            assertTrue("playing from the file", TestHost.runUntil(() -> engine.player != null
                && engine.player.getPlaybackState() == Player.STATE_READY
                && engine.player.getCurrentPosition() > 0 && file.equals(engine.url), 10000));
        } finally {
            MediaPlayerManager2.getInstance().stopAndRelease();
            downloads.destroy();
            player.destroy();
            server.start(port);
            TestHost.deleteDatabase(MediaCacheDao.getInstance());
        }
    }

    /**
     * An audio (the set's second, 32) kept offline from its player page (MediaActivity's 离线
     * button) after the page was left for another screen (its comments) and returned to: once the
     * download completes, the page tells that the audio is kept (已离线).
     */
    @Test
    public void audioKeptFromThePlayerPageAfterLeavingIt() throws Exception {
        HostAudio.install();
        HostAudio.onWifi();
        ServiceController<MyMediaService> player = HostAudio.bindPlayerService();
        TestHost.logInByCode(server, "13800000001");
        MediaPlayerManager2.getInstance().playByAudioId("32");
        assertTrue("playing", TestHost.runUntil(() -> MediaPlayerManager2.getInstance().getPlayerState() == 2, 10000));
        MediaPlayerManager2.getInstance().pausePlayback();
        ActivityController<MediaActivity> screen = Robolectric.buildActivity(MediaActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), MediaActivity.class).putExtra("needAnim", false)).setup();
        MediaActivity page = screen.get();
        ServiceController<MyDownloadService> downloads = null;
        try {
            screen.pause().stop().restart().start().resume();
            TestHost.tap(page.binding.mediaOfflineLayout);
            downloads = startedDownloadService();
            assertTrue("kept", TestHost.runUntil(() -> "已离线".equals(String.valueOf(page.binding.mediaOfflineText.getText())), 10000));
        } finally {
            MediaPlayerManager2.getInstance().stopAndRelease();
            screen.pause().stop().destroy();
            if (downloads != null) {
                downloads.destroy();
            }
            player.destroy();
            TestHost.deleteDatabase(MediaCacheDao.getInstance());
        }
    }

    /**
     * Audio downloads run in MyDownloadService, a foreground data sync; its scheduler
     * (getScheduler: PlatformScheduler) has the job service restart it by its RESTART action.
     */
    @Test
    public void audioDownloadServiceIsDeclared() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        ResolveInfo restart = pm.resolveService(new Intent("androidx.media3.exoplayer.downloadService.action.RESTART")
            .setPackage(app.getPackageName()), 0);
        assertEquals(MyDownloadService.class.getName(), restart.serviceInfo.name);
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC, restart.serviceInfo.getForegroundServiceType());
        ComponentName job = new ComponentName(app, PlatformScheduler.PlatformSchedulerService.class);
        assertEquals("android.permission.BIND_JOB_SERVICE", pm.getServiceInfo(job, 0).permission);
    }

    /**
     * Two audios heard (31, then 32), the second kept offline from its player page: the cache the
     * player trims (MediaPlayerManager2.trimCache, from MediaCacheDao.getUnDownloadedMediaFileInfos)
     * is the first only, the kept one is left alone.
     */
    @Test
    public void audioKeptOfflineIsNotTrimmedFromTheCache() throws Exception {
        HostAudio.install();
        HostAudio.onWifi();
        ServiceController<MyMediaService> player = HostAudio.bindPlayerService();
        TestHost.logInByCode(server, "13800000001");
        // the earlier tests' downloads of both (the download manager is one for the process) are
        // taken off first, as MediaCacheManager.removeDownload takes one off; the service
        // restarts the removals ask for are let go
        Application app = RuntimeEnvironment.getApplication();
        for (String audio : new String[]{"31", "32"}) {
            String file = server.address("/audio/" + audio + ".mp3");
            MediaCacheManager.getDownloadManager(app).removeDownload(file);
            assertTrue(TestHost.runUntil(() -> MediaCacheManager.getDownloadTracker(app).getDownloadRequest(android.net.Uri.parse(file)) == null, 5000));
        }
        while (shadowOf(app).getNextStartedService() != null) {
        }
        ActivityController<MediaActivity> screen = null;
        ServiceController<MyDownloadService> downloads = null;
        try {
            for (String audio : new String[]{"31", "32"}) {
                MediaPlayerManager2.getInstance().playByAudioId(audio);
                assertTrue("playing " + audio, TestHost.runUntil(() -> MediaPlayerManager2.getInstance().getPlayerState() == 2
                    && audio.equals(MediaPlayerManager2.getInstance().getMediaInfo().getAudioId()), 10000));
            }
            MediaPlayerManager2.getInstance().pausePlayback();
            screen = Robolectric.buildActivity(MediaActivity.class,
                new Intent(app, MediaActivity.class).putExtra("needAnim", false)).setup();
            TestHost.tap(screen.get().binding.mediaOfflineLayout);
            downloads = startedDownloadService();
            String kept = server.address("/audio/32.mp3");
            assertTrue("kept", TestHost.runUntil(() -> MediaCacheManager.getDownloadTracker(app).isDownloaded(kept), 10000));
            java.util.List<String> trimmed = new java.util.ArrayList<>();
            for (com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo audio : MediaCacheDao.getInstance().getUnDownloadedMediaFileInfos()) {
                trimmed.add(audio.getAudioId());
            }
            assertEquals(java.util.Arrays.asList("31"), trimmed);
        } finally {
            MediaPlayerManager2.getInstance().stopAndRelease();
            if (screen != null) {
                screen.pause().stop().destroy();
            }
            if (downloads != null) {
                downloads.destroy();
            }
            player.destroy();
            TestHost.deleteDatabase(MediaCacheDao.getInstance());
        }
    }
}
