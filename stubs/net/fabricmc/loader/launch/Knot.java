// Stand-in for Fabric Loader's launcher, for running the mod without the game: it starts the game stand-in through
// the loader's class loader, so the mods' mixins apply to it.
package net.fabricmc.loader.launch;

import java.lang.reflect.InvocationTargetException;

public final class Knot {
    private Knot() {}

    public static void main(String[] args) throws Throwable {
        ClassLoader loader = KnotClassLoader.get();
        Thread.currentThread().setContextClassLoader(loader);
        try {
            Class.forName("net.minecraft.client.main.Main", true, loader).getMethod("main", String[].class).invoke(null, (Object) args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
