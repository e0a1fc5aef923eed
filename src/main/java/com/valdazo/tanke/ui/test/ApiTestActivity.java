/*
 * A debug screen that sends a request through ReadThemeApi.requestUrl and shows the raw reply.
 * initView binds the widgets and refills them from the "testApi" preferences. Each tap of the
 * start button runs performRequest, which first saves the current inputs under those same keys, so
 * the next launch reopens with the last request. Extra parameters are typed one per line as
 * key:value and turned into a map before the call, and the error message or the response data
 * string is written into the result view.
 */
package com.valdazo.tanke.ui.test;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import app.api.ReadThemeApi;

import api.ResponseCallback;
import api.Result;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpException;

public class ApiTestActivity extends SwipeBackActivity {

    public EditText apiEditText;
    public EditText attsEditText;
    public RadioButton isGetRadio;
    public CheckBox useTokenCheckBox;
    public TextView resultView;
    public Button startButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_api_test);

        initView();
    }

    private void initView() {
        apiEditText = find(R.id.et_api);
        attsEditText = find(R.id.et_api_atts);
        isGetRadio = find(R.id.radioButton);
        useTokenCheckBox = find(R.id.cb_use_token);
        resultView = find(R.id.tv_result);
        startButton = find(R.id.bt_start_request);
        startButton.setOnClickListener(v -> performRequest());
        try {
            // Mode 0 is a private preference file. It uses the same file and keys that
            // performRequest writes; when nothing was saved, the request defaults to GET with the
            // token used.
            SharedPreferences sharedPreferences = TankeApplication.instance().getSharedPreferences("testApi", 0);
            String api = sharedPreferences.getString("api", null);
            boolean isGet = sharedPreferences.getBoolean("isGet", true);
            boolean useToken = sharedPreferences.getBoolean("useToken", true);
            String atts = sharedPreferences.getString("atts", null);
            // Null means the key was never saved, so the layout's own text is kept.
            if (api != null) {
                apiEditText.setText(api);
            }
            isGetRadio.setChecked(isGet);
            useTokenCheckBox.setChecked(useToken);
            if (atts != null) {
                attsEditText.setText(atts);
            }
        } catch (Exception e) {

        }
    }

    public final void performRequest() {
        String api = apiEditText.getText().toString();
        boolean isGet = isGetRadio.isChecked();
        boolean useToken = useTokenCheckBox.isChecked();
        String attss = attsEditText.getText().toString();
        SharedPreferences sharedPreferences = TankeApplication.instance().getSharedPreferences("testApi", 0);
        // Inputs are saved before the request is sent, so they persist even when the request
        // fails.
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("api", api);
        edit.putBoolean("isGet", isGet);
        edit.putBoolean("useToken", useToken);
        edit.putString("atts", attss);
        edit.apply();
        Map<String, String> atts = new HashMap<>();
        // For example, the text "page:1\nsize:20" yields {page=1, size=20}. A line without a colon
        // splits into one piece and is skipped, and a repeated key keeps its last value.
        if (!TextUtils.isEmpty(attss)) {
            String[] split = attss.split("\n");
            for (int i = 0; i < split.length; i++) {
                String atss = split[i];
                String[] split1 = atss.split(":");
                if (split1.length >= 2) {
                    atts.put(split1[0], split1[1]);
                }
            }
        }
        // Whichever callback runs replaces the previous text in resultView.
        ReadThemeApi.requestUrl(api, isGet, useToken, atts, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String msg) {
                resultView.setText(msg);
            }

            @Override
            public void onResponse(Result<String> result) {
                resultView.setText(result.data);
            }
        });
    }
}
