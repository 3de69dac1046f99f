/*
 * Drives the death log screen through TestGame's clicks, keys and wheel, and checks the text frame
 * it draws. The tests cover list and detail contents, item slot placement and tooltip, selection
 * and scrolling, the two-press delete saved to the file, copying the location, and the empty
 * state. Coordinates come from a layout computed for the GUI size, so the assertions hold only
 * when the screen lays out at that size.
 */
package dev.welvotra.deathlogplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.welvotra.deathlogplus.client.ui.deathlog.DeathLogScreenLayout;
import dev.welvotra.deathlogplus.client.ui.deathlog.DeathLogTextClipper;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DeathLogScreenTest {
    /**
     * These are the same values as DeathLogScreenView's package-private key codes, which this
     * package can't reach.
     */
    private static final int KEY_DOWN = 264;
    private static final int KEY_UP = 265;

    @TempDir
    Path gameDir;

    private final DeathLogScreenLayout layout = new DeathLogScreenLayout();
    private TestGame game;

    @BeforeEach
    void startGame() {
        game = new TestGame(gameDir);
        layout.updateLayout(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
    }

    /**
     * Saves deaths 1..count in the test world, with death n the newest, and opens the log by its key.
     */
    private void openLogWith(int count, List<ItemSlot> slots) {
        for (int death = 1; death <= count; death++) {
            DeathStorage.getInstance().addRecord(TestGame.record(TestGame.WORLD_KEY, death, "Death " + death, slots));
        }
        // This record belongs to another context and must never be listed; the "Deaths: 1" check
        // shows it is filtered out.
        DeathStorage.getInstance().addRecord(TestGame.record("server:elsewhere", 9, "Elsewhere", List.of()));
        game.openKey().press();
        game.minecraft.tick();
    }

    private void click(double x, double y) {
        // Button 0 is the only button the view's click handling acts on.
        game.minecraft.f_91080_.m_6375_(x, y, 0);
    }

    private void clickRow(int row) {
        // The +10, +5 offset lands inside the row's box rather than on its edge.
        click(layout.getListLeft() + 10, layout.getRowTop(row) + 5);
    }

    private void key(int keyCode) {
        game.minecraft.f_91080_.m_7933_(keyCode, 0, 0);
    }

    /**
     * Takes the last text line drawn at the first detail row's y, stripped of its "text x,y "
     * prefix, or "none" when nothing is drawn there.
     */
    private String selectedCause() {
        return game.frame(0, 0).lines().filter(line -> line.matches("text \\d+," + layout.getDetailRowsTop() + " .*"))
                .reduce((label, value) -> value).orElse("none").replaceFirst("text \\d+,\\d+ ", "");
    }

    /**
     * The first list row's top text line, checked for the date it ends with.
     */
    private String firstRowDate() {
        return game.frame(0, 0).lines().filter(line -> line.startsWith("text " + (layout.getListLeft() + 7) + "," + (layout.getRowTop(0) + 3) + " "))
                .findFirst().orElseThrow();
    }

    @Test
    void frameShowsTheListTheDetailsTheItemsInTheirSlotsAndTheHoveredTooltip() {
        openLogWith(1, List.of(
                new ItemSlot("hotbar", 2, "{Count:1b,id:\"minecraft:diamond_sword\"}"),
                new ItemSlot("main", 10, "{Count:32b,id:\"minecraft:torch\"}"),
                new ItemSlot("armor", 3, "{Count:1b,id:\"minecraft:iron_helmet\"}"),
                new ItemSlot("armor", 0, "{Count:1b,id:\"minecraft:iron_boots\"}"),
                new ItemSlot("offhand", 0, "{Count:1b,id:\"minecraft:shield\"}"),
                new ItemSlot("main", 0, "not snbt")));
        clickRow(0);

        final int armorLeft = layout.getInventoryLeft();
        // The main grid starts 22 px right of the armor column (18 + 4), and the hotbar sits 58 px
        // below the top row (3 x 18 + 4).
        final int mainLeft = armorLeft + 22;
        final int top = layout.getInventoryTop();
        final int hotbarTop = top + 58;
        // The mouse rests 4 px into hotbar slot 2, so the sword's tooltip must be queued.
        final String frame = game.frame(mainLeft + 2 * 18 + 4, hotbarTop + 4);
        for (final String shown : List.of("Death Log", "Singleplayer: World One", "Deaths: 1", "2026-01-01 10:00:00", "Death 1",
                "The Nether @ 10, 64, -3", "Level 7 (112 total)", "Inventory",
                "item " + (mainLeft + 2 * 18) + "," + hotbarTop + " 1 diamond_sword",
                "item " + (mainLeft + 18) + "," + (top + 18) + " 32 torch", "count " + (mainLeft + 18) + "," + (top + 18) + " 32",
                "item " + armorLeft + "," + top + " 1 iron_helmet",
                "item " + armorLeft + "," + (top + 3 * 18) + " 1 iron_boots",
                "item " + (mainLeft + 9 * 18 + 4) + "," + hotbarTop + " 1 shield",
                "tooltip " + (mainLeft + 2 * 18 + 4) + "," + (hotbarTop + 4) + " 1 diamond_sword")) {
            assertTrue(frame.contains(shown), () -> shown + " not in\n" + frame);
        }
        // There are six slots but five items: the "not snbt" slot parses to the empty stack and
        // draws nothing. Only the 32 torches show a count.
        assertEquals(5, frame.lines().filter(line -> line.startsWith("item ")).count());
        assertEquals(1, frame.lines().filter(line -> line.startsWith("count ")).count());
    }

    @Test
    void rowsAreSelectedByClickAndByArrowKeysAndKeptInView() {
        openLogWith(8, List.of());
        assertEquals("none", selectedCause());

        // Rows are newest first, so row 1 is Death 7; two presses up stop at Death 8 at index 0.
        clickRow(1);
        assertEquals("Death 7", selectedCause());
        key(KEY_UP);
        key(KEY_UP);
        assertEquals("Death 8", selectedCause());

        // Nine presses from index 0 stop at index 7 (Death 1). With 6 visible rows the offset
        // becomes 7 - 6 + 1 = 2, so the top row shows death 6's date.
        for (int press = 0; press < 9; press++) {
            key(KEY_DOWN);
        }
        assertEquals("Death 1", selectedCause());
        assertTrue(firstRowDate().endsWith("2026-01-06 10:00:00"), firstRowDate());
    }

    @Test
    void wheelScrollsWithinTheList() {
        openLogWith(8, List.of());
        game.minecraft.f_91080_.m_6050_(0, 0, 1);
        // A positive notch at offset 0 is clamped, so Death 8 stays on top.
        assertTrue(firstRowDate().endsWith("2026-01-08 10:00:00"));

        for (int notch = 0; notch < 5; notch++) {
            // Five notches down are clamped at 8 - 6 = 2, so the top row is death 6.
            game.minecraft.f_91080_.m_6050_(0, 0, -1);
        }
        assertEquals(6, layout.getVisibleRowCount());
        assertTrue(firstRowDate().endsWith("2026-01-06 10:00:00"), firstRowDate());
    }

    @Test
    void deleteNeedsASelectionAndTwoPressesAndRemovesTheRecordFromTheFile() {
        openLogWith(2, List.of());
        final double deleteX = layout.getDeleteButtonLeft() + 5;
        final double deleteY = layout.getFooterButtonY() + 5;
        assertTrue(game.frame(0, 0).contains("Delete (inactive)"));
        // With no selection, this press changes nothing; the first press after selecting only arms
        // the button.
        click(deleteX, deleteY);
        clickRow(0);
        // The button's state follows the view on each frame, as the game draws between clicks.
        game.frame(0, 0);
        click(deleteX, deleteY);
        assertTrue(game.frame(0, 0).contains("Confirm Delete [RED]"));
        clickRow(1);
        // Selecting another row disarms the button back to a plain Delete.
        assertTrue(game.frame(0, 0).contains("button " + layout.getDeleteButtonLeft() + "," + layout.getFooterButtonY() + " Delete\n"));

        click(deleteX, deleteY);
        game.frame(0, 0);
        // The second press deletes the selected Death 1. Reloading the file shows the delete was
        // saved, not just dropped from the view.
        click(deleteX, deleteY);
        DeathLogPlusCommon.initializeStorage(gameDir, DeathLogPlus.LOGGER);
        assertEquals(List.of("Death 2"), DeathStorage.getInstance().getRecords(TestGame.WORLD_KEY).stream().map(DeathRecord::cause).toList());
        assertTrue(game.frame(0, 0).contains("Deaths: 1"));
    }

    @Test
    void copyPutsTheLocationLabelOnTheClipboard() {
        openLogWith(1, List.of());
        clickRow(0);
        game.frame(0, 0);
        // A click at the right end of the second 12 px detail row, the location row, hits the copy
        // button.
        click(layout.getDetailRight() - 20, layout.getDetailRowsTop() + 12);

        assertEquals("The Nether @ 10, 64, -3", game.minecraft.f_91068_.getClipboard());
        assertTrue(game.frame(0, 0).contains("Copied"));
    }

    @Test
    void emptyLogShowsPlaceholdersAndDoneCloses() {
        // This world has zero records; only the other context's record exists.
        openLogWith(0, List.of());
        final String frame = game.frame(0, 0);
        assertTrue(frame.contains("No deaths recorded") && frame.contains("No entry selected"), frame);

        click(layout.getDoneButtonLeft() + 5, layout.getFooterButtonY() + 5);
        assertNull(game.minecraft.f_91080_);
    }

    @Test
    void clipperCutsTextToFitWithAnEllipsis() {
        final Font font = new Font();
        assertEquals("Short", DeathLogTextClipper.getClippedText(font, "Short", 30));
        // The whole sentence is too wide, so it is cut where "Player f" plus "..." still fits in
        // 66.
        assertEquals("Player f...", DeathLogTextClipper.getClippedText(font, "Player fell from a high place", 66));
    }
}
