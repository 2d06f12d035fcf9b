/*
 * Keeps click timestamps in arrival order and drops those over 1000 ms old on each click and each
 * read, so getCps returns the clicks from the last second.
 */
package org.galmera.mogenitweaks.utils;

import java.util.ArrayDeque;
import java.util.Deque;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class ClickTracker {
    private final Deque<Long> clicks = new ArrayDeque<>();

    public void onClick() {
        long now = System.currentTimeMillis();
        clicks.addLast(now);
        prune(now);
    }

    public int getCps() {
        prune(System.currentTimeMillis());
        return clicks.size();
    }

    private void prune(long now) {
        // The strict comparison keeps a click that is exactly 1000 ms old.
        while (!clicks.isEmpty() && now - clicks.peekFirst() > 1000L) {
            clicks.removeFirst();
        }
    }

    public void reset() {
        clicks.clear();
    }
}
