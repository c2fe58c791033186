/*
 * Keeps a set of small preference values in the MMKV-backed store, with key names read through
 * Strings.decode either once, into static fields, or on each call. A single shared PromoPrefs
 * instance, prefs, serves all callers. For the once-a-day check, markShownToday writes today's
 * formatted date under keyShown and sets a boolean, and isShownToday compares that stored date
 * with today's. recordShownDate stores the date under keyDate instead, which isShownToday never
 * reads. Each date-based method builds a new SimpleDateFormat per call rather than sharing one.
 */
package app.coin.view;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.bridge.Strings;
import app.cache.mmkv.MmkvStore;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PromoKeysKt {
   public static final PromoKeysKt.PromoPrefs prefs = new PromoKeysKt.PromoPrefs((DefaultConstructorMarker)null);
   public static final String keyShown;
   public static final String keyDate;
   public static final String keyPrefix;

   public static final String getKeyDate() {
      return keyDate;
   }

   public static final String getKeyShown() {
      return keyShown;
   }

   public static final String getKeyPrefix() {
      return keyPrefix;
   }

   static {
      Strings.decode("");
      keyShown = Strings.decode("");
      keyDate = Strings.decode("");
      Strings.decode("");
      keyPrefix = Strings.decode("");
   }

   public static final class PromoPrefs {
      public PromoPrefs() {
      }

      /**
       * This overload only delegates to the no-argument constructor; the marker argument is
       * ignored.
       */
      public PromoPrefs(DefaultConstructorMarker $constructor_marker) {
         this();
      }

      // The stored flag only counts for the day saved under keyShown; on another day it is reset.
      public final boolean isShownToday() {
         // An empty default means a store with no saved date never matches today, so a fresh
         // install takes the false branch.
         String savedDate = MmkvStore.Companion.getString(PromoKeysKt.getKeyShown(), "");
         // Locale.US keeps the formatted text independent of the device language, while the date
         // itself follows the default time zone.
         String todayDate = (new SimpleDateFormat(Strings.decode(""), Locale.US)).format(new Date(System.currentTimeMillis()));
         if (!Intrinsics.areEqual(savedDate, todayDate)) {
            // Writing false also clears the stored flag for any other reader of that key, not just
            // for this return value.
            MmkvStore.Companion.putBoolean(Strings.decode(""), false);
            return false;
         } else {
            return MmkvStore.Companion.getBoolean(Strings.decode(""), false);
         }
      }

      public final void markShownToday() {
         String todayDate = (new SimpleDateFormat(Strings.decode(""), Locale.US)).format(new Date(System.currentTimeMillis()));
         MmkvStore.Companion.putString(PromoKeysKt.getKeyShown(), todayDate);
         MmkvStore.Companion.putBoolean(Strings.decode(""), true);
      }

      public final void recordShownDate() {
         MmkvStore.Companion.putBoolean(Strings.decode(""), true);
         String todayDate = (new SimpleDateFormat(Strings.decode(""), Locale.US)).format(new Date(System.currentTimeMillis()));
         MmkvStore.Companion.putString(PromoKeysKt.getKeyDate(), todayDate);
      }

      public final boolean isSeen() {
         return MmkvStore.Companion.getBoolean(Strings.decode(""), false);
      }

      public final void markSeen() {
         MmkvStore.Companion.putBoolean(Strings.decode(""), true);
      }

      public final int getLimit() {
         // Returns 50 when no int has been stored under this key.
         return MmkvStore.Companion.getInt(Strings.decode(""), 50);
      }

      public final boolean isFlagSet() {
         return MmkvStore.Companion.getBoolean(Strings.decode(""));
      }

      public final boolean isFlagEnabled() {
         return MmkvStore.Companion.getBoolean(Strings.decode(""), false);
      }

      public final void setIntPref(int value) {
         // The flag is written as false before the int is stored, so every call to setIntPref also
         // resets it.
         this.setFlag(false);
         MmkvStore.Companion.putInt(Strings.decode(""), value);
      }

      public final void setFlag(boolean value) {
         MmkvStore.Companion.putBoolean(Strings.decode(""), value);
      }

      public final boolean isFlagOn() {
         return MmkvStore.Companion.getBoolean(Strings.decode(""), false);
      }

      public final void setBoolPref(boolean value) {
         MmkvStore.Companion.putBoolean(Strings.decode(""), value);
      }

      public final float getFloatPref() {
         // Reads 0.0F until setFloatPref has stored a value under keyPrefix.
         return MmkvStore.Companion.getFloat(PromoKeysKt.getKeyPrefix(), 0.0F);
      }

      public final void markShown() {
         MmkvStore.Companion.putBoolean(Strings.decode(""), true);
      }

      public final void setFloatPref(float value) {
         MmkvStore.Companion.putFloat(PromoKeysKt.getKeyPrefix(), value);
      }
   }
}
