/*
 * Names the adver_tabloca table and its three columns as plain strings; no types or keys are set
 * here.
 */
package app.db;

public class AdvertTable {
    public static final String TABLE_NAME = "adver_tabloca";

    public static final String COLUMN_TYPE = "advert_typ"; // 广告类型
    public static final String COLUMN_CONTENT_ID = "advert_contid"; // id
    public static final String COLUMN_CONTENT = "advert_content"; //内容
    /**
     * Three consecutive integer type codes, 0 to 2.
     */
    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;
    public static final int TYPE_THIRD = 2;
}
