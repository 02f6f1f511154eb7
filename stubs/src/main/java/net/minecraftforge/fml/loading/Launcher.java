// Stand-in for Forge's loader and the single-player game: loads the mod as Forge does and logs one player in.
package net.minecraftforge.fml.loading;

import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import java.net.URI;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.locale.Language;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import top.theillusivec4.curios.api.CuriosApi;

public class Launcher {
    private static Launcher instance;
    public final IEventBus modBus = new IEventBus();
    public final MinecraftServer server = new MinecraftServer();
    public ServerPlayer player;

    public static synchronized Launcher boot() throws Exception {
        if (instance == null) {
            instance = new Launcher();
            instance.load();
        }
        return instance;
    }

    private void load() throws Exception {
        List<Path> packs = new ArrayList<>();
        for (URI pack : Collections.list(ClassLoader.getSystemResources("pack.mcmeta")).stream().map(url -> URI.create(url.toString())).toList()) {
            packs.add(pack.getScheme().equals("jar") ? FileSystems.newFileSystem(pack, java.util.Map.of()).getPath("/") : Path.of(pack).getParent());
        }
        List<Class<?>> subscribers = new ArrayList<>();
        Class<?> modClass = null;
        for (Path pack : packs) {
            boolean isMod = Files.exists(pack.resolve("META-INF/mods.toml"));
            try (Stream<Path> files = Files.walk(pack)) {
                for (Path file : files.filter(Files::isRegularFile).toList()) {
                    String name = pack.relativize(file).toString().replace('\\', '/');
                    if (name.matches("assets/[^/]+/lang/en_us\\.json")) {
                        JsonParser.parseString(Files.readString(file)).getAsJsonObject().entrySet().forEach(e -> Language.EN_US.put(e.getKey(), e.getValue().getAsString()));
                    }
                    if (!isMod || !name.endsWith(".class")) continue;
                    ClassNode node = new ClassNode();
                    new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                    for (AnnotationNode annotation : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
                        // Only the last @Mod class found is kept, so one mod is loaded; Forge
                        // loads every mod it finds.
                        if (annotation.desc.equals("Lnet/minecraftforge/fml/common/Mod;")) modClass = Class.forName(node.name.replace('/', '.'));
                        if (annotation.desc.equals("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;")) subscribers.add(Class.forName(node.name.replace('/', '.'), false, getClass().getClassLoader()));
                    }
                }
            }
            CuriosApi.loadData(pack);
        }

        String modId = modClass.getAnnotation(Mod.class).value();
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(modBus, modId);
        modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
        for (Class<?> subscriber : subscribers) {
            Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
            if (List.of(annotation.value()).contains(Dist.CLIENT)) {
                (annotation.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
            }
        }
        for (IForgeRegistry<?> registry : ForgeRegistries.ORDER) modBus.post(new RegisterEvent(registry));
        // Every config is loaded here at start from the config folder; Forge loads server configs
        // later, for each world, from its serverconfig folder.
        for (ModConfig config : context.configs) {
            config.spec().load(Path.of("config", config.getFileName()));
            modBus.post(new ModConfigEvent.Loading(config));
        }
        Minecraft minecraft = Minecraft.m_91087_();
        modBus.post(new RegisterKeyMappingsEvent(minecraft.f_91066_.keyMappings));
        modBus.post(new RegisterGuiOverlaysEvent(minecraft.gui, modId));

        ServerLifecycleHooks.setCurrentServer(server);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
        // The id comes from the bytes of the name alone; Minecraft's offline players get one from
        // the name with an OfflinePlayer: prefix.
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("Dev".getBytes()), "Dev");
        player = new ServerPlayer(server.m_129783_(), profile);
        server.m_6846_().m_11314_().add(player);
        minecraft.f_91074_ = new LocalPlayer(new Level(true), profile);
    }

    public static void main(String[] args) throws Exception {
        Launcher game = boot();
        ForgeRegistries.CREATIVE_MODE_TABS.getEntries().forEach((id, tab) -> System.out.println("creative tab " + id + " \"" + tab.getDisplayName().getString()
                + "\": " + tab.getDisplayItems().stream().map(stack -> ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString()).toList()));
        System.out.println("blocks: " + ForgeRegistries.BLOCKS.getEntries().keySet());
        System.out.println("block entity types: " + ForgeRegistries.BLOCK_ENTITY_TYPES.getEntries().keySet());
        System.out.println("items: " + ForgeRegistries.ITEMS.getEntries().keySet());
        NetworkRegistry.CHANNELS.forEach((id, channel) -> System.out.println("channel " + id + ": " + channel.messages.keySet().stream().map(Class::getSimpleName).toList()));
        Minecraft.m_91087_().f_91066_.keyMappings.forEach(key -> System.out.println("key mapping " + key.getName() + " = " + key.getKey().m_84875_().getString()));
        System.out.println("overlays: " + Minecraft.m_91087_().gui.overlays.keySet());
        System.out.println("commands: " + game.server.getCommands().getDispatcher().getCommands());
        System.out.println(game.player.m_36316_().getName() + " joined the game");
    }
}
