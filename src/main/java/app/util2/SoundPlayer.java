/*
 * Plays preloaded sounds through one shared SoundPool on the system stream, which allows up to ten
 * simultaneous streams. Every sound plays at full volume on both sides, at the lowest priority,
 * without looping and at normal rate.
 */
package app.util2;

import android.media.AudioManager;
import android.media.SoundPool;

import app.config3.SchemeConfig;

public class SoundPlayer
{

    /**
     * The last argument is the sample-rate converter quality. The ids passed to playSound must
     * come from this pool's load calls.
     */
    public static SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);

    public static void playSound(int id)
    {
        try
        {
            soundPool.play(
                    id,
                    1,        //leftVolume 左耳音量[0.0~1.0]
                    1,        //rightVolume 右耳音量[0.0~1.0]
                    0,        //priority 优先级[0最低]
                    0,        //loop 循环[0.不循环,-1循环]
                    1);        //rate 回放速率[0.5~2.0]
        } catch (Exception e)
        {
            e.printStackTrace();
            // Errors are always printed, and in debug mode they are also rethrown to the caller.
            if (SchemeConfig.debugMode)
                throw e;
        }
    }
}
