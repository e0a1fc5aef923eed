package dh;

/**
 * A book event as AttentionPageRequest.AttentionPageRequestAPICallback names it (the book page takes none).
 */
public class BookEvent {
}
