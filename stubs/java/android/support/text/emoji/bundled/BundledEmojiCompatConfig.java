// Stand-in for android.support.text.emoji.bundled.BundledEmojiCompatConfig (support-emoji-bundled is not
// served): the config for emoji data bundled in the app; no emoji font ships with the stand-in.
package android.support.text.emoji.bundled;

import android.content.Context;
import android.support.text.emoji.EmojiCompat;

public class BundledEmojiCompatConfig extends EmojiCompat.Config {
    public BundledEmojiCompatConfig(Context context) {
    }
}
