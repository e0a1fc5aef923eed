package model;

/**
 * A topic as AttentionPageRequest.Callback names it (the subject page takes none).
 */
public class TopicInfoModel {
}
