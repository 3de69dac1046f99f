// Stand-in for the game's item renderer: prints the drawn stack.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.world.item.ItemStack;

public class ItemRenderer {
    public void m_115203_(ItemStack stack, int x, int y) {
        GuiComponent.printDrawn("item", x, y, stack.toString());
    }

    /** Prints the count drawn over a stack of more or less than one; stacks here carry no damage. */
    public void m_115169_(Font font, ItemStack stack, int x, int y) {
        if (stack.m_41613_() != 1) {
            GuiComponent.printDrawn("count", x, y, String.valueOf(stack.m_41613_()));
        }
    }
}
