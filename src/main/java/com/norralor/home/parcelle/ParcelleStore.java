/*
 * Keeps one world's Parcelle, Boite, Quartier and HoloLibre entries in memory, together with the
 * last tax month and the set of opened crates, and stores them all in a single JSON file under the
 * world folder. load must run first: it empties everything, fixes the file path and reads what it
 * can, skipping entries that fail to parse. The put and remove methods change the maps and set the
 * dirty flag. saveIfDirty checks that flag before rewriting the whole file through a temporary
 * copy. Id lookups go through Parcelle.normaliserId, while each Boite is keyed by its dimension
 * and block position.
 */
package com.norralor.home.parcelle;

import com.norralor.home.holo.HoloLibre;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ParcelleStore {
   private static final Logger LOGGER = LoggerFactory.getLogger("DynastyHome/Store");
   private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
   /**
    * LinkedHashMap keeps insertion order, which sets both the order entries are written in and
    * which entry wins in the first-match searches at and quartierA; replacing an existing key
    * keeps its old position.
    */
   private final Map<String, Parcelle> parcelles = new LinkedHashMap<>();
   /**
    * Keyed by Boite.cle; a Boite whose dimension or coordinates change after insertion stays under
    * its old key.
    */
   private final Map<String, ParcelleStore.Boite> boites = new LinkedHashMap<>();
   private final Map<String, Quartier> quartiers = new LinkedHashMap<>();
   private final Map<String, HoloLibre> hologrammes = new LinkedHashMap<>();
   // Mois de la dernière collecte de l'impôt.
   public String dernierMoisTaxe;
   // Caisses déjà vues ouvertes.
   public final Set<String> caissesOuvertes = new HashSet<>();
   /**
    * Set only by load; while it is null, save does nothing.
    */
   private Path file;
   /**
    * Set by the mutators and cleared only after a successful save; load does not reset it.
    */
   private boolean dirty;

   /**
    * A single bad entry is logged and skipped. An unreadable file or root aborts the rest of the
    * read, but entries read before the failure stay loaded. A missing file leaves the store empty.
    */
   public void load(Path worldDir) {
      this.parcelles.clear();
      this.boites.clear();
      this.quartiers.clear();
      this.hologrammes.clear();
      this.caissesOuvertes.clear();
      this.dernierMoisTaxe = null;
      // The path is fixed before the existence check, so save can create the file later even when
      // none exists yet.
      this.file = worldDir.resolve("dynasty_home").resolve("proprietes.json");
      if (Files.exists(this.file)) {
         try (
            Reader r = Files.newBufferedReader(this.file, StandardCharsets.UTF_8);
         ) {
            JsonObject root = JsonParser.parseReader(r).getAsJsonObject();
            if (root.has("parcelles")) {
               for (JsonElement e : root.getAsJsonArray("parcelles")) {
                  try {
                     Parcelle p = Parcelle.fromJson(e.getAsJsonObject());
                     // A later entry with the same id replaces an earlier one.
                     this.parcelles.put(p.id, p);
                  } catch (Exception ex) {
                     LOGGER.error("[Dynasty Home] Parcelle illisible ignorée : {}", e, ex);
                  }
               }
            }

            if (root.has("boites")) {
               for (JsonElement e : root.getAsJsonArray("boites")) {
                  try {
                     JsonObject o = e.getAsJsonObject();
                     ParcelleStore.Boite b = new ParcelleStore.Boite();
                     b.dimension = o.get("dimension").getAsString();
                     b.x = o.get("x").getAsInt();
                     b.y = o.get("y").getAsInt();
                     b.z = o.get("z").getAsInt();
                     if (o.has("parcelle")) {
                        b.parcelle = o.get("parcelle").getAsString();
                     }

                     if (o.has("proprietaire")) {
                        b.proprietaire = UUID.fromString(o.get("proprietaire").getAsString());
                     }

                     // A missing poste field reads as false, matching save, which writes the field
                     // only when it is true.
                     b.poste = o.has("poste") && o.get("poste").getAsBoolean();
                     this.boites.put(b.cle(), b);
                  } catch (Exception ex) {
                     LOGGER.error("[Dynasty Home] Boîte aux lettres illisible ignorée : {}", e, ex);
                  }
               }
            }

            if (root.has("quartiers")) {
               for (JsonElement e : root.getAsJsonArray("quartiers")) {
                  try {
                     Quartier q = Quartier.fromJson(e.getAsJsonObject());
                     this.quartiers.put(q.id, q);
                  } catch (Exception ex) {
                     LOGGER.error("[Dynasty Home] Quartier illisible ignoré : {}", e, ex);
                  }
               }
            }

            if (root.has("hologrammes")) {
               for (JsonElement e : root.getAsJsonArray("hologrammes")) {
                  try {
                     HoloLibre h = HoloLibre.fromJson(e.getAsJsonObject());
                     this.hologrammes.put(h.id, h);
                  } catch (Exception ex) {
                     LOGGER.error("[Dynasty Home] Hologramme illisible ignoré : {}", e, ex);
                  }
               }
            }

            if (root.has("dernierMoisTaxe")) {
               this.dernierMoisTaxe = root.get("dernierMoisTaxe").getAsString();
            }

            if (root.has("caissesOuvertes")) {
               for (JsonElement e : root.getAsJsonArray("caissesOuvertes")) {
                  this.caissesOuvertes.add(e.getAsString());
               }
            }

            LOGGER.info(
               "[Dynasty Home] {} parcelle(s), {} quartier(s) et {} boîte(s) aux lettres chargés.",
               this.parcelles.size(),
               this.quartiers.size(),
               this.boites.size()
            );
         } catch (Exception e) {
            LOGGER.error("[Dynasty Home] Lecture de {} impossible", this.file, e);
         }
      }
   }

   /**
    * Needed after editing a stored object in place, since only the put and remove methods set the
    * flag themselves.
    */
   public void markDirty() {
      this.dirty = true;
   }

   public void saveIfDirty() {
      if (this.dirty) {
         this.save();
      }
   }

   /**
    * Rebuilds the whole document from memory each time. Array order follows map order, but the
    * caissesOuvertes order follows the HashSet and is not stable between saves.
    */
   public void save() {
      if (this.file != null) {
         JsonObject root = new JsonObject();
         JsonArray ps = new JsonArray();

         for (Parcelle p : this.parcelles.values()) {
            ps.add(p.toJson());
         }

         root.add("parcelles", ps);
         JsonArray bs = new JsonArray();

         for (ParcelleStore.Boite b : this.boites.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("dimension", b.dimension);
            o.addProperty("x", b.x);
            o.addProperty("y", b.y);
            o.addProperty("z", b.z);
            if (b.parcelle != null) {
               o.addProperty("parcelle", b.parcelle);
            }

            if (b.proprietaire != null) {
               o.addProperty("proprietaire", b.proprietaire.toString());
            }

            if (b.poste) {
               o.addProperty("poste", true);
            }

            bs.add(o);
         }

         root.add("boites", bs);
         JsonArray qs = new JsonArray();

         for (Quartier q : this.quartiers.values()) {
            qs.add(q.toJson());
         }

         root.add("quartiers", qs);
         JsonArray hs = new JsonArray();

         for (HoloLibre h : this.hologrammes.values()) {
            hs.add(h.toJson());
         }

         root.add("hologrammes", hs);
         // Left out when null, so a reload leaves dernierMoisTaxe null again.
         if (this.dernierMoisTaxe != null) {
            root.addProperty("dernierMoisTaxe", this.dernierMoisTaxe);
         }

         JsonArray cs = new JsonArray();
         this.caissesOuvertes.forEach(cs::add);
         root.add("caissesOuvertes", cs);

         try {
            Files.createDirectories(this.file.getParent());
            // Writing to a sibling temp file and then renaming it means a crash mid-write leaves
            // the previous proprietes.json intact.
            Path tmp = this.file.resolveSibling("proprietes.json.tmp");

            try (
               Writer w = Files.newBufferedWriter(tmp, StandardCharsets.UTF_8);
            ) {
               GSON.toJson(root, w);
            }

            // If the filesystem cannot move atomically, this throws. The error is logged and dirty
            // stays true, so a later saveIfDirty tries again.
            Files.move(tmp, this.file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            this.dirty = false;
         } catch (Exception e) {
            LOGGER.error("[Dynasty Home] Écriture de {} impossible", this.file, e);
         }
      }
   }

   public Parcelle get(String id) {
      // Only finds entries whose stored id already has the normalised form, since put stores p.id
      // unchanged.
      return this.parcelles.get(Parcelle.normaliserId(id));
   }

   /**
    * Live view of the map: iterating it while put or remove runs can throw
    * ConcurrentModificationException.
    */
   public Collection<Parcelle> all() {
      return this.parcelles.values();
   }

   public void put(Parcelle p) {
      this.parcelles.put(p.id, p);
      this.dirty = true;
   }

   /**
    * Any Boite linked to the parcel is kept but unlinked by clearing its parcelle field.
    */
   public void remove(Parcelle p) {
      this.parcelles.remove(p.id);
      this.boites.values().forEach(b -> {
         if (p.id.equals(b.parcelle)) {
            b.parcelle = null;
         }
      });
      this.dirty = true;
   }

   /**
    * Linear scan: with overlapping parcels, the earliest inserted match is returned, and null when
    * none contains the block.
    */
   public Parcelle at(String dim, int x, int y, int z) {
      for (Parcelle p : this.parcelles.values()) {
         if (p.contient(dim, x, y, z)) {
            return p;
         }
      }

      return null;
   }

   /**
    * True only when no Parcelle and no Quartier use the dimension; Boite and HoloLibre entries are
    * not checked.
    */
   public boolean aucuneDans(String dim) {
      for (Parcelle p : this.parcelles.values()) {
         if (dim.equals(p.dimension)) {
            return false;
         }
      }

      for (Quartier q : this.quartiers.values()) {
         if (dim.equals(q.dimension)) {
            return false;
         }
      }

      return true;
   }

   /**
    * A parcel with a null proprietaire never matches; a null joueur throws.
    */
   public List<Parcelle> possedeesPar(UUID joueur) {
      List<Parcelle> out = new ArrayList<>();

      for (Parcelle p : this.parcelles.values()) {
         if (joueur.equals(p.proprietaire)) {
            out.add(p);
         }
      }

      return out;
   }

   public Quartier quartier(String id) {
      return this.quartiers.get(Parcelle.normaliserId(id));
   }

   public Collection<Quartier> quartiers() {
      return this.quartiers.values();
   }

   public void putQuartier(Quartier q) {
      this.quartiers.put(q.id, q);
      this.dirty = true;
   }

   public void removeQuartier(Quartier q) {
      this.quartiers.remove(q.id);
      this.dirty = true;
   }

   /**
    * Returns every containing Quartier, whereas quartierA stops at the first one in insertion
    * order; an empty list means none.
    */
   public List<Quartier> quartiersA(String dim, int x, int y, int z) {
      List<Quartier> out = new ArrayList<>(2);

      for (Quartier q : this.quartiers.values()) {
         if (q.contient(dim, x, y, z)) {
            out.add(q);
         }
      }

      return out;
   }

   public Quartier quartierA(String dim, int x, int y, int z) {
      for (Quartier q : this.quartiers.values()) {
         if (q.contient(dim, x, y, z)) {
            return q;
         }
      }

      return null;
   }

   public HoloLibre hologramme(String id) {
      return this.hologrammes.get(Parcelle.normaliserId(id));
   }

   public Collection<HoloLibre> hologrammes() {
      return this.hologrammes.values();
   }

   public void putHologramme(HoloLibre h) {
      this.hologrammes.put(h.id, h);
      this.dirty = true;
   }

   public void removeHologramme(HoloLibre h) {
      this.hologrammes.remove(h.id);
      this.dirty = true;
   }

   public ParcelleStore.Boite boite(String dim, int x, int y, int z) {
      return this.boites.get(ParcelleStore.Boite.cle(dim, x, y, z));
   }

   public Collection<ParcelleStore.Boite> boites() {
      return this.boites.values();
   }

   public void putBoite(ParcelleStore.Boite b) {
      this.boites.put(b.cle(), b);
      this.dirty = true;
   }

   /**
    * Flags dirty only when an entry was actually removed.
    */
   public void removeBoite(String dim, int x, int y, int z) {
      if (this.boites.remove(ParcelleStore.Boite.cle(dim, x, y, z)) != null) {
         this.dirty = true;
      }
   }

   /**
    * Holds one mailbox position, an optional linked parcel id and owner, and the poste flag, all
    * set directly by callers.
    */
   public static class Boite {
      public String dimension;
      public int x;
      public int y;
      public int z;
      public String parcelle;
      public UUID proprietaire;
      public boolean poste;

      public String cle() {
         return cle(this.dimension, this.x, this.y, this.z);
      }

      public static String cle(String dim, int x, int y, int z) {
         // For example, dim "minecraft:overworld" with 10, 64, -3 gives
         // "minecraft:overworld|10|64|-3".
         return dim + "|" + x + "|" + y + "|" + z;
      }
   }
}
