/*
 * Downloads either an app update package or a hot-fix patch through the shared FileDownloader and
 * reacts to its callbacks. A lazily created singleton holds the shared state: the current
 * activity, a mode flag (0 for a package, 1 for a patch), and the patch version and callback.
 * startUpdate and startPatchDownload set that state, initialise the downloader, register the
 * listeners, then start the download. The listeners read mode to choose what happens next: show
 * toasts and progress, move a finished patch into place and notify the callback, or hand a
 * finished package to the system installer. The downloader is initialised only once, so the
 * download directory chosen by the first createDownloadFile call stays in effect for later
 * downloads.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.holder.AppPaths;
import toast.ToastUtils;

import com.talbezo.tanke.app.TankeApplication;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.FileDownloadConfiguration;
import org.wlf.filedownloader.listener.OnDownloadFileChangeListener;
import org.wlf.filedownloader.listener.OnRetryableFileDownloadStatusListener;

import org.wlf.filedownloader.file_download.base.HttpFailReason;
import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.OnRenameDownloadFileListener;

public class UpdateManager {

    /**
     * Set on the first getInstance call and returned from then on, so the fields below carry over
     * from one download to the next.
     */
    public static UpdateManager instance;

    /**
     * Set by the start methods and cleared to null when a download completes or fails; every toast
     * path checks that it is non-null, not finishing and not destroyed before using it.
     */
    public Activity activity;

    /**
     * 0: 下载apk, 1: 下载dex补丁
     */
    public int mode = 0; //默认是下载apk

    /**
     * Stored by startPatchDownload together with the callback, for the current patch download.
     */
    public int patchVersion;
    /**
     * Called only after a completed patch download has been renamed to patch.jar and the file is
     * found.
     */
    public PatchCallback patchCallback;

    /**
     * Both listeners are created on the first registerListeners call and reused afterwards, so
     * later registrations pass the same objects and unregisterListeners can remove them.
     */
    public OnFileDownloadStatusListener statusListener;
    public OnDownloadFileChangeListener fileListener;

    public static UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    /**
     * 用于提示下载进度的
     *
     * @param downloadCompleted 已经下载多少
     * @param downloadTotal     apk一共大小
     */
    public final void showProgress(long downloadCompleted, long downloadTotal) {
        AppLog.info("downLoadFile", "1");
        // A progress toast shows only while total exceeds completed, so there is none for the
        // final chunk or when the total is unknown (0). For example, 5242880 of 10485760 bytes
        // gives "5.0M/10.0M".
        if (downloadTotal > downloadCompleted) {
            AppLog.info("downLoadFile", "2");
            // The pattern "#0.0" keeps one decimal place and at least one integer digit, so 0.04
            // MiB shows as "0.0".
            NumberFormat decimalFormat = new DecimalFormat("#0.0");

            // Dividing by 1024 twice turns bytes into mebibytes, which are labelled "M" in the
            // toast.
            double dc = downloadCompleted / 1024.0 / 1024.0;
            double dt = downloadTotal / 1024.0 / 1024.0;
            AppLog.errorWithCaller("dc:" + dc + " dt:" + dt);
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                ToastUtils.showProgress(activity, decimalFormat.format(dc) + "M/" + decimalFormat.format(dt) + "M");
            }
        }
    }


    /**
     * 删除所有已有的下载任务
     */
    public void clearDownloads() {
        // The downloader must be initialised before getDownloadFiles is queried; 0 selects the
        // update directory, but only if no earlier call has initialised it.
        createDownloadFile(0);
        List<DownloadFileInfo> downloadFilePathCollection = FileDownloader.getDownloadFiles();
        List<String> urls = new ArrayList<>();
        boolean toDelete = false;
        // Only non-null entries with a non-empty URL are collected, and they are deleted in one
        // batch call with no listener. An empty or null task list deletes nothing.
        if (downloadFilePathCollection != null && downloadFilePathCollection.size() > 0) {
            for (DownloadFileInfo d : downloadFilePathCollection) {
                if (d != null) {
                    String u = d.getUrl();
                    if (!CommonUtils.isEmpty(u)) {
                        toDelete = true;
                        urls.add(u);
                    }
                }
            }
            if (toDelete) {
                FileDownloader.delete(urls, true, null);
            }
        }
    }

    /**
     * 下载apk
     */
    public void startUpdate(final Activity activity, final String url) {
        // With no activity or URL, a fallback toast asks the user to update from an app market and
        // no state is changed.
        if (activity == null || CommonUtils.isEmpty(url)) {
            CommonUtils.showLongToast("更新失败，你可以前往各大应用市场更新");
            return;
        }
        // Activity and mode are stored before the download starts, so the callbacks treat it as a
        // package download and may show toasts.
        this.activity = activity;
        this.mode = 0;
        createDownloadFile(0);
        registerListeners();

        FileDownloader.start(url);
    }

    /**
     * In patch mode this returns at once, so patch downloads show no start toast.
     */
    public final void onDownloadStart() {
        if (mode == 1) {
            return;
        }
        AppLog.info("downLoadFile", "downLoadStart");
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            ToastUtils.show(activity, "开始下载");
        }
    }

    public final void onDownloadError() {
        if (mode == 1) {
            return;
        }
        AppLog.info("downLoadFile", "downLoadError");

        // The failure toast uses the application context so it still appears when the activity is
        // gone; only the progress toast needs a live activity.
        Toast.makeText(TankeApplication.instance(), "下载失败", Toast.LENGTH_SHORT).show();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            ToastUtils.dismiss(activity);
        }
    }

    /**
     * 下载补丁，下载后的补丁文件放在补丁目录中
     */
    public void startPatchDownload(final Activity context, final String apkUrl, final int patchVersion, final PatchCallback patchCallback) {
        // Unlike startUpdate, invalid input returns here without any message.
        if (context == null || CommonUtils.isEmpty(apkUrl)) {
            return;
        }
        AppLog.error("hotfix", "开始下载补丁--->");
        this.activity = context;
        this.mode = 1;
        this.patchVersion = patchVersion;
        this.patchCallback = patchCallback;
        // Mode and callback are set before the listeners are registered and the download starts,
        // so the completion callback takes the patch branch.
        createDownloadFile(1);
        registerListeners();
        //先删除已有的下载任务
        AppLog.error("hotfix", "删除已有补丁目录--->");

        /*删除下载任务后再开始下载*/
        FileDownloader.delete(apkUrl, true, new OnDeleteDownloadFileListener() {
            @Override
            public void onDeleteDownloadFilePrepared(DownloadFileInfo downloadFileInfo) {
            }

            // The failure and success branches do the same thing: they empty the hotfix directory
            // and start the download. A fresh patch download therefore begins whether or not an
            // old task existed for this URL.
            @Override
            public void onDeleteDownloadFileFailed(DownloadFileInfo downloadFileInfo, DeleteDownloadFileFailReason failReason) {
                /*开始下载补丁*/
                FileUtils.deleteRecursive(AppPaths.getHotfixDir(TankeApplication.getInstance()), true);
                FileDownloader.start(apkUrl);
            }

            @Override
            public void onDeleteDownloadFileSuccess(DownloadFileInfo downloadFileInfo) {
                /*开始下载补丁*/
                FileUtils.deleteRecursive(AppPaths.getHotfixDir(TankeApplication.getInstance()), true);
                FileDownloader.start(apkUrl);
            }
        });
    }

    /**
     * In patch mode this returns at once; otherwise it only dismisses the progress toast.
     */
    public final void onDownloadSuccess() {
        if (mode == 1) {
            return;
        }
        AppLog.info("downLoadFile", "downloadSuccess");
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            ToastUtils.dismiss(activity);
        }
    }

    /**
     * jarPatch picks the hotfix directory (1) or the update directory (anything else), but only on
     * the first initialisation. The configuration allows 3 tasks, 5 retries and a 25000 ms connect
     * timeout.
     */
    public final void createDownloadFile(int jarPatch) {
        if (!FileDownloader.isInit()) {
            FileDownloadConfiguration.Builder downloadConfigBuilder = new FileDownloadConfiguration.Builder(TankeApplication.getInstance());
            // The application context: activity is set only once an update or patch download has
            // started, and the cache clear calls this before any.
            downloadConfigBuilder.configFileDownloadDir(jarPatch == 1 ? AppPaths.getHotfixDir(TankeApplication.getInstance()) : AppPaths.getUpdateDir(TankeApplication.getInstance()));// 设置下载文件夹
            downloadConfigBuilder.configDownloadTaskSize(3);
            downloadConfigBuilder.configRetryDownloadTimes(5);
            downloadConfigBuilder.configDebugMode(true);
            downloadConfigBuilder.configConnectTimeout(25000);
            FileDownloader.init(downloadConfigBuilder.build());
        }
    }

    /**
     * If no file exists at the given path, nothing happens and no message is shown.
     */
    public final void installApk(String apkSavePath) {
        AppLog.info("downLoadFile", "installApk apksavepath:" + apkSavePath);
        File file = new File(apkSavePath);
        if (file.exists()) {
            String installUrl = "file://" + file.toString();
            openApkInstaller(Uri.parse(installUrl), file);
        }
    }

    /**
     * Any exception while building the URI or starting the installer is caught, and the same
     * market fallback toast is shown.
     */
    public final void openApkInstaller(Uri uri, File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is needed because the intent is started from the application context rather
            // than an activity; the read grant lets the installer open the content URI.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The installer receives a FileProvider content URI built from the file itself, not
            // the uri parameter.
            Uri uri2 = FileProvider.getUriForFile(TankeApplication.getInstance(), "com.ixberel.ixberel.fileProvider", file);
            intent.setDataAndType(uri2, "application/vnd.android.package-archive");
            TankeApplication.getInstance().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.showLongToast("更新失败，你可以前往各大应用市场更新");
        }
    }

    /**
     * register downloading listeners
     */

    public final void registerListeners() {
        if (statusListener == null) {
            statusListener = new OnRetryableFileDownloadStatusListener() {
                @Override
                public void onFileDownloadStatusPreparing(DownloadFileInfo downloadFileInfo) {
                    // Every callback in both listeners ignores a null info object; this one also
                    // triggers the start toast.
                    if (downloadFileInfo == null) {
                        return;
                    }
                    onDownloadStart();
                    AppLog.info("downLoadFile", "onFileDownloadStatusPreparing downloadFileInfo:" + downloadFileInfo.toString());

                }

                @Override
                public void onFileDownloadStatusPrepared(DownloadFileInfo downloadFileInfo) {
                    if (downloadFileInfo == null) {
                        return;
                    }
                    AppLog.info("downLoadFile", "onFileDownloadStatusPrepared downloadFileInfo:" + downloadFileInfo.toString());
                }

                @Override
                public void onFileDownloadStatusWaiting(DownloadFileInfo downloadFileInfo) {
                    if (downloadFileInfo == null) {
                        return;
                    }
                    AppLog.info("downLoadFile", "onFileDownloadStatusWaiting downloadFileInfo:" + downloadFileInfo.toString());
                }

                // Progress is taken from the downloaded and total sizes in bytes; showProgress
                // itself does not check mode.
                @Override
                public void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float downloadSpeed, long remainingTime) {
                    if (downloadFileInfo == null) {
                        return;
                    }
                    // call when the download status is downloading
                    showProgress(downloadFileInfo.getDownloadedSizeLong(), downloadFileInfo.getFileSizeLong());
                    AppLog.info("downLoadFile", "onFileDownloadStatusDownloading downloadFileInfo:" + downloadFileInfo.toString() + " downloadSpeed:" + downloadSpeed + " remainingTime:" + remainingTime);
                }

                @Override
                public void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo) {
                    if (downloadFileInfo == null) {
                        return;
                    }
                    AppLog.info("downLoadFile", "onFileDownloadStatusPaused downloadFileInfo:" + downloadFileInfo.toString());
                }

                @Override
                public void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo) {
                    if (downloadFileInfo == null) {
                        return;
                    }
                    // Patch branch: the activity is released, the hotfix directory is created if
                    // missing, and the downloaded file is moved to patch.jar there. If renameTo
                    // returns false, the callback is not called.
                    if (mode == 1) {  //补丁代码修复
                        AppLog.error("hotfix", "补丁下载完成--->");
                        activity = null;
                        File hotfixDir = new File(AppPaths.getHotfixDir(TankeApplication.getInstance()));
                        hotfixDir.mkdirs();
                        boolean b = new File(downloadFileInfo.getFilePath()).renameTo(new File(hotfixDir, "patch.jar"));
                        if (b) {
                            AppLog.error("hotfix", "补丁重命名成功--->");
                            if (patchCallback != null) {
                                // The callback fires only if the callback is set and the existence
                                // check on the patch path passes.
                                boolean patchExists = FileUtils.fileExists(AppPaths.getHotfixDir(TankeApplication.getInstance()) + "patch.jar");
                                if (patchExists) {
                                    patchCallback.onPatchReady();
                                }
                            }
                        }
                    } else {//正常更新apk代码
                        // Update branch: the progress toast is dismissed and the activity released
                        // before the file name is examined.
                        onDownloadSuccess();
                        activity = null;
                        AppLog.info("downLoadFile", "onFileDownloadStatusCompleted downloadFileInfo:" + downloadFileInfo.toString());
                        // The name is used for the quote and ".apk" checks, while installation
                        // uses the full file path.
                        String apkSavePath = downloadFileInfo.getFileName();
                        //首先判断是否有引号，有的话去掉引号
                        if (apkSavePath.contains("\"")) {
                            // For example, a name of "app.apk" wrapped in double quotes becomes
                            // app.apk. The rename goes through the downloader, and installation
                            // happens only in its success callback; a failed rename installs
                            // nothing.
                            String finalApkSavePath = apkSavePath.replace("\"", "");
                            FileDownloader.rename(downloadFileInfo.getUrl(), finalApkSavePath, true, new OnRenameDownloadFileListener() {
                                @Override
                                public void onRenameDownloadFilePrepared(DownloadFileInfo downloadFileInfo) {

                                }

                                @Override
                                public void onRenameDownloadFileFailed(DownloadFileInfo downloadFileInfo, RenameDownloadFileFailReason failReason) {

                                }

                                @Override
                                public void onRenameDownloadFileSuccess(DownloadFileInfo downloadFileInfo) {
                                    //重命名成功才安装apk
                                    //来个判断，当是apk再安装
                                    if (downloadFileInfo.getFileName().contains(".apk")) {
                                        installApk(downloadFileInfo.getFilePath());
                                    }
                                }
                            });
                        } else {
                            //来个判断，当是apk再安装
                            if (apkSavePath.contains(".apk")) {
                                installApk(downloadFileInfo.getFilePath());
                            }
                        }
                    }
                }

                @Override
                public void onFileDownloadStatusFailed(String downloadUrl, DownloadFileInfo downloadFileInfo, OnFileDownloadStatusListener.FileDownloadStatusFailReason failReason) {
                    // The error toast and releasing the activity come before the null check, so
                    // they run even when the downloader supplies no info or reason.
                    onDownloadError();
                    activity = null;
                    //downloadFileInfo 可能为null
                    if (downloadFileInfo == null || failReason == null) {
                        return;
                    }
                    // The fail type is compared with the downloader's URL, storage and network
                    // reason constants.
                    String failType = failReason.getType();
                    String failUrl = failReason.getUrl();
                    if (OnFileDownloadStatusListener.FileDownloadStatusFailReason.TYPE_URL_ILLEGAL.equals(failType)) {
                        // 该链接为一个非法的链接
                    } else if (OnFileDownloadStatusListener.FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL.equals(failType)) {
                        // 本地空间不足
                    } else if (HttpFailReason.TYPE_NETWORK_DENIED.equals(failType)) {
                        // 网络不允许，例如：移动网络情况下不允许下载

                    } else if (HttpFailReason.TYPE_NETWORK_TIMEOUT.equals(failType)) {
                        // 网络超时

                    }

                }

                @Override
                public void onFileDownloadStatusRetrying(DownloadFileInfo downloadFileInfo, int retryTimes) {
                    if (downloadFileInfo == null) {
                        return;
                    }
                    AppLog.info("downLoadFile", "onFileDownloadStatusRetrying downloadFileInfo:" + downloadFileInfo.toString() + " retryTimes:" + retryTimes);

                }
            };

        }
        // Registration runs on every call, including when the listener already exists.
        FileDownloader.registerDownloadStatusListener(statusListener);
        if (fileListener == null) {
            fileListener = new OnDownloadFileChangeListener() {
                @Override
                public void onDownloadFileCreated(DownloadFileInfo downloadFileInfo) {
                    if (downloadFileInfo == null) {
                        return;
                    }
                    AppLog.info("downLoadFile", "onDownloadFileCreated downloadFileInfo:" + downloadFileInfo.toString());
                }

                @Override
                public void onDownloadFileUpdated(DownloadFileInfo downloadFileInfo, OnDownloadFileChangeListener.Type updateType) {
                    if (downloadFileInfo == null) {
                        return;
                    }
                    AppLog.info("downLoadFile", "onDownloadFileUpdated downloadFileInfo:" + downloadFileInfo.toString() + " type:" + updateType);
                }

                @Override
                public void onDownloadFileDeleted(DownloadFileInfo downloadFileInfo) {
                    if (downloadFileInfo == null) {
                        return;
                    }
                    AppLog.info("downLoadFile", "onDownloadFileDeleted downloadFileInfo:" + downloadFileInfo.toString());
                }

            };
        }
        // The file-change listener only logs creation, updates and deletion of download records.
        FileDownloader.registerDownloadFileChangeListener(fileListener);
    }

    /**
     * unregister downloading listeners, if needed
     */
    public void unregisterListeners() {
        if (statusListener != null) {
            FileDownloader.unregisterDownloadStatusListener(statusListener);
        }
        if (fileListener != null) {
            FileDownloader.unregisterDownloadFileChangeListener(fileListener);
        }
    }

    /**
     * Implemented by the caller of startPatchDownload; onPatchReady runs on the downloader's
     * completion callback once patch.jar is in place.
     */
    public interface PatchCallback {
        void onPatchReady();
    }


}
