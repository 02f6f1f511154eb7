// Stand-in for Forge's ModLauncher: runs the real Mixin transformer on every class the JVM loads.
package net.minecraftforge.fml.loading;

import java.io.PrintStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.regex.Pattern;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinAgent {
    private static final Pattern SKIPPED = Pattern.compile(
        "(java|jdk|sun|org/spongepowered|org/objectweb/asm|com/google|org/apache/logging|net/minecraftforge/fml/loading)/.*");

    public static void premain(String args, Instrumentation inst) throws Exception {
        MixinBootstrap.init();
        for (String config : args.split(",")) {
            Mixins.addConfiguration(config.trim());
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, Phase.INIT);
        gotoPhase.invoke(null, Phase.DEFAULT);
        IMixinTransformer transformer = MixinService.transformerFactory.createTransformer();
        PrintStream err = System.err; // the real stderr: Surefire later swaps System.err and would lose it on halt
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain,
                    byte[] bytes) {
                // ModLauncher transforms only classes in its own transforming loader; this agent
                // transforms every class from a non-bootstrap loader outside the skipped packages.
                if (loader == null || name == null || SKIPPED.matcher(name).matches()) {
                    return null;
                }
                try {
                    synchronized (transformer) {
                        return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                    }
                } catch (Throwable t) {
                    err.println("Mixin failed on " + name + ", halting");
                    t.printStackTrace(err);
                    Runtime.getRuntime().halt(1);
                    return null;
                }
            }
        });
    }
}
