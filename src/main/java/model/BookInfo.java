package model;

/**
 * A book as AttentionPageRequest.Callback names it (the author and subject pages take none).
 */
public class BookInfo {
}
