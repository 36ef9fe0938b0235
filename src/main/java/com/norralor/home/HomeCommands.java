/*
 * Registers the /maison, /setprice, /courrier and /hologramme command trees with Brigadier through
 * Fabric's CommandRegistrationCallback, and holds their handlers. Every executing node passes its
 * handler to run(), which returns 1 on success and turns a HomeService.HomeException into an error
 * message with result 0, so handlers report refusals simply by throwing. Handlers read their
 * arguments, resolve the targeted parcel, district or hologram through the shared HomeService, and
 * then either delegate the change to the service or edit the object's fields directly. After a
 * direct edit they persist it: parcels through s.modifier, districts through s.modifierQuartier,
 * holograms through sauverHolo. Feedback goes back to the command source through ok(). Nothing is
 * registered until register() is called, and the trees are added only when Fabric later fires the
 * registration event.
 */
package com.norralor.home;

import com.norralor.home.holo.HoloLibre;
import com.norralor.home.mail.BoiteAuxLettresBlock;
import com.norralor.home.parcelle.Categorie;
import com.norralor.home.parcelle.Parcelle;
import com.norralor.home.parcelle.ParcelleStore;
import com.norralor.home.parcelle.Quartier;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.LongArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2191;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_5250;

/** Les commandes Home Sweet Home : /maison, /setprice, /courrier et /hologramme. */
public class HomeCommands {

    /**
     * The only state this class keeps. Every handler and suggestion provider reads and writes
     * through this service, and the constructor sets it once.
     */
    private final HomeService s;

    /**
     * Construction does not register anything; register() must be called afterwards.
     */
    public HomeCommands(HomeService service) { this.s = service; }

    /* ====================  outillage  ==================== */

    @FunctionalInterface
    private interface Action { void run(CommandContext<class_2168> ctx) throws CommandSyntaxException; }

    /** Exécute une action en convertissant HomeException en message d'erreur propre (code 0). */
    private static int run(CommandContext<class_2168> ctx, Action action) throws CommandSyntaxException {
        // The handler runs inside the try, so any HomeService.HomeException it throws, even from
        // deep in a service call, ends here. A CommandSyntaxException is not caught and goes on to
        // Brigadier.
        try {
            action.run(ctx);
            return 1;
        } catch (HomeService.HomeException e) {
            // The exception message is the text the player sees, which is why every HomeException
            // in this class carries a full French sentence.
            ctx.getSource().method_9213(Msg.error(e.getMessage()));
            return 0;
        }
    }

    /**
     * The id list is rebuilt from the store each time suggestions are requested, so a parcel
     * created or deleted after registration shows up or disappears without registering again.
     */
    private SuggestionProvider<class_2168> parcelles() {
        return (ctx, b) -> {
            List<String> ids = new ArrayList<>();
            for (Parcelle p : s.store().all()) ids.add(p.id);
            // class_2172.method_9265 receives the id list and the builder and returns the future
            // that a SuggestionProvider must give back.
            return class_2172.method_9265(ids, b);
        };
    }

    /**
     * Same pattern as parcelles(), but it lists district ids from s.store().quartiers().
     */
    private SuggestionProvider<class_2168> quartiers() {
        return (ctx, b) -> {
            List<String> ids = new ArrayList<>();
            for (Quartier q : s.store().quartiers()) ids.add(q.id);
            return class_2172.method_9265(ids, b);
        };
    }

    /**
     * Reads the same "id" argument name as parcelle(). It only makes sense under /maison quartier
     * nodes, where "id" names a district. Resolution and the error for an unknown id both come
     * from s.exigeQuartier.
     */
    private Quartier quartier(CommandContext<class_2168> ctx) {
        return s.exigeQuartier(StringArgumentType.getString(ctx, "id"));
    }

    /**
     * These are suggestions only and do not restrict the input. The real check is Categorie.parse
     * in creer() and in the categorie node, whose error message lists the same four words.
     */
    private static SuggestionProvider<class_2168> categories() {
        return (ctx, b) -> class_2172.method_9265(List.of("terrain", "maison", "prime", "appartement"), b);
    }

    /** La parcelle désignée par l'argument "id". */
    private Parcelle parcelle(CommandContext<class_2168> ctx) {
        // Only usable in nodes that declared an "id" argument. An unknown id is handled by
        // s.exige, and any HomeException it throws becomes an ordinary error through run().
        return s.exige(StringArgumentType.getString(ctx, "id"));
    }

    /** Un seul joueur dans l'argument "joueur" (colocation, cadeau de parcelle, courrier...). */
    private static GameProfile unJoueur(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        // The "joueur" argument is declared with class_2191.method_9329(), which can resolve to
        // several profiles or to none. method_9330 returns all of them.
        Collection<GameProfile> profils = class_2191.method_9330(ctx, "joueur");
        // Zero profiles and more than one profile both fail with the same message. This ensures
        // that inviter, retirerInvite, donner and courrier envoyer always get exactly one target.
        if (profils.size() != 1) throw new HomeService.HomeException("Indique un seul joueur.");
        return profils.iterator().next();
    }

    /**
     * The text is already built, so the supplier just returns it. The false flag is passed
     * unchanged on every call in this class.
     */
    private static void ok(CommandContext<class_2168> ctx, class_2561 t) {
        ctx.getSource().method_9226(() -> t, false);
    }

    /* ====================  enregistrement  ==================== */

    public void register() {
        // Only the dispatcher from the callback is used. The four trees are registered each time
        // Fabric fires the event, not when register() itself runs.
        CommandRegistrationCallback.EVENT.register((dispatcher, access, env) -> {
            registerMaison(dispatcher);
            registerSetPrice(dispatcher);
            registerCourrier(dispatcher);
            registerHologrammes(dispatcher);
        });
    }

    /** /setprice <parcelle> <prix|auto> — raccourci du nœud /maison prix. */
    private void registerSetPrice(CommandDispatcher<class_2168> d) {
        // The same tree as /maison prix: the same permission node and the same prix() handler.
        // longArg(0) makes Brigadier reject negative prices before the handler runs. The literal
        // "auto" passes null, which prix() treats as a computed price.
        d.register(class_2170.method_9247("setprice")
                .requires(HomePerms.staff("dynasty.maison.admin"))
                .then(class_2170.method_9244("id", StringArgumentType.word()).suggests(parcelles())
                        .then(class_2170.method_9244("prix", LongArgumentType.longArg(0))
                                .executes(ctx -> run(ctx, c -> prix(c, LongArgumentType.getLong(c, "prix")))))
                        .then(class_2170.method_9247("auto").executes(ctx -> run(ctx, c -> prix(c, null))))));
    }

