/*
 * Describes a named area in one dimension made of Zone boxes, tells whether a block or chunk falls
 * in any of them, totals their ground area, and converts to and from the JSON that ParcelleStore
 * writes.
 */
package com.norralor.home.parcelle;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class Quartier {
   public final String id;
   public String nom;
   public String ville;
   public String dimension;
   public final List<Zone> zones = new ArrayList<>();

   public Quartier(String id) {
      this.id = id;
      this.nom = id;
   }

   /**
    * Dimension is compared first, so zones only count in the matching dimension; with no zones the
    * result is false.
    */
   public boolean contient(String dim, int x, int y, int z) {
      if (!dim.equals(this.dimension)) {
         return false;
      } else {
         for (Zone zn : this.zones) {
            if (zn.contient(x, y, z)) {
               return true;
            }
         }

         return false;
      }
   }

   /**
    * Checks only the zones, not the dimension.
    */
   public boolean toucheChunk(int cx, int cz) {
      for (Zone zn : this.zones) {
         if (zn.toucheChunk(cx, cz)) {
            return true;
         }
      }

      return false;
   }

   /**
    * Widths are multiplied as long so large zones do not overflow int; overlapping zones count
    * twice, e.g. zones of 100x50 and 20x20 give 5400.
    */
   public long surface() {
      long s = 0L;

      for (Zone z : this.zones) {
         s += (long)z.largeurX() * z.largeurZ();
      }

      return s;
   }

   public JsonObject toJson() {
      JsonObject o = new JsonObject();
      o.addProperty("id", this.id);
      o.addProperty("nom", this.nom);
      o.addProperty("ville", this.ville);
      o.addProperty("dimension", this.dimension);
      JsonArray zs = new JsonArray();

      for (Zone z : this.zones) {
         zs.add(z.toJson());
      }

      o.add("zones", zs);
      return o;
   }

   /**
    * Only id is required; nom defaults to id, ville to an empty string and dimension to the
    * overworld.
    */
   public static Quartier fromJson(JsonObject o) {
      Quartier q = new Quartier(o.get("id").getAsString());
      q.nom = o.has("nom") ? o.get("nom").getAsString() : q.id;
      q.ville = o.has("ville") ? o.get("ville").getAsString() : "";
      q.dimension = o.has("dimension") ? o.get("dimension").getAsString() : "minecraft:overworld";
      if (o.has("zones")) {
         for (JsonElement e : o.getAsJsonArray("zones")) {
            q.zones.add(Zone.fromJson(e.getAsJsonObject()));
         }
      }

      return q;
   }
}
