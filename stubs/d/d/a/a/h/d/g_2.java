package d.d.a.a.h.d;

/** Replacement for a player library interface that the song list implements; nothing calls it. */
public interface g_2 {
}