    /**
     * Builds the whole /maison tree in one register call. Nodes without requires(staff) are open
     * to every source. Confirmation steps (confirmer, abandonner confirmer, supprimer … confirmer)
     * are separate literal nodes, so typing them directly skips the prompt.
     */
    private void registerMaison(CommandDispatcher<class_2168> d) {
        // Built once and shared by every staff-only node in this tree, so all of them depend on
        // the same "dynasty.maison.admin" permission.
        Predicate<class_2168> staff = HomePerms.staff("dynasty.maison.admin");

        // The bare /maison and /maison aide both run aide(). The purchase flow uses several nodes:
        // acheter only asks the service, the confirmer <id> node completes the purchase through
        // confirmer(), and annuler calls s.annulerAchat for the executing player.
        d.register(class_2170.method_9247("maison")
                .executes(ctx -> run(ctx, this::aide))
                .then(class_2170.method_9247("aide").executes(ctx -> run(ctx, this::aide)))

                // ---- tout le monde ----
                .then(class_2170.method_9247("info")
                        .executes(ctx -> run(ctx, c -> info(c, null)))
                        .then(class_2170.method_9244("id", StringArgumentType.word()).suggests(parcelles())
                                .executes(ctx -> run(ctx, c -> info(c, parcelle(c))))))
                .then(class_2170.method_9247("liste")
                        .executes(ctx -> run(ctx, c -> liste(c, "toutes")))
                        .then(class_2170.method_9244("filtre", StringArgumentType.word())
                                .suggests((ctx, b) -> class_2172.method_9265(
                                        List.of("libres", "occupees", "terrains", "maisons", "primes", "appartements"), b))
                                .executes(ctx -> run(ctx, c -> liste(c, StringArgumentType.getString(c, "filtre"))))))
                .then(class_2170.method_9247("voir")
                        .executes(ctx -> run(ctx, c -> voir(c, null)))
                        .then(class_2170.method_9244("id", StringArgumentType.word()).suggests(parcelles())
                                .executes(ctx -> run(ctx, c -> voir(c, parcelle(c))))))
                .then(class_2170.method_9247("acheter")
                        .executes(ctx -> run(ctx, c -> acheter(c, null)))
                        .then(class_2170.method_9244("id", StringArgumentType.word()).suggests(parcelles())
                                .executes(ctx -> run(ctx, c -> acheter(c, parcelle(c))))))
                .then(class_2170.method_9247("confirmer")
                        .then(class_2170.method_9244("id", StringArgumentType.word())
                                .executes(ctx -> run(ctx, this::confirmer))))
                .then(class_2170.method_9247("annuler")
                        .executes(ctx -> run(ctx, c -> s.annulerAchat(c.getSource().method_9207()))))

                // ---- propriétaire ----
                .then(class_2170.method_9247("inviter")
                        .then(class_2170.method_9244("joueur", class_2191.method_9329())
                                .executes(ctx -> run(ctx, this::inviter))))
                .then(class_2170.method_9247("retirer")
                        .then(class_2170.method_9244("joueur", class_2191.method_9329())
                                .executes(ctx -> run(ctx, this::retirerInvite))))
                .then(class_2170.method_9247("abandonner")
                        .executes(ctx -> run(ctx, c -> abandonner(c, false)))
                        .then(class_2170.method_9247("confirmer").executes(ctx -> run(ctx, c -> abandonner(c, true)))))
                .then(class_2170.method_9247("taxe")
                        .executes(ctx -> run(ctx, this::taxe))
                        .then(class_2170.method_9247("payer").executes(ctx -> run(ctx, this::payerTaxe)))
                        .then(class_2170.method_9247("retard").requires(staff)
                                .then(class_2170.method_9244("id", StringArgumentType.word()).suggests(parcelles())
                                        .then(class_2170.method_9244("mois", IntegerArgumentType.integer(0, 120))
                                                .executes(ctx -> run(ctx, this::taxeRetard))))))

                // ---- caissier de ville ----
                .then(class_2170.method_9247("caisse")
                        .executes(ctx -> run(ctx, c -> caisse(c, null)))
                        .then(class_2170.method_9247("retirer")
                                .then(class_2170.method_9244("montant", LongArgumentType.longArg(1))
                                        .executes(ctx -> run(ctx, c -> retirerCaisse(c, null)))
                                        .then(class_2170.method_9244("ville", StringArgumentType.greedyString())
                                                .suggests((ctx, b) -> class_2172.method_9265(s.villesConnues(), b))
                                                .executes(ctx -> run(ctx, c -> retirerCaisse(c, StringArgumentType.getString(c, "ville")))))))
                        .then(class_2170.method_9244("ville", StringArgumentType.greedyString())
                                .suggests((ctx, b) -> class_2172.method_9265(s.villesConnues(), b))
                                .executes(ctx -> run(ctx, c -> caisse(c, StringArgumentType.getString(c, "ville"))))))

                // ---- baguette et sélection ----
                .then(class_2170.method_9247("baguette").requires(staff)
                        .executes(ctx -> run(ctx, c -> {
                            // method_9207 returns the executing player and can throw a
                            // CommandSyntaxException for a non-player source. Handlers that call
                            // it are therefore player-only in practice, and the exception is not
                            // converted by run().
                            class_3222 p = c.getSource().method_9207();
                            // The item from Protection.baguette() goes into the player's
                            // inventory. The corner logic tied to its clicks lives outside this
                            // handler.
                            p.method_31548().method_7398(Protection.baguette());
                            ok(c, Msg.ok("Baguette du Cadastre : clic gauche = coin 1, clic droit = coin 2."));
                        })))
                .then(class_2170.method_9247("pos1").requires(staff)
                        .executes(ctx -> run(ctx, c -> {
                            // Corner 1 takes the player's current block position as a class_2338.
                            // pos1 and pos2 are the typed alternatives to clicking with the wand.
                            class_3222 p = c.getSource().method_9207();
                            // The corner number passed to s.setPos is the only thing that differs
                            // between the pos1 and pos2 nodes.
                            s.setPos(p, 1, p.method_24515());
                        })))
                .then(class_2170.method_9247("pos2").requires(staff)
                        .executes(ctx -> run(ctx, c -> {
                            // Same as pos1, but it fills corner 2 of the selection.
                            class_3222 p = c.getSource().method_9207();
                            s.setPos(p, 2, p.method_24515());
                        })))
                .then(class_2170.method_9247("selection").requires(staff)
                        .then(class_2170.method_9247("vider").executes(ctx -> run(ctx, c -> {
                            // The selection is keyed by the player's UUID (method_5667, the same
                            // id compared with GameProfile.getId elsewhere), so clearing only
                            // affects the caller.
                            s.viderSelection(c.getSource().method_9207().method_5667());
                            // Tells the staff member to set both corners again, because later zone
                            // and creation commands read this cleared selection.
                            ok(c, Msg.ok("Sélection effacée : pose un nouveau coin 1 et un nouveau coin 2."));
                        }))))

                // ---- création et gestion (staff) ----
                .then(class_2170.method_9247("creer").requires(staff)
                        .then(class_2170.method_9244("id", StringArgumentType.word())
                                .then(class_2170.method_9244("categorie", StringArgumentType.word()).suggests(categories())
                                        .executes(ctx -> run(ctx, c -> creer(c, "")))
                                        .then(class_2170.method_9244("style", StringArgumentType.greedyString())
                                                .executes(ctx -> run(ctx, c -> creer(c, StringArgumentType.getString(c, "style"))))))))
                .then(class_2170.method_9247("zone").requires(staff)
                        .then(class_2170.method_9247("ajouter").then(class_2170.method_9244("id", StringArgumentType.word()).suggests(parcelles())
                                .executes(ctx -> run(ctx, c -> {
                                    // The parcel is resolved first, so an unknown id fails before
                                    // the selection is used.
                                    Parcelle p = parcelle(c);
                                    // s.ajouterZone takes the player so it can read that player's
                                    // selection and add it to the parcel.
                                    s.ajouterZone(c.getSource().method_9207(), p);
                                    // Surface and price are read after the zone is added, so the
                                    // message shows the new totals.
                                    ok(c, Msg.ok("Zone ajoutée à " + p.nom + " : surface " + p.surface()
                                            + " blocs, prix ").method_10852(Msg.coins(p.prix())).method_10852(Msg.gray(".")));
                                }))))
                        .then(class_2170.method_9247("retirer").then(class_2170.method_9244("id", StringArgumentType.word()).suggests(parcelles())
                                .then(class_2170.method_9244("n", IntegerArgumentType.integer(1)).executes(ctx -> run(ctx, c -> {
                                    // Removes one zone by its 1-based number.
                                    // IntegerArgumentType.integer(1) keeps n at 1 or more, and
                                    // checking the upper bound is left to s.retirerZone.
                                    Parcelle p = parcelle(c);
                                    // If n is past the last zone, any refusal comes from the
                                    // service as a HomeException, and run() reports it.
                                    s.retirerZone(p, IntegerArgumentType.getInteger(c, "n"));
                                    // Surface and price are recomputed after the removal, just as
                                    // after an addition.
                                    ok(c, Msg.ok("Zone retirée. Surface : " + p.surface() + " blocs, prix ")
                                            .method_10852(Msg.coins(p.prix())).method_10852(Msg.gray(".")));
                                }))))))
                .then(class_2170.method_9247("supprimer").requires(staff)
                        .then(class_2170.method_9244("id", StringArgumentType.word()).suggests(parcelles())
                                .executes(ctx -> run(ctx, c -> {
                                    // This first step deletes nothing. It only shows a red prompt
                                    // whose button runs the same command with the "confirmer"
                                    // literal added.
                                    Parcelle p = parcelle(c);
                                    // The owner's name is included only for an occupied parcel, so
                                    // staff can see they are about to take a home away from
                                    // someone.
                                    ok(c, Msg.error("Supprimer définitivement " + p.nom
                                                    + (p.libre() ? "" : " (propriété de " + s.nomProprietaire(p) + ")") + " ? ")
                                            .method_10852(Msg.button("Oui, supprimer", "/maison supprimer " + p.id + " confirmer",
                                                    "Irréversible", class_124.field_1061)));
                                }))
                                .then(class_2170.method_9247("confirmer").executes(ctx -> run(ctx, c -> {
                                    // The confirmation node resolves the parcel again from the id,
                                    // so a parcel already deleted by an earlier click fails with
                                    // the normal unknown-id error.
                                    Parcelle p = parcelle(c);
                                    // Deletion is delegated entirely to s.supprimer. The message
                                    // below still uses p.id from the object already in hand.
                                    s.supprimer(p);
                                    // Confirms the deletion, naming the parcel by the id that was
                                    // just removed.
                                    ok(c, Msg.ok("Parcelle " + p.id + " supprimée."));
                                })))))
                .then(class_2170.method_9247("prix").requires(staff)
                        .then(class_2170.method_9244("id", StringArgumentType.word()).suggests(parcelles())
                                .then(class_2170.method_9244("prix", LongArgumentType.longArg(0))
                                        .executes(ctx -> run(ctx, c -> prix(c, LongArgumentType.getLong(c, "prix")))))
                                .then(class_2170.method_9247("auto").executes(ctx -> run(ctx, c -> prix(c, null))))))
                .then(class_2170.method_9247("nom").requires(staff)
                        .then(class_2170.method_9244("id", StringArgumentType.word()).suggests(parcelles())
                                .then(class_2170.method_9244("texte", StringArgumentType.greedyString())
                                        .executes(ctx -> run(ctx, c -> {
                                            // This and the following field-editing nodes share one
                                            // pattern: resolve, assign the field, call
                                            // s.modifier(p), reply. Keep s.modifier after every
                                            // direct change to a Parcelle, as every other direct
                                            // edit in this class does.
                                            Parcelle p = parcelle(c);
                                            // The name is trimmed, so spaces at the end of the
                                            // greedy argument are not stored.
                                            p.nom = StringArgumentType.getString(c, "texte").trim();
                                            // Saves the renamed parcel through the service.
                                            s.modifier(p);
                                            // Echoes the stored, trimmed name next to the parcel
                                            // id.
                                            ok(c, Msg.ok("Nom de " + p.id + " : " + p.nom));
                                        })))))
                .then(class_2170.method_9247("style").requires(staff)
                        .then(class_2170.method_9244("id", StringArgumentType.word()).suggests(parcelles())
                                .then(class_2170.method_9244("texte", StringArgumentType.greedyString())
                                        .executes(ctx -> run(ctx, c -> {
                                            // Same edit pattern as nom, applied to the style text.
                                            Parcelle p = parcelle(c);
                                            // The style is trimmed as well.
                                            p.style = StringArgumentType.getString(c, "texte").trim();
                                            // Saves the new style through the service.
                                            s.modifier(p);
                                            // Echoes the stored style under the parcel's display
                                            // name.
                                            ok(c, Msg.ok("Style de " + p.nom + " : " + p.style));
                                        })))))
                .then(class_2170.method_9247("categorie").requires(staff)
                        .then(class_2170.method_9244("id", StringArgumentType.word()).suggests(parcelles())
                                .then(class_2170.method_9244("categorie", StringArgumentType.word()).suggests(categories())
                                        .executes(ctx -> run(ctx, c -> {
                                            // The parcel is resolved before the category is
                                            // parsed, so an unknown id is reported ahead of a bad
                                            // category.
                                            Parcelle p = parcelle(c);
                                            // Categorie.parse returns null for an unknown word,
                                            // and the next line turns that into the user error.
                                            Categorie cat = Categorie.parse(StringArgumentType.getString(c, "categorie"));
                                            // The message lists the four accepted words, the same
                                            // set that categories() suggests.
                                            if (cat == null) throw new HomeService.HomeException("Catégorie : terrain, maison, prime ou appartement.");
                                            // The change goes through s.changerCategorie rather
                                            // than a field write followed by s.modifier.
                                            s.changerCategorie(p, cat);
                                            // The price is read after the change because the
                                            // computed price depends on the category: prix() shows
                                            // it as surface × categorie.prixBloc().
                                            ok(c, Msg.ok(p.nom + " est maintenant : " + cat.nom + ". Prix : ")
                                                    .method_10852(Msg.coins(p.prix())));
                                        })))))
                .then(class_2170.method_9247("ville").requires(staff)
                        .then(class_2170.method_9244("id", StringArgumentType.word()).suggests(parcelles())
                                .then(class_2170.method_9244("ville", StringArgumentType.greedyString())
                                        .suggests((ctx, b) -> class_2172.method_9265(s.villesConnues(), b))
                                        .executes(ctx -> run(ctx, c -> {
                                            // The city text is trimmed but not checked against
                                            // s.villesConnues(), which only feeds suggestions.
                                            Parcelle p = parcelle(c);
                                            // The raw, trimmed text is stored in p.ville.
                                            p.ville = StringArgumentType.getString(c, "ville").trim();
                                            // Saves the new city through the service.
                                            s.modifier(p);
                                            // The reply shows p.villeEffective() rather than the
                                            // raw text. That is the value caisse() compares cities
                                            // with when it counts a city's sales.
                                            ok(c, Msg.ok("L'argent de " + p.nom + " ira dans la caisse de " + p.villeEffective() + "."));
                                        })))))
                .then(class_2170.method_9247("liberer").requires(staff)
                        .then(class_2170.method_9244("id", StringArgumentType.word()).suggests(parcelles())
                                .executes(ctx -> run(ctx, c -> {
                                    // Frees an occupied parcel without payment.
                                    Parcelle p = parcelle(c);
                                    // A free parcel is refused here with its own message, before
                                    // anything reaches the service.
                                    if (p.libre()) throw new HomeService.HomeException(p.nom + " est déjà libre.");
                                    // The owner's name is captured before s.liberer, which removes
                                    // the ownership that nomProprietaire reads.
                                    String ancien = s.nomProprietaire(p);
                                    // The reason passed to the service includes the source's name
                                    // from method_9214.
                                    s.liberer(p, "libérée par " + c.getSource().method_9214());
                                    // The reply states that no refund is made, and nothing in this
                                    // handler pays anything back.
                                    ok(c, Msg.ok(p.nom + " est de nouveau à vendre (ancien propriétaire : "
                                            + ancien + ", non remboursé)."));
                                }))))
                .then(class_2170.method_9247("donner").requires(staff)
                        .then(class_2170.method_9244("id", StringArgumentType.word()).suggests(parcelles())
                                .then(class_2170.method_9244("joueur", class_2191.method_9329())
                                        .executes(ctx -> run(ctx, c -> {
                                            // Gives a parcel to one player without charging
                                            // anyone.
                                            Parcelle p = parcelle(c);
                                            // unJoueur rejects selectors that match zero or
                                            // several players.
                                            GameProfile g = unJoueur(c);
                                            // The id and name come from the resolved profile, so
                                            // the player does not need to be online.
                                            s.donner(p, g.getId(), g.getName());
                                            // The reply states that the transfer was made without
                                            // payment.
                                            ok(c, Msg.ok(p.nom + " appartient maintenant à " + g.getName() + " (sans paiement)."));
                                        })))))
                .then(class_2170.method_9247("hologramme").requires(staff)
                        .then(class_2170.method_9247("placer")
                                .then(class_2170.method_9244("id", StringArgumentType.word()).suggests(parcelles())
                                        .executes(ctx -> run(ctx, c -> {
                                            // Places a parcel's hologram at the staff member's
                                            // position.
                                            Parcelle p = parcelle(c);
                                            // A player is required because the position is taken
                                            // from the executing player.
                                            class_3222 pl = c.getSource().method_9207();
                                            // The player's dimension string from HomeService.dim
                                            // must equal p.dimension, so a hologram cannot be
                                            // placed in another world from its parcel.
                                            if (!HomeService.dim(pl.method_37908()).equals(p.dimension))
                                                throw new HomeService.HomeException("Mauvaise dimension.");
                                            // Setting hologramme to true turns the display on. The
                                            // retirer node below only clears this flag and leaves
                                            // the stored coordinates in place.
                                            p.hologramme = true;
                                            // The stored x is the player's x.
                                            p.holoX = pl.method_23317();
                                            // The height is the player's y plus 1.8. Free
                                            // holograms in placerIci use +2.0 instead.
                                            p.holoY = pl.method_23318() + 1.8;
                                            // The stored z is the player's z.
                                            p.holoZ = pl.method_23321();
                                            // Saves the flag and the new position through the
                                            // service.
                                            s.modifier(p);
                                            // Confirms that the hologram now sits where the player
                                            // stands.
                                            ok(c, Msg.ok("Hologramme de " + p.nom + " placé ici."));
                                        }))))
                        .then(class_2170.method_9247("retirer").then(class_2170.method_9244("id", StringArgumentType.word()).suggests(parcelles())
                                .executes(ctx -> run(ctx, c -> {
                                    // Hides the parcel hologram by clearing its flag.
                                    Parcelle p = parcelle(c);
                                    // Only the flag changes; the coordinates, title and lines stay
                                    // stored, so placer can show it again later.
                                    p.hologramme = false;
                                    // Saves the cleared flag.
                                    s.modifier(p);
                                    // Confirms the hologram was removed.
                                    ok(c, Msg.ok("Hologramme de " + p.nom + " retiré."));
                                }))))
                        .then(class_2170.method_9247("titre").then(class_2170.method_9244("id", StringArgumentType.word()).suggests(parcelles())
                                .then(class_2170.method_9247("defaut").executes(ctx -> run(ctx, c -> {
                                    // Restores the default hologram title.
                                    Parcelle p = parcelle(c);
                                    // A null title is what the "defaut" literal stores. The reply
                                    // treats it as the default title.
                                    p.holoTitre = null;
                                    // Saves the cleared title.
                                    s.modifier(p);
                                    // Confirms the default title is back.
                                    ok(c, Msg.ok("Titre par défaut rétabli."));
                                })))
                                .then(class_2170.method_9244("texte", StringArgumentType.greedyString())
                                        .executes(ctx -> run(ctx, c -> {
                                            // The title text is stored as typed, without trim,
                                            // unlike nom and style.
                                            Parcelle p = parcelle(c);
                                            // The raw text becomes the hologram title.
                                            p.holoTitre = StringArgumentType.getString(c, "texte");
                                            // Saves the new title.
                                            s.modifier(p);
                                            // The preview passes the text through Msg.couleurs, so
                                            // the staff member sees the colour codes rendered.
                                            ok(c, Msg.ok("Titre de l'hologramme : ")
                                                    .method_10852(class_2561.method_43470(Msg.couleurs(p.holoTitre))));
                                        })))))
                        .then(class_2170.method_9247("ligne")
                                .then(class_2170.method_9247("ajouter").then(class_2170.method_9244("id", StringArgumentType.word()).suggests(parcelles())
                                        .then(class_2170.method_9244("texte", StringArgumentType.greedyString())
                                                .executes(ctx -> run(ctx, c -> {
                                                    // Adds a custom line to the parcel hologram.
                                                    Parcelle p = parcelle(c);
                                                    // The limit is checked before adding, so the list
                                                    // can reach 6 lines but not 7. For example, with 6
                                                    // lines already present the 7th is refused.
                                                    if (p.holoLignes.size() >= 6)
                                                        throw new HomeService.HomeException("6 lignes personnalisées au maximum.");
                                                    // The new line is appended at the end.
                                                    p.holoLignes.add(StringArgumentType.getString(c, "texte"));
                                                    // Saves the added line.
                                                    s.modifier(p);
                                                    // The reported number is the new size, which is the
                                                    // line's 1-based position.
                                                    ok(c, Msg.ok("Ligne " + p.holoLignes.size() + " ajoutée."));
                                                })))))
                                .then(class_2170.method_9247("retirer").then(class_2170.method_9244("id", StringArgumentType.word()).suggests(parcelles())
                                        .then(class_2170.method_9244("n", IntegerArgumentType.integer(1)).executes(ctx -> run(ctx, c -> {
                                            // Removes one custom line by its 1-based number.
                                            Parcelle p = parcelle(c);
                                            // n is at least 1 from the argument, so only the upper
                                            // bound has to be checked here.
                                            int n = IntegerArgumentType.getInteger(c, "n");
                                            // Example: with 3 lines, n=4 is refused here and n=2
                                            // passes.
                                            if (n > p.holoLignes.size())
                                                throw new HomeService.HomeException("Il n'y a que " + p.holoLignes.size() + " ligne(s) personnalisée(s).");
                                            // The index is 0-based, so n=2 removes the second
                                            // entry and later lines move up one place.
                                            p.holoLignes.remove(n - 1);
                                            // Saves the shortened list.
                                            s.modifier(p);
                                            // Confirms which line number was removed.
                                            ok(c, Msg.ok("Ligne " + n + " retirée."));
                                        })))))
                                .then(class_2170.method_9247("vider").then(class_2170.method_9244("id", StringArgumentType.word()).suggests(parcelles())
                                        .executes(ctx -> run(ctx, c -> {
                                            // Clears all custom lines of the parcel hologram.
                                            Parcelle p = parcelle(c);
                                            // Only the custom lines are cleared; the title, the
                                            // style flag and the position are unchanged.
                                            p.holoLignes.clear();
                                            // Saves the empty list.
                                            s.modifier(p);
                                            // Confirms the custom lines were deleted.
                                            ok(c, Msg.ok("Lignes personnalisées supprimées."));
                                        })))))
                        .then(class_2170.method_9247("style").then(class_2170.method_9244("id", StringArgumentType.word()).suggests(parcelles())
                                .then(class_2170.method_9247("afficher").executes(ctx -> run(ctx, c -> holoStyle(c, true))))
                                .then(class_2170.method_9247("masquer").executes(ctx -> run(ctx, c -> holoStyle(c, false)))))))

                // ---- rues protégées de la ville ----
                .then(class_2170.method_9247("quartier").requires(staff)
                        .then(class_2170.method_9247("creer")
                                .then(class_2170.method_9244("id", StringArgumentType.word())
                                        .executes(ctx -> run(ctx, c -> creerQuartier(c, null)))
                                        .then(class_2170.method_9244("ville", StringArgumentType.greedyString())
                                                .suggests((ctx, b) -> class_2172.method_9265(s.villesConnues(), b))
                                                .executes(ctx -> run(ctx, c -> creerQuartier(c, StringArgumentType.getString(c, "ville")))))))
                        .then(class_2170.method_9247("zone")
                                .then(class_2170.method_9247("ajouter").then(class_2170.method_9244("id", StringArgumentType.word()).suggests(quartiers())
                                        .executes(ctx -> run(ctx, c -> {
                                            // A district gains a zone from the executing player's
                                            // selection, in the same way as /maison zone ajouter
                                            // does for parcels.
                                            Quartier q = quartier(c);
                                            // The player is passed so the service can read that
                                            // player's selection.
                                            s.ajouterZoneQuartier(c.getSource().method_9207(), q);
                                            // The zone count is read after the addition, so it
                                            // includes the new zone.
                                            ok(c, Msg.ok("Zone ajoutée au quartier " + q.nom + " (" + q.zones.size() + " zones)."));
                                        }))))
                                .then(class_2170.method_9247("retirer").then(class_2170.method_9244("id", StringArgumentType.word()).suggests(quartiers())
                                        .then(class_2170.method_9244("n", IntegerArgumentType.integer(1)).executes(ctx -> run(ctx, c -> {
                                            // Removes one district zone by a 1-based number of at
                                            // least 1; any upper-bound refusal comes from
                                            // s.retirerZoneQuartier.
                                            Quartier q = quartier(c);
                                            // The zone number from the argument is passed
                                            // unchanged to the service.
                                            s.retirerZoneQuartier(q, IntegerArgumentType.getInteger(c, "n"));
                                            // Confirms the removal using the district's name.
                                            ok(c, Msg.ok("Zone retirée du quartier " + q.nom + "."));
                                        }))))))
                        .then(class_2170.method_9247("nom").then(class_2170.method_9244("id", StringArgumentType.word()).suggests(quartiers())
                                .then(class_2170.method_9244("texte", StringArgumentType.greedyString())
                                        .executes(ctx -> run(ctx, c -> {
                                            // Renames a district, using the same edit pattern as
                                            // parcels.
                                            Quartier q = quartier(c);
                                            // The name is trimmed before it is stored.
                                            q.nom = StringArgumentType.getString(c, "texte").trim();
                                            // District edits are saved with s.modifierQuartier,
                                            // not s.modifier.
                                            s.modifierQuartier(q);
                                            // Echoes the stored, trimmed name.
                                            ok(c, Msg.ok("Nom du quartier : " + q.nom));
                                        })))))
                        .then(class_2170.method_9247("ville").then(class_2170.method_9244("id", StringArgumentType.word()).suggests(quartiers())
                                .then(class_2170.method_9244("ville", StringArgumentType.greedyString())
                                        .suggests((ctx, b) -> class_2172.method_9265(s.villesConnues(), b))
                                        .executes(ctx -> run(ctx, c -> {
                                            // Unlike the parcel node, the reply uses q.ville
                                            // directly; Quartier has no villeEffective call here.
                                            Quartier q = quartier(c);
                                            // The trimmed city text is stored in q.ville.
                                            q.ville = StringArgumentType.getString(c, "ville").trim();
                                            // Saves the new city through s.modifierQuartier.
                                            s.modifierQuartier(q);
                                            // Confirms the district's new city.
                                            ok(c, Msg.ok(q.nom + " appartient maintenant à " + q.ville + "."));
                                        })))))
                        .then(class_2170.method_9247("voir").then(class_2170.method_9244("id", StringArgumentType.word()).suggests(quartiers())
                                .executes(ctx -> run(ctx, c -> {
                                    // Shows the limits of a district.
                                    Quartier q = quartier(c);
                                    // s.visualiser shows the limits for this player only. The 15
                                    // seconds in the message is text, and the actual display is
                                    // left to the service.
                                    s.visualiser(c.getSource().method_9207(), q);
                                    // Tells the player how long the limits stay visible.
                                    ok(c, Msg.info("Limites du quartier " + q.nom + " affichées pendant 15 secondes."));
                                }))))
                        .then(class_2170.method_9247("liste").executes(ctx -> run(ctx, this::listeQuartiers)))
                        .then(class_2170.method_9247("supprimer").then(class_2170.method_9244("id", StringArgumentType.word()).suggests(quartiers())
                                .executes(ctx -> run(ctx, c -> {
                                    // The first step of district deletion works like the parcel
                                    // version: nothing is removed, and the button runs the
                                    // "confirmer" node.
                                    Quartier q = quartier(c);
                                    // The prompt warns that the streets lose their protection once
                                    // the district is deleted.
                                    ok(c, Msg.error("Supprimer la protection du quartier " + q.nom + " ? ")
                                            .method_10852(Msg.button("Oui, supprimer", "/maison quartier supprimer " + q.id + " confirmer",
                                                    "Les rues ne seront plus protégées", class_124.field_1061)));
                                }))
                                .then(class_2170.method_9247("confirmer").executes(ctx -> run(ctx, c -> {
                                    // The district is resolved again from the id at confirmation
                                    // time.
                                    Quartier q = quartier(c);
                                    // Deletion is delegated entirely to s.supprimerQuartier.
                                    s.supprimerQuartier(q);
                                    // The message uses the id of the object still in hand after
                                    // the deletion.
                                    ok(c, Msg.ok("Quartier " + q.id + " supprimé."));
                                }))))))

                .then(class_2170.method_9247("exploitation").requires(staff)
                        .executes(ctx -> run(ctx, c -> {
                            // Reports how the exploitation rules apply to the block under the
                            // executing player.
                            class_3222 p = c.getSource().method_9207();
                            // method_10074 moves one block down from the player's block position,
                            // so the check targets the block under the player's feet, not the
                            // space the player stands in.
                            class_2338 pos = p.method_24515().method_10074();
                            // The diagnostic supplies the biome, structure and height checks,
                            // along with the combined exploitable() verdict, for that block.
                            Exploitation.Diagnostic diag = Exploitation.diagnostiquer(p.method_51469(), pos);
                            // quartier is true only when no parcel covers the block and a district
                            // does.
                            boolean quartier = s.parcelleA(p.method_37908(), pos) == null
                                    && s.quartierA(p.method_37908(), pos) != null;
                            // The verdict is checked in order: a parcel wins first, then a block
                            // outside any district is "not concerned", and only inside a district
                            // does diag.exploitable() decide. Example: a block inside a parcel
                            // that is also in a district still gets the parcel verdict.
                            String verdict = s.parcelleA(p.method_37908(), pos) != null ? "§eParcelle : règles de la maison"
                                    : !quartier ? "§7Hors quartier : pas concerné"
                                    : diag.exploitable() ? "§aExploitable par tous" : "§cProtégé";
                            // The text uses § colour codes directly rather than the Msg helpers.
                            // Each check shows a green tick or a red cross from its own boolean.
                            ok(c, class_2561.method_43470("§6Bloc sous tes pieds §7(" + pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260()
                                    + ")\n§7Biome : §f" + diag.biome() + (diag.biomeOk() ? " §a✔" : " §c✖")
                                    + "\n§7Structure : §f" + (diag.structure() == null ? "aucune" : diag.structure())
                                    + (diag.structureOk() ? " §a✔" : " §c✖")
                                    + "\n§7Sous exploitationYMax : " + (diag.sousYMax() ? "§a✔" : "§c✖")
                                    + "\n§7Verdict : " + verdict));
                        })))
                .then(class_2170.method_9247("recharger").requires(staff)
                        .executes(ctx -> run(ctx, c -> {
                            // Only the configuration is reloaded; parcels, districts and holograms
                            // in the store are not read again here.
                            HomeConfig.load();
                            // Requests a hologram refresh so that display changes from the new
                            // config show up.
                            s.holos().rafraichirBientot();
                            // The reply names the config file path as a fixed string.
                            ok(c, Msg.ok("config/dynasty_home.json rechargé."));
                        })))
        );
    }

