package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

/**
 * Plays the recorded prompts of one language set: asset "<set>/<key>.mp3", the key being a word
 * ("complete", "good") or a step name in lower case. A prompt missing from the set is skipped.
 */
public class VoicePrompter {
    public final Context context;
    public final String set;

    public VoicePrompter(Context context, String set) {
        this.context = context.getApplicationContext();
        this.set = set;
    }

    public void playStep(LivingAction.Step step) {
        play(step.name().toLowerCase());
    }

    public void play(String key) {
        try (AssetFileDescriptor fd = context.getAssets().openFd(set + "/" + key + ".mp3")) {
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            player.setOnCompletionListener(MediaPlayer::release);
            player.prepare();
            player.start();
        } catch (Exception e) {
            Logger.log("no voice prompt " + set + "/" + key);
        }
    }
}
