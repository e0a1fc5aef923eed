/*
 * Carries one reply's income records plus a success flag; getWalletRecords gives an empty list in
 * place of a null list.
 */
package com.valdazo.tanke.ui.money;

import java.util.ArrayList;
import java.util.List;

public class IncomeDetailItemOuterModel {
    public boolean success;
    public List<IncomeItemModel> walletRecordsOfClassicArticle;

    public void setWalletRecords(List<IncomeItemModel> walletRecords) {
    }

    public List<IncomeItemModel> getWalletRecords() {
        return walletRecordsOfClassicArticle == null ? new ArrayList<>() : walletRecordsOfClassicArticle;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
