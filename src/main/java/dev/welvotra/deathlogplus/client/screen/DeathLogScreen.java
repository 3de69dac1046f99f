/*
 * Screen that hosts a DeathLogScreenView, passing sizing, drawing and input to it and adding two
 * footer buttons. Each time m_7856_ runs, the view's text metrics and layout are recomputed from
 * the current font and screen size before the buttons are placed, so button positions follow
 * resizing. Rendering draws the view through a PoseStackDrawSurface, then the widgets via the
 * superclass, then any item tooltip the view queued. That order puts the tooltip above everything
 * else.
 */
package dev.welvotra.deathlogplus.client.screen;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.welvotra.deathlogplus.client.ClientContextResolver;
import dev.welvotra.deathlogplus.client.McAccess;
import dev.welvotra.deathlogplus.client.ui.deathlog.DeathLogFooterButtons;
import dev.welvotra.deathlogplus.client.ui.deathlog.DeathLogScreenLayout;
import dev.welvotra.deathlogplus.client.ui.deathlog.DeathLogScreenView;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;

public final class DeathLogScreen extends Screen {
    private final DeathLogScreenView view;
    private final PoseStackDrawSurface surface = new PoseStackDrawSurface();

    private Button deleteButton;

    public DeathLogScreen(ClientContextResolver.ContextInfo contextInfo, McAccess mc) {
        super(DeathLogScreenView.TITLE);
        view = new DeathLogScreenView(contextInfo, mc);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        view.updateTextMetrics(f_96547_);
        final DeathLogScreenLayout layout = view.getLayout();
        layout.updateLayout(f_96543_, f_96544_);

        // The delete button is kept in a field so each frame can sync its state with the view
        // through DeathLogFooterButtons.updateDeleteButton.
        deleteButton = this.m_142416_(new Button(
                layout.getDeleteButtonLeft(),
                layout.getFooterButtonY(),
                90,
                20,
                DeathLogFooterButtons.DELETE,
                button -> view.pressDeleteButton()
        ));

        this.m_142416_(new Button(
                layout.getDoneButtonLeft(),
                layout.getFooterButtonY(),
                90,
                20,
                DeathLogFooterButtons.DONE,
                button -> this.m_7379_()
        ));
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        // This must run first: it binds this frame's pose stack and font and clears the previous
        // frame's tooltip before the view can queue a new one.
        surface.beginFrame(poseStack, f_96547_);
        view.render(surface, f_96547_, f_96543_, f_96544_, mouseX, mouseY);
        DeathLogFooterButtons.updateDeleteButton(deleteButton, view);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);

        final QueuedTooltip tooltip = surface.getQueuedTooltip();
        if (tooltip.getItemStack() != null) {
            this.m_6057_(poseStack, tooltip.getItemStack(), tooltip.getMouseX(), tooltip.getMouseY());
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Input goes to the view first; only events it does not consume reach the default Screen
        // handling.
        if (view.consumeMouseClick(mouseX, mouseY, button)) {
            return true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (view.consumeMouseScroll(delta)) {
            return true;
        }

        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (view.consumeSelectionKey(keyCode)) {
            return true;
        }

        return super.m_7933_(keyCode, scanCode, modifiers);
    }
}
