package com.talbezo.tanke.react.bridge;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.AppPrefs;
import com.alibaba.fastjson.JSON;

/**
 * Stores JS values in preferences through AppPrefs; only the first SUPPORTLEVEL + 1 entries of a
 * key path are used.
 */
public class RNBridgeStorageUtil extends ReactContextBaseJavaModule {
	//define constant
	private static int SUPPORTLEVEL = 1 ;
	
	//define var use to save level data
	private String finalString ;
	private HashMap firstinputMap ,levelinputMap ;
	private Map mapData ;

	public RNBridgeStorageUtil(ReactApplicationContext reactContext) {
		super(reactContext);
	}

	
    @ReactMethod
    public void getLocalStorageData(ReadableArray keyPath ,Callback callback) {
        try {
	    	if (keyPath!=null) {
	    		
	    		List<Object> list = keyPath.toArrayList() ;
	    		// An empty path fails; a one-entry path returns the stored value for that key
	    		// directly.
	    		if (list.size()==0) {
					
	    			callback.invoke("fail");
					return ;
				}else if (list.size()==1) {
					 callback.invoke(AppPrefs.getTankerRnValue(String.valueOf(list.get(0))));
				}else {
			    		// With SUPPORTLEVEL 1 the loop runs for indexes 0 and 1 only; a missing
			    		// entry is read as "".
			    		for (int i = 0; i <= SUPPORTLEVEL; i++) { //定位二级map
			    			String firstkey = "" ; 
			    			if (i<list.size()) {
								firstkey = String.valueOf(list.get(i)) ; 
							}
			    			if (i==0) {
			    				
			    				//parse the json to get data
			    				mapData = JSON.parseObject(AppPrefs.getTankerRnValue(firstkey), HashMap.class) ;
			    				finalString = null ;
							}else {
								if (mapData==null || !mapData.containsKey(firstkey)) {
									
									callback.invoke("fail");
								}else {
									//loop to get the end of map
									if (mapData.get(firstkey) instanceof String) {
										
										finalString = (String) mapData.get(firstkey) ;
										
									}else if (mapData.get(firstkey) instanceof Map) {
										mapData = (Map) mapData.get(firstkey) ;
										
										
									} else{
										
										callback.invoke("fail");
										return ;
									}
									
									//end the loop find the last String to return
									if (i==list.size()-1 || i==SUPPORTLEVEL) {
										
										// The result is sent only at the last path entry used: a String
										// if one was reached, otherwise the nested map.
										if (finalString!=null) {
											
											callback.invoke(finalString);
										}else {
										
										callback.invoke(mapData);
										}
									}
							
								}
							}
			    		}
				}
			
	    	}
		} catch (Exception e) {
			
			 e.printStackTrace();
			 // Any exception reports "fail".
			 callback.invoke("fail");
		}
    	
    	
    	
    }
    
    //这里返回的是ReactNative中用的名字
 	@Override
 	public String getName() {
 		return "RNBridgeStorageUtil";
 	}
 	
 	@ReactMethod
 	public void saveDataToLocalStorage(String value , ReadableArray keyPath , Callback callback) {
 		
 		//check the parameter
 		if(value==null || keyPath==null || keyPath.size()==0) {
 			
 			callback.invoke("fail");
 			return ;
 		}
 		
 		//use the property to get the keyPath 
 		List<Object> list = keyPath.toArrayList() ;
 		 // The path is walked from index 1 down to 0; the value is placed under the innermost key
 		 // used and preferences are written at index 0 under the first key.
 		 for (int i = SUPPORTLEVEL; i>=0; i--) {
 			 if (list.size()>i) {
 				 
 				String key = (String) list.get(i) ;
 				 //organize the data
 				if (i != 0 && i != list.size()-1 && i != SUPPORTLEVEL) { //the first of hashmap include the last of keyPath
 					HashMap temp = new HashMap() ;
 					temp.put(key,levelinputMap) ;
 					levelinputMap = temp ;
				}else if (i == list.size()-1 || i == SUPPORTLEVEL) {
					
					levelinputMap = new HashMap() ;
					levelinputMap.put(key, value) ;
				}
 				 
 				 //check could end the loop
 				 if (i==0) {
					
 					// A one-entry path stores the value directly under that key.
 					if (list.size()==1) {
 						
 						//save in SharedPreferences
 		 	 			AppPrefs.setTankerRnValue(key, value);
 			 				 callback.invoke("success");
 			 				return ;
					}
 					
 					 if (levelinputMap!=null) {
 						
 						//save in SharedPreferences
 			 			AppPrefs.setTankerRnValue(key, JSON.toJSONString(levelinputMap));
 				 		//callback
 				 		callback.invoke("success");
					}else {
						callback.invoke("fail");
					}
				}
 			 }
 		}
 		
 	}
 	


	
}
