// Stand-in for Forge 47's SimpleChannel: each message is encoded, decoded and handled on the other side of this single-player game.
package net.minecraftforge.network.simple;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

public class SimpleChannel {
    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) { }

    public final Map<Class<?>, Message<?>> messages = new LinkedHashMap<>();

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        // The index is dropped and messages are found by class; Forge uses the index to pick the
        // decoder.
        messages.put(type, new Message<>(encoder, decoder, handler));
    }

    public <M> void sendToServer(M message) {
        ServerPlayer sender = ServerLifecycleHooks.getCurrentServer().m_6846_().m_11314_().stream()
                .filter(player -> player.m_20148_().equals(Minecraft.m_91087_().f_91074_.m_20148_())).findFirst().orElse(null);
        deliver(message, new NetworkEvent.Context(sender));
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        if (target.player().m_20148_().equals(Minecraft.m_91087_().f_91074_.m_20148_())) deliver(message, new NetworkEvent.Context(null));
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkEvent.Context context) {
        Message<M> registered = (Message<M>) messages.get(message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        registered.encoder.accept(message, buf);
        // The handler runs at once on the sending thread; Forge runs it on the receiving network
        // thread.
        registered.handler.accept(registered.decoder.apply(buf), () -> context);
    }
}