    /** /courrier — la boîte aux lettres ; envoyer à distance = via un Bureau de poste. */
    private void registerCourrier(CommandDispatcher<class_2168> d) {
        // The player permission is set on the root node, so envoyer and poste also need it. poste
        // adds the staff permission on top of it.
        d.register(class_2170.method_9247("courrier").requires(HomePerms.joueur("dynasty.courrier.utiliser"))
                .executes(ctx -> run(ctx, c -> {
                    // Player-only, like the other handlers that call method_9207.
                    class_3222 p = c.getSource().method_9207();
                    // Items are counted by the caller's UUID.
                    int n = s.mail().nombreObjets(p.method_5667());
                    // n == 0 selects the empty-box wording; any other count is printed as is.
                    ok(c, Msg.prefixCourrier().method_10852(Msg.gray(n == 0
                            ? "Ta boîte aux lettres est vide."
                            : "Tu as " + n + " objet(s) dans ta boîte aux lettres.")));
                    // A second line explains how to collect mail and how to write to someone.
                    ok(c, Msg.gray("  Récupère-le à ta boîte aux lettres ou dans un Bureau de poste."
                            + " Pour écrire à quelqu'un : dépose dans sa boîte,"
                            + " ou /courrier envoyer <joueur> près d'un Bureau de poste."));
                }))
                .then(class_2170.method_9247("envoyer")
                        .then(class_2170.method_9244("joueur", class_2191.method_9329())
                                .executes(ctx -> run(ctx, c -> {
                                    // Starts remote mail sending toward another player.
                                    class_3222 p = c.getSource().method_9207();
                                    // The post-office check comes before the recipient is
                                    // resolved, so a player away from any post office is refused
                                    // before the target is even looked at. Admins skip this check.
                                    if (!s.mail().presDUnePoste(p) && !HomePerms.isAdmin(p))
                                        throw new HomeService.HomeException("Va dans un Bureau de poste pour envoyer du courrier à distance.");
                                    // unJoueur enforces exactly one recipient.
                                    GameProfile g = unJoueur(c);
                                    // UUIDs are compared, so sending to yourself is refused even
                                    // under another spelling of the name.
                                    if (g.getId().equals(p.method_5667()))
                                        throw new HomeService.HomeException("Tu ne peux pas t'écrire à toi-même.");
                                    // This handler sends nothing itself: it hands the recipient's
                                    // id and name to s.mail().ouvrirDepot together with the
                                    // sender.
                                    s.mail().ouvrirDepot(p, g.getId(), g.getName());
                                }))))
                .then(class_2170.method_9247("poste").requires(HomePerms.staff("dynasty.maison.admin"))
                        .executes(ctx -> run(ctx, c -> {
                            // Toggles the mailbox the staff member is looking at between a post
                            // office and a personal box.
                            class_3222 p = c.getSource().method_9207();
                            // The look-up reaches 6.0 along the player's view. The result must be
                            // a block hit of type field_1332, otherwise the command refuses.
                            class_239 hr = p.method_5745(6.0, 0f, false);
                            // The pattern binding bhr is only used after both conditions hold.
                            if (!(hr instanceof class_3965 bhr) || hr.method_17783() != class_239.class_240.field_1332)
                                throw new HomeService.HomeException("Regarde une boîte aux lettres.");
                            // The position of the block that was hit.
                            class_2338 pos = bhr.method_17777();
                            // The block state at that position.
                            class_2680 st = p.method_37908().method_8320(pos);
                            // The block must be DynastyHomeMod.BOITE_AUX_LETTRES; any other block
                            // gets the same "look at a mailbox" refusal.
                            if (!st.method_27852(DynastyHomeMod.BOITE_AUX_LETTRES))
                                throw new HomeService.HomeException("Regarde une boîte aux lettres.");
                            // la moitié haute renvoie au bloc du bas, où la boîte est enregistrée
                            if (st.method_11654(BoiteAuxLettresBlock.HALF) == class_2756.field_12609) pos = pos.method_10074();
                            // The dimension string is part of the box's key in the store, along
                            // with x, y and z.
                            String dim = HomeService.dim(p.method_37908());
                            // The box is looked up by dimension and coordinates after the move to
                            // the lower half, so both halves map to the same record.
                            ParcelleStore.Boite b = s.store().boite(dim, pos.method_10263(), pos.method_10264(), pos.method_10260());
                            // A box with no stored record is created here, so even an unregistered
                            // mailbox can be switched.
                            if (b == null) {
                                b = new ParcelleStore.Boite();
                                b.dimension = dim;
                                b.x = pos.method_10263();
                                b.y = pos.method_10264();
                                b.z = pos.method_10260();
                            }
                            // This flips whatever flag was stored; running the command twice on
                            // the same box restores its previous mode.
                            b.poste = !b.poste;
                            // A post office belongs to no parcel and no owner, so both links are
                            // cleared.
                            if (b.poste) {
                                b.parcelle = null;
                                b.proprietaire = null;
                            } else {
                                // Turning the post office back into a personal box assigns it to
                                // the executing staff member, not to any earlier owner, since the
                                // parcel and owner were cleared when it became a post office.
                                b.proprietaire = p.method_5667();
                            }
                            // putBoite followed by saveIfDirty is the same store-then-save pair
                            // that sauverHolo uses.
                            s.store().putBoite(b);
                            // Saves the store if the change left it marked as modified.
                            s.store().saveIfDirty();
                            // The reply depends on the new value of b.poste.
                            ok(c, Msg.ok(b.poste
                                    ? "Cette boîte est maintenant un Bureau de poste : chacun y récupère son courrier."
                                    : "Ce n'est plus un Bureau de poste (boîte personnelle à ton nom)."));
                        }))));
    }

