/*
 * Immutable record of an id, a name, a tag and a code, where equality, hashing and text form cover
 * all four fields.
 */
package app.label;

import kotlin.jvm.internal.Intrinsics;

import app.bridge.StringDecoder;

public final class Label {
   public final int id;
   public final String name;
   public final String tag;
   public final int code;

   public Label(int id, String name, String tag, int code) {
      // Both strings are required; a null name or tag makes construction throw before any field is
      // set.
      Intrinsics.checkNotNullParameter(name, StringDecoder.decrypt(""));
      Intrinsics.checkNotNullParameter(tag, StringDecoder.decrypt(""));
      this.id = id;
      this.name = name;
      this.tag = tag;
      this.code = code;
   }

   public final int getId() {
      return this.id;
   }

   public final String getName() {
      return this.name;
   }

   public final String getTag() {
      return this.tag;
   }

   public final int getCode() {
      return this.code;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Label)) {
         return false;
      } else {
         Label label = (Label)other;
         if (this.id != label.id) {
            return false;
         } else if (!Intrinsics.areEqual((Object)this.name, (Object)label.name)) {
            return false;
         } else if (!Intrinsics.areEqual((Object)this.tag, (Object)label.tag)) {
            return false;
         } else {
            return this.code == label.code;
         }
      }
   }

   @Override
   public int hashCode() {
      // Folds the four fields with multiplier 31 in the same order equals compares them, so labels
      // that are equal hash alike; the non-null strings make hashCode on them safe to call.
      return ((this.id * 31 + this.name.hashCode()) * 31 + this.tag.hashCode()) * 31 + this.code;
   }

   @Override
   public String toString() {
      // Joins the four fields between decoded separator strings and closes with a parenthesis.
      return StringDecoder.decrypt("") + this.id
            + StringDecoder.decrypt("") + this.name + StringDecoder.decrypt("") + this.tag
            + StringDecoder.decrypt("") + this.code + ")";
   }
}
