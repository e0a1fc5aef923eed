/*
 * Base activity that the app's screens extend; it wraps the launch, lifecycle, keyboard and
 * permission behaviour they share. Each activity joins ActivityStack in onCreate, becomes the
 * current activity again on every onResume, and leaves the stack in onDestroy. While an activity
 * is between onResume and onStop it listens for the local foreground-push broadcast and passes it
 * to the application's push manager. Storage permission requests go through EasyPermissions, and
 * their results come back through the callbacks here, which route success to openAlbum or to a
 * listener set with setPermissionListener. Subclasses fill in the empty init hooks that
 * useDefaultMasterPlate calls in a fixed order.
 */
package com.talbezo.tanke;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;

import com.talbezo.tanke.app.TankeApplication;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.ixberel.ixberel.R;

import app.mediabar.MediaFloatingBar;
import app.mediabar.MediaPlayerManager2;

import app.notify.PermissionSettingsDialog;

import app.config4.ActivityStack;

import app.model2.EventTracker;

import app.push2.PushActions;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

import app.util.AppLog;
import app.util.AppPrefs;
import app.util.Callbacks;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.ThemeManager;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

@SuppressLint("NewApi")
public abstract class ActivityBase extends FragmentActivity implements EasyPermissions.PermissionCallbacks {
	
    /*仅在需要点击键盘以外的地方关闭键盘时，才需要打开此开关*/
	protected boolean openTouchSpaceToCloseKeyboard = false; // 是否开启触摸关闭键盘
	
	/**
	 * Set only by finish(), and read back through isAlreadyPause().
	 */
	private boolean isAlreadyPop;  // activity已经出栈（finish已调用）
	private boolean isAlreadyDestroyed; //标记activity已被销毁
	/**
	 * Set with setPermissionListener; onFinish runs on grant and onStart on a denied 20007
	 * request, and both of those callbacks clear it afterwards.
	 */
	private Callbacks.Callback2 mPermissionListener;
	
	/**
	 * Assigned in onCreate when null; onResume restarts the whole app if it is still null at that
	 * point.
	 */
	protected Object checkObject; //onResume时为空则重启应用
	
	public String device_token;  

    protected boolean needDefaultJumpAnim=true;
	
    /*接收前台推送广播*/
    private BroadcastReceiver appWGNSForegroundPushReceiver=new BroadcastReceiver() {
		// Registered in onResume and unregistered in onStop, so pushes are handled only while this
		// activity is in the foreground.
		@Override
		public void onReceive(Context context, Intent intent) {
			// The push manager may not exist yet, so a broadcast that arrives before then is
			// dropped.
			if(TankeApplication.getInstance().pushManager!=null){
				TankeApplication.getInstance().pushManager.handlePush(ActivityBase.this);
				
			}
		}
	};
	
	//是否为支付界面，为true时跳转不做防重复点击判定
	protected boolean isPayActivity=false;  
	
	/**
	 * Launches are dropped when CommonUtils.isRapidClick() reports a repeat tap, unless
	 * isPayActivity is set, which skips the check entirely.
	 */
	@Override
	public void startActivity(Intent intent) {
		if (!isPayActivity && CommonUtils.isRapidClick()){
			return;
		}
		// Intents without an explicit component are never logged; only class names inside the ad
		// SDK package produce a feed_ad_click event, with the class as pagename.
		if (intent.getComponent() != null) {
			final String className = intent.getComponent().getClassName();
			if (StringUtils.isNotBlank(className)
					&& className.contains("com.bytedance.sdk.openadsdk")) {
				EventTracker.logEventWithParams("feed_ad_click",
						new HashMap<String, String>() {
							{
								put("platform", "穿山甲");
								put("pagename", className);
							}
						});
			}
		}

		super.startActivity(intent);
	}

	/**
	 * 在当前Activity中按id查找view
	 */
	@SuppressWarnings("unchecked")
	public <V extends View> V find(int viewId) {
		// The generic return type lets callers assign to any View subtype without a cast; a wrong
		// type fails at the assignment.
		return findViewById(viewId);
	}

