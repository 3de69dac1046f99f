package dev.welvotra.deathlogplus.client.ui.deathlog;

import lombok.Getter;

/**
 * Screen geometry: the list panel on the left, the detail panel on the right with the inventory
 * grid under its rows, and the Delete and Done buttons side by side at the bottom centre.
 */
@Getter
public final class DeathLogScreenLayout {
    /**
     * Both getRowTop and the view's click test use this, so drawn rows and hit rows stay aligned.
     */
    static final int ROW_HEIGHT = 22;
    /**
     * The grid from the armor column's border to the offhand slot's border, and from the top row's
     * border to the hotbar's, as DeathLogInventoryRenderer places them.
     */
    private static final int INVENTORY_WIDTH = 18 + 4 + 9 * 18 + 4 + 17;
    /**
     * 54 for three main rows, 4 for the gap, 18 for the hotbar, plus 1, gives 77. The hotbar icons
     * start 58 below the top.
     */
    private static final int INVENTORY_HEIGHT = 3 * 18 + 4 + 18 + 1;

    private int panelTop;
    private int panelBottom;
    private int listLeft;
    private int listRight;
    private int listWidth;
    private int listHeaderTextY;
    private int listRowsTop;
    private int listScrollbarLeft;
    private int visibleRowCount;
    private int detailLeft;
    private int detailRight;
    private int detailWidth;
    private int detailTextLeft;
    private int detailTextWidth;
    private int detailHeaderTextY;
    private int detailDividerY;
    private int detailRowsTop;
    private boolean inventoryVisible;
    private int inventoryHeaderTextY;
    private int inventoryLeft;
    private int inventoryTop;
    private int footerButtonY;
    private int deleteButtonLeft;
    private int doneButtonLeft;

    /**
     * Must run on every size change before render or clicks read these values.
     */
    public void updateLayout(int width, int height) {
        // The title and the context label sit above the panels.
        panelTop = 34;
        footerButtonY = height - 26;
        panelBottom = footerButtonY - 6;

        listLeft = 10;
        // 26 = 10 px margins on each side plus the 6 px gap. At 400 wide the list is 124 and the
        // detail panel spans 140..390.
        listWidth = (width - 26) / 3;
        listRight = listLeft + listWidth;
        listHeaderTextY = panelTop + 5;
        // Below the header divider at panelTop + 15.
        listRowsTop = panelTop + 18;
        // Rows that fit above a 3 px bottom inset, never negative. At 400 x 240 this is (208 - 3 -
        // 52) / 22 = 6.
        visibleRowCount = Math.max(0, (panelBottom - 3 - listRowsTop) / ROW_HEIGHT);
        listScrollbarLeft = listRight - 5;

        detailLeft = listRight + 6;
        detailRight = width - 10;
        detailWidth = detailRight - detailLeft;
        detailTextLeft = detailLeft + 8;
        detailTextWidth = detailWidth - 16;
        detailHeaderTextY = panelTop + 6;
        detailDividerY = panelTop + 17;
        detailRowsTop = panelTop + 23;

        // Under the three 12 px detail rows; slot borders start 1 px left of and above the icons.
        inventoryHeaderTextY = detailRowsTop + 3 * 12 + 4;
        // At 400 x 240 the grid reaches x 353 <= 387 and y 186 <= 205, so it is shown. Otherwise
        // it is hidden, not clipped.
        inventoryLeft = detailTextLeft + 1;
        inventoryTop = inventoryHeaderTextY + 13;
        inventoryVisible = inventoryLeft - 1 + INVENTORY_WIDTH <= detailRight - 3
                && inventoryTop - 1 + INVENTORY_HEIGHT <= panelBottom - 3;

        // Delete is 90 px wide and ends 2 px left of centre. Done starts 2 px right of it.
        deleteButtonLeft = width / 2 - 90 - 2;
        doneButtonLeft = width / 2 + 2;
    }

    /**
     * visibleRow counts from the top shown row. Add scrollOffset to get the record index.
     */
    public int getRowTop(int visibleRow) {
        return listRowsTop + visibleRow * ROW_HEIGHT;
    }
}
