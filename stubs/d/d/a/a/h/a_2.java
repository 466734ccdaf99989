package d.d.a.a.h;

import com.example.jean.jcplayer.model.JcAudio;

/** Replacement for the player library's status: where a track stands. */
public class a_2 {

    private final JcAudio jcAudio;
    private final int position;
    private final int duration;

    public a_2(JcAudio jcAudio, int position, int duration) {
        this.jcAudio = jcAudio;
        this.position = position;
        this.duration = duration;
    }

    /** The position, in ms. */
    public int a() {
        return position;
    }

    /** The duration, in ms. */
    public int b() {
        return duration;
    }

    /** The track it is about. */
    public JcAudio c() {
        return jcAudio;
    }
}
