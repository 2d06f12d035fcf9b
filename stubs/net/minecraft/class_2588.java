// Stand-in for Minecraft's translatable text content, for running the mod without the game: the key resolves through
// every assets/*/lang/en_us.json on the class path, and %s (or %1$s) takes the next (or the first) arg.
package net.minecraft;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.JsonParser;

/**
 * Keys resolve only from the en_us.json files under assets on the class path, read once and
 * cached, while the game reads the selected language from its resource packs.
 */
public final class class_2588 implements class_7417 {
    /**
     * Only %s and %n$s are matched, so %% stays as two percent signs here; the game turns it into
     * one.
     */
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?s");
    private static Map<String, String> translations;

    private final String key;
    private final Object[] args;

    class_2588(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public String method_11022() {
        return key;
    }

    public Object[] method_11023() {
        return args;
    }

    @Override
    public void visit(BiConsumer<String, Integer> out, Integer color) {
        String pattern = translations().getOrDefault(key, key);
        Matcher matcher = ARG.matcher(pattern);
        int last = 0;
        int next = 0;
        while (matcher.find()) {
            out.accept(pattern.substring(last, matcher.start()), color);
            int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++;
            Object arg = index < args.length ? args[index] : "";
            if (arg instanceof class_2561 text) {
                text.visit(out, color);
            } else {
                out.accept(String.valueOf(arg), color);
            }
            last = matcher.end();
        }
        out.accept(pattern.substring(last), color);
    }

    private static synchronized Map<String, String> translations() {
        if (translations != null) return translations;
        translations = new HashMap<>();
        try {
            for (URL assets : Collections.list(class_2588.class.getClassLoader().getResources("assets"))) {
                URI uri = assets.toURI();
                if (uri.getScheme().equals("jar")) {
                    try {
                        FileSystems.newFileSystem(uri, Map.of());
                    } catch (FileSystemAlreadyExistsException e) {
                        // opened for an earlier namespace of the same jar
                    }
                }
                List<Path> langs;
                try (Stream<Path> namespaces = Files.list(Path.of(uri))) {
                    langs = namespaces.map(namespace -> namespace.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList();
                }
                for (Path lang : langs) {
                    JsonParser.parseString(Files.readString(lang)).getAsJsonObject().entrySet()
                            .forEach(entry -> translations.put(entry.getKey(), entry.getValue().getAsString()));
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Language files could not be read", e);
        }
        return translations;
    }
}
