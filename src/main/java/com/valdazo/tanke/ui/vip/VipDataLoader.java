/*
 * Turns three VIP list requests into typed lists for a caller. Each fetch marks the footer it is
 * given as Loading and starts a VipApi request with an anonymous ResponseCallback. On a successful
 * body, the callback builds fresh lists from one or two JSON arrays and hands them to the caller's
 * callback. Network failures go straight to the caller's onError. The loader has no fields, so all
 * state lives in the footer and callbacks that are passed in.
 */
package com.valdazo.tanke.ui.vip;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import pay.contract.ContractNotice;
import pay.contract.ContractRecord;
import pay.contract.ContractUsage;

import api.ResponseCallback;
import api.Result;

import app.api.VipApi;
import app.report.LoadMoreFooter;
import app.util.AppLog;
import app.util.CommonUtils;

import org.apache.http.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the three VipApi list requests. Each one sets the footer to Loading, parses the JSON body
 * and reports through a callback. An empty body or "success" false calls neither callback method,
 * so the footer stays Loading. An exception in fetchPrivileges or fetchRecords calls onError.
 */
public class VipDataLoader {

    /**
     * Fetches one page of ticket usage starting at skip, plus the end day of each ticket. Unlike
     * the other two fetches, parsing here has no try block, so an exception thrown by parseObject
     * or getJSONObject leaves onResponse instead of reaching onError.
     */
    public void fetchHistories(int skip, LoadMoreFooter footerView, final VipDataLoader.HistoryCallback callback) {
        // Set before the request so that VipListActivity.onScroll, which fetches only while the
        // footer is Wait, cannot start a second request for the same page.
        footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
        VipApi.requestVipTickets(skip, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {
                // The callback may be null; results and failures are then dropped.
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onResponse(Result<String> response) {

                // Checked first, so an empty body never reaches JSON.parseObject.
                if (!CommonUtils.isEmpty(response.data)) {
                    JSONObject jsonObject = JSON.parseObject(response.data);
                    // getBooleanValue treats a missing "success" key as false, so such a body goes
                    // to handleVersionError.
                    if (jsonObject != null && jsonObject.getBooleanValue("success")) {
                        // Both lists are created even when their keys are absent, so onLoaded gets
                        // non-null lists that may be empty.
                        List<ContractUsage> datas = new ArrayList<>();
                        List<String> ticketDatas = new ArrayList<>();

                        if (jsonObject.containsKey("histories")) {
                            JSONArray array = jsonObject.getJSONArray("histories");

                            if (array != null && array.size() > 0) {
                                for (int i = 0; i < array.size(); i++) {
                                    ContractUsage usage = new ContractUsage(array.getJSONObject(i));
                                    datas.add(usage);
                                }
                            }
                        }

                        if (jsonObject.containsKey("tickets")) {
                            JSONArray array = jsonObject.getJSONArray("tickets");

                            if (array != null && array.size() > 0) {
                                for (int i = 0; i < array.size(); i++) {
                                    // Only endDay is kept from each ticket object. A ticket
                                    // without it adds null, so the list length still matches the
                                    // tickets array.
                                    String s = array.getJSONObject(i).getString("endDay");
                                    ticketDatas.add(s);
                                }
                            }
                        }

                        if (callback != null) {
                            callback.onLoaded(datas, ticketDatas);
                        }

                    } else {
                        // Reached for a body whose success flag is false or absent, and also when
                        // parseObject returned null.
                        CommonUtils.handleVersionError(jsonObject);

                    }

                }
            }
        });

    }

    /**
     * Loads the whole privilege list in one request. There is no skip, and the limit passed to
     * onLoaded is fixed at 0 because this response carries no page size.
     */
    public void fetchPrivileges(LoadMoreFooter footerView, final VipDataLoader.RecordCallback<ContractNotice> callback) {

        footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
        VipApi.requestVipPrivileges(new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onResponse(Result<String> response) {

                // Exceptions from parsing or from the callback are printed and reported through
                // onError.
                try {
                    AppLog.info("tag5", "getRecords  " + response.data);
                    if (!CommonUtils.isEmpty(response.data)) {
                        JSONObject jsonObject = JSON.parseObject(response.data);
                        if (jsonObject != null && jsonObject.getBooleanValue("success")) {
                            List<ContractNotice> datas = new ArrayList<>();


                            if (jsonObject.containsKey("privileges")) {
                                JSONArray array = jsonObject.getJSONArray("privileges");

                                if (array != null && array.size() > 0) {
                                    for (int i = 0; i < array.size(); i++) {
                                        ContractNotice usage = new ContractNotice(array.getJSONObject(i));
                                        datas.add(usage);
                                    }
                                }
                            }

                            if (callback != null) {
                                callback.onLoaded(datas, 0);
                            }
                        } else {
                            CommonUtils.handleVersionError(jsonObject);

                        }
                    }
                } catch (Exception e) {
                    // The stack trace goes only to standard error; the caller sees onError with no
                    // detail.
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onError();
                    }
                }


            }
        });


    }

    /**
     * Loads one page of open records starting at skip. It also reports the page size the server
     * used, so the caller can tell whether more pages exist.
     */
    public void fetchRecords(int skip, LoadMoreFooter footerView, final VipDataLoader.RecordCallback<ContractRecord> callback) {

        footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
        VipApi.requestVipRecords(skip, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onResponse(Result<String> response) {

                try {
                    AppLog.info("tag5", "getRecords  " + response.data);
                    if (!CommonUtils.isEmpty(response.data)) {
                        JSONObject jsonObject = JSON.parseObject(response.data);
                        if (jsonObject != null && jsonObject.getBooleanValue("success")) {
                            List<ContractRecord> datas = new ArrayList<>();
                            // Page size used when the body has no limit key. Example: with the
                            // default 10 and 7 records returned, VipListActivity sees 7 < 10 and
                            // stops paging; with 10 returned it keeps paging.
                            int limit = 10;
                            if (jsonObject.containsKey("limit")) {
                                // The server's value replaces the default even when it is 0 or
                                // negative. The caller compares the page length against it.
                                limit = jsonObject.getIntValue("limit");
                            }

                            if (jsonObject.containsKey("userVipRecords")) {
                                JSONArray array = jsonObject.getJSONArray("userVipRecords");

                                if (array != null && array.size() > 0) {
                                    for (int i = 0; i < array.size(); i++) {
                                        ContractRecord usage = new ContractRecord(array.getJSONObject(i));
                                        datas.add(usage);
                                    }
                                }
                            }
                            if (callback != null) {
                                callback.onLoaded(datas, limit);
                            }
                        } else {
                            CommonUtils.handleVersionError(jsonObject);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onError();
                    }
                }


            }
        });


    }


    /**
     * limit is the server page size for records and 0 for privileges.
     */
    public interface RecordCallback<T> {
        void onLoaded(List<T> data, int limit);

        void onError();
    }

    /**
     * time holds the endDay strings from the tickets array, one per ticket, in response order.
     */
    public interface HistoryCallback {
        void onLoaded(List<ContractUsage> data, List<String> time);
        void onError();
    }
}
