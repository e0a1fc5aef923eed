package com.valdazo.tanke.ui.money;

import java.io.Serializable;

/**
 * One wallet record of the income list (/v6/{userId}/walletrecords, "walletRecords"): what was
 * earned (wpId 12 = ad income of a month, 13 = other income with a text), when, and the record's
 * detail (the article or book and who paid).
 */
public class IncomeItemModel implements Serializable {

    public int wpId;
    public String name;
    public String desc;
    public double amount;
    public long createTime;
    /** yyyyMM of the record; records of one month are grouped under one header. */
    public int month;
    /** Total income of the record's month, shown on the group header. */
    public double income;
    public WalletRecordInfo detail;

    public int getWpId() {
        return wpId;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getDesc() {
        return desc;
    }

    public double getAmount() {
        return amount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getMonth() {
        return month;
    }

    public double getIncome() {
        return income;
    }

    public WalletRecordInfo getDetail() {
        return detail;
    }
}
