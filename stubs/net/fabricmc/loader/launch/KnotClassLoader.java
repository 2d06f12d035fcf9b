// Stand-in for Fabric Loader's class loader, for running the mod without the game: every game and mod class goes
// through the real Mixin library's transformer as it loads. It also works as the JVM's system class loader
// (-Djava.system.class.loader), which is how the tests run.
package net.fabricmc.loader.launch;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class KnotClassLoader extends ClassLoader {
    /** Left to the parent as they are: the JDK, the Mixin library and its ASM, this loader, the test framework. */
    private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.objectweb.asm.",
            "org.spongepowered.", "net.fabricmc.loader.", "org.junit.", "org.opentest4j.", "org.apiguardian.",
            "org.apache.maven."};

    private static KnotClassLoader instance;

    private IMixinTransformer transformer;

    public KnotClassLoader(ClassLoader parent) {
        super(parent);
        instance = this;
    }

    /** The system class loader when it is one, else a new one over the launcher's class path. */
    static KnotClassLoader get() {
        return instance != null ? instance : new KnotClassLoader(KnotClassLoader.class.getClassLoader());
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String prefix : PARENT_FIRST) {
            if (name.startsWith(prefix)) return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                byte[] bytes = KnotMixinService.readClass(name);
                if (bytes == null) return super.loadClass(name, resolve);
                // Mixin is set up on the first class it sees, so the start and the tests take the same path.
                if (transformer == null) transformer = KnotMixinService.start();
                bytes = transformer.transformClassBytes(name, name, bytes);
                loaded = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(loaded);
            return loaded;
        }
    }
}
