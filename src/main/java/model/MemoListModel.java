package model;

/**
 * A story list as AttentionPageRequest.Callback names it (the subject page takes none).
 */
public class MemoListModel {
}
