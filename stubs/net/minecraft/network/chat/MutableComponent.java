// Stand-in for the game's mutable text component: a translation key with arguments, or a literal.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private static Map<?, ?> translations;

    private final String key;
    private final String literal;
    private final Object[] args;
    private ChatFormatting formatting;

    MutableComponent(String key, String literal, Object... args) {
        this.key = key;
        this.literal = literal;
        this.args = args;
    }

    /**
     * Keeps only the last formatting set, so a second call replaces the first; the game's
     * component adds each formatting to its style.
     */
    public MutableComponent m_130940_(ChatFormatting formatting) {
        this.formatting = formatting;
        return this;
    }

    public ChatFormatting getFormatting() {
        return formatting;
    }

    @Override
    public String getString() {
        if (key == null) {
            return literal;
        }
        final Object text = translations().get(key);
        if (text == null) {
            return key;
        }
        final Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof Component component ? component.getString() : args[i];
        }
        return String.format(text.toString(), shown);
    }

    private static synchronized Map<?, ?> translations() {
        if (translations == null) {
            try (Reader reader = new InputStreamReader(
                    MutableComponent.class.getResourceAsStream("/assets/deathlogplus/lang/en_us.json"), StandardCharsets.UTF_8)) {
                translations = new Gson().fromJson(reader, Map.class);
            } catch (IOException error) {
                throw new UncheckedIOException(error);
            }
        }
        return translations;
    }
}
