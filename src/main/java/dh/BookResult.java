package dh;

/**
 * A book result as AttentionPageRequest.AttentionPageRequestAPICallback names it (the book page takes none).
 */
public class BookResult {
}
