/*
 * Builds a storage key and a display label for where the player currently is: a world, a remote
 * server, or neither. Keys are lowercased with Locale.ROOT so the same world or address always
 * maps to one key regardless of case. Labels keep the original casing for display.
 */
package dev.welvotra.deathlogplus.client;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;

public final class ClientContextResolver {
    private ClientContextResolver() {
    }

    public static ContextInfo resolve(Minecraft minecraft) {
        // This branch is taken only when m_91091_() is true and m_91092_() is non-null. The key is
        // then "singleplayer:" plus the lowercased world name.
        if (minecraft.m_91091_() && minecraft.m_91092_() != null) {
            final String worldName = minecraft.m_91092_().m_129910_().m_5462_();
            final String key = "singleplayer:" + worldName.toLowerCase(Locale.ROOT);
            final String label = "Singleplayer: " + worldName;
            return new ContextInfo(key, label);
        }

        final ServerData serverData = minecraft.m_91089_();
        if (serverData != null) {
            // A null address becomes "unknown"; otherwise it is trimmed first, so " AbC " gives
            // key "server:abc".
            final String ip = serverData.f_105363_ == null ? "unknown" : serverData.f_105363_.trim();
            final String key = "server:" + ip.toLowerCase(Locale.ROOT);
            // A null or blank name falls back to the address alone; otherwise the label shows the
            // name followed by the address in parentheses.
            final String name = serverData.f_105362_ == null || serverData.f_105362_.isBlank() ? ip : serverData.f_105362_ + " (" + ip + ")";
            final String label = "Server: " + name;
            return new ContextInfo(key, label);
        }

        // Fallback when neither branch matched, so callers always get a non-null context.
        return new ContextInfo("unknown:offline", "Unknown / Offline");
    }

    public record ContextInfo(String key, String label) {
    }
}
