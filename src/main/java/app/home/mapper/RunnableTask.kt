/*
 * Wraps one target object and runs a single action on it when posted as a Runnable. Each
 * constructor fixes kindOfTask from its argument's type and keeps the argument in p. run then
 * switches on kindOfTask and casts p back to the type that constructor took. Constructors set
 * kinds 1 to 7; kind 7 is handled by the else branch.
 */
package app.home.mapper

import android.view.Surface

import com.solravik.me.loggedout.PublicActivityFragment
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.ui.DefaultTimeBar

import j6.g0_2
import j6.n0_2

import java.util.Arrays

class RunnableTask : Runnable {
    // Selects which of the merged task bodies this instance runs.
    private var kindOfTask: Int
    /**
     * The constructor argument, stored untyped. kindOfTask and p must stay paired, or the cast in
     * run throws ClassCastException.
     */
    private var p: Any

    constructor(p1: PublicActivityFragment) {
        this.kindOfTask = 1
        this.p = p1
    }

    constructor(p1: com.google.android.exoplayer2.source.hls.f_2.a_2) {
        this.kindOfTask = 3
        this.p = p1
    }

    constructor(p1: SsMediaSource) {
        this.kindOfTask = 4
        this.p = p1
    }

    constructor(p1: DefaultTimeBar) {
        this.kindOfTask = 5
        this.p = p1
    }

    constructor(p1: a8.f_2) {
        this.kindOfTask = 6
        this.p = p1
    }

    constructor(p1: com.google.firebase.installations.a_2) {
        this.kindOfTask = 7
        this.p = p1
    }

    constructor(p1: e6.i_2) {
        this.kindOfTask = 2
        this.p = p1
    }

    override fun run() {
        when (kindOfTask) {
            0 -> {
                val p1 = p as i1.s_2
                synchronized(p1) {
                    p1.f = false
                    val h = p1.h
                    synchronized(h) {
                        Arrays.fill(h.b, false)
                        h.d = true
                    }
                }
            }
            1 -> {
                val p1 = p as PublicActivityFragment
                p1.startPlay(0)
            }
            2 -> {
                val p1 = p as e6.i_2
                p1.d.a(u2.e_2(p1))
            }
            3 -> {
                val p1 = p as com.google.android.exoplayer2.source.hls.f_2.a_2
                (p1 as com.google.android.exoplayer2.source.hls.e_2).n()
            }
            4 -> {
                val p1 = p as com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
                p1.s()
            }
            5 -> {
                val p1 = p as DefaultTimeBar
                p1.h(false)
            }
            6 -> {
                val p1 = p as a8.f_2
                // The field h is read once here; if it is null, this kind does nothing.
                val h: Surface? = p1.h;

                if (h != null) {
                    // If a listener is set, F is called with the surface before that surface is
                    // released.
                    val listener: g0_2.c_2? = p1.i;
                    if (listener != null) {
                        (listener as n0_2).F(h);
                    }
                    val g = p1.g;
                    // h is read again for the release step, after the listener call.
                    val h1: Surface? = p1.h;
                    if (g != null) {
                        g.release();
                    }
                    if (h1 != null) {
                        h1.release();
                    }
                    // Both fields are cleared, so running this task again finds h null and skips
                    // all of it.
                    p1.g = null;
                    p1.h = null;
                }
            }
            else -> {
                // Reached for kind 7, which only the installations constructor sets.
                val p1 = p as com.google.firebase.installations.a_2
                p1.c(false)
            }
        }
    }
}
