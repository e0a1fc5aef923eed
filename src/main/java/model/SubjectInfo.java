package model;

/**
 * A subject as AttentionPageRequest.Callback names it (the author and subject pages take none).
 */
public class SubjectInfo {
}
