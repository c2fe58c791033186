package app.cache.store3;

import u5e9u5dbu5e9.u5e9u5dbu5e9.u5dau620.u5d0u5dau5dau5e6;
import u5e9u5dbu5e9.u5e9u5dbu5e9.u5dau620.u5dbu5e9u361u5e9u5d0u620;

// Builds a five-slot table; addFieldN writes slot N (slots 0 and 3 hold offsets).
public final class StructWriter extends u5d0u5dau5dau5e6 {
  public static int create(u5dbu5e9u361u5e9u5d0u620 builder,
            int field0,
            int field1,
            int field2,
            int field3,
            int field4) {
    // Five slots cover field0 through field4; this count must be at least the highest slot added
    // plus one.
    builder.ש͟ךךךכשכב(5);
      // Adds run from slot 4 down to 0. Every add names its slot, so this order does not move any
      // value to a different slot.
      StructWriter.addField4(builder, field4);
      StructWriter.addField3(builder, field3);
      StructWriter.addField2(builder, field2);
      StructWriter.addField1(builder, field1);
      StructWriter.addField0(builder, field0);
    return StructWriter.end(builder);
  }

  public static void addField3(u5dbu5e9u361u5e9u5d0u620 builder, int field3) { builder.כש͡שאؠ(3, field3, 0); }
  public static void addField4(u5dbu5e9u361u5e9u5d0u620 builder, int field4) { builder.אךךצ(4, field4, 0); }
  public static void addField2(u5dbu5e9u361u5e9u5d0u620 builder, int field2) { builder.אךךצ(2, field2, 0); }
  public static void addField1(u5dbu5e9u361u5e9u5d0u620 builder, int field1) { builder.אךךצ(1, field1, 0); }
  public static void addField0(u5dbu5e9u361u5e9u5d0u620 builder, int field0) { builder.כש͡שאؠ(0, field0, 0); }
  public static int end(u5dbu5e9u361u5e9u5d0u620 builder) { return builder.אךךצ(); }
}
