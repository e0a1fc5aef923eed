/*
 * Lists one kind of money record in pages, chosen by moneyType from the fragment arguments. The
 * values 2, 3, 4 and 5 each map to their own loader, and any other value loads VIP records. Each
 * loader puts the footer into Loading, asks its API for records starting at an offset, appends the
 * returned JSON array to the OutcomeAdapter and adds its size to loadedCount. It then sets the
 * footer to Wait when the page was full, to Logo when it was short, or to Click on any failure.
 * refresh starts at offset 0, while scrolling to the end with the footer in Wait, or tapping the
 * footer, continues from loadedCount.
 */
package com.valdazo.tanke.ui.money;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.fragment.FgmFather;

import api.ResponseCallback;
import api.Result;

import app.report.LoadMoreFooter;
import app.report.LoadMoreFooter.FooterStatus;

import app.util.ChineseUtils;
import app.util.CommonUtils;
import app.util.ThemeManager;

import org.apache.http.HttpException;

import app.wallet.OutcomeAdapter;

import app.api.WalletApi;
import app.api.PaymentApi;
import app.api.AudioPaymentApi;

public class IncommoneyFgm extends FgmFather implements AbsListView.OnScrollListener, LoadMoreFooter.LoadMoreListener {

    public Context context;

    public OutcomeAdapter adapter;

    public ListView listView;

    public RelativeLayout rootView;

    /**
     * Selects which loader runs: 2 chapter payments, 3 donations, 4 donation records, 5 payment
     * records, and anything else VIP records.
     */
    public int moneyType = 2;

    public LoadMoreFooter footer;
    /**
     * Running count of records already appended, used as the offset of the next request. Only
     * successful responses raise it.
     */
    public int loadedCount = 0;

    @Override
    public void clearState() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void footerLoadMoreBtnOnClick(LoadMoreFooter footer) {
        // Reloads from the current offset. Types other than 2, 3, 4 and 5 load VIP records here.
        if (moneyType == 2) {
            // Passing loadedCount resumes right after the records already shown instead of
            // starting over.
            loadChapterRecords(loadedCount);
        } else if (moneyType == 3) {
            loadDonations(loadedCount);
        } else if (moneyType == 4) {
            loadDonationRecords(loadedCount);
        } else if (moneyType == 5) {
            loadPaymentRecords(loadedCount);
        } else {
            loadVipRecords(loadedCount);
        }
    }

    @Override
    public void showEmpty() {

    }

    /**
     * Requests pages of 6. The footer null guard makes this a no-op before createView has run.
     */
    public void loadPaymentRecords(final int offset) {
        if (footer != null) {
            footer.setStatus(FooterStatus.Loading);

            PaymentApi.getPaymentRecords(offset, 6,
                    new ResponseCallback<String>() {
                        @Override
                        public void onError(HttpException error, String msg) {
                            setFooterStatus(FooterStatus.Click);
                        }

                        @Override
                        public void onResponse(Result<String> result) {
                            try {
                                if (!CommonUtils.isEmpty(result.data)) {
                                    JSONObject jsonObject = JSON.parseObject(result.data);

                                    // fastjson returns a Boolean here. A missing "success" key
                                    // fails on unboxing and lands in the catch below, just like a
                                    // parse error.
                                    if (jsonObject != null && jsonObject.getBoolean("success")) {
                                        JSONArray jsonArrayRecords = jsonObject.getJSONArray("records");

                                        if (jsonArrayRecords != null) {
                                            // The count is raised before the rows are appended, so
                                            // the next scroll-triggered request uses the new
                                            // offset.
                                            loadedCount = loadedCount + jsonArrayRecords.size();
                                            adapter.appendData(jsonArrayRecords);

                                            // A full page means more may follow. For example, with
                                            // limit 6 and 6 records the footer goes to Wait and
                                            // the next scroll asks for offset loadedCount, while 4
                                            // records give Logo. getIntValue yields 0 for a
                                            // missing key, so any non-empty page then counts as
                                            // the last one.
                                            int limit = jsonObject.getIntValue("limit");
                                            if (limit == jsonArrayRecords.size()) {
                                                setFooterStatus(FooterStatus.Wait);
                                            } else {
                                                setFooterStatus(FooterStatus.Logo);
                                            }

                                        }
                                    } else {
                                        setFooterStatus(FooterStatus.Click);
                                    }

                                } else {
                                    setFooterStatus(FooterStatus.Click);
                                }

                            } catch (Exception e) {
                                // Parse errors and missing keys are logged, and the footer shows
                                // tap-to-retry.
                                e.printStackTrace();
                                setFooterStatus(FooterStatus.Click);
                            }
                        }
                    });
        }
    }

