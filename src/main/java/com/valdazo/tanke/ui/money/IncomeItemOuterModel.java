package com.valdazo.tanke.ui.money;

import java.util.ArrayList;
import java.util.List;

/**
 * The data of the income list answer: the records of the page and the first month (yyyyMM) that
 * holds any record, which bounds the month picker.
 */
public class IncomeItemOuterModel {

    public List<IncomeItemModel> walletRecords;
    public int minMonth;

    /** Never null: an answer without records gives an empty list. */
    public List<IncomeItemModel> getWalletRecords() {
        return walletRecords == null ? new ArrayList<>() : walletRecords;
    }
}