    /* ---- hologrammes de texte libres ---- */

    private SuggestionProvider<class_2168> hologrammes() {
        // Suggests free hologram ids, rebuilt from the store on every request like parcelles().
        return (ctx, b) -> {
            List<String> ids = new ArrayList<>();
            for (HoloLibre h : s.store().hologrammes()) ids.add(h.id);
            return class_2172.method_9265(ids, b);
        };
    }

    /**
     * Resolves the "id" argument to a free hologram in the store.
     */
    private HoloLibre holo(CommandContext<class_2168> ctx) {
        // The store lookup returns null for an unknown id.
        HoloLibre h = s.store().hologramme(StringArgumentType.getString(ctx, "id"));
        // A null result becomes a user error naming the id and pointing to /hologramme liste.
        if (h == null) throw new HomeService.HomeException("Aucun hologramme ne s'appelle « "
                + StringArgumentType.getString(ctx, "id") + " ». Voir /hologramme liste.");
        return h;
    }

    /**
     * Every hologram creation and edit ends here: write to the store, save if anything changed,
     * then request a display refresh. supprimer repeats only the last two steps, since putting the
     * hologram back would undo its removal.
     */
    private void sauverHolo(HoloLibre h) {
        s.store().putHologramme(h);
        s.store().saveIfDirty();
        s.holos().rafraichirBientot();
    }

