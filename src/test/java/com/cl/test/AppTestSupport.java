package com.cl.test;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.cl.test.util.ResourceUtils;
import com.elvofen.mvvm.base.Ktx;
import com.shxs.bjkc.R;

import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Shared by the tests: the backend replacement where the app's setting points, and waiting on the main looper. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Creates the manifest's Ktx provider, as the device does before the application starts (Robolectric doesn't). */
    public static void installProviders() {
        Robolectric.setupContentProvider(Ktx.class);
    }

    /** Starts the backend replacement at the port of the app's api_base_url setting. */
    public static BackendServer startBackend() throws IOException {
        installProviders();
        return BackendServer.start(Uri.parse(ResourceUtils.getStringResource(R.string.api_base_url)).getPort());
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for the given time, as the app's timers see it. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A file of the given size with random bytes, in the test's folder. */
    public static File randomFile(TemporaryFolder folder, String name, int size) throws IOException {
        byte[] bytes = new byte[size];
        new Random(size).nextBytes(bytes);
        File file = folder.newFile(name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    /** Waits for the live data's next value after the call. */
    public static <T> T await(LiveData<T> data, Runnable call) {
        T before = data.getValue();
        call.run();
        waitUntil(() -> data.getValue() != null && data.getValue() != before);
        return data.getValue();
    }
}
