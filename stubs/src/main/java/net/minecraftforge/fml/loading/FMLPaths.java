package net.minecraftforge.fml.loading;

import java.nio.file.Path;

/**
 * Stand-in for Forge's FMLPaths: the game directory the launcher was given.
 */
public enum FMLPaths {
    GAMEDIR;

    private Path path = Path.of(".");

    public static void loadAbsolutePaths(Path gameDir) {
        GAMEDIR.path = gameDir.toAbsolutePath().normalize();
    }

    public Path get() {
        return this.path;
    }
}