    /**
     * Sets the dimension along with the coordinates, so deplacer can move a hologram into another
     * world.
     */
    private static void placerIci(HoloLibre h, class_3222 pl) {
        h.dimension = HomeService.dim(pl.method_37908());
        h.x = pl.method_23317();
        // The hologram is placed 2.0 above the player's y, while parcel holograms use 1.8.
        h.y = pl.method_23318() + 2.0;
        h.z = pl.method_23321();
    }

    private void registerHologrammes(CommandDispatcher<class_2168> d) {
        // The staff requirement is on the root, so every /hologramme subcommand, including liste
        // and voir, is staff-only.
        Predicate<class_2168> staff = HomePerms.staff("dynasty.maison.admin");

        // The bare /hologramme runs aideHolo().
        d.register(class_2170.method_9247("hologramme").requires(staff)
                .executes(ctx -> run(ctx, this::aideHolo))

                .then(class_2170.method_9247("creer")
                        .then(class_2170.method_9244("id", StringArgumentType.word())
                                .then(class_2170.method_9244("texte", StringArgumentType.greedyString())
                                        .executes(ctx -> run(ctx, c -> {
                                            // Creates a free hologram at the staff member's
                                            // position.
                                            class_3222 pl = c.getSource().method_9207();
                                            // The id is normalised by Parcelle.normaliserId before
                                            // validation, so the regex checks the normalised form,
                                            // not the typed one.
                                            String id = Parcelle.normaliserId(StringArgumentType.getString(c, "id"));
                                            // The first character must be a lowercase letter or a
                                            // digit, followed by up to 39 letters, digits, '_' or
                                            // '-', for 1 to 40 characters in total. Example:
                                            // "spawn-accueil" passes, while "-accueil" fails on
                                            // its first character.
                                            if (!id.matches("[a-z0-9][a-z0-9_\\-]{0,39}"))
                                                throw new HomeService.HomeException("Identifiant invalide : lettres minuscules, chiffres, - et _ (ex. spawn-accueil).");
                                            // Duplicate ids are refused rather than overwritten.
                                            if (s.store().hologramme(id) != null)
                                                throw new HomeService.HomeException("L'hologramme « " + id + " » existe déjà.");
                                            // The new hologram takes the normalised id.
                                            HoloLibre h = new HoloLibre(id);
                                            // Its position is the creator's position.
                                            placerIci(h, pl);
                                            h.lignes.add(StringArgumentType.getString(c, "texte"));
                                            // Saves the new hologram and requests a refresh.
                                            sauverHolo(h);
                                            // The reply includes the command for adding more
                                            // lines.
                                            ok(c, Msg.ok("Hologramme « " + id
                                                    + " » créé ici. Ajoute des lignes : /hologramme ligne ajouter " + id + " <texte>"));
                                        })))))

                // ---- lignes : le cœur du contenu ----
                .then(class_2170.method_9247("ligne")
                        .then(class_2170.method_9247("ajouter").then(class_2170.method_9244("id", StringArgumentType.word()).suggests(hologrammes())
                                .then(class_2170.method_9244("texte", StringArgumentType.greedyString())
                                        .executes(ctx -> run(ctx, c -> {
                                            // Adds a line to a free hologram.
                                            HoloLibre h = holo(c);
                                            // Checked before adding, so the maximum is 15 lines,
                                            // while parcel holograms allow 6.
                                            if (h.lignes.size() >= 15)
                                                throw new HomeService.HomeException("15 lignes au maximum.");
                                            // The new line is appended at the end.
                                            h.lignes.add(StringArgumentType.getString(c, "texte"));
                                            // Saves the change and requests a refresh.
                                            sauverHolo(h);
                                            // The reported number is the new size, which is the
                                            // added line's 1-based position.
                                            ok(c, Msg.ok("Ligne " + h.lignes.size() + " ajoutée."));
                                        })))))
                        .then(class_2170.method_9247("modifier").then(class_2170.method_9244("id", StringArgumentType.word()).suggests(hologrammes())
                                .then(class_2170.method_9244("n", IntegerArgumentType.integer(1))
                                        .then(class_2170.method_9244("texte", StringArgumentType.greedyString())
                                                .executes(ctx -> run(ctx, c -> {
                                                    // Replaces the text of one existing line.
                                                    HoloLibre h = holo(c);
                                                    // n is at least 1 from the argument.
                                                    int n = IntegerArgumentType.getInteger(c, "n");
                                                    // n must name an existing line; with 4 lines, n=5 is
                                                    // refused.
                                                    if (n > h.lignes.size())
                                                        throw new HomeService.HomeException("Il n'y a que " + h.lignes.size() + " ligne(s).");
                                                    // List.set replaces the line in place, so the number
                                                    // of lines stays the same.
                                                    h.lignes.set(n - 1, StringArgumentType.getString(c, "texte"));
                                                    // Saves the change and requests a refresh.
                                                    sauverHolo(h);
                                                    // Confirms which line was changed.
                                                    ok(c, Msg.ok("Ligne " + n + " modifiée."));
                                                }))))))
                        .then(class_2170.method_9247("inserer").then(class_2170.method_9244("id", StringArgumentType.word()).suggests(hologrammes())
                                .then(class_2170.method_9244("n", IntegerArgumentType.integer(1))
                                        .then(class_2170.method_9244("texte", StringArgumentType.greedyString())
                                                .executes(ctx -> run(ctx, c -> {
                                                    // Inserts a line at a chosen position.
                                                    HoloLibre h = holo(c);
                                                    // n is at least 1 from the argument.
                                                    int n = IntegerArgumentType.getInteger(c, "n");
                                                    // The 15-line limit is checked before the position,
                                                    // so a full hologram is refused whatever n is.
                                                    if (h.lignes.size() >= 15)
                                                        throw new HomeService.HomeException("15 lignes au maximum.");
                                                    // Positions run from 1 to size+1, and size+1 means
                                                    // append. Example: with 3 lines, n=4 appends and n=5
                                                    // is refused.
                                                    if (n > h.lignes.size() + 1)
                                                        throw new HomeService.HomeException("Position 1 à " + (h.lignes.size() + 1) + ".");
                                                    // add(index, text) pushes the line at n-1 and all
                                                    // later lines down by one.
                                                    h.lignes.add(n - 1, StringArgumentType.getString(c, "texte"));
                                                    // Saves the change and requests a refresh.
                                                    sauverHolo(h);
                                                    // Confirms the position where the line was inserted.
                                                    ok(c, Msg.ok("Ligne insérée en position " + n + "."));
                                                }))))))
                        .then(class_2170.method_9247("retirer").then(class_2170.method_9244("id", StringArgumentType.word()).suggests(hologrammes())
                                .then(class_2170.method_9244("n", IntegerArgumentType.integer(1)).executes(ctx -> run(ctx, c -> {
                                    // Removes one line from a free hologram.
                                    HoloLibre h = holo(c);
                                    // n is at least 1 from the argument.
                                    int n = IntegerArgumentType.getInteger(c, "n");
                                    // The range check comes first, so a wrong number gets the
                                    // count message even when only one line exists.
                                    if (n > h.lignes.size())
                                        throw new HomeService.HomeException("Il n'y a que " + h.lignes.size() + " ligne(s).");
                                    // A hologram with a single line keeps it, which means this
                                    // command never empties the list; removing that line means
                                    // deleting the whole hologram.
                                    if (h.lignes.size() == 1)
                                        throw new HomeService.HomeException("C'est la dernière ligne : supprime plutôt l'hologramme.");
                                    // The 0-based index is n-1, and later lines move up one place.
                                    h.lignes.remove(n - 1);
                                    // Saves the change and requests a refresh.
                                    sauverHolo(h);
                                    // Confirms which line was removed.
                                    ok(c, Msg.ok("Ligne " + n + " retirée."));
                                })))))
                        )

                .then(class_2170.method_9247("deplacer").then(class_2170.method_9244("id", StringArgumentType.word()).suggests(hologrammes())
                        .executes(ctx -> run(ctx, c -> {
                            // Moves the hologram to the executing player, including a change of
                            // dimension.
                            HoloLibre h = holo(c);
                            // placerIci sets the dimension and coordinates from the player.
                            placerIci(h, c.getSource().method_9207());
                            // Saves the new position and requests a refresh.
                            sauverHolo(h);
                            // Confirms the move.
                            ok(c, Msg.ok("Hologramme « " + h.id + " » déplacé ici."));
                        }))))

                // ---- liste et état ----
                .then(class_2170.method_9247("voir").then(class_2170.method_9244("id", StringArgumentType.word()).suggests(hologrammes())
                        .executes(ctx -> run(ctx, c -> {
                            // Shows a hologram's position and all of its lines.
                            HoloLibre h = holo(c);
                            // Locale.ROOT keeps '.' as the decimal separator whatever the server
                            // locale is. Coordinates are shown to one decimal place.
                            ok(c, Msg.prefix().method_10852(Msg.hl("Hologramme " + h.id))
                                    .method_10852(Msg.gray(String.format(Locale.ROOT, " — %s %.1f %.1f %.1f",
                                            h.dimension, h.x, h.y, h.z))));
                            // Each line shows its 1-based number and its rendered text. The
                            // "modifier" button pre-fills the modify command with the line's
                            // current raw text, so it can be edited rather than retyped.
                            for (int i = 0; i < h.lignes.size(); i++)
                                ok(c, Msg.gray("  " + (i + 1) + ". ").method_10852(class_2561.method_43470(Msg.couleurs(h.lignes.get(i))))
                                        .method_10852(Msg.gray("  "))
                                        .method_10852(Msg.suggest("modifier", "/hologramme ligne modifier " + h.id + " " + (i + 1) + " "
                                                + h.lignes.get(i), "Modifier cette ligne", class_124.field_1075)));
                        }))))
                .then(class_2170.method_9247("supprimer").then(class_2170.method_9244("id", StringArgumentType.word()).suggests(hologrammes())
                        .executes(ctx -> run(ctx, c -> {
                            // Deletes a hologram.
                            HoloLibre h = holo(c);
                            // The hologram is removed from the store first.
                            s.store().removeHologramme(h);
                            // Saves the store after the removal.
                            s.store().saveIfDirty();
                            // A refresh is requested so the deleted hologram stops being
                            // displayed.
                            s.holos().rafraichirBientot();
                            // Confirms the deletion.
                            ok(c, Msg.ok("Hologramme « " + h.id + " » supprimé."));
                        }))))
                .then(class_2170.method_9247("liste").executes(ctx -> run(ctx, c -> {
                    // An empty store stops early with a hint on how to create a hologram, instead
                    // of printing a header with a count of 0.
                    if (s.store().hologrammes().isEmpty()) {
                        ok(c, Msg.info("Aucun hologramme. /hologramme creer <id> <texte> à l'endroit voulu."));
                        // Nothing else is printed when there are no holograms.
                        return;
                    }
                    // The header shows how many holograms there are.
                    ok(c, Msg.prefix().method_10852(Msg.hl("Hologrammes (" + s.store().hologrammes().size() + ")")));
                    // Lists every hologram in the store.
                    for (HoloLibre h : s.store().hologrammes()) {
                        // This guard is for a line list that is already empty; in that case the
                        // preview shows blank text.
                        String premiere = h.lignes.isEmpty() ? "" : h.lignes.get(0);
                        // Coordinates are rounded to whole numbers here, while voir shows one
                        // decimal place.
                        ok(c, class_2561.method_43470(" " + h.id + " ").method_27692(class_124.field_1062)
                                .method_10852(class_2561.method_43470(Msg.couleurs(premiere)))
                                .method_10852(Msg.gray(String.format(Locale.ROOT, " — %.0f %.0f %.0f ", h.x, h.y, h.z)))
                                .method_10852(Msg.button("Voir", "/hologramme voir " + h.id, "Lignes et position", class_124.field_1075)));
                    }
                })))
        );
    }

