package net.minecraftforge.fml;

import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Stand-in for Forge's mod loading: each mod file is found by its META-INF/mods.toml; its classes
 * are scanned (read, not loaded) for the @Mod annotation, the class named with each declared mod id
 * is constructed, then the client's set-up events are posted on the mod bus.
 */
public class ModLoader {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static final String MOD_ANNOTATION = "Lnet/minecraftforge/fml/common/Mod;";

    /**
     * Each mod is built and at once sent its overlay event, all on one shared mod bus, so an
     * earlier mod's listeners also get a later mod's event, named in the later mod's namespace;
     * Forge gives each mod its own bus.
     */
    public static void loadMods(ForgeGui gui) throws Exception {
        for (URL modsToml : Collections.list(ClassLoader.getSystemClassLoader().getResources("META-INF/mods.toml"))) {
            String toml;
            try (var in = modsToml.openStream()) {
                toml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Map<String, String> modClasses = scanModClasses(modsToml.toURI());
            String section = "";
            // The toml is matched line by line with a regex, not parsed, so only a modId written
            // as modId = "id" inside a [[mods]] table is found.
            for (String line : toml.split("\\R")) {
                line = line.trim();
                if (line.startsWith("[")) section = line;
                Matcher matcher = MOD_ID.matcher(line);
                if (!section.equals("[[mods]]") || !matcher.matches()) continue;
                String modId = matcher.group(1);
                String className = modClasses.get(modId);
                if (className == null) throw new IllegalStateException("No @Mod class for mod id " + modId);
                Class.forName(className).getDeclaredConstructor().newInstance();
                System.out.println("mod constructed " + modId + " (" + className + ")");
                FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterGuiOverlaysEvent(modId, gui.overlays));
            }
        }
    }

    private static Map<String, String> scanModClasses(URI modsToml) throws Exception {
        if (modsToml.getScheme().equals("jar")) {
            try {
                FileSystems.newFileSystem(modsToml, Map.of());
            } catch (FileSystemAlreadyExistsException ignored) {
            }
        }
        Map<String, String> modClasses = new HashMap<>();
        List<Path> classFiles = new ArrayList<>();
        try (Stream<Path> files = Files.walk(Path.of(modsToml).getParent().getParent())) {
            files.filter(file -> file.toString().endsWith(".class")).forEach(classFiles::add);
        }
        for (Path classFile : classFiles) {
            ClassReader reader = new ClassReader(Files.readAllBytes(classFile));
            reader.accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                    if (!descriptor.equals(MOD_ANNOTATION)) return null;
                    return new AnnotationVisitor(Opcodes.ASM9) {
                        @Override
                        public void visit(String name, Object value) {
                            modClasses.put((String) value, reader.getClassName().replace('/', '.'));
                        }
                    };
                }
            }, ClassReader.SKIP_CODE);
        }
        return modClasses;
    }
}
