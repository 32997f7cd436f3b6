package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraftforge.eventbus.api.Event;

/**
 * Stand-in for Forge's NetworkEvent: its Context queues work for the main thread.
 */
public class NetworkEvent extends Event {
    public static class Context {
        private boolean packetHandled;

        /**
         * Always hands work to the client, whereas Forge picks the executor by the packet's
         * receiving side.
         */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            return CompletableFuture.runAsync(work, Minecraft.m_91087_());
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }

        public boolean getPacketHandled() {
            return this.packetHandled;
        }
    }
}
