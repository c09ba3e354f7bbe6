// Stand-in for android.support.text.emoji.EmojiCompat (support-emoji is not served): init keeps the
// config and the single instance; no emoji font ships, so text is shown as it is.
package android.support.text.emoji;

public class EmojiCompat {
    private static volatile EmojiCompat sInstance;
    private final Config mConfig;

    private EmojiCompat(Config config) {
        mConfig = config;
    }

    public static EmojiCompat init(Config config) {
        if (sInstance == null) {
            synchronized (EmojiCompat.class) {
                if (sInstance == null) {
                    sInstance = new EmojiCompat(config);
                }
            }
        }
        return sInstance;
    }

    /** How EmojiCompat gets its emoji data. */
    public abstract static class Config {
        protected Config() {
        }
    }
}