    /**
     * A static help text for /hologramme; the command tree's own staff requirement already decides
     * who can reach it.
     */
    private void aideHolo(CommandContext<class_2168> c) {
        // The header line.
        ok(c, Msg.prefix().method_10852(Msg.hl("Hologrammes de texte")));
        // Explains creation at the player's position, with & colour codes.
        ok(c, Msg.gray(" /hologramme creer <id> <texte> — à ta position (codes couleur &)"));
        // Lists the line subcommands.
        ok(c, Msg.gray(" /hologramme ligne ajouter|retirer|modifier|inserer <id> …"));
        // Lists the remaining subcommands.
        ok(c, Msg.gray(" /hologramme deplacer|voir|supprimer <id>  •  /hologramme liste"));
    }

    /**
     * The staff section is shown only when HomePerms.isAdmin accepts the source, so ordinary
     * players see only their own commands.
     */
    private void aide(CommandContext<class_2168> c) {
        // The header line.
        ok(c, Msg.prefix().method_10852(Msg.hl("Home Sweet Home")));
        // Explains the list command and its filters.
        ok(c, Msg.gray(" /maison liste [libres|primes…] — les propriétés"));
        // Explains info and voir.
        ok(c, Msg.gray(" /maison info [id] — détails  •  /maison voir [id] — montrer les limites"));
        // Explains buying.
        ok(c, Msg.gray(" /maison acheter [id] — acheter celle où tu te trouves (ou près de son hologramme)"));
        // Explains co-tenants and abandoning a home.
        ok(c, Msg.gray(" /maison inviter|retirer <joueur> — colocataires  •  /maison abandonner"));
        // Explains the prime-house tax and points to /courrier.
        ok(c, Msg.gray(" /maison taxe [payer] — taxe des maisons primes  •  /courrier"));
        // The check takes the command source, not a player, so a console source can also pass it.
        if (HomePerms.isAdmin(c.getSource())) {
            // Header of the staff section.
            ok(c, Msg.hl(" Staff :"));
            // Selection and creation commands.
            ok(c, Msg.gray(" /maison baguette | pos1 | pos2 | selection vider — sélection  •  /maison creer <id> <terrain|maison|prime|appartement> [style]"));
            // Zone and deletion commands.
            ok(c, Msg.gray(" /maison zone ajouter|retirer  •  /maison supprimer <id>"));
            // Pricing and field-editing commands.
            ok(c, Msg.gray(" /setprice <id> <prix|auto>  •  /maison nom|style|categorie|ville <id> …"));
            // Parcel hologram commands.
            ok(c, Msg.gray(" /maison hologramme placer|retirer|titre|ligne|style <id> …"));
            // Ownership and tax-arrears commands.
            ok(c, Msg.gray(" /maison liberer <id>  •  /maison donner <id> <joueur>  •  /maison taxe retard <id> <mois>"));
            // District commands.
            ok(c, Msg.gray(" /maison quartier creer|zone|nom|ville|voir|liste|supprimer — rues protégées de la ville"));
            // Cash box, post office, reload and free hologram commands.
            ok(c, Msg.gray(" /maison caisse [ville]  •  /courrier poste  •  /maison recharger  •  /hologramme (textes libres)"));
        }
    }

    /* ---- joueurs ---- */

    private void info(CommandContext<class_2168> c, Parcelle p) throws CommandSyntaxException {
        // Without an id, the target is chosen in order: first the parcel near the player, then the
        // first parcel the player owns, and otherwise an error. With an id, the player is never
        // looked up, so a console source can use info <id>.
        if (p == null) {
            // Player-only from here, because method_9207 is called.
            class_3222 pl = c.getSource().method_9207();
            // s.parcelleProche picks the parcel near the player.
            p = s.parcelleProche(pl);
            // If there is none nearby, the player's own parcels are used instead.
            if (p == null) {
                // The parcels owned by this player's UUID.
                List<Parcelle> miennes = s.store().possedeesPar(pl.method_5667());
                // A player with no nearby parcel and no parcel of their own gets a hint to use
                // /maison liste.
                if (miennes.isEmpty()) throw new HomeService.HomeException("Tu n'es dans aucune parcelle. /maison liste pour les voir toutes.");
                // With several owned parcels, the first one in the order returned by possedeesPar
                // is shown.
                p = miennes.get(0);
            }
        }
        // The admin flag is passed to s.info, which decides which lines to return; this method
        // just prints each one.
        boolean admin = HomePerms.isAdmin(c.getSource());
        // Each line returned by the service is sent as it is.
        for (class_2561 t : s.info(p, admin)) ok(c, t);
    }

    /**
     * Parcels are filtered by a free-text word, and the matching ones are printed with their
     * status.
     */
    private void liste(CommandContext<class_2168> c, String filtre) {
        // The filter is lowercased with Locale.ROOT, so "Libres" and "LIBRES" both match.
        String f = filtre.toLowerCase(Locale.ROOT);
        // Only admins see the tax-arrears warning.
        boolean admin = HomePerms.isAdmin(c.getSource());
        // Collects the parcels that pass the filter.
        List<Parcelle> l = new ArrayList<>();
        // Every parcel in the store is checked.
        for (Parcelle p : s.store().all()) {
            // Singular and plural forms are both accepted, and "occupées" with an accent too. Any
            // other word falls to the default and keeps every parcel, so "toutes" or a typo such
            // as "xyz" lists everything.
            boolean garder = switch (f) {
                case "libres", "libre" -> p.libre();
                case "occupees", "occupee", "occupées" -> !p.libre();
                case "terrains", "terrain" -> p.categorie == Categorie.TERRAIN;
                case "maisons", "maison" -> p.categorie == Categorie.MAISON;
                case "primes", "prime" -> p.categorie == Categorie.PRIME;
                case "appartements", "appartement" -> p.categorie == Categorie.APPARTEMENT;
                default -> true;
            };
            // Parcels that pass the filter are kept.
            if (garder) l.add(p);
        }
        // An empty result, for example "libres" when everything is sold, prints one info line and
        // stops.
        if (l.isEmpty()) { ok(c, Msg.info("Aucune propriété.")); return; }
        // The header shows how many parcels matched.
        ok(c, Msg.prefix().method_10852(Msg.hl("Propriétés (" + l.size() + ")")));
        // One line per matching parcel.
        for (Parcelle p : l) {
            // Each line shows the id, name, category and price, then the status.
            class_5250 line = class_2561.method_43470(" " + p.id + " ").method_27692(class_124.field_1062)
                    .method_10852(Msg.white(p.nom)).method_10852(Msg.gray(" — " + p.categorie.nom + " — "))
                    .method_10852(Msg.coins(p.prix())).method_10852(Msg.gray(" — "));
            // Free parcels get a "Voir" button; occupied ones get the owner's name instead.
            if (p.libre()) {
                // The button runs /maison voir for that parcel.
                line.method_10852(class_2561.method_43470("Libre ").method_27692(class_124.field_1060))
                        .method_10852(Msg.button("Voir", "/maison voir " + p.id, "Montrer les limites", class_124.field_1075));
            } else {
                // The owner's name comes from s.nomProprietaire.
                line.method_10852(class_2561.method_43470("Occupée (" + s.nomProprietaire(p) + ")").method_27692(class_124.field_1061));
                // The warning appears only for admins, only for taxed categories, and only when at
                // least one month is unpaid.
                if (admin && p.categorie.taxee() && p.moisImpayes > 0)
                    line.method_10852(class_2561.method_43470(" ⚠ " + p.moisImpayes + " mois de taxe impayés").method_27692(class_124.field_1054));
            }
            // Sends the finished line.
            ok(c, line);
        }
    }

