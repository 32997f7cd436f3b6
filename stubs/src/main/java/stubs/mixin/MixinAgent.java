/*
 * Runs as a java agent. premain boots Mixin, registers each config listed in the MixinConfigs
 * attributes of the manifests on the system class path, moves Mixin to its DEFAULT phase, and then
 * installs the transformer. Each class loaded afterwards that is outside the skipped prefixes
 * passes through Mixin, and the name of each mixin merged into it is printed.
 */
package stubs.mixin;

import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.Manifest;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;

/**
 * Mixin glue, not a stand-in: a java agent that applies the mixin configs named by the
 * MixinConfigs manifest attributes on the class path to every class the JVM loads, as Forge's
 * launcher does. A class Mixin fails on stops the JVM, since the JVM would load it untransformed.
 */
public final class MixinAgent implements ClassFileTransformer {
    private static final List<String> SKIPPED = List.of("java/", "javax/", "jdk/", "sun/", "com/sun/",
            "org/spongepowered/", "org/objectweb/asm/", "com/google/", "stubs/mixin/", "org/junit/",
            "org/opentest4j/", "org/apache/maven/");
    private static final String MIXIN_MERGED = "Lorg/spongepowered/asm/mixin/transformer/meta/MixinMerged;";
    private static final ThreadLocal<Boolean> TRANSFORMING = ThreadLocal.withInitial(() -> false);
    static IMixinTransformerFactory transformerFactory;

    private final IMixinTransformer transformer;

    private MixinAgent(IMixinTransformer transformer) {
        this.transformer = transformer;
    }

    public static void premain(String arguments, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        for (URL manifest : Collections.list(ClassLoader.getSystemClassLoader().getResources("META-INF/MANIFEST.MF"))) {
            try (InputStream in = manifest.openStream()) {
                String configs = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
                if (configs == null) continue;
                for (String config : configs.split(",")) Mixins.addConfiguration(config.trim());
            }
        }
        // Left in PREINIT, Mixin applies nothing and says nothing.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        // transformerFactory is set only by MixinService.offer; if Mixin has offered no factory by
        // this point, this line throws a NullPointerException.
        instrumentation.addTransformer(new MixinAgent(transformerFactory.createTransformer()));
    }

    /**
     * The mixins named by the MixinMerged annotations Mixin leaves on the methods it merged.
     */
    private static Set<String> mergedMixins(byte[] bytes) {
        Set<String> mixins = new TreeSet<>();
        new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
                return new MethodVisitor(Opcodes.ASM9) {
                    @Override
                    public AnnotationVisitor visitAnnotation(String annotation, boolean visible) {
                        if (!annotation.equals(MIXIN_MERGED)) return null;
                        return new AnnotationVisitor(Opcodes.ASM9) {
                            @Override
                            public void visit(String key, Object value) {
                                if (key.equals("mixin")) mixins.add((String) value);
                            }
                        };
                    }
                };
            }
        }, ClassReader.SKIP_CODE);
        return mixins;
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        // A class loaded on this thread while Mixin is transforming another class is returned
        // untouched, so the transformer never re-enters itself.
        if (loader == null || name == null || TRANSFORMING.get() || SKIPPED.stream().anyMatch(name::startsWith)) return null;
        TRANSFORMING.set(true);
        try {
            String className = name.replace('/', '.');
            byte[] transformed = this.transformer.transformClass(MixinEnvironment.getCurrentEnvironment(), className, bytes);
            if (transformed != bytes) {
                for (String mixin : mergedMixins(transformed))
                    System.out.println("[mixin] " + mixin.substring(mixin.lastIndexOf('.') + 1) + " applied to " + className);
            }
            return transformed;
        } catch (Throwable throwable) {
            System.out.println("[mixin] FAILED on " + name + ": " + throwable);
            throwable.printStackTrace(System.out);
            Runtime.getRuntime().halt(70);
            return null;
        } finally {
            TRANSFORMING.set(false);
        }
    }
}
