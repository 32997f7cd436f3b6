/*
 * Test helper that builds a temporary game directory, copies the example media into its
 * owleaf_playback folder and writes the script lines to a file. It then runs the client main class
 * in a child JVM with this JVM's classpath and java agent. It returns everything the child
 * printed, with stdout and stderr merged, after deleting the directory.
 */
package me.calrotia.owleaf_playback;

import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs a script through the stand-in client's runner in its own JVM, as the README's start command
 * does, with the example media in the game directory, and answers what it printed.
 */
public final class ClientRun {
    private ClientRun() {}

    public static String run(String... script) throws Exception {
        Path gameDir = Files.createTempDirectory("owleaf_playback");
        Path media = Files.createDirectories(gameDir.resolve("owleaf_playback"));
        try (var files = Files.list(Path.of("example", "owleaf_playback"))) {
            for (Path file : files.toList()) Files.copy(file, media.resolve(file.getFileName()));
        }
        Path scriptFile = Files.write(gameDir.resolve("script.txt"), List.of(script));
        // The child gets the same -javaagent argument as this JVM, and orElseThrow fails the run
        // when there is none.
        String agent = ManagementFactory.getRuntimeMXBean().getInputArguments().stream()
                .filter(argument -> argument.startsWith("-javaagent:")).findFirst().orElseThrow();
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), agent,
                "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main",
                "--gameDir", gameDir.toString(), scriptFile.toString()).redirectErrorStream(true).start();
        // Reading to the end of the stream before waitFor keeps the child from blocking on a full
        // output pipe.
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // A child still running after 60 seconds is killed, and the output read so far is
        // returned.
        if (!process.waitFor(60, TimeUnit.SECONDS)) process.destroyForcibly();
        try (var paths = Files.walk(gameDir)) {
            // Reverse order visits files before their directories, so each directory is empty when
            // it is deleted.
            paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        }
        return output;
    }
}