    /**
     * method_9207 runs before the id is considered, so voir always needs a player source, even
     * when an id is given.
     */
    private void voir(CommandContext<class_2168> c, Parcelle p) throws CommandSyntaxException {
        // The limits are shown to this player.
        class_3222 pl = c.getSource().method_9207();
        // Without an id, the parcel near the player is used.
        if (p == null) p = s.parcelleProche(pl);
        // If nothing is given and nothing is nearby, the player is asked for an id.
        if (p == null) throw new HomeService.HomeException("Aucune parcelle ici. Précise son identifiant : /maison voir <id>.");
        // s.visualiser displays the limits for this player.
        s.visualiser(pl, p);
        // The 20 seconds in the message is text; the display itself comes from s.visualiser.
        ok(c, Msg.info("Limites de " + p.nom + " affichées en 3D pendant 20 secondes."));
    }

    /**
     * Checks that the buyer is close to the parcel and then only requests the purchase. The sale
     * itself is completed through confirmer().
     */
    private void acheter(CommandContext<class_2168> c, Parcelle p) throws CommandSyntaxException {
        // Player-only, like the other handlers that call method_9207.
        class_3222 pl = c.getSource().method_9207();
        // Without an id, the target is the parcel near the player.
        if (p == null) {
            // s.parcelleProche picks it from the player's position.
            p = s.parcelleProche(pl);
            // The message tells the player to stand in the house or near its hologram, or to give
            // an id.
            if (p == null) throw new HomeService.HomeException("Place-toi dans la maison (ou près de son hologramme), ou indique son identifiant.");
        } else if (!pl.method_37908().method_27983().method_29177().toString().equals(p.dimension)
                || p.distance(pl.method_23317(), pl.method_23321()) > HomeConfig.get().distanceAchat + 16) {
            // With an id, the player must be in the same dimension, compared as the world key's
            // string against p.dimension, and within distanceAchat + 16 of the parcel using x and
            // z only. Example: with distanceAchat 32, a player 48 blocks away may buy, while one
            // 49 blocks away is refused.
            throw new HomeService.HomeException("Va visiter " + p.nom + " avant de l'acheter (/maison voir " + p.id + ").");
        }
        // The service records the request. Nothing is paid until the confirmer node runs.
        s.demanderAchat(pl, p);
    }

    /**
     * Completes the purchase.
     */
    private void confirmer(CommandContext<class_2168> c) throws CommandSyntaxException {
        // Player-only, like the other handlers that call method_9207.
        class_3222 pl = c.getSource().method_9207();
        // s.confirmerAchat returns the bought parcel; any refusal from it comes back as a
        // HomeException.
        Parcelle p = s.confirmerAchat(pl, StringArgumentType.getString(c, "id"));
        // The balance is read from MoonBank after the purchase, so it already reflects the
        // payment.
        ok(c, Msg.ok("Félicitations, " + p.nom + " est à toi ! ")
                .method_10852(Msg.gray("Solde : ")).method_10852(Msg.coins(MoonBank.balance(pl.method_5667()))));
        // Explains how to see the property's limits again.
        ok(c, Msg.gray("  Les limites de ta propriété s'affichent en particules ; pour les revoir : /maison voir."));
        // Suggests inviting co-tenants and placing a mailbox.
        ok(c, Msg.gray("  Invite tes colocataires avec /maison inviter <joueur>. Pose une boîte aux lettres devant ta porte !"));
        // The tax notice appears only for taxed categories, with the monthly amount from the
        // config and the first taxed month stored on the parcel.
        if (p.categorie.taxee())
            ok(c, Msg.gray("  Taxe : ").method_10852(Msg.coins(HomeConfig.get().taxeMensuellePrime))
                    .method_10852(Msg.gray(" prélevés automatiquement le 1er de chaque mois, à partir de " + p.premierMoisTaxe + ".")));
    }

    /**
     * Lets a parcel owner add a co-tenant.
     */
    private void inviter(CommandContext<class_2168> c) throws CommandSyntaxException {
        // Player-only, like the other handlers that call method_9207.
        class_3222 pl = c.getSource().method_9207();
        // s.maParcelle resolves the caller's own parcel; a caller with no parcel is refused there,
        // before the target player is parsed.
        Parcelle p = s.maParcelle(pl);
        // unJoueur enforces exactly one target.
        GameProfile g = unJoueur(c);
        // The invitation uses the profile's id and name, so the target does not need to be online.
        s.inviter(p, g.getId(), g.getName());
        // Tells the owner what the co-tenant can now do.
        ok(c, Msg.ok(g.getName() + " peut maintenant construire et ouvrir les coffres de " + p.nom + "."));
        // The online player list returns null for a player who is not connected, so the
        // notification is skipped rather than failing.
        class_3222 cible = s.server().method_3760().method_14602(g.getId());
        // Online targets receive a notice naming the owner and the parcel.
        if (cible != null) Msg.send(cible, Msg.info(pl.method_7334().getName() + " t'a invité(e) dans " + p.nom + "."));
    }

    /**
     * Mirrors inviter: the caller's own parcel, exactly one target, and removal by UUID. The
     * removed player is not notified.
     */
    private void retirerInvite(CommandContext<class_2168> c) throws CommandSyntaxException {
        // Player-only, like the other handlers that call method_9207.
        class_3222 pl = c.getSource().method_9207();
        // The caller's own parcel.
        Parcelle p = s.maParcelle(pl);
        // unJoueur enforces exactly one target.
        GameProfile g = unJoueur(c);
        // The co-tenant is removed by UUID.
        s.retirerInvite(p, g.getId());
        // Confirms that the player has lost access.
        ok(c, Msg.ok(g.getName() + " n'a plus accès à " + p.nom + "."));
    }

    /**
     * The first step only shows the prompt. The tax check runs on confirmation, so a player in
     * arrears still sees the prompt and is refused when they confirm.
     */
    private void abandonner(CommandContext<class_2168> c, boolean confirme) throws CommandSyntaxException {
        // Player-only, like the other handlers that call method_9207.
        class_3222 pl = c.getSource().method_9207();
        // The caller's own parcel.
        Parcelle p = s.maParcelle(pl);
        if (!confirme) {
            ok(c, Msg.error("Abandonner " + p.nom + " ? Elle sera remise en vente, sans remboursement. ")
                    .method_10852(Msg.button("Oui, abandonner", "/maison abandonner confirmer", "Irréversible", class_124.field_1061)));
            return;
        }
        // A taxed parcel with unpaid months cannot be abandoned, so the arrears cannot be escaped
        // by freeing the house.
        if (p.categorie.taxee() && p.moisImpayes > 0)
            throw new HomeService.HomeException("Règle d'abord ta taxe en retard (/maison taxe payer).");
        // The release reason names the player who abandoned the parcel.
        s.liberer(p, "abandonnée par " + pl.method_7334().getName());
        // Confirms that the parcel is for sale again.
        ok(c, Msg.ok(p.nom + " est de nouveau à vendre."));
    }

    /**
     * Prints a tax status for each taxed parcel the caller owns.
     */
    private void taxe(CommandContext<class_2168> c) throws CommandSyntaxException {
        // Player-only, like the other handlers that call method_9207.
        class_3222 pl = c.getSource().method_9207();
        // The caller's parcels.
        List<Parcelle> miennes = s.store().possedeesPar(pl.method_5667());
        // une records whether at least one taxed parcel was found, which picks the fallback
        // message at the end.
        boolean une = false;
        // Each owned parcel is checked.
        for (Parcelle p : miennes) {
            // Untaxed categories are skipped entirely.
            if (!p.categorie.taxee()) continue;
            // At least one taxed parcel exists.
            une = true;
            // Zero unpaid months shows the next charge; otherwise the amount owed from
            // HomeService.montantDu is shown with a pay button.
            if (p.moisImpayes == 0) {
                ok(c, Msg.ok(p.nom + " : taxe en ordre. ")
                        .method_10852(Msg.gray("Prochaine : ")).method_10852(Msg.coins(HomeConfig.get().taxeMensuellePrime))
                        .method_10852(Msg.gray(" le 1er du mois.")));
            } else {
                // The overdue line names the parcel and how many months are unpaid.
                ok(c, Msg.error(p.nom + " : " + p.moisImpayes + " mois de retard, ")
                        .method_10852(Msg.coins(HomeService.montantDu(p.moisImpayes))).method_10852(Msg.gray(" dus. "))
                        .method_10852(Msg.button("Payer", "/maison taxe payer", "Payer maintenant", class_124.field_1060)));
            }
        }
        // A player without a taxed parcel gets one info line instead of an empty reply.
        if (!une) ok(c, Msg.info("Tu n'as pas de maison prime : aucune taxe à payer."));
    }

