package dev.welvotra.deathlogplus;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.slf4j.Logger;

/**
 * Keeps every recorded death in one JSON file and saves it after each change. Gson 2.8.9 cannot
 * create records by reflection, so records are read back from the JSON tree.
 */
public final class DeathStorage {
    /**
     * One shared log. save needs file and logger, which stay null until load runs.
     */
    private static final DeathStorage INSTANCE = new DeathStorage();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    private final List<DeathRecord> records = new ArrayList<>();
    private Path file;
    private Logger logger;

    private DeathStorage() {
    }

    public static DeathStorage getInstance() {
        return INSTANCE;
    }

    /**
     * Points the storage at its file and loads what is there; a missing file is an empty log, and a
     * file that can't be read is logged and leaves the log empty.
     */
    public void load(Path storageFile, Logger storageLogger) {
        file = storageFile;
        logger = storageLogger;
        // Cleared first so that a reload replaces the list rather than appending to it.
        records.clear();
        if (!Files.exists(file)) {
            return;
        }
        try {
            // The file must hold a JSON array of objects. Any other shape throws and is caught
            // below.
            for (final JsonElement element : JsonParser.parseString(Files.readString(file)).getAsJsonArray()) {
                records.add(readRecord(element.getAsJsonObject()));
            }
        } catch (final IOException | RuntimeException error) {
            // A partly read file would leave some records behind, so a bad file counts as empty.
            // The next save then writes only what is in memory over it.
            records.clear();
            logger.error("Could not read the death log {}", file, error);
        }
    }

    public void addRecord(DeathRecord record) {
        records.add(record);
        save();
    }

    /**
     * The records of one world or server, newest first.
     */
    public List<DeathRecord> getRecords(String contextKey) {
        // Returns a sorted, unmodifiable snapshot. Callers fetch it again after a change to see
        // that change.
        return records.stream()
                .filter(record -> record.contextKey().equals(contextKey))
                .sorted(Comparator.comparingLong(DeathRecord::epochMillis).reversed())
                .toList();
    }

    public void deleteRecord(DeathRecord record) {
        // remove matches by record equality, so the first equal record goes. The file is written
        // only when something was removed.
        if (records.remove(record)) {
            save();
        }
    }

    private void save() {
        try {
            // A failed write is only logged. The in-memory list keeps the change.
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(records));
        } catch (final IOException error) {
            logger.error("Could not save the death log {}", file, error);
        }
    }

    private static DeathRecord readRecord(JsonObject json) {
        final List<ItemSlot> slots = new ArrayList<>();
        // A missing slots array, slot field or record field throws here. load catches that and
        // drops the whole file.
        for (final JsonElement element : json.getAsJsonArray("slots")) {
            final JsonObject slot = element.getAsJsonObject();
            slots.add(new ItemSlot(slot.get("group").getAsString(), slot.get("index").getAsInt(), slot.get("itemNbt").getAsString()));
        }
        return new DeathRecord(
                json.get("epochMillis").getAsLong(),
                json.get("dateTime").getAsString(),
                json.get("cause").getAsString(),
                json.get("location").getAsString(),
                json.get("experienceLevel").getAsInt(),
                json.get("totalExperience").getAsInt(),
                json.get("contextKey").getAsString(),
                json.get("contextLabel").getAsString(),
                slots
        );
    }
}
