package x.haider.prismpanel;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;

import net.fabricmc.loader.impl.launch.StubLauncher;

/** Starts the game with the mod once per test JVM (game dir: a fresh temp dir) and runs probes inside it. */
public final class GameHost {
    private static String log;

    public static synchronized ClassLoader boot() throws Exception {
        if (log == null) {
            System.setProperty("stub.gameDir", Files.createTempDirectory("prismpanel").toString());
            System.setProperty("sodium.stub.addons", Path.of("stubs/addons.json").toAbsolutePath().toString());
            PrintStream err = System.err;
            ByteArrayOutputStream captured = new ByteArrayOutputStream();
            System.setErr(new PrintStream(new OutputStream() {
                @Override
                public void write(int b) {
                    err.write(b);
                    captured.write(b);
                }
            }, true));
            try {
                StubLauncher.boot();
            } finally {
                System.setErr(err);
                log = captured.toString();
            }
        }
        return StubLauncher.boot();
    }

    /** What the start logged. */
    public static String log() throws Exception {
        boot();
        return log;
    }

    /** Runs a probe: a Callable in src/test/java that the game's loader defines, so it may use game types. */
    @SuppressWarnings("unchecked")
    public static <T> T run(String probeClassName) throws Exception {
        return ((Callable<T>) boot().loadClass(probeClassName).getConstructor().newInstance()).call();
    }
}
