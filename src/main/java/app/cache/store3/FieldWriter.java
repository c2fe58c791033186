package app.cache.store3;

import u5e9u5dbu5e9.u5e9u5dbu5e9.u5dau620.u5d0u5dau5dau5e6;
import u5e9u5dbu5e9.u5e9u5dbu5e9.u5dau620.u5dbu5e9u361u5e9u5d0u620;

// Builds a seven-slot table; addFieldN writes slot N.
public final class FieldWriter extends u5d0u5dau5dau5e6 {
  public static int create(u5dbu5e9u361u5e9u5d0u620 builder,
            long field0,
            int field1,
            int field2,
            int field3,
            int field4,
            int field5,
            int field6) {
    // Seven slots cover field0 through field6; writing a higher slot would need a larger count
    // here.
    builder.ש͟ךךךכשכב(7);
      // The long goes in first and the ints follow, so wider values come before narrower ones.
      // Each add names its own slot, so the add order does not change where a field lands.
      FieldWriter.addField0(builder, field0);
      FieldWriter.addField6(builder, field6);
      FieldWriter.addField5(builder, field5);
      FieldWriter.addField4(builder, field4);
      FieldWriter.addField3(builder, field3);
      FieldWriter.addField2(builder, field2);
      FieldWriter.addField1(builder, field1);
    return FieldWriter.end(builder);
  }

  public static void addField6(u5dbu5e9u361u5e9u5d0u620 builder, int field6) { builder.אךךצ(6, field6, 0); }
  public static void addField5(u5dbu5e9u361u5e9u5d0u620 builder, int field5) { builder.אךךצ(5, field5, 0); }
  public static void addField4(u5dbu5e9u361u5e9u5d0u620 builder, int field4) { builder.אךךצ(4, field4, 0); }
  public static void addField3(u5dbu5e9u361u5e9u5d0u620 builder, int field3) { builder.אךךצ(3, field3, 0); }
  public static void addField2(u5dbu5e9u361u5e9u5d0u620 builder, int field2) { builder.אךךצ(2, field2, 0); }
  public static void addField1(u5dbu5e9u361u5e9u5d0u620 builder, int field1) { builder.אךךצ(1, field1, 0); }
  public static void addField0(u5dbu5e9u361u5e9u5d0u620 builder, long field0) { builder.כש͡שאؠ(0, field0, 0L); }
  public static int end(u5dbu5e9u361u5e9u5d0u620 builder) { return builder.אךךצ(); }
}
