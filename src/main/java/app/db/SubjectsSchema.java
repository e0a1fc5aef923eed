/*
 * Names of two subject tables and of their id, sId and end-flag columns; no SQL is defined here.
 */
package app.db;

public class SubjectsSchema {
    public static final String colId = "id";
    public static final String colSId = "sId";

    public static final String articleTableName = "subjects_article_table";
    public static final String contentTableName = "subjects_content";


    public static final String colIsEnd = "subjects_is_end";

}
