/*
 * Shows a native dialog described by a JavaScript options map and reports the pressed button
 * through a callback. With a blank buttonPositive, a single button labelled buttonNegative is
 * shown and it answers "buttonCancel". Otherwise a confirm button answers "buttonConfirm" and a
 * second button labelled buttonNegative answers "buttonCancel".
 */
package com.talbezo.tanke.react.bridge;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;

import app.config4.ActivityStack;
import app.util.StringUtils;
import dialog.DialogUtil;

public class RNBridgePSAlertView extends ReactContextBaseJavaModule {

	public RNBridgePSAlertView(ReactApplicationContext reactContext) {
		super(reactContext);
	}

	@Override
	public String getName() {
		return "RNBridgePSAlertView";
	}
	
	@ReactMethod
	public void showAlertView(ReadableMap options , final Callback callback) {
		try {
		// Every value is read through String.valueOf, so the title, message and button labels show
		// the text of whatever JavaScript passed.
		HashMap<String, Object> args = options.toHashMap() ;
		if (args==null) {

			return ;
		}
		if (StringUtils.isBlank(String.valueOf(args.get("buttonPositive")))) {
			DialogUtil.showDialog(ActivityStack.getContext(),
					String.valueOf(args.get("title")),
					String.valueOf(args.get("message")),
					String.valueOf(args.get("buttonNegative")),
					new DialogUtil.DialogAction() {

						@Override
						public void onClick() {

							callback.invoke("buttonCancel");
						}
					},
					null,
					null);
		} else {
			DialogUtil.showDialog(ActivityStack.getContext(),
					String.valueOf(args.get("title")),
					String.valueOf(args.get("message")),
					String.valueOf(args.get("buttonPositive")),
					new DialogUtil.DialogAction() {

						@Override
						public void onClick() {

							callback.invoke("buttonConfirm");
						}
					},
					new String[]{String.valueOf(args.get("buttonNegative"))},
					new DialogUtil.DialogAction[]{new DialogUtil.DialogAction() {
						@Override
						public void onClick() {
							callback.invoke("buttonCancel");

						}
					}});

		}
	} catch (Exception e) {
		// Errors while building the dialog are only printed, and the callback is not called.
		e.printStackTrace();
	}
	}
	
}
