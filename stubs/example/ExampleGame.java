// The example: plays the game's part in the stand-in, once. Forge loads the mod and fires its
// registration events, a player dies in a singleplayer world, /deathlog opens the log, one frame is drawn.
package example;

import com.mojang.brigadier.CommandDispatcher;

import dev.welvotra.deathlogplus.DeathLogPlus;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public final class ExampleGame {
    private ExampleGame() {
    }

    public static void main(String[] args) throws Exception {
        final Minecraft minecraft = Minecraft.m_91087_();
        DeathLogPlus.class.getConstructor().newInstance();
        FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterKeyMappingsEvent());
        final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterClientCommandsEvent(dispatcher));

        minecraft.singleplayerServer = new IntegratedServer("New World");
        final LocalPlayer player = new LocalPlayer(new Level("minecraft:overworld"), new BlockPos(12, 64, -30));
        player.m_150109_().setItem(0, new ItemStack("minecraft:diamond_sword", 1));
        player.m_150109_().setItem(12, new ItemStack("minecraft:torch", 32));
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack("minecraft:iron_helmet", 1));
        player.f_36078_ = 7;
        player.f_36079_ = 112;
        minecraft.f_91074_ = player;
        minecraft.tick();

        player.kill("Player fell from a high place");
        minecraft.tick();
        dispatcher.execute("deathlog", new CommandSourceStack());
        minecraft.tick();
        minecraft.render(0, 0);
    }
}
