package d.d.a.a;

import d.d.a.a.h.a_2;

/**
 * Replacement for the player library's listener: a prepared, k playing, c the time (every second
 * while playing), e paused, l stopped, d() completed, f an error; this replacement never calls i.
 */
public interface b_2 {
    void a(a_2 status);

    void l(a_2 status);

    void c(a_2 status);

    void e(a_2 status);

    void i(a_2 status);

    void k(a_2 status);

    void d();

    void f(Throwable th);
}