	@SuppressWarnings("unchecked")
	public <V extends View> V find(View con, int viewId) {
		return (V) con.findViewById(viewId);
	}
	@SuppressWarnings("unchecked")
	public <V extends View> V find(int viewId, int contentViewId) {
		// Looks inside the container first, so an id that also appears elsewhere in the layout
		// resolves to the copy under contentViewId.
		return (V) findViewById(contentViewId).findViewById(viewId);
	}

   /**
    * isRapidClick is called here, but its result is not checked, so this launch always goes ahead.
    */
   public void startActivity(Intent intent, boolean needAnim) {
	   CommonUtils.isRapidClick();
	   super.startActivity(intent);
	}

	/**
	 * Returns -1 when the package lookup throws NameNotFoundException.
	 */
	public static int getVersionCode(Context ctx) {
		int versionCode = -1;
		try {
			//返回加入的包的信息，包名就是我们在Manifest.xml中定义的
			PackageInfo pi = getPackageInfo2(ctx);
			//版本号
			versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();

		}
		return versionCode;
	}

	/**
	 * Returns an empty string when the package lookup fails.
	 */
	public static String getVersionName(Context ctx) {
		String versionName = "";
		try {
			//返回加入的包的信息，包名就是我们在Manifest.xml中定义的
			PackageInfo pi = getPackageInfo2(ctx);
			//版本名
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();

		}
		return versionName;
	}
	public static PackageInfo getPackageInfo2(Context ctx) throws PackageManager.NameNotFoundException {
		PackageManager pm = ctx.getPackageManager();
		return pm.getPackageInfo(ctx.getPackageName(), 0);
	}

	/*供AlertDialog使用*/
	public static void dismissDialog( DialogInterface dialog, int whichButton) {
		dialog.dismiss();
	}
	public static void dismissDialogOnCancel(DialogInterface dialog, int which){
		dialog.dismiss();
	}

	 /**
     * token 错误时 弹框
     */
    public void dealTokenErrcor(final JSONObject data1,final Activity context){
    	// Only a response whose success flag is false is examined, and only error code 5003 shows
    	// the logout alert; every other code is ignored.
    	if( data1==null || context==null )return ;
    	/*token错误！需要重新登录弹框*/
    	if( !data1.getBoolean("success")){
    		JSONObject err = data1.getJSONObject("error");
    		switch( err.getIntValue("code")){
	    		case 5003:
	    		
	    			TankeApplication.instance().logoutAlert( context);
	    			break;
    			
    		}
    	}
    }
	
	public void dealWithNetData(){
		 
	}

	
	/*
	 * 当屏点击时，触发键盘的关闭
	 */
	 @Override
	 public boolean dispatchTouchEvent(MotionEvent ev) {

	    // Any exception during dispatch is printed and swallowed, and the event is then reported
	    // as unhandled by returning false.
	    try{
	        // 判定是否需要隐藏
	        if( openTouchSpaceToCloseKeyboard && ev.getAction() == MotionEvent.ACTION_DOWN){
		        // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
		        View v = getCurrentFocus();
		        // The keyboard closes only on ACTION_DOWN, while openTouchSpaceToCloseKeyboard is
		        // on, and when the focused view is an EditText that the touch lands outside of.
		        if (isShouldHideInput(v, ev)) {
		        	CommonUtils.hideKeyboardFor((EditText) v, this);
		        }
	        }
	        return super.dispatchTouchEvent(ev);
	    }catch(Exception e){
	        e.printStackTrace();
	    }
	    return false;
	 }
	 
