// Stand-in for the game's compound tag: strings, bytes and ints, printed as SNBT with sorted keys.
package net.minecraft.nbt;

import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;

public class CompoundTag {
    private final Map<String, Object> values = new TreeMap<>();

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public String getString(String key) {
        return values.get(key) instanceof String text ? text : "";
    }

    public byte getByte(String key) {
        return values.get(key) instanceof Number number ? number.byteValue() : 0;
    }

    @Override
    public String toString() {
        final StringJoiner snbt = new StringJoiner(",", "{", "}");
        // Always double-quotes strings; the game single-quotes a string whose first quote mark is
        // a double quote.
        values.forEach((key, value) -> snbt.add(key + ":" + (value instanceof String text
                ? "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\""
                : value instanceof Byte ? value + "b" : value.toString())));
        return snbt.toString();
    }
}
