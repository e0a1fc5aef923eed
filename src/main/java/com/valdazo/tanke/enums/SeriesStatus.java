package com.valdazo.tanke.enums;

/**
 * State of a series (mapped status code): 0 draft, 1 under review, 2 published, 3 rejected.
 * Series under review or published cannot be deleted.
 */
public enum SeriesStatus {
    Draft(0, "草稿"),
    Reviewing(1, "审核中"),
    Published(2, "已发布"),
    Rejected(3, "未通过审核");

    private final int code;
    private final String description;

    SeriesStatus(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    /** The text of a code; empty for an unknown one. */
    public static String getDescription(int code) {
        for (SeriesStatus status : values()) {
            if (status.code == code) {
                return status.description;
            }
        }
        return "";
    }

    /** The status text shown in the series header. */
    public static String getStatusText(int code) {
        return getDescription(code);
    }
}
