/*
 * Checks chat mentions end to end. A message naming a watched word or the player's name is rebuilt
 * with the match in red, plays the chosen sound and, when enabled, flashes the screen and shows a
 * toast carrying the sender. A chat line prints the plain text, then a bar, then each text part
 * with its colour, and the assertions match that form. The tests also cover messages without a
 * match, case and regex characters in words, sender parsing, the fading flash, and the toast's
 * truncation and timing.
 */
package org.galmera.mogenitweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_368;

import org.galmera.mogenitweaks.config.ModConfig;
import org.galmera.mogenitweaks.modules.MentionToast;
import org.galmera.mogenitweaks.modules.MentionsManager;
import org.junit.jupiter.api.Test;

class MentionsTest extends GameTest {

    @Test
    void playerChatNamingAWordIsHighlightedWithSoundFlashAndToast() {
        String said = run("join Steve", "say Bob hi Alex");
        // The message is split into parts around the match, and only Alex carries the colour
        // #FF5555.
        assertTrue(said.contains("chat <Bob> hi Alex | \"<\" \"Bob\" \"> \" \"hi \" \"Alex\"#FF5555"), said);
        assertTrue(said.contains("sound entity.experience_orb.pickup volume 0.80 pitch 1.00"), said);
        // The rebuilt message replaces the original instead of being added beside it, so only one
        // chat line is printed.
        assertEquals(1, said.lines().filter(line -> line.startsWith("chat ")).count(), "shown once: " + said);
        String frame = run("frame");
        assertTrue(frame.contains("fill 0 0 427 240 #45FFFFFF"), "flash");
        assertTrue(frame.contains("text \"<Bob>\"") && frame.contains("text \"hi Alex\""), "toast");
    }

    @Test
    void messagesWithoutAMatchAreLeftAsTheyAre() {
        String said = run("join Steve", "say Bob hello");
        assertTrue(said.contains("chat <Bob> hello | \"<\" \"Bob\" \"> \" \"hello\"\n"), said);
        assertFalse(said.contains("sound"), said);
        class_2561 message = class_2561.method_43470("nothing here");
        // With no match, transform returns the very same object.
        assertSame(message, MentionsManager.INSTANCE.transform(message));
        configure("mentions", "false");
        said = run("join Steve", "say Bob hi Alex", "chat Steve");
        assertFalse(said.contains("#FF5555") || said.contains("sound") || said.contains("toast"), said);
    }

    @Test
    void ownNameBesideTheWordsBlankWordsRegexCharactersAndCase() {
        // The word list is a blank first word and a.c.
        configure("mentionWords", ",a.c");
        run("join Steve");
        // The joined name Steve matches in any case, and the dot is matched literally, so abc is
        // not highlighted.
        assertTrue(run("chat STEVE and abc").contains("\"STEVE\"#FF5555 \" and abc\""));
        assertTrue(run("chat a.c").contains("\"a.c\"#FF5555"));
        assertFalse(run("chat nobody").contains("sound"), "a blank word matches nothing");
        assertEquals(List.of("", "a.c"), ModConfig.get().chat.mentionWords, "the own name is not written into the words");
    }

    @Test
    void senderParsingSoundChoiceVolumeAndNoWorld() {
        // Without a world the match is still highlighted, but no sound plays.
        assertTrue(run("chat <Bob> hi Alex").contains("\"Alex\"#FF5555"));
        assertFalse(run("chat <Bob> hi Alex").contains("sound"), "no sound without a world");
        configure("mentionSound", "NOTE_BLOCK", "mentionVolume", "50");
        String said = run("join Steve", "chat <Bob> hey Alex");
        // The 50 percent volume becomes 0.50.
        assertTrue(said.contains("sound block.note_block.pling volume 0.50") && said.contains("toast"), said);
        configure("mentionSound", "LEVEL_UP", "mentionFlash", "false");
        // Neither message yields a sender, one having no angle brackets and the other no space
        // after the closing one, so no toast is shown.
        said = run("join Steve", "tick 20", "chat Alex is here", "chat <Bob>hey Alex");
        assertTrue(said.contains("sound entity.player.levelup"), said);
        assertFalse(said.contains("toast"), "no sender, no toast");
        assertFalse(run("frame").contains("fill 0 0 427 240"), "no flash");
    }

    @Test
    void flashFadesOverSeventeenTicks() {
        // The flash starts at alpha 0x45; 16 ticks later it is down to 0x02, and on the 17th tick
        // it is gone.
        run("join Steve", "tick 20", "say Bob Alex", "tick 16");
        assertTrue(run("frame").contains("fill 0 0 427 240 #02FFFFFF"));
        run("tick");
        assertFalse(run("frame").contains("fill 0 0 427 240"));
    }

    @Test
    void toastCutsLongMessagesAndHidesFiveSecondsAfterItsFirstUpdate() {
        // A 41-character message is cut to 37 characters plus three dots.
        MentionToast toast = new MentionToast("Bob", "a".repeat(41));
        class_332 context = new class_332(160, 24);
        toast.method_1986(context, client.field_1772, 0);
        assertTrue(context.calls.contains("text \"" + "a".repeat(37) + "...\" 6 12 #FFFFFFFF"), context.calls.toString());
        // The first update at 1000 ms starts the timing: at 5999 the toast still shows, and at
        // 6000, five seconds later, it hides.
        toast.method_61989(null, 1000);
        toast.method_61989(null, 5999);
        assertEquals(class_368.class_369.field_2210, toast.method_61988());
        toast.method_61989(null, 6000);
        assertEquals(class_368.class_369.field_2209, toast.method_61988());
    }
}
