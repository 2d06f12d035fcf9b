/*
 * Highlights configured words and the local player's name in chat text and signals each hit.
 * transform tests the flattened message against a cached pattern, then rebuilds the text tree with
 * the hits recoloured. It also pulls a sender from a leading "<name> " prefix and calls onMention,
 * which sets the flash, plays the chosen sound and queues a MentionToast. getPattern must run
 * before visit, because it refreshes cachedColor, which visit reads. tick fades flashAlpha and
 * renderFlash draws it as a white overlay.
 */
package org.galmera.mogenitweaks.modules;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5250;
import net.minecraft.class_7417;
import net.minecraft.class_8828;

import org.galmera.mogenitweaks.config.MainConfig;
import org.galmera.mogenitweaks.config.ModConfig;
import org.galmera.mogenitweaks.utils.ColorUtil;

@Environment(EnvType.CLIENT)
public final class MentionsManager {
    public static final MentionsManager INSTANCE = new MentionsManager();

    /**
     * Used as the pattern when the word list is empty or every word is blank.
     */
    private static final Pattern NO_MATCH = Pattern.compile("$^");

    private Pattern cachedPattern = NO_MATCH;
    /**
     * Cache key: the comma-joined word list, including any added player name, checked together
     * with cachedColor to decide whether to recompile.
     */
    private String cachedWords = "";
    private int cachedColor = 0xFFFF5555;
    /**
     * Flash strength from 1 down to 0; set in onMention, lowered by tick, read by renderFlash.
     */
    private float flashAlpha;

    private MentionsManager() {}

    /**
     * Returns the recoloured text, or the message itself when its full string contains no match,
     * as ChatHudMixin's reference check expects. The flash, sound and toast run only on a match.
     */
    public class_2561 transform(class_2561 message) {
        MainConfig config = ModConfig.get();
        if (!config.chat.mentionsEnabled) return message;

        Pattern pattern = getPattern(config);
        if (!containsMatch(message, pattern)) return message;
        class_2561 result = visit(message, pattern);
        String fullText = message.getString();
        String senderName = null;
        String messageBody = fullText;
        // Example: "<Steve> hello there" gives sender "Steve" and body "hello there"; without that
        // prefix the sender stays null and no toast is queued.
        if (fullText.startsWith("<") && fullText.contains("> ")) {
            int close = fullText.indexOf('>');
            senderName = fullText.substring(1, close);
            messageBody = fullText.substring(close + 2);
        }
        onMention(config, senderName, messageBody);
        return result;
    }

    private boolean containsMatch(class_2561 text, Pattern pattern) {
        return pattern.matcher(text.getString()).find();
    }

