/*
 * Immutable integer triple with value equality over x, y and z and a matching hash.
 */
package app.geometry;

import app.bridge.StringDecoder;

public final class Coordinate {
   public final int x;
   public final int y;
   public final int z;

   public Coordinate(int x, int y, int z) {
      this.x = x;
      this.y = y;
      this.z = z;
   }

   public final int getX() {
      return this.x;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Coordinate)) {
         return false;
      } else {
         Coordinate coordinate = (Coordinate)other;
         if (this.x != coordinate.x) {
            return false;
         } else if (this.y != coordinate.y) {
            return false;
         } else {
            return this.z == coordinate.z;
         }
      }
   }

   @Override
   public int hashCode() {
      // Combines the fields with multiplier 31, so (1, 2, 3) gives (1*31+2)*31+3 = 1026; equal
      // coordinates always produce equal hashes.
      return (this.x * 31 + this.y) * 31 + this.z;
   }

   @Override
   public String toString() {
      return StringDecoder.decrypt("") + this.x
            + StringDecoder.decrypt("") + this.y + StringDecoder.decrypt("") + this.z + ")";
   }
}
