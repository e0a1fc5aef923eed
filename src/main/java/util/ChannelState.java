package util;

/**
 * The channel an article is opened from, kept while it is read: the home feed's channel id, or a
 * negative code for other sources (-1 a user's works list, -2 related reading, -8 reading
 * history).
 */
public class ChannelState {

    public static int channelId;

    private ChannelState() {
    }
}
