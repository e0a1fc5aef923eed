/*
 * Installs a single handler for uncaught exceptions across the process: init remembers the
 * previous default handler and registers this object, so every uncaught throwable then reaches
 * uncaughtException. For a non-null throwable, handleException records an error event, clears
 * account caches, three tables and one preferences file, writes the stack trace to a log file, and
 * asks the application to restart. The process is then killed after a one-second pause. A file is
 * written only if setLogDirectory was called before the crash. collectDeviceInfo fills deviceInfo
 * independently of that crash path.
 */
package app.config4;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.talbezo.tanke.app.TankeApplication;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.database.migration.AccountManager;
import app.model2.EventTracker;
import app.util.AppLog;
import app.util.AppPrefs;

/**
 * Crash 解析
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	public static final String TAG = "CrashHandler";

	/**
	 * Created eagerly when the class loads, so getInstance always returns this same object.
	 */
	public static CrashHandler instance = new CrashHandler();

	/**
	 * Filled by init; uncaughtException delegates to it only when handleException returns false,
	 * which happens only for a null throwable.
	 */
	public Thread.UncaughtExceptionHandler defaultHandler;

	public Context               context;
	/**
	 * Keys are "versionName", "versionCode" and every readable Build field name; calling
	 * collectDeviceInfo again overwrites the same keys.
	 */
	public Map<String, String>   deviceInfo  = new HashMap<String, String>();
	/**
	 * Resolution is one second, so two crashes within the same second get the same file name, and
	 * the second write replaces the first because the stream is opened without append.
	 */
	public DateFormat dateFormat  = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");

	/**
	 * 日志保存目录
	 */
	public String logDirectory = null;


	/**
	 * 获取CrashHandler实例
	 * @return CrashHandler
	 */
	public static CrashHandler getInstance() {
		return instance;
	}

	/**
	 * 收集设备参数信息
	 * 
	 * @param ctx
	 */
	public void collectDeviceInfo(Context ctx) {
		try {
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				// A missing version name is stored as the four-letter text "null"; versionCode is
				// turned into text by concatenation, for example 42 becomes "42".
				String versionName = pi.versionName == null ? "null"
						: pi.versionName;
				String versionCode = pi.versionCode + "";
				deviceInfo.put("versionName", versionName);
				deviceInfo.put("versionCode", versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
			AppLog.info(TAG,
					"an error occured when collect package info:" + e);
		}
		// Build's fields are static, so get(null) reads them; a field whose value is null throws
		// on toString, and the per-field catch keeps the loop going for the remaining fields.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				deviceInfo.put(field.getName(), field.get(null).toString());
				AppLog.info(TAG, field.getName() + " : " + field.get(null));
			} catch (Exception e) {
				AppLog.info(TAG,
						"an error occured when collect crash info:" + e);
			}
		}
	}

	public final boolean handleException(Throwable ex) {
		if (ex == null)
			return false;

		//记录错误事件
		EventTracker.logEventWithParams("AppError", new HashMap<String, String>() {{put("FunctionName", "Android闪退");}});


		// Cleanup runs before the file is written and the restart is requested, so the relaunched
		// app starts with these caches and tables emptied.
		AccountManager accountManager = AccountManager.getInstance();
		accountManager.clearCache();
		accountManager.clearTable("recommend_artic_liked");

        SharedPreferences sharedPreferences = AppPrefs.getAppPrefs("choicefgmrg");
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // commit writes synchronously, so the cleared preferences are on disk before the process
        // is killed moments later.
        edit.clear();
        edit.commit();



		accountManager.clearTable("attention_tab");
		accountManager.clearTable("attention_top");

		saveCrashInfoToFile(ex);
		TankeApplication.getInstance().restartApp();//闪退以后重新开启APP
        return true;
	}

	public void init(Context ctx) {
		context = ctx;
		// Must run before any crash; otherwise context stays null and no previous handler is kept
		// for delegation.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * 把错误报告保存至文件
	 */
	public final String saveCrashInfoToFile(Throwable ex) {
		StringBuffer sb = new StringBuffer();

		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		// printStackTrace also prints any chained causes, so the log holds the full cause chain.
		ex.printStackTrace(pw);
		// 关闭打印流并获取捕获的信息
		pw.close();
		sb.append(sw.toString());

		try {
			long timestamp = System.currentTimeMillis();

			// Yields names shaped like "crash-yyyy-MM-dd-HH:mm:ss-.log" with the current time
			// filled in.
			String fileName = "crash-" + dateFormat.format(new Date()) + "-"
					+ ".log";

            // With no directory set, nothing is logged or written, but the file name is still
            // returned.
            if (logDirectory != null && logDirectory.length() > 0) {
                File logDir = new File(logDirectory);
                if (!logDir.exists()) {
                    logDir.mkdirs();
                }

                Log.e("AppCrash", sb.toString());

                // The name is appended without a separator, so logDirectory must already end with
                // one.
                FileOutputStream fos = new FileOutputStream(logDirectory
                        + fileName);
                fos.write(sb.toString().getBytes());
                fos.close();
            }
			return fileName;
		} catch (Exception e) {
			// Any failure while creating the directory or writing the file makes the method return
			// null instead of the name.
			Log.e(TAG, "an error occured while writing file...", e);
		}
		return null;
	}

    /**
     * 设置错误日志的本地存放目录
     * @param path 路径字符串
     */
    public void setLogDirectory(String path) {
        logDirectory = path;
    }

    @Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// The else branch also runs for a null throwable when no previous handler exists, so the
		// process is killed in that case as well.
		if (!handleException(ex) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				Log.e(TAG, "error : ", e);
			}
			// Analytics are told the process is ending before the kill and exit calls that follow.
			MobclickAgent.onKillProcess(context);
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
		}
	}
}
