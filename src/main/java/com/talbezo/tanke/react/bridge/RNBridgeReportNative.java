/*
 * Offers a report menu for an object from JavaScript and sends the report the user picks. report
 * reads a cached report configuration string from shared preferences, takes the first group whose
 * object type is 1 and shows its item names in an action sheet. The chosen index goes to
 * onItemClick, which either opens ReportActivity or calls ReportApi and shows a toast with the
 * outcome. The items and names from the latest report call are kept in fields that onItemClick
 * reads later, so a second report call replaces what the first menu resolves against.
 */
package com.talbezo.tanke.react.bridge;

import android.content.Context;
import android.content.Intent;

import com.ixberel.ixberel.R;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.mypage.ReportActivity;

import api.ResponseCallback;
import api.Result;

import java.util.List;

import app.config4.ActivityStack;
import app.util.CommonUtils;
import app.api.ReportApi;
import app.model2.ReportGroup;
import app.model2.ReportItem;
import app.model2.ReportParser;

import org.apache.http.HttpException;

import toast.ToastUtils;
import dialog.ActionSheet;

public class RNBridgeReportNative extends ReactContextBaseJavaModule {
	private List<ReportItem> reportItemsList;
	private String[] reportItemNames;
	public RNBridgeReportNative(ReactApplicationContext reactContext) {
		super(reactContext);
	}

	@Override
	public String getName() {
		return "RNBridgeReportNative";
	}
	
	@ReactMethod
	public void  report(final String objectId) {
		
		  List<ReportGroup> reportGroups = null;
	      // With no "report" entry in the "appConfiger" preferences, the method returns without
	      // showing anything.
	      String reportString = TankeApplication.getInstance().getSharedPreferences("appConfiger", Context.MODE_PRIVATE).getString("report", null);
	      //拿举报频道数据
	        if(reportString!=null){
	        	ReportParser parser = new ReportParser(reportString);
	            reportGroups = parser.getGroups();
	            if(reportGroups!=null) {
	            	ReportGroup matchedGroup = null;
	            	 for(ReportGroup reportGroup:reportGroups){
	           		  // Only the first non-null group with object type 1 is used, because the loop
	           		  // breaks there.
	           		  if(reportGroup!=null&&reportGroup.getObjectType()== 1){
	           			  matchedGroup = reportGroup;
	           				  break;
	           			  }
	           		  }
	            	 if(matchedGroup != null) {
	            		 ActionSheet.ChoiceClickListener choiceClickListener = new ActionSheet.ChoiceClickListener() {
		          				
		          				@Override
		          				public void onChoiceClick(int which) {
		          					onItemClick(which,objectId);
		          					
		          				}
		          			};	            		 
		          		  reportItemsList = matchedGroup.getItems();
		        		        			    if(reportItemsList!=null) {
		        		        			    	int n = reportItemsList.size();
		        		        			    	reportItemNames = new String[n];
		        		        			    	// Names are stored in reverse item order, so items
		        		        			    	// A, B, C give the array C, B, A, and the action
		        		        			    	// sheet shows that array.
		        		        			    	for(int i = n-1,j=0; i >= 0; i--,j++) {
		        		        			    		reportItemNames[i] = reportItemsList.get(j).getName(); 
		        		        			    	}
		        		        			    	ActionSheet.show(ActivityStack.getContext(), choiceClickListener,reportItemNames);
		        		        			    	
		        		        			    }

	            		 
	            	 }

	            	    
		            	}

	            }
	}
	
	private void onItemClick(int position,String objectId) {
		try {
		// objectId must parse as a long; a non-numeric id throws NumberFormatException, which is
		// printed, and nothing is reported.
		long objId = Long.valueOf(objectId);
	   // Index 0 is ignored and index p maps to reportItemNames[p - 1]; with names C, B, A, a
	   // choice of 1 picks C and then looks up the item named C.
	   if (position != 0) {
		   	if(reportItemsList!=null) {
		   			// Every item whose name matches is acted on, not just the first one.
		   			for(ReportItem item : reportItemsList) {
		   				if(item.getName().equals(reportItemNames[position-1])) {
		   					int reportType = item.getCount();
		   					// Count 99 opens ReportActivity; any other count is sent directly as
		   					// the report type through startReport.
		   					if (reportType == 99) {
								Intent intent = new Intent(ActivityStack.getTopActivity(), ReportActivity.class);
								intent.putExtra("objectId", objId);
								intent.putExtra("objectType", 1);
								intent.putExtra("reportType", reportType);
								CommonUtils.startActivitySafely(intent);
							} else {
								startReport(objId, 1,item.getCount(),item.getName());
							}								
		   				}
		   			}
	   		}
	   }
	 } catch (Exception e) {
			e.printStackTrace();
		}
    }
	
	private void startReport(long objectId,int objectType,int count,String name) {
	   ReportApi.reportContent(objectId, objectType, count,name, new ResponseCallback<String>() {
			
			@Override
			public void onResponse(Result<String> result) {
				// The toast is shown only if a top activity exists when the response arrives.
				if (ActivityStack.getTopActivity() != null) {
					ToastUtils.show(ActivityStack.getTopActivity(),
							ActivityStack.getTopActivity().getResources().getString(R.string.report_success),
							ToastUtils.ToastType.Clear);
				}
			}
			
			@Override
			public void onError(HttpException ex, String errorMsg) {
				if (ActivityStack.getTopActivity() != null) {
					ToastUtils.show(ActivityStack.getTopActivity(),
							ActivityStack.getTopActivity().getResources().getString(R.string.report_failure),
							ToastUtils.ToastType.Clear);
				}
			}
		});
	}

}