	/**
	 * True only when an active network exists and reports itself available; a missing service or
	 * network gives false.
	 */
	public boolean enabledNetwork() {
		boolean isNetWork = false;
		Context context = getApplicationContext();
		if ( context == null) {
			return false;
		}
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null && info.isAvailable()) {
				isNetWork = true;
			}
		}
		return isNetWork;
	}

	
	 public boolean enabledWifi() {
			boolean wifi = false;
			Context context = getApplicationContext();
			if ( context == null ) {
				return false;
			}
			WifiManager connectivity = (WifiManager) context.getSystemService(
					Context.WIFI_SERVICE);
			if (connectivity != null) {
				// True only when getWifiState() returns 3; any other state, or a missing
				// WifiManager, leaves the result false.
				wifi =  (connectivity.getWifiState() == 3);
			}
			return wifi;
		}

	 @Override
	 public void finish() {
		// The flag is set before super.finish() so that code running during finishing can already
		// see it.
		isAlreadyPop = true; 
		super.finish();
	 } 
	 
	public String getModel() {
		return Build.MODEL;
	}
	
	public String getRelease() {
		return Build.VERSION.RELEASE;
	}

	public View getRootView(){
		try {
			// Returns the first child of the content frame, which is normally the layout given to
			// setContentView; a failed cast or lookup returns null.
			return ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
		} catch (Exception e) {
			return null;
			
		}
	}
	
	public void hideSoftInput(IBinder windowToken){
		// Does nothing when there is no window token, since there is no window to hide the
		// keyboard from.
		if ( windowToken==null || getApplicationContext()==null ){
			return ;
		}
		InputMethodManager mInputMethodManager=(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if( mInputMethodManager!=null ){
        	mInputMethodManager.hideSoftInputFromWindow(windowToken,InputMethodManager.HIDE_NOT_ALWAYS);
        }
	}
	
	/**
	 * Runs the hooks in a fixed order: intent data, then views, then local data, then listeners,
	 * then remote data, then theme. Later hooks can therefore rely on the views and intent fields
	 * set up by the earlier ones.
	 */
	public void useDefaultMasterPlate(){
		initIntentData();
		initCurrentView();
		initCurrentLocalData();
		initCurrentListener();
		initCurrentData();
		refreshCurrentTheme();
	}
	
	public void initIntentData(){
		
	}
	
	public void initCurrentData() {
		// The theme is applied first so that ThemeManager.isNightMode is current before the bar
		// colours are chosen. Night mode gives #191919 bars with light icons, and day mode gives
		// #ffffff bars with dark icons.
		ThemeManager.applyTheme(this);
		ImmersionBar.with(this)
				.fitsSystemWindows(true)
				.statusBarColor(ThemeManager.isNightMode ? "#191919" : "#ffffff")
				.statusBarDarkFont(!ThemeManager.isNightMode, 0.2f)
				.navigationBarColor(ThemeManager.isNightMode ? "#191919" : "#ffffff")
				.navigationBarDarkIcon( !ThemeManager.isNightMode, 0.2f )
				.init();

	}
	
	public void initCurrentListener(){
		
	}
	
	public void initCurrentView(){
		
	}
	
	public void initCurrentLocalData(){
		
	}

	public boolean isAlreadyDestroyed(){
		return isAlreadyDestroyed;
	}
	public boolean isAlreadyPause(){
		return isAlreadyPop; 
	} 	
	
	public boolean isShouldHideInput(View v, MotionEvent event) {
	    // Uses window coordinates with strict bounds. For example, an EditText at (100,200) sized
	    // 300x80 spans x 100–400 and y 200–280. A touch at (150,250) returns false and keeps the
	    // keyboard, while a touch at (50,250), or one exactly on an edge, returns true.
	    if (v != null && (v instanceof EditText)) {
	        int[] leftTop = { 0, 0 };
	        //获取输入框当前的location位置
	        v.getLocationInWindow(leftTop);
	        int left = leftTop[0];
	        int top = leftTop[1];
	        int bottom = top + v.getHeight();
	        int right = left + v.getWidth();
	        if (event.getX() > left && event.getX() < right
	                && event.getY() > top && event.getY() < bottom) {
	            // 点击的是输入框区域，保留点击EditText的事件
	            return false;
	        } else {
	            return true;
	        }
	    }
	    // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditView上，和用户用轨迹球选择其他的焦点
	    return false;
	}
	
	public final boolean isWindowTranslucent() {
		boolean translucent = false;
		try {
			// Reads the platform's internal Window styleable and
			// ActivityInfo.isTranslucentOrFloating through reflection. Any reflection failure is
			// caught and leaves the result false.
			Class styleableClass = Class.forName("com.android.internal.R$styleable");
			Field windowField = styleableClass.getField("Window");
			int[] windowStyleable = (int[]) windowField.get(null);
			TypedArray typedArray = obtainStyledAttributes(windowStyleable);
			try {
				Method isTranslucentOrFloating = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
				isTranslucentOrFloating.setAccessible(true);
				translucent =  (boolean) isTranslucentOrFloating.invoke(null, typedArray);
				isTranslucentOrFloating.setAccessible(false);
			} finally {
				// The TypedArray is recycled in finally, so it is released even if the invoke call
				// throws.
				typedArray.recycle();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return translucent;
	}

	/**
	 * Arrives from the rationale dialog's positive button; the dialog is dismissed before the
	 * system prompt appears.
	 */
	public final void requestAlbumPermission( String[] perms, DialogInterface dialog, int which ) {
		dialog.dismiss();
		EasyPermissions.requestPermissions(this,
				"示例应用需要申请存储权限用于设置头像、封面、存储离线图文和音频等功能", 20004, perms);
	}

	/**
	 * EasyPermissions calls this again once every permission for request 20004 is granted, so this
	 * one method both asks for and handles the grant.
	 */
	@AfterPermissionGranted(20004)
	@SuppressLint("InlinedApi")
	@SuppressWarnings("unused")
	public void methodRequiresAlbumPermission() {
		try {
			String[] perms;
			// From API 33 (TIRAMISU) the check uses the media image and audio permissions; older
			// versions use READ_EXTERNAL_STORAGE.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				perms = new String[]{
						Manifest.permission.READ_MEDIA_IMAGES,
						Manifest.permission.READ_MEDIA_AUDIO
				};
			} else {
				perms = new String[]{
						Manifest.permission.READ_EXTERNAL_STORAGE
				};
			}
			if (!EasyPermissions.hasPermissions(this, perms)) {
				// When anything is missing, a rationale dialog is shown first; the system request
				// happens only if the user taps the positive button.
				new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog)
						.setMessage("示例应用需要申请存储权限用于设置头像、封面、存储离线图文和音频等功能")
						.setPositiveButton("同意", ( dialog,  which)->{
							requestAlbumPermission( perms,dialog,which);
						})
						.setNegativeButton("拒绝", ( dialog,  which)->{
							dismissDialog(dialog,which);

						}).show();
			}else{
				TankeApplication.getInstance().createFile();
				// A registered listener takes priority over openAlbum and is not cleared here, so
				// it fires again on the next grant.
				if(mPermissionListener!=null) {
					mPermissionListener.onFinish();
				}else {
					openAlbum();
				}
			}
		}catch (Exception e){
				e.printStackTrace();
		}
	}

	public final void requestStoragePermission( String[] perms, DialogInterface dialog, int which ) {
		dialog.dismiss();
		EasyPermissions.requestPermissions(this,
				"示例应用需要申请存储权限用于设置头像、封面、存储离线图文和音频等功能", 20000, perms);
	}

	/**
	 * Same flow as the album request but with code 20000, and with no openAlbum fallback when no
	 * listener is set.
	 */
	@AfterPermissionGranted(20000)
	@SuppressLint("InlinedApi")
	@SuppressWarnings("unused")
	public void requireStoragePermission() {
		try {
			String[] perms;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				perms = new String[]{
						Manifest.permission.READ_MEDIA_IMAGES,
						Manifest.permission.READ_MEDIA_AUDIO
				};
			} else {
				perms = new String[]{
						Manifest.permission.READ_EXTERNAL_STORAGE
				};
			}
			if (!EasyPermissions.hasPermissions(this, perms)) {
				new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog)
						.setMessage("示例应用需要申请存储权限用于设置头像、封面、存储离线图文和音频等功能")
						.setPositiveButton("同意", ( dialog,  which)->{
							requestStoragePermission( perms,dialog,which);
						})
						.setNegativeButton("拒绝", (dialog, which) -> {
							dismissDialogOnCancel(dialog,which);

						}).show();
			}else{
				TankeApplication.getInstance().createFile();
				if(mPermissionListener!=null) {
					mPermissionListener.onFinish();
				}
			}
		}catch (Exception e){
				e.printStackTrace();
		}
	}
    /**
     * An empty hook; subclasses override it to open their album once storage access is available.
     */
    public void openAlbum() {

	}

	public void setEditFocas(final EditText editText, final int delaytime) {

		// After a positive delay, the keyboard is shown only when the window's softInputMode is
		// not SOFT_INPUT_STATE_UNSPECIFIED. A delay of zero or less shows it right away with no
		// check.
		if (delaytime > 0) {
			CommonUtils.runDelayed(new Runnable() {

				@Override
				public void run() {
					int mode2 = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED;
					int mode1 = getWindow().getAttributes().softInputMode;
					AppLog.infoStack("mode1:" + mode1 + " mode2:" + mode2);
					if (mode1 != mode2) {
						CommonUtils.focusAndShowKeyboard(ActivityBase.this, editText);
					}

				}
			}, delaytime);
		}
		else {
			CommonUtils.focusAndShowKeyboard(ActivityBase.this, editText);
		}

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only when the activity is being recreated, the entry stored under the fragments key is
		// replaced with null.
		if(savedInstanceState!=null){
    	    savedInstanceState.putParcelable("android:support:fragments", null);
		}
		if( checkObject == null){
			checkObject = new Object();
		}
		 
		 // The activity is registered as the current one here, and again in onResume, so returning
		 // to it from another screen restores it.
		 ActivityStack.addActivity(this);
		 ActivityStack.setCurrentActivity(this);
		 TankeApplication.isShowVersionDialog = false;
	
	}
	
	public void setFullScreen(boolean isFullScreen){
		
		// Passing false leaves the window flags unchanged; it does not clear a fullscreen flag
		// that was set earlier.
		if (isFullScreen) {
			((Activity) this).getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	public void setIsFromPayActivity(boolean isFromPayActivity) {
		this.isPayActivity = isFromPayActivity;
	}

	public void setNeedDefaultJumpAnim(boolean needDefaultJumpAnim) {
		this.needDefaultJumpAnim = needDefaultJumpAnim;
	}

	/*检查权限 需要时，则callback回调权限回调函数*/
	public void setPermissionListener( Callbacks.Callback2 mPermissionListener ){
		this.mPermissionListener = mPermissionListener;
	}

	@Override
	public void setRequestedOrientation(int requestedOrientation) {
		super.setRequestedOrientation(requestedOrientation);
	}

	/**
	 * Delegates unchanged, so launches for a result bypass the rapid-click check in startActivity.
	 */
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onDestroy() {
		ActivityStack.removeActivity(this);
		isAlreadyDestroyed = true;
		// The static list-view reference held by CommonUtils is cleared whenever any activity is
		// destroyed, not only the one that set it.
		CommonUtils.listView = null;
		CommonUtils.clearBackgrounds( (ViewGroup)getWindow().getDecorView() );
		super.onDestroy();
	}
	 @Override
	protected void onPause() {
		 super.onPause();
		 TankeApplication.lastYouMengRecomCatagoryId = 0;
		 try {
			 // Analytics run only after the isFirstInstallApk preference has been written as
			 // false; when it is missing, it reads true and tracking is skipped.
			 if (!AppPrefs.getNamedPrefs("appConfiger").getBoolean("isFirstInstallApk", true)) {
				 MobclickAgent.onPageEnd(this.getClass().getName());
				 MobclickAgent.onPause(this);
			 }
		 }catch (Exception e){
			 e.printStackTrace();
		 }
	}
	 	 
	 
	public final boolean unlockScreenOrientation() {
		try {
			// Overwrites the private mActivityInfo's orientation through reflection; returns true
			// on success and false if the field cannot be reached.
			final Field activityInfoField
					= Activity.class.getDeclaredField("mActivityInfo");
			activityInfoField.setAccessible(true);
			final ActivityInfo activityInfo
					= (ActivityInfo) activityInfoField.get(this);
			activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
			activityInfoField.setAccessible(false);
			return true;
		}catch (final Exception e){
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
		boolean hasStoragePermissionDenied;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			hasStoragePermissionDenied = perms.contains( Manifest.permission.READ_MEDIA_IMAGES )
										|| perms.contains( Manifest.permission.READ_MEDIA_AUDIO )
										|| perms.contains( Manifest.permission.READ_MEDIA_VIDEO );
		} else {
			hasStoragePermissionDenied = perms.contains( Manifest.permission.READ_EXTERNAL_STORAGE );
		}
		/*只处理拒绝后的提示*/
		if(requestCode==20000 && hasStoragePermissionDenied){
			CommonUtils.showShortToast( "你未授予存储权限，设置头像、作品封面、离线图文音频等功能将无法使用！" );
		}
		// Request 20007 with a listener returns early after calling onStart, so it never reaches
		// the settings dialog.
		if(requestCode== 20007 && mPermissionListener!=null) {
			CommonUtils.showShortToast("你未授予存储权限，该功能将无法使用！");
			mPermissionListener.onStart();
			mPermissionListener = null;
			return;
		}

		// When any permission was permanently denied, a toast chosen by permission type is shown,
		// followed by a dialog that leads to the app settings.
		if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
			if(hasStoragePermissionDenied){
				CommonUtils.showLongToast( "不再弹出询问框，请前往APP应用设置中打开存储权限以正常使用相册、离线等功能！" );
			}else{
				CommonUtils.showLongToast( "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。" );
			}
			PermissionSettingsDialog dialog = new PermissionSettingsDialog( this );
			dialog.show();
		}

	}
	@Override
	public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
		boolean hasStoragePermission;
		// On API 33 and up, a video permission also counts as storage, alongside images and audio.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			hasStoragePermission = perms.contains( Manifest.permission.READ_MEDIA_IMAGES )
										|| perms.contains( Manifest.permission.READ_MEDIA_AUDIO )
										|| perms.contains( Manifest.permission.READ_MEDIA_VIDEO );
		} else {
			hasStoragePermission = perms.contains( Manifest.permission.READ_EXTERNAL_STORAGE );
		}
		if( hasStoragePermission ) {
			TankeApplication.getInstance().createFile();
			// The album request opens the album here only on a partial grant; a full grant is
			// handled by methodRequiresAlbumPermission. Any other request fires the listener once
			// and clears it.
			if( requestCode == 20004 ){
				if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !EasyPermissions.hasPermissions(this,
						Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO) ){
					openAlbum();
				}
			}else if(mPermissionListener!=null) {
				mPermissionListener.onFinish();
				mPermissionListener = null;
			}
		}
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Passes the raw result to EasyPermissions, which calls
		// onPermissionsGranted/onPermissionsDenied and any matching @AfterPermissionGranted
		// method.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	@Override
	protected void onResume() {
		 super.onResume();
		try {
			if (!AppPrefs.getNamedPrefs("appConfiger").getBoolean("isFirstInstallApk", true)) {
				TankeApplication.instance().activityBaseOnResume(this);
				MobclickAgent.onPageStart(this.getClass().getName());
				MobclickAgent.onResume(this);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		// checkObject is set in onCreate, so reaching here with it null restarts the app instead
		// of continuing with this activity.
		if( checkObject ==null ) TankeApplication.instance().restartApp();

		// Unregistering before registering means repeated resumes never leave the receiver
		// registered twice.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(appWGNSForegroundPushReceiver);
		LocalBroadcastManager.getInstance(this).registerReceiver(
				appWGNSForegroundPushReceiver,new IntentFilter(PushActions.foregroundPushAction));

		ActivityStack.setCurrentActivity(this);
	}
	
	@Override
	public void onResumeFragments() {
		// Exceptions thrown while fragments resume are printed and swallowed, so the activity
		// keeps running.
		try {
			super.onResumeFragments();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

	}
	
	@Override
	protected void onStop() {
		super.onStop();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(appWGNSForegroundPushReceiver);
		TankeApplication.instance().activityBaseOnStop(this);
		// Clears the application's token-invalid timestamp each time an activity stops.
		TankeApplication.instance().lastShowTokenInvalidateTime=0;
	}

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
			// When focus comes back and the floating media bar is enabled, the player manager
			// re-sends its status.
			if(hasFocus && MediaFloatingBar.getInstance().isEnabled()){
				MediaPlayerManager2.getInstance().notifyStatusChange();
			}
		}

	public void refreshCurrentTheme(){
	   }

	public void reloadAllPageData(){
		
	}

	/**
	 * Calls the framework launch directly, skipping both the rapid-click check and the ad-click
	 * logging in startActivity.
	 */
	public void startActivityNoFastClick( Intent intent ) {
		super.startActivity(intent);
	}


}
