/*
 * Bridges React Native code to Android local broadcasts and to a few native actions. JavaScript
 * subscribes to broadcast actions through addNotification, and one shared receiver turns each
 * matching broadcast's action and extras into an event sent back through RNBridgeEventManager.
 * postNotificationWithParams works in the other direction: it picks a native effect by
 * notification name, such as starting an activity whose class name and extras come from
 * JavaScript, deleting a draft or setting swipe-back scrolling. Other methods report the
 * notification permission state or open the system notification settings.
 */
package com.talbezo.tanke.react.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixberel.ixberel.R;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.bridge.WritableMap;
import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.mywritepage.DraftManager;
import com.valdazo.tanke.ui.mywritepage.MyDraftActivity;
import com.valdazo.tanke.widget.swipeback.SwipeBackLayout;

import app.config4.ActivityStack;
import app.util.AppPrefs;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * - Discription 进行广播和通知的监听
 */
public class RNBridgeNotificationUtil extends ReactContextBaseJavaModule {
	private final static String APP_PACKAGE="app_package";
	private final static String APP_UID="app_uid";
	private static String NOTIFICATIONDCHANGEACTIVITY = "TankeRNPushViewController" ;
	private static String NOTIFICATIONDELETELOACALDRAFT = "TankeRNDeleteLocalDraft" ;
	private static String NOTIFICATIONREFRESHDRAFTLIST = ""  ;
	private static String NOTIFICATIONDIALOGPUBLISHSUCCESS = "TankeRNDialogPublishSuccess" ;
	private static String NOTIFICATIONDISABLEDRAGOUT = "TankeRNPopDisabled" ;
	private static String NOTIFICATIONENABLEDRAGOUT = "TankeRNPopEnabled" ;
	private static String NOTIFICATIONDRAFTCHANGE = "wGNSNotificationDraftChanged";
	//这里创建一个BroadcastReceiver，接收本地广播并转发给react-native
	private BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
		// One receiver instance serves every action added through addNotification, so the event
		// name JavaScript gets is whatever action the broadcast carried.
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent!=null) {
				String key = intent.getAction();
				WritableMap params = Arguments.createMap();
				// Extras are copied key by key, and values of any type other than String, Integer,
				// Boolean, Double or Float are left out of the event.
				Bundle bundle = intent.getExtras() ;
				if (bundle != null) {
					Set<String> keySet = bundle.keySet() ;
					for(String bundleKey : keySet) {
						Object value= bundle.get(bundleKey) ;
						if (value instanceof String) { 
							params.putString(String.valueOf(bundleKey),  String.valueOf(value));
						} else if (value instanceof Integer) { 
							// Integers are not put directly; they pass through their text and
							// StringUtils.parseInt first.
							params.putInt(String.valueOf(bundleKey), StringUtils.parseInt(String.valueOf(value)));
						} else if (value instanceof Boolean) {      
							params.putBoolean(String.valueOf(bundleKey), (Boolean) value);
						} else if (value instanceof Double) {            
							params.putDouble(String.valueOf(bundleKey), (Double) value);
						} else if (value instanceof Float) {                 
							// Floats go out as doubles because the map has no float slot, so 1.5f
							// arrives as 1.5.
							params.putDouble(String.valueOf(bundleKey), Float.parseFloat( String.valueOf(value)));
						}
					}
                }
                //把广播的action和参数作为事件发给RN
                RNBridgeEventManager.SendEventToRN(getReactApplicationContext(),key,params);
			}

		}
	};

	public RNBridgeNotificationUtil(ReactApplicationContext reactContext) {
		super(reactContext);
	}

	/*
	 * 关键部分，这个函数的名字就是暴露给react-native的函数
	 * 其中注解是不能缺少的
	 */
	@ReactMethod
	public void addNotification(String notificationName){
		// With no current activity the call returns silently and no receiver is registered, so
		// JavaScript gets no events for that name.
		if(null == getCurrentActivity()) return;
		IntentFilter intentFilter;
		//添加action用于接收到特定的广播时使用
		intentFilter = new IntentFilter();
		// Each call registers the same receiver again with a new single-action filter, so after
		// two calls the receiver answers both actions.
		intentFilter.addAction(notificationName);
		//注册一个BroadcastReceiver
		LocalBroadcastManager.getInstance(getCurrentActivity()).registerReceiver(notificationReceiver, intentFilter);
	}

	//这里返回的是ReactNative中用的名字
	@Override
	public String getName() {
		return "RNBridgeNotificationUtil";
	}
	
	@ReactMethod
	public void getNotificationStatus(Callback success ) {
		
		  // Uses the application instance, so the check needs no current activity.
		  NotificationManagerCompat notification = NotificationManagerCompat.from( TankeApplication.getInstance());
		  boolean isEnabled = notification.areNotificationsEnabled();

		  // JavaScript gets exactly one boolean, true when notifications are enabled for the app.
		  success.invoke(isEnabled);
	}
	

	@ReactMethod
	public void postNotificationName(String name) {
		
	}
	
	
	@ReactMethod
	public void  postNotificationWithParams(String name , ReadableMap params) {
		try {
		// Null params and the draft-changed name both end the call with no effect.
		if(params==null || NOTIFICATIONDRAFTCHANGE.equals(name)) {
			return ;
		}
	    if(NOTIFICATIONDCHANGEACTIVITY.equals(name)) {
	    	if (params.hasKey("name")) {
	    		String className = params.getString("name") ;
	    		ReadableMap propertys = null ;
	    		if (params.hasKey("propertys")) {
	    			propertys = params.getMap("propertys") ;
	    		}

	    		if (!StringUtils.isBlank(className)) {
	    			// Class.forName needs the fully qualified class name; an unknown name throws
	    			// ClassNotFoundException, which the catch at the end swallows, and no activity
	    			// starts.
	    			Class<?> c = Class.forName(className);
	    			Intent intent = new Intent(ActivityStack.getTopActivity(), c);
	    			if (propertys!=null) {
	    				// Extras are added only when "propertys" was given, and its entries are
	    				// copied through getParamsBaseOnPush.
	    				getParamsBaseOnPush(intent,propertys.toHashMap()) ;
	    			}
	    			ActivityStack.getTopActivity().startActivity(intent) ;
	    		}

	    	}
	    }else if(NOTIFICATIONDELETELOACALDRAFT.equals(name)) {
	    	if (params.hasKey("addTime")) {
				// JavaScript numbers arrive as doubles, so addTime is read as a double and cast to
				// long, which drops any fraction: 1234.9 becomes 1234.
				long addTime = (long) params.getDouble("addTime");
				new DraftManager(TankeApplication.getInstance()).deleteDraftByAddTime(addTime);
			}

	    }else if(NOTIFICATIONREFRESHDRAFTLIST.equals(name)) {
	    	MyDraftActivity.setNeedToReloadDraftData(true);
	    }else if(NOTIFICATIONDISABLEDRAGOUT.equals(name)) {
	    	if (params.hasKey("disabled")) {
	    		// The "disabled" flag is passed to setIsHorizontalScroll as it is; without that
	    		// key nothing changes.
	    		SwipeBackLayout.setIsHorizontalScroll(params.getBoolean("disabled"));	
	    	}
	    }else if(NOTIFICATIONENABLEDRAGOUT.equals(name)) {

	    	SwipeBackLayout.setIsHorizontalScroll(false);
	    }else if(NOTIFICATIONDIALOGPUBLISHSUCCESS.equals(name)) {
	    	AppPrefs.clearLastSeriesEdit();
	    }
		}
		catch (Exception e) {
			// Any exception from the branches above, such as a null top activity or a missing
			// class, is only printed and is not reported back to JavaScript.
			e.printStackTrace();
		}
	}
	
	@ReactMethod
	public void removeNotification(String notificationName){
		if(null == getCurrentActivity()) return;
		// unregisterReceiver removes the receiver from every action it was registered for, so
		// notificationName is not consulted and one call stops all events from this module.
		LocalBroadcastManager.getInstance(getCurrentActivity()).unregisterReceiver(notificationReceiver);
	}
	
	/**
	 * Copies a map's entries into intent extras, using each key's String.valueOf text; a null
	 * intent or map does nothing, null keys and null values are skipped, and values of any type
	 * not listed below are not copied.
	 */
	public void getParamsBaseOnPush(Intent intent , HashMap map) {
		if (intent!=null && map!=null) {
			Iterator it = map.keySet().iterator();
			while (it.hasNext()) {
			    Object key = it.next();
			    if (key==null) {
					continue ;
				}
			    Object value = map.get(key) ;
			    if (value==null) {
					continue ;
				}
			    if(value instanceof String){
						
			    	intent.putExtra(String.valueOf(key), String.valueOf(value));
				}else if(value instanceof Integer) {
					
					intent.putExtra(String.valueOf(key), StringUtils.parseInt(String.valueOf(value)));
				} else if(value instanceof Boolean) {
					intent.putExtra(String.valueOf(key),  (Boolean) value);
				}else if(value instanceof Double) {			
					intent.putExtra(String.valueOf(key), Double.valueOf(String.valueOf(value)));
				}else if(value instanceof Float) {
					intent.putExtra(String.valueOf(key), Float.valueOf( String.valueOf(value)));
				}else if(value instanceof ReadableNativeArray){
					// A native array is first turned into an ArrayList, then stored as a
					// serializable extra.
					intent.putExtra(String.valueOf(key), ((ReadableNativeArray) value).toArrayList()); 					
				} else if(value instanceof ArrayList) {
					intent.putStringArrayListExtra(String.valueOf(key), ( ArrayList<String>) value);
				}

			}
			
		}
	}
	
    //跳转到手机通知设置页面
    @ReactMethod
    public void openNotification(){
        // The current activity from ActivityStack supplies the package name and uid and is the
        // activity that starts the settings screen.
        ActivityBase activity=ActivityStack.getCurrentActivity();

        Intent intent = new Intent();
        // The notification settings screen reads its package from the
        // android.provider.extra.APP_PACKAGE extra; the app_package and app_uid extras carry the
        // same package name and uid under other keys.
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");

		intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());

        intent.putExtra("android.provider.extra.CHANNEL_ID", activity.getApplicationInfo().uid);
        intent.putExtra(APP_PACKAGE,activity.getPackageName());
        intent.putExtra(APP_UID, activity.getApplicationInfo().uid);
        // For this one device model the action is switched to the app details screen, addressed by
        // a package: URI, while the extras stay on the intent.
        if("MI 6".equals(android.os.Build.MODEL)){

			intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");

			intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
		}
		// Request code 30000 is what this activity's onActivityResult receives when the settings
		// screen closes, and the transition is overridden right after the start.
		activity.startActivityForResult(intent,30000);
		activity.overridePendingTransition(0, R.anim.slide_left_out_screen);
	}

}