    @Override
    public void showMessage(String msg) {

    }

    /**
     * Uses the audio payment API with pages of 10. Each record gets a traditional-script copy of
     * its title before it is appended.
     */
    public void loadDonationRecords(final int offset) {
        if (footer != null) {
            footer.setStatus(FooterStatus.Loading);

            AudioPaymentApi.getPaymentRecords(offset, 10,
                    new ResponseCallback<String>() {
                        @Override
                        public void onError(HttpException error, String msg) {
                            setFooterStatus(FooterStatus.Click);
                        }

                        @Override
                        public void onResponse(Result<String> result) {
                            try {

                                if (!CommonUtils.isEmpty(result.data)) {
                                    JSONObject jsonObject = JSON.parseObject(result.data);

                                    if (jsonObject != null && jsonObject.getBoolean("success")) {
                                        JSONArray jsonArrayRecords = jsonObject.getJSONArray("records");

                                        if (jsonArrayRecords != null) {

                                            for (int i = 0; i < jsonArrayRecords.size(); i++) {

                                                JSONObject dataObj = jsonArrayRecords.getJSONObject(i);

                                                String titleS = dataObj.getString("title");
                                                // The converted title is stored under the extra key
                                                // "titleT" on the same record object, so the adapter
                                                // receives both forms.
                                                dataObj.put("titleT", ChineseUtils.toTraditional(titleS));
                                            }

                                            loadedCount = loadedCount + jsonArrayRecords.size();
                                            adapter.appendData(jsonArrayRecords);

                                            int limit = jsonObject.getIntValue("limit");
                                            if (limit == jsonArrayRecords.size()) {
                                                setFooterStatus(FooterStatus.Wait);
                                            } else {
                                                setFooterStatus(FooterStatus.Logo);
                                            }

                                        }
                                    } else {
                                        setFooterStatus(FooterStatus.Click);
                                    }

                                } else {
                                    setFooterStatus(FooterStatus.Click);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                setFooterStatus(FooterStatus.Click);
                            }
                        }
                    });
        }
    }

    /**
     * No page size is sent, so whether a page counts as full depends only on the "limit" field the
     * server returns.
     */
    public void loadChapterRecords(final int offset) {
        if (footer != null) {
            footer.setStatus(FooterStatus.Loading);

            WalletApi.listChapterPayments(offset,
                    new ResponseCallback<String>() {
                        @Override
                        public void onError(HttpException error, String msg) {
                            setFooterStatus(FooterStatus.Click);
                        }

                        @Override
                        public void onResponse(Result<String> result) {
                            try {
                                if (!CommonUtils.isEmpty(result.data)) {
                                    JSONObject jsonObject = JSON.parseObject(result.data);

                                    if (jsonObject != null && jsonObject.getBoolean("success")) {
                                        JSONArray jsonArrayRecords = jsonObject.getJSONArray("records");

                                        if (jsonArrayRecords != null) {
                                            loadedCount = loadedCount + jsonArrayRecords.size();
                                            adapter.appendData(jsonArrayRecords);
                                            int limit = jsonObject.getIntValue("limit");
                                            if (limit == jsonArrayRecords.size()) {
                                                setFooterStatus(FooterStatus.Wait);
                                            } else {
                                                setFooterStatus(FooterStatus.Logo);
                                            }
                                        }

                                    } else {
                                        setFooterStatus(FooterStatus.Click);
                                    }

                                } else {
                                    setFooterStatus(FooterStatus.Click);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                setFooterStatus(FooterStatus.Click);
                            }
                        }
                    });
        }
    }

    @Override
    public void refresh() {
        if (moneyType == 2) {
            loadChapterRecords(0);
        } else if (moneyType == 3) {
            loadDonations(0);
        } else if (moneyType == 4) {
            loadDonationRecords(0);
        } else if (moneyType == 5) {
            loadPaymentRecords(0);
        } else {
            loadVipRecords(0);
        }
    }

    /**
     * Has no footer null check, so it must only run after createView has created the footer. It
     * reads records from "userVipRecords" instead of "records".
     */
    public final void loadVipRecords(final int offset) {

        footer.setStatus(FooterStatus.Loading);
        WalletApi.listCoinRecords(offset,
                new ResponseCallback<String>() {
                    @Override
                    public void onError(HttpException error, String msg) {
                        setFooterStatus(FooterStatus.Click);
                    }

                    @Override
                    public void onResponse(Result<String> result) {
                        try {
                            if (!CommonUtils.isEmpty(result.data)) {
                                JSONObject jsonObject = JSON.parseObject(result.data);

                                if (jsonObject != null && jsonObject.getBoolean("success")) {
                                    JSONArray jsonArrayRecords = jsonObject.getJSONArray("userVipRecords");

                                    if (jsonArrayRecords != null) {
                                        loadedCount = loadedCount + jsonArrayRecords.size();
                                        adapter.appendData(jsonArrayRecords);
                                        int limit = jsonObject.getIntValue("limit");
                                        if (limit == jsonArrayRecords.size()) {
                                            setFooterStatus(FooterStatus.Wait);
                                        } else {
                                            setFooterStatus(FooterStatus.Logo);
                                        }
                                    }

                                } else {
                                    setFooterStatus(FooterStatus.Click);
                                    // This is the only loader that passes an unsuccessful
                                    // response, along with the context, to
                                    // CommonUtils.handleLoginExpired.
                                    CommonUtils.handleLoginExpired(context, jsonObject);
                                }

                            } else {
                                setFooterStatus(FooterStatus.Click);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            setFooterStatus(FooterStatus.Click);
                        }
                    }
                });
    }

    /**
     * Reads records from the "donations" array and adds the same "titleT" traditional-script title
     * that loadDonationRecords adds.
     */
    public void loadDonations(final int offset) {
        if (footer != null) {
            footer.setStatus(FooterStatus.Loading);
            WalletApi.listDonatingV2(offset,
                    new ResponseCallback<String>() {
                        @Override
                        public void onError(HttpException error, String msg) {
                            setFooterStatus(FooterStatus.Click);
                        }

                        @Override
                        public void onResponse(Result<String> result) {
                            try {
                                if (!CommonUtils.isEmpty(result.data)) {
                                    JSONObject jsonObject = JSON.parseObject(result.data);

                                    if (jsonObject != null && jsonObject.getBoolean("success")) {
                                        JSONArray jsonArrayRecords = jsonObject.getJSONArray("donations");

                                        if (jsonArrayRecords != null) {

                                            for (int i = 0; i < jsonArrayRecords.size(); i++) {

                                                JSONObject dataObj = jsonArrayRecords.getJSONObject(i);

                                                String titleS = dataObj.getString("title");
                                                dataObj.put("titleT", ChineseUtils.toTraditional(titleS));
                                            }

                                            loadedCount = loadedCount + jsonArrayRecords.size();
                                            adapter.appendData(jsonArrayRecords);
                                            int limit = jsonObject.getIntValue("limit");
                                            if (limit == jsonArrayRecords.size()) {
                                                setFooterStatus(FooterStatus.Wait);
                                            } else {
                                                setFooterStatus(FooterStatus.Logo);
                                            }
                                        }

                                    } else {
                                        setFooterStatus(FooterStatus.Click);
                                    }

                                } else {
                                    setFooterStatus(FooterStatus.Click);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                setFooterStatus(FooterStatus.Click);
                            }
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void refreshTheme() {
        // The footer guard also stands for the rest of the views, because createView sets all of
        // them before the footer is created.
        if (footer != null) {
            rootView.setBackgroundColor(ThemeManager.underBgGray);

            adapter.refreshItemsTheme();

            footer.applyTheme();

            // Donations (type 3) get a 1 pixel divider, and every other type gets 8 dp converted
            // to pixels.
            int dividerH = moneyType == 3 ? 1 : CommonUtils.dpToPx(8.0F);

            listView.setDivider(new ColorDrawable(ThemeManager.underBgGray));
            listView.setDividerHeight(dividerH);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Triggers when the last visible row reaches the total count, which includes the footer
        // row. For example, first 5 plus visible 5 against a total of 10 fires. Requiring Wait
        // keeps a second request from starting while one is in Loading or after the list has ended
        // in Logo.
        if (firstVisibleItem + visibleItemCount >= totalItemCount
                && footer != null && footer.getStatus() == FooterStatus.Wait) {
            // Scrolling only continues a list that already has records. The first page has to come
            // from refresh or the footer callback.
            if (loadedCount > 0) {
                if (moneyType == 5) {
                    loadPaymentRecords(loadedCount);
                } else if (moneyType == 2) {
                    loadChapterRecords(loadedCount);
                } else if (moneyType == 3) {
                    loadDonations(loadedCount);
                } else if (moneyType == 4) {
                    loadDonationRecords(loadedCount);
                } else {
                    loadVipRecords(loadedCount);
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Passes the same status straight through to the footer for every listed value. It
     * dereferences footer without a check, so it assumes createView has run.
     */
    public void setFooterStatus(FooterStatus footerStatus) {
        switch (footerStatus) {
            case Wait:
                footer.setStatus(FooterStatus.Wait);
                break;
            case Loading:
                footer.setStatus(FooterStatus.Loading);
                break;
            case Logo:
                footer.setStatus(FooterStatus.Logo);
                break;
            case Hidden:
                footer.setStatus(FooterStatus.Hidden);
                break;
            case Click:
                footer.setStatus(FooterStatus.Click);
                break;
            case Tip:
                footer.setStatus(FooterStatus.Tip);
                break;
            default:
                break;
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {

        View contentView = CommonUtils.inflateLayout(R.layout.act_outcome_layout);

        context = getActivity();

        // The arguments must be non-null. moneyType is changed only when "fgmmoneyType" is
        // present, and a value of the wrong type falls back to 1, which selects VIP records.
        BaseBundle args = getArguments();

        if (args.containsKey("fgmmoneyType")) {
            moneyType = args.getInt("fgmmoneyType", 1);
        }

        rootView = (RelativeLayout) contentView.findViewById(R.id.outcome_rootview);
        listView = (ListView) contentView.findViewById(R.id.moneycontainerview);
        adapter = new OutcomeAdapter(getActivity(), moneyType);
        listView.setAdapter(adapter);

        footer = new LoadMoreFooter(context);
        footer.setListener(this);
        // createView itself starts no request, and the footer begins in Logo, so the scroll
        // listener stays idle until a loader sets it to Wait.
        footer.setStatus(FooterStatus.Logo);
        footer.setHideTopLine(true);
        listView.addFooterView(footer);
        listView.setOnScrollListener(this);
        // Runs after the footer is assigned, because refreshTheme does nothing while footer is
        // null.
        refreshTheme();
        return contentView;
    }

}
