package com.valdazo.tanke.enums;

/**
 * State of a series chapter (status code after mapStatusCode): 0 draft, 1 published,
 * 2 under review, 3 rejected. Only drafts and rejected chapters may be deleted.
 */
public enum SeriesChapterStatus {
    Draft(0, "草稿"),
    Published(1, "已发布"),
    Reviewing(2, "审核中"),
    Rejected(3, "未通过审核");

    private final int code;
    private final String description;

    SeriesChapterStatus(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /** The state with that code, or null for an unknown code. */
    public static SeriesChapterStatus fromCode(int code) {
        for (SeriesChapterStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return null;
    }

    /** The text of a code; empty for an unknown one. */
    public static String getDescription(int code) {
        SeriesChapterStatus status = fromCode(code);
        return status != null ? status.description : "";
    }

    @Override
    public String toString() {
        return description;
    }
}
