package app.cache.store3;

import u5e9u5dbu5e9.u5e9u5dbu5e9.u5dau620.u5d0u5dau5dau5e6;
import u5e9u5dbu5e9.u5e9u5dbu5e9.u5dau620.u5dbu5e9u361u5e9u5d0u620;

// Builds a five-slot table with a short in slot 2; addFieldN writes slot N.
public final class AlignedWriter extends u5d0u5dau5dau5e6 {
  public static int create(u5dbu5e9u361u5e9u5d0u620 builder,
            int field0,
            int field1,
            short field2,
            int field3,
            int field4) {
    // Five slots cover field0 through field4, including the short in slot 2.
    builder.ש͟ךךךכשכב(5);
      AlignedWriter.addField4(builder, field4);
      AlignedWriter.addField3(builder, field3);
      AlignedWriter.addField1(builder, field1);
      AlignedWriter.addField0(builder, field0);
      // The short is added last, after all the ints, so the narrowest value follows the wider
      // ones.
      AlignedWriter.addField2(builder, field2);
    return AlignedWriter.end(builder);
  }

  public static void addField4(u5dbu5e9u361u5e9u5d0u620 builder, int field4) { builder.אךךצ(4, field4, 0); }
  public static void addField3(u5dbu5e9u361u5e9u5d0u620 builder, int field3) { builder.אךךצ(3, field3, 0); }
  /**
   * Only this slot takes a short, so a caller holding an int must cast it and lose everything
   * above 16 bits.
   */
  public static void addField2(u5dbu5e9u361u5e9u5d0u620 builder, short field2) { builder.כש͡שאؠ(2, field2, 0); }
  public static void addField1(u5dbu5e9u361u5e9u5d0u620 builder, int field1) { builder.אךךצ(1, field1, 0); }
  public static void addField0(u5dbu5e9u361u5e9u5d0u620 builder, int field0) { builder.אךךצ(0, field0, 0); }
  public static int end(u5dbu5e9u361u5e9u5d0u620 builder) { return builder.אךךצ(); }
  // Writes the ints as a vector, last element first.
  public static int createVector(u5dbu5e9u361u5e9u5d0u620 builder, int[] data) { builder.ךؠ(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.אךךצ(data[i]); return builder.ךؠ(); }
}