    private Pattern getPattern(MainConfig config) {
        List<String> words = config.chat.mentionWords;

        // Always include the local player's own name plus any words the user added,
        // so mentions of yourself fire regardless of what's in the manual list.
        class_310 client = class_310.method_1551();
        // The config list is copied before the name is added, so the stored list is left
        // unchanged; a name already present in any case is not added again.
        if (client.field_1724 != null && words.stream().noneMatch(
                w -> w.equalsIgnoreCase(client.field_1724.method_5477().getString()))) {
            words = new ArrayList<>(words);
            words.add(client.field_1724.method_5477().getString());
        }

        String joined = String.join(",", words);
        int color = ColorUtil.fromHex(config.chat.mentionColor);

        // Recompiles only when the words or colour change; a colour change alone also updates
        // cachedColor, which visit uses.
        if (!joined.equals(cachedWords) || color != cachedColor) {
            cachedWords = joined;
            cachedColor = color;
            if (words.isEmpty()) {
                cachedPattern = NO_MATCH;
            } else {
                StringBuilder sb = new StringBuilder();
                for (String word : words) {
                    // Blank entries are skipped and the rest are trimmed and quoted so dots or
                    // brackets match literally: [" a.b ", "Steve"] gives \Qa.b\E|\QSteve\E.
                    if (word.isBlank()) continue;
                    if (sb.length() > 0) sb.append("|");
                    sb.append(Pattern.quote(word.trim()));
                }
                // If every entry was blank, this falls back to NO_MATCH; otherwise matching
                // ignores case, Unicode letters included.
                cachedPattern = sb.length() == 0 ? NO_MATCH : Pattern.compile(sb.toString(), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
            }
        }
        return cachedPattern;
    }

    private class_2561 visit(class_2561 text, Pattern pattern) {
        int color = cachedColor;
        // Each node is rebuilt as an empty text carrying the original style, with its pieces
        // appended as siblings.
        class_5250 out = class_2561.method_43473();
        out.method_10862(text.method_10866());

        class_7417 content = text.method_10851();
        if (content instanceof class_8828 literal) {
            String raw = literal.comp_737();
            Matcher matcher = pattern.matcher(raw);
            int last = 0;
            // Example, with a pattern for "steve" on "hi Steve!": "hi " keeps the style, "Steve"
            // gets that style plus the mention colour, and "!" keeps the style; the hit keeps its
            // own casing.
            while (matcher.find()) {
                if (matcher.start() > last) {
                    out.method_10852(class_2561.method_43470(raw.substring(last, matcher.start())).method_10862(text.method_10866()));
                }
                out.method_10852(class_2561.method_43470(matcher.group()).method_10862(
                        text.method_10866().method_36139(color)
                ));
                last = matcher.end();
            }
            if (last < raw.length()) {
                out.method_10852(class_2561.method_43470(raw.substring(last)).method_10862(text.method_10866()));
            }
        } else if (content instanceof class_2588 translatable) {
            try {
                // The node keeps its key, so the pattern's own text stays around the arguments. Text
                // arguments are recursed into and others are kept as they are. Any exception falls
                // back to the node's own content, as other content does.
                Object[] args = translatable.method_11023().clone();
                // Arguments are replaced in the cloned array, so the original node's argument
                // array is left unchanged.
                for (int i = 0; i < args.length; i++) {
                    if (args[i] instanceof class_2561 argText) {
                        args[i] = visit(argText, pattern);
                    }
                }
                out.method_10852(class_2561.method_43469(translatable.method_11022(), args));
            } catch (Exception e) {
                out.method_10852(class_5250.method_43477(content));
            }
        } else {
            out.method_10852(class_5250.method_43477(content));
        }

        // Children are appended after the node's own content, so the original order is kept. The
        // content is added without them, so they are not shown twice.
        for (class_2561 child : text.method_10855()) {
            out.method_10852(visit(child, pattern));
        }
        return out;
    }

    private void onMention(MainConfig config, String senderName, String messageText) {
        class_310 client = class_310.method_1551();
        // The flash needs mentionFlash and field_1687; the sound and the toast need both
        // field_1687 and field_1724, so the toast is skipped when either is null, even when a
        // sender is known.
        if (config.chat.mentionFlash && client.field_1687 != null) {
            flashAlpha = 1.0f;
        }
        if (client.field_1687 != null && client.field_1724 != null) {
            class_3414 sound;
            switch (config.chat.mentionSound) {
                case NOTE_BLOCK -> sound = class_3417.field_14622.comp_349();
                case LEVEL_UP -> sound = class_3417.field_14709;
                default -> sound = class_3417.field_14627;
            }
            // mentionVolume is a percentage: 50 plays at volume 0.5, with pitch 1.
            float volume = config.chat.mentionVolume / 100.0f;
            client.field_1687.method_43128(client.field_1724, client.field_1724.method_23317(), client.field_1724.method_23318(), client.field_1724.method_23321(), sound, class_3419.field_15250, volume, 1.0f);

            // Show a toast notification with who mentioned you.
            if (senderName != null && messageText != null) {
                client.method_1566().method_1999(new MentionToast(senderName, messageText));
            }
        }
    }

    public void tick() {
        if (flashAlpha > 0) {
            // At 0.06 per tick a full flash reaches zero on the 17th tick; Math.max keeps it from
            // going below zero.
            flashAlpha = Math.max(0.0f, flashAlpha - 0.06f);
        }
    }

    public void renderFlash(class_332 context, int screenWidth, int screenHeight) {
        if (flashAlpha > 0) {
            // The alpha byte tops out at 69 of 255: full strength gives 69 and half gives 34,
            // combined with white RGB.
            int alpha = (int)(flashAlpha * 69) << 24;
            context.method_25294(0, 0, screenWidth, screenHeight, alpha | 0xFFFFFF);
        }
    }
}
