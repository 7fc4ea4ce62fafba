/*
 * Singleton holding a context and a SoundPool capped at four simultaneous streams. Both fields
 * stay null until init, and each init builds a new pool.
 */
package lib.game.main.app.sound;

import android.content.Context;
import android.media.SoundPool;

public class SoundManager {
    private static final SoundManager INSTANCE = new SoundManager();

    public Context context;
    public SoundPool soundPool;

    public static SoundManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
        this.soundPool = new SoundPool.Builder().setMaxStreams(4).build();
    }
}
