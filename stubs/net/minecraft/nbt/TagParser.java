// Stand-in for the game's SNBT reader: one compound of quoted strings, bytes (1b) and ints.
package net.minecraft.nbt;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class TagParser {
    private final String text;
    private int pos;

    private TagParser(String text) {
        this.text = text;
    }

    public static CompoundTag m_129359_(String text) throws CommandSyntaxException {
        final TagParser parser = new TagParser(text);
        final CompoundTag tag = parser.readCompound();
        if (parser.peek() != 0) {
            throw parser.error("Unexpected trailing data");
        }
        return tag;
    }

    private CompoundTag readCompound() throws CommandSyntaxException {
        expect('{');
        final CompoundTag tag = new CompoundTag();
        while (peek() != '}') {
            // Keys must be unquoted here; the game's reader also takes quoted keys.
            final String key = readToken();
            expect(':');
            // Only double quotes open a string here; the game also accepts single quotes.
            tag.put(key, peek() == '"' ? readQuoted() : readNumber());
            if (peek() != ',') {
                break;
            }
            pos++;
        }
        expect('}');
        return tag;
    }

    private String readQuoted() throws CommandSyntaxException {
        final StringBuilder value = new StringBuilder();
        for (pos++; pos < text.length(); pos++) {
            final char c = text.charAt(pos);
            if (c == '"') {
                pos++;
                return value.toString();
            }
            value.append(c == '\\' && pos + 1 < text.length() ? text.charAt(++pos) : c);
        }
        throw error("Unclosed quoted string");
    }

    private Object readNumber() throws CommandSyntaxException {
        final String token = readToken();
        try {
            // A token that parses as neither byte nor int is an error here; the game's reader
            // keeps it as an unquoted string.
            return token.endsWith("b") ? (Object) Byte.parseByte(token.substring(0, token.length() - 1)) : (Object) Integer.parseInt(token);
        } catch (NumberFormatException error) {
            throw error("Invalid value '" + token + "'");
        }
    }

    private String readToken() throws CommandSyntaxException {
        peek();
        final int start = pos;
        while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || "._+-".indexOf(text.charAt(pos)) >= 0)) {
            pos++;
        }
        if (start == pos) {
            throw error("Expected a key or value");
        }
        return text.substring(start, pos);
    }

    private char peek() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
            pos++;
        }
        return pos < text.length() ? text.charAt(pos) : 0;
    }

    private void expect(char expected) throws CommandSyntaxException {
        if (peek() != expected) {
            throw error("Expected '" + expected + "'");
        }
        pos++;
    }

    private CommandSyntaxException error(String message) {
        return new CommandSyntaxException(message + " at position " + pos + ": " + text);
    }
}
