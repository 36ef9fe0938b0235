/*
 * Mod entry point. It loads the configuration, registers the two blocks with their items, and
 * builds one HomeService that is shared through static accessors. That service is wired to the
 * commands, to Protection and to OpacBridge. It only reads world data when the server-started
 * event calls start. It is ticked at the end of every server tick and stopped when the server
 * stops.
 */
package com.norralor.home;

import com.norralor.home.mail.BoiteAuxLettresBlock;
import com.norralor.home.mail.MailService;
import com.norralor.home.mail.PileJournauxBlock;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

/** Point d'entrée Fabric de Dynasty Home (Home Sweet Home). */
public class DynastyHomeMod implements ModInitializer {

    public static final String MOD_ID = "dynasty_home";

    public static final class_2248 BOITE_AUX_LETTRES = new BoiteAuxLettresBlock(class_4970.class_2251.method_9637().method_9632(1.5f));
    public static final class_2248 PILE_JOURNAUX = new PileJournauxBlock(class_4970.class_2251.method_9637().method_9632(0.5f));

    /**
     * Null until onInitialize runs, and the same single instance afterwards.
     */
    private static HomeService service;

    public static HomeService service() {
        return service;
    }

    public static MailService mail() {
        // Returns null before initialization instead of throwing.
        return service == null ? null : service.mail();
    }

    @Override
    public void onInitialize() {
        // Runs before anything else here, so the registrations and services that follow see the
        // loaded settings.
        HomeConfig.load();
        bloc("boite_aux_lettres", BOITE_AUX_LETTRES);
        bloc("pile_journaux", PILE_JOURNAUX);

        HomeService s = new HomeService();
        service = s;
        new HomeCommands(s).register();
        Protection.register(s);
        // Hands over the chunk test so the bridge can ask whether a chunk is covered by any parcel
        // or quartier.
        OpacBridge.init(s::chunkProtege);

        ServerLifecycleEvents.SERVER_STARTED.register(s::start);
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> s.stop());
        ServerTickEvents.END_SERVER_TICK.register(server -> s.tick());
        // Each joining player is passed to the mail service.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> s.mail().onJoin(handler.field_14140));
        // Only the disconnecting player's UUID is given to the hologram manager, which lets it
        // drop whatever it kept for that player.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> s.holos().oublier(handler.field_14140.method_5667()));
    }

    /** Le bloc et son objet, sous dynasty_home:nom. */
    private static void bloc(String nom, class_2248 bloc) {
        // The block and its item share one identifier in the MOD_ID namespace, registered in two
        // different registries.
        class_2960 id = class_2960.method_60655(MOD_ID, nom);
        class_2378.method_10230(class_7923.field_41175, id, bloc);
        class_2378.method_10230(class_7923.field_41178, id, new class_1747(bloc, new class_1792.class_1793()));
    }
}
