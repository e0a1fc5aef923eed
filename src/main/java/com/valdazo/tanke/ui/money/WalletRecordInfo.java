package com.valdazo.tanke.ui.money;

import com.valdazo.tanke.ui.detailpage1.vip.model.TicketUserModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Detail of a wallet record: the object the money came for (objectType 2 = book, 3 = monthly
 * ticket of a book, else an article), its name, the text and icon shown, and the payers.
 */
public class WalletRecordInfo implements Serializable {

    public long objectId;
    public int objectType;
    public String objectName;
    public String describe;
    public String icon;
    /** Number of payers, which may exceed payUsers (only the first few are sent). */
    public int count;
    public List<TicketUserModel> payUsers;

    public long getObjectId() {
        return objectId;
    }

    public int getObjectType() {
        return objectType;
    }

    public String getObjectName() {
        return objectName == null ? "" : objectName;
    }

    public String getDescribe() {
        return describe == null ? "" : describe;
    }

    public String getIcon() {
        return icon;
    }

    /** Never null. */
    public List<TicketUserModel> getPayUsers() {
        return payUsers == null ? new ArrayList<>() : payUsers;
    }
}
