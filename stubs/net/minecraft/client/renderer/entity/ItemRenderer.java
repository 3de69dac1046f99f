// Stand-in for the game's item renderer: prints the drawn stack.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.GuiComponent;
import net.minecraft.world.item.ItemStack;

public class ItemRenderer {
    public void m_115203_(ItemStack stack, int x, int y) {
        GuiComponent.printDrawn("item", x, y, stack.toString());
    }
}