    /**
     * Pays the arrears of every taxed parcel the caller owns, one after another.
     */
    private void payerTaxe(CommandContext<class_2168> c) throws CommandSyntaxException {
        // Player-only, like the other handlers that call method_9207.
        class_3222 pl = c.getSource().method_9207();
        // fait records whether any parcel was paid.
        boolean fait = false;
        // The caller's parcels.
        for (Parcelle p : s.store().possedeesPar(pl.method_5667())) {
            // Only taxed parcels with unpaid months are paid.
            if (p.categorie.taxee() && p.moisImpayes > 0) {
                // The amount is computed before s.payerTaxe, so the message shows what was owed at
                // that moment.
                long du = HomeService.montantDu(p.moisImpayes);
                // If this throws partway through the loop, the parcels already paid stay paid and
                // their messages have already been sent; run() then reports the error.
                s.payerTaxe(pl, p);
                // Reports the amount paid for this parcel.
                ok(c, Msg.ok("Taxe de " + p.nom + " réglée : ").method_10852(Msg.coins(du)).method_10852(Msg.gray(".")));
                // At least one parcel was paid.
                fait = true;
            }
        }
        // Reached only when nothing was overdue; it reports that as an error, returning 0.
        if (!fait) throw new HomeService.HomeException("Aucune taxe en retard.");
    }

    /**
     * Staff sets a parcel's unpaid months directly, from 0 to 120 as bounded by the argument. 0
     * clears the arrears.
     */
    private void taxeRetard(CommandContext<class_2168> c) {
        // Resolves the parcel from the id.
        Parcelle p = parcelle(c);
        // The category check comes before the vacancy check, so a free untaxed parcel is refused
        // as "not a prime house".
        if (!p.categorie.taxee()) throw new HomeService.HomeException(p.nom + " n'est pas une maison prime.");
        // A free parcel is refused as well.
        if (p.libre()) throw new HomeService.HomeException(p.nom + " est libre.");
        // The month count is written straight to the parcel.
        p.moisImpayes = IntegerArgumentType.getInteger(c, "mois");
        // Saves the new count through the service.
        s.modifier(p);
        // The amount shown is HomeService.montantDu for the new count, printed as a plain number
        // followed by MC rather than through Msg.coins.
        ok(c, Msg.ok(p.nom + " : " + p.moisImpayes + " mois de retard (" + HomeService.montantDu(p.moisImpayes) + " MC dus)."));
    }

    /* ---- staff ---- */

    private void prix(CommandContext<class_2168> c, Long prix) {
        // A null price means "auto", and s.definirPrix gets the null unchanged. Any other value is
        // the fixed price.
        Parcelle p = parcelle(c);
        // The service applies the price.
        s.definirPrix(p, prix);
        // The price is read back after s.definirPrix. The suffix explains an automatic price as
        // surface × categorie.prixBloc(), for example 100 blocks × 50 for a price of 5000.
        ok(c, Msg.ok("Prix de " + p.nom + " : ").method_10852(Msg.coins(p.prix()))
                .method_10852(Msg.gray(prix == null
                ? " (calculé : " + p.surface() + " blocs × " + p.categorie.prixBloc() + ")"
                : " (fixé à la main)")));
    }

    /**
     * Creates a parcel from the staff member's selection.
     */
    private void creer(CommandContext<class_2168> c, String style) throws CommandSyntaxException {
        // Player-only, like the other handlers that call method_9207.
        class_3222 pl = c.getSource().method_9207();
        // Parses the category word.
        Categorie cat = Categorie.parse(StringArgumentType.getString(c, "categorie"));
        // An unknown category is rejected before s.creer, so the selection stays untouched.
        if (cat == null) throw new HomeService.HomeException("Catégorie : terrain, maison, prime ou appartement.");
        // The raw id, the parsed category and the style are passed to the service; the style is ""
        // when the argument is left out.
        Parcelle p = s.creer(pl, StringArgumentType.getString(c, "id"), cat, style);
        // Reports the new parcel's category, surface and price.
        ok(c, Msg.ok("Parcelle " + p.id + " créée : " + p.categorie.nom + ", " + p.surface()
                + " blocs, prix ").method_10852(Msg.coins(p.prix())).method_10852(Msg.gray(".")));
        // Explains where the hologram was placed and how to move it or set a price by hand.
        ok(c, Msg.gray("  Hologramme placé au-dessus de toi (/maison hologramme placer " + p.id
                + " pour le déplacer). Prix à la main : /setprice " + p.id + " <prix>."));
    }

    /**
     * Creates a protected district from the selection.
     */
    private void creerQuartier(CommandContext<class_2168> c, String ville) throws CommandSyntaxException {
        // Player-only, like the other handlers that call method_9207.
        class_3222 pl = c.getSource().method_9207();
        // ville is null when the argument is left out.
        Quartier q = s.creerQuartier(pl, StringArgumentType.getString(c, "id"), ville);
        // q.ville is read after creation, so the reply shows the city the service actually stored.
        ok(c, Msg.ok("Quartier " + q.id + " protégé (" + q.ville + ", " + q.surface() + " blocs au sol)."));
        // Explains who can build in the district and how to add more zones.
        ok(c, Msg.gray("  Les maisons à l'intérieur gardent leurs règles. Construisent ici : staff, Builders,"
                + " Chef et Fondateur de " + q.ville + ". Ajoute d'autres morceaux avec /maison quartier zone ajouter " + q.id + "."));
    }

    /**
     * Lists protected districts.
     */
    private void listeQuartiers(CommandContext<class_2168> c) {
        // An empty store prints a hint and returns before the header.
        if (s.store().quartiers().isEmpty()) {
            // The hint explains how to create a district.
            ok(c, Msg.info("Aucun quartier protégé. Sélectionne une zone puis /maison quartier creer <id> [ville]."));
            return;
        }
        // The header shows how many districts there are.
        ok(c, Msg.prefix().method_10852(Msg.hl("Quartiers protégés (" + s.store().quartiers().size() + ")")));
        // One line per district, with its city, zone count, surface and a "Voir" button.
        for (Quartier q : s.store().quartiers())
            ok(c, class_2561.method_43470(" " + q.id + " ").method_27692(class_124.field_1062)
                    .method_10852(Msg.white(q.nom))
                    .method_10852(Msg.gray(" — " + q.ville + " — " + q.zones.size() + " zone(s), " + q.surface() + " blocs "))
                    .method_10852(Msg.button("Voir", "/maison quartier voir " + q.id, "Montrer les limites", class_124.field_1075)));
    }

    /**
     * Sets whether the parcel hologram shows its style line.
     */
    private void holoStyle(CommandContext<class_2168> c, boolean afficher) {
        // Resolves the parcel from the id.
        Parcelle p = parcelle(c);
        // The afficher and masquer literals differ only in this flag.
        p.holoAfficherStyle = afficher;
        // Saves the flag through the service.
        s.modifier(p);
        // Confirms whether the style line is now shown or hidden.
        ok(c, Msg.ok(afficher ? "Ligne de style affichée." : "Ligne de style masquée."));
    }

    /**
     * Shows a city's cash box and how many of its properties are sold.
     */
    private void caisse(CommandContext<class_2168> c, String ville) throws CommandSyntaxException {
        // The city is chosen in order: the argument, then the player's "ville" meta, then
        // HomeConfig's villeParDefaut.
        String v = ville;
        if (v == null) {
            // method_44023 may return null, so a source that is not a player falls through to the
            // default city instead of failing.
            class_3222 pl = c.getSource().method_44023();
            // A player's "ville" meta is used when present.
            String meta = pl == null ? null : HomePerms.meta(pl, "ville");
            // With no meta, the configured default city is used.
            v = meta != null ? meta : HomeConfig.get().villeParDefaut;
        }
        // Admins are always allowed.
        boolean autorise = HomePerms.isAdmin(c.getSource());
        // The executing player, possibly null.
        class_3222 pl = c.getSource().method_44023();
        // Other players may view only when s.gereLaCaisse accepts them with the flag true;
        // retirerCaisse passes false for the same check.
        if (!autorise && pl != null) autorise = s.gereLaCaisse(pl, v, true);
        // Refused unless one of the checks above succeeded.
        if (!autorise) throw new HomeService.HomeException("Seuls le chef, les officiers de la ville et le staff peuvent voir sa caisse.");
        // The balance shown is that of the city's box account from MoonBank.caisse(v).
        ok(c, Msg.prefix().method_10852(Msg.gray("Caisse de ")).method_10852(Msg.hl(v)).method_10852(Msg.gray(" : "))
                .method_10852(Msg.coins(MoonBank.balance(MoonBank.caisse(v)))));
        // nb counts sold properties in the city, and retard counts those with overdue tax.
        int nb = 0, retard = 0;
        // Every parcel in the store is checked.
        for (Parcelle p : s.store().all()) {
            // Both sides go through MoonBank.cleVille, so two spellings with the same key count as
            // one city. Free parcels are not counted.
            if (MoonBank.cleVille(p.villeEffective()).equals(MoonBank.cleVille(v)) && !p.libre()) {
                // Counts a sold parcel in this city.
                nb++;
                // Adds to the overdue count only for taxed categories with unpaid months.
                if (p.categorie.taxee() && p.moisImpayes > 0) retard++;
            }
        }
        // The overdue clause appears only when retard is greater than 0.
        ok(c, Msg.gray("  " + nb + " propriété(s) vendue(s) dans cette ville"
                + (retard > 0 ? ", " + retard + " en retard de taxe." : ".")));
    }

    /**
     * Withdraws money from a city's cash box into the caller's account.
     */
    private void retirerCaisse(CommandContext<class_2168> c, String ville) throws CommandSyntaxException {
        // Player-only, because the money goes to this player's account.
        class_3222 pl = c.getSource().method_9207();
        // With no argument the player's "ville" meta is used. Unlike caisse(), there is no
        // fallback to the default city.
        String v = ville != null ? ville : HomePerms.meta(pl, "ville");
        // No city given and no meta set means the command is refused.
        if (v == null) throw new HomeService.HomeException("Précise la ville : /maison caisse retirer <montant> <ville>.");
        // Allowed for caisseAdmin sources, or when s.gereLaCaisse accepts the player with the flag
        // false.
        if (!HomePerms.caisseAdmin(c.getSource()) && !s.gereLaCaisse(pl, v, false))
            throw new HomeService.HomeException("Seul le chef de " + v + " (ou la Créatrice) peut retirer l'argent de sa caisse.");
        // The amount is at least 1 from the argument.
        long montant = LongArgumentType.getLong(c, "montant");
        // MoonBank.transfer returns false when the box cannot pay. The error then shows the box's
        // current balance.
        if (!MoonBank.transfer(MoonBank.caisse(v), pl.method_5667(), montant,
                "retrait de la caisse de " + v + " par " + pl.method_7334().getName()))
            throw new HomeService.HomeException("Caisse insuffisante : " + MoonBank.format(MoonBank.balance(MoonBank.caisse(v))) + ".");
        // Confirms the amount withdrawn and the city.
        ok(c, Msg.ok("Tu as retiré ").method_10852(Msg.coins(montant)).method_10852(Msg.gray(" de la caisse de " + v + ".")));
    }
}
