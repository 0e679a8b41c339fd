package com.valmetec.animatedmantra.threed.lwp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import makerserver.MakerServer;

/** Test helpers: the maker's server stand-in, and running the main looper until a job is done. */
final class Drive {

    private static MakerServer server;

    /** The server stand-in, started once, with the JVM's HTTP proxy pointed at it. */
    static MakerServer server() throws IOException {
        if (server == null) {
            server = new MakerServer(0);
        }
        server.useAsProxy();
        return server;
    }

    /** Moves the main looper on 100 ms at a time, for at most 20 s of real time, until done. */
    static boolean until(BooleanSupplier done) throws InterruptedException {
        return until(20000, done);
    }

    /** The same, for at most the given real time. */
    static boolean until(long millis, BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        return true;
    }
}
