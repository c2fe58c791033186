/*
 * Holds fixed data and no behaviour: 286 int constants whose values run from 0 to 66, and 31 int
 * arrays whose entries are each in strictly ascending numeric order. Nothing here ties a given
 * constant to a given array, so any pairing lives entirely in the code that reads them. There are
 * no methods, so there is no call order to respect; every value is a literal and is in place once
 * the class is initialized. Every constant is small enough to be a position in the longest array,
 * which has 67 entries, so 66 is its last valid index.
 */
package app.resources;

/** Attribute index constants and attribute id arrays for styled views. */
public final class ResourceIds {

  /**
   * These are static final ints initialized with literals, so Java treats them as compile-time
   * constants and copies their values into every class that reads them; after editing one, each
   * user must be recompiled or it keeps the old number. Values repeat freely across constants (0,
   * 1 and 2 each occur many times), so a value alone never tells which constant it came from.
   */
  public static final int RESOURCE_ID_1 = 20;
  public static final int RESOURCE_ID_2 = 6;
  public static final int RESOURCE_ID_3 = 3;
  /**
   * RESOURCE_ID_4 holds 0, the first position of any non-empty array, and every array below has at
   * least one entry; for the one-entry arrays RESOURCE_IDS_9, RESOURCE_IDS_23, RESOURCE_IDS_24 and
   * RESOURCE_IDS_29, 0 is the only position that can be read without an
   * ArrayIndexOutOfBoundsException.
   */
  public static final int RESOURCE_ID_4 = 0;
  public static final int RESOURCE_ID_5 = 3;
  public static final int RESOURCE_ID_6 = 1;
  public static final int RESOURCE_ID_7 = 28;
  public static final int RESOURCE_ID_8 = 8;
  public static final int RESOURCE_ID_9 = 0;
  public static final int RESOURCE_ID_10 = 33;
  public static final int RESOURCE_ID_11 = 7;
  public static final int RESOURCE_ID_12 = 7;
  public static final int RESOURCE_ID_13 = 14;
  public static final int RESOURCE_ID_14 = 10;
  public static final int RESOURCE_ID_15 = 2;
  public static final int RESOURCE_ID_16 = 0;
  public static final int RESOURCE_ID_17 = 15;
  public static final int RESOURCE_ID_18 = 6;
  public static final int RESOURCE_ID_19 = 1;
  public static final int RESOURCE_ID_20 = 28;
  public static final int RESOURCE_ID_21 = 4;
  public static final int RESOURCE_ID_22 = 8;
  public static final int RESOURCE_ID_23 = 10;
  public static final int RESOURCE_ID_24 = 13;
  /**
   * RESOURCE_ID_25 = 54 lies above 41, the last index of the 42-entry RESOURCE_IDS_4, so among the
   * arrays here only the 67-entry RESOURCE_IDS_30 has a position 54; the same holds for every
   * constant valued 42 to 66.
   */
  public static final int RESOURCE_ID_25 = 54;
  public static final int RESOURCE_ID_26 = 0;
  public static final int RESOURCE_ID_27 = 8;
  public static final int RESOURCE_ID_28 = 7;
  public static final int RESOURCE_ID_29 = 35;
  public static final int RESOURCE_ID_30 = 9;
  public static final int RESOURCE_ID_31 = 17;
  public static final int RESOURCE_ID_32 = 16;
  public static final int RESOURCE_ID_33 = 16;
  public static final int RESOURCE_ID_34 = 11;
  public static final int RESOURCE_ID_35 = 2;
  public static final int RESOURCE_ID_36 = 3;
  public static final int RESOURCE_ID_37 = 1;
  public static final int RESOURCE_ID_38 = 18;
  public static final int RESOURCE_ID_39 = 9;
  public static final int RESOURCE_ID_40 = 19;
  public static final int RESOURCE_ID_41 = 2;
  public static final int RESOURCE_ID_42 = 25;
  public static final int RESOURCE_ID_43 = 4;
  public static final int RESOURCE_ID_44 = 37;
  public static final int RESOURCE_ID_45 = 3;
  public static final int RESOURCE_ID_46 = 1;
  public static final int RESOURCE_ID_47 = 0;
  public static final int RESOURCE_ID_48 = 1;
  public static final int RESOURCE_ID_49 = 14;
  public static final int RESOURCE_ID_50 = 9;
  public static final int RESOURCE_ID_51 = 6;
  public static final int RESOURCE_ID_52 = 0;
  public static final int RESOURCE_ID_53 = 16;
  public static final int RESOURCE_ID_54 = 3;
  public static final int RESOURCE_ID_55 = 9;
  public static final int RESOURCE_ID_56 = 15;
  public static final int RESOURCE_ID_57 = 0;
  public static final int RESOURCE_ID_58 = 3;
  public static final int RESOURCE_ID_59 = 6;
  public static final int RESOURCE_ID_60 = 0;
  public static final int RESOURCE_ID_61 = 46;
  public static final int RESOURCE_ID_62 = 2;
  public static final int RESOURCE_ID_63 = 42;
  public static final int RESOURCE_ID_64 = 2;
  public static final int RESOURCE_ID_65 = 0;
  public static final int RESOURCE_ID_66 = 2;
  public static final int RESOURCE_ID_67 = 7;
  public static final int RESOURCE_ID_68 = 6;
  public static final int RESOURCE_ID_69 = 3;
  public static final int RESOURCE_ID_70 = 6;
  public static final int RESOURCE_ID_71 = 34;
  public static final int RESOURCE_ID_72 = 2;
  public static final int RESOURCE_ID_73 = 20;
  public static final int RESOURCE_ID_74 = 64;
  public static final int RESOURCE_ID_75 = 0;
  public static final int RESOURCE_ID_76 = 12;
  public static final int RESOURCE_ID_77 = 2;
  public static final int RESOURCE_ID_78 = 2;
  public static final int RESOURCE_ID_79 = 8;
  public static final int RESOURCE_ID_80 = 0;
  public static final int RESOURCE_ID_81 = 5;
  public static final int RESOURCE_ID_82 = 3;
  public static final int RESOURCE_ID_83 = 8;
  public static final int RESOURCE_ID_84 = 3;
  public static final int RESOURCE_ID_85 = 59;
  public static final int RESOURCE_ID_86 = 10;
  public static final int RESOURCE_ID_87 = 18;
  public static final int RESOURCE_ID_88 = 0;
  public static final int RESOURCE_ID_89 = 11;
  public static final int RESOURCE_ID_90 = 32;
  public static final int RESOURCE_ID_91 = 31;
  public static final int RESOURCE_ID_92 = 1;
  public static final int RESOURCE_ID_93 = 29;
  public static final int RESOURCE_ID_94 = 10;
  public static final int RESOURCE_ID_95 = 51;
  public static final int RESOURCE_ID_96 = 1;
  public static final int RESOURCE_ID_97 = 13;
  public static final int RESOURCE_ID_98 = 1;
  public static final int RESOURCE_ID_99 = 50;
  public static final int RESOURCE_ID_100 = 27;
  public static final int RESOURCE_ID_101 = 18;
  public static final int RESOURCE_ID_102 = 5;
  public static final int RESOURCE_ID_103 = 65;
  public static final int RESOURCE_ID_104 = 39;
  public static final int RESOURCE_ID_105 = 5;
  public static final int RESOURCE_ID_106 = 1;
  public static final int RESOURCE_ID_107 = 7;
  public static final int RESOURCE_ID_108 = 1;
  public static final int RESOURCE_ID_109 = 61;
  public static final int RESOURCE_ID_110 = 2;
  public static final int RESOURCE_ID_111 = 1;
  public static final int RESOURCE_ID_112 = 24;
  public static final int RESOURCE_ID_113 = 43;
  public static final int RESOURCE_ID_114 = 22;
  public static final int RESOURCE_ID_115 = 4;
  public static final int RESOURCE_ID_116 = 2;
  public static final int RESOURCE_ID_117 = 2;
  public static final int RESOURCE_ID_118 = 1;
  public static final int RESOURCE_ID_119 = 1;
  public static final int RESOURCE_ID_120 = 0;
  public static final int RESOURCE_ID_121 = 12;
  /**
   * 66 is the largest value among the constants and equals the length of RESOURCE_IDS_30 minus
   * one, so it addresses that array's final entry; if an id were inserted earlier in
   * RESOURCE_IDS_30, the entry it reads would move to position 67 and any read by this number
   * would return a different id.
   */
  public static final int RESOURCE_ID_122 = 66;
  public static final int RESOURCE_ID_123 = 0;
  public static final int RESOURCE_ID_124 = 18;
  public static final int RESOURCE_ID_125 = 17;
  public static final int RESOURCE_ID_126 = 6;
  public static final int RESOURCE_ID_127 = 22;
  public static final int RESOURCE_ID_128 = 37;
  public static final int RESOURCE_ID_129 = 13;
  public static final int RESOURCE_ID_130 = 9;
  public static final int RESOURCE_ID_131 = 7;
  public static final int RESOURCE_ID_132 = 29;
  public static final int RESOURCE_ID_133 = 1;
  public static final int RESOURCE_ID_134 = 3;
  public static final int RESOURCE_ID_135 = 23;
  public static final int RESOURCE_ID_136 = 8;
  public static final int RESOURCE_ID_137 = 0;
  public static final int RESOURCE_ID_138 = 9;
  public static final int RESOURCE_ID_139 = 2;
  public static final int RESOURCE_ID_140 = 13;
  public static final int RESOURCE_ID_141 = 0;
  public static final int RESOURCE_ID_142 = 15;
  public static final int RESOURCE_ID_143 = 6;
  public static final int RESOURCE_ID_144 = 33;
  public static final int RESOURCE_ID_145 = 11;
  public static final int RESOURCE_ID_146 = 41;
  public static final int RESOURCE_ID_147 = 0;
  public static final int RESOURCE_ID_148 = 6;
  public static final int RESOURCE_ID_149 = 17;
  public static final int RESOURCE_ID_150 = 4;
  public static final int RESOURCE_ID_151 = 40;
  public static final int RESOURCE_ID_152 = 1;
  public static final int RESOURCE_ID_153 = 13;
  public static final int RESOURCE_ID_154 = 1;
  public static final int RESOURCE_ID_155 = 0;
  public static final int RESOURCE_ID_156 = 15;
  public static final int RESOURCE_ID_157 = 62;
  public static final int RESOURCE_ID_158 = 25;
  public static final int RESOURCE_ID_159 = 0;
  public static final int RESOURCE_ID_160 = 0;
  public static final int RESOURCE_ID_161 = 25;
  public static final int RESOURCE_ID_162 = 45;
  public static final int RESOURCE_ID_163 = 12;
  public static final int RESOURCE_ID_164 = 4;
  public static final int RESOURCE_ID_165 = 14;
  public static final int RESOURCE_ID_166 = 26;
  public static final int RESOURCE_ID_167 = 38;
  public static final int RESOURCE_ID_168 = 16;
  public static final int RESOURCE_ID_169 = 0;
  public static final int RESOURCE_ID_170 = 2;
  public static final int RESOURCE_ID_171 = 36;
  public static final int RESOURCE_ID_172 = 0;
  public static final int RESOURCE_ID_173 = 2;
  public static final int RESOURCE_ID_174 = 12;
  public static final int RESOURCE_ID_175 = 22;
  public static final int RESOURCE_ID_176 = 9;
  public static final int RESOURCE_ID_177 = 12;
  public static final int RESOURCE_ID_178 = 0;
  public static final int RESOURCE_ID_179 = 21;
  public static final int RESOURCE_ID_180 = 4;
  public static final int RESOURCE_ID_181 = 53;
  public static final int RESOURCE_ID_182 = 3;
  public static final int RESOURCE_ID_183 = 10;
  public static final int RESOURCE_ID_184 = 19;
  public static final int RESOURCE_ID_185 = 7;
  public static final int RESOURCE_ID_186 = 3;
  public static final int RESOURCE_ID_187 = 14;
  public static final int RESOURCE_ID_188 = 0;
  public static final int RESOURCE_ID_189 = 1;
  public static final int RESOURCE_ID_190 = 9;
  public static final int RESOURCE_ID_191 = 5;
  public static final int RESOURCE_ID_192 = 0;
  public static final int RESOURCE_ID_193 = 41;
  public static final int RESOURCE_ID_194 = 39;
  public static final int RESOURCE_ID_195 = 21;
  public static final int RESOURCE_ID_196 = 10;
  public static final int RESOURCE_ID_197 = 8;
  public static final int RESOURCE_ID_198 = 6;
  public static final int RESOURCE_ID_199 = 35;
  public static final int RESOURCE_ID_200 = 2;
  public static final int RESOURCE_ID_201 = 1;
  public static final int RESOURCE_ID_202 = 1;
  public static final int RESOURCE_ID_203 = 1;
  public static final int RESOURCE_ID_204 = 0;
  public static final int RESOURCE_ID_205 = 1;
  public static final int RESOURCE_ID_206 = 24;
  public static final int RESOURCE_ID_207 = 12;
  public static final int RESOURCE_ID_208 = 1;
  public static final int RESOURCE_ID_209 = 8;
  public static final int RESOURCE_ID_210 = 7;
  public static final int RESOURCE_ID_211 = 30;
  public static final int RESOURCE_ID_212 = 52;
  public static final int RESOURCE_ID_213 = 56;
  public static final int RESOURCE_ID_214 = 15;
  public static final int RESOURCE_ID_215 = 14;
  public static final int RESOURCE_ID_216 = 1;
  public static final int RESOURCE_ID_217 = 1;
  public static final int RESOURCE_ID_218 = 1;
  public static final int RESOURCE_ID_219 = 24;
  public static final int RESOURCE_ID_220 = 4;
  public static final int RESOURCE_ID_221 = 11;
  public static final int RESOURCE_ID_222 = 4;
  public static final int RESOURCE_ID_223 = 60;
  public static final int RESOURCE_ID_224 = 14;
  public static final int RESOURCE_ID_225 = 36;
  public static final int RESOURCE_ID_226 = 16;
  public static final int RESOURCE_ID_227 = 4;
  public static final int RESOURCE_ID_228 = 5;
  public static final int RESOURCE_ID_229 = 5;
  public static final int RESOURCE_ID_230 = 0;
  public static final int RESOURCE_ID_231 = 10;
  public static final int RESOURCE_ID_232 = 4;
  public static final int RESOURCE_ID_233 = 26;
  public static final int RESOURCE_ID_234 = 8;
  public static final int RESOURCE_ID_235 = 23;
  public static final int RESOURCE_ID_236 = 30;
  public static final int RESOURCE_ID_237 = 8;
  public static final int RESOURCE_ID_238 = 7;
  public static final int RESOURCE_ID_239 = 19;
  public static final int RESOURCE_ID_240 = 40;
  public static final int RESOURCE_ID_241 = 63;
  public static final int RESOURCE_ID_242 = 1;
  public static final int RESOURCE_ID_243 = 49;
  public static final int RESOURCE_ID_244 = 5;
  public static final int RESOURCE_ID_245 = 3;
  public static final int RESOURCE_ID_246 = 34;
  public static final int RESOURCE_ID_247 = 7;
  public static final int RESOURCE_ID_248 = 7;
  public static final int RESOURCE_ID_249 = 5;
  public static final int RESOURCE_ID_250 = 0;
  public static final int RESOURCE_ID_251 = 17;
  public static final int RESOURCE_ID_252 = 5;
  public static final int RESOURCE_ID_253 = 2;
  public static final int RESOURCE_ID_254 = 48;
  public static final int RESOURCE_ID_255 = 44;
  public static final int RESOURCE_ID_256 = 9;
  public static final int RESOURCE_ID_257 = 47;
  public static final int RESOURCE_ID_258 = 20;
  public static final int RESOURCE_ID_259 = 2;
  public static final int RESOURCE_ID_260 = 19;
  public static final int RESOURCE_ID_261 = 2;
  public static final int RESOURCE_ID_262 = 0;
  public static final int RESOURCE_ID_263 = 11;
  public static final int RESOURCE_ID_264 = 2;
  public static final int RESOURCE_ID_265 = 19;
  public static final int RESOURCE_ID_266 = 32;
  public static final int RESOURCE_ID_267 = 2;
  public static final int RESOURCE_ID_268 = 5;
  public static final int RESOURCE_ID_269 = 20;
  public static final int RESOURCE_ID_270 = 31;
  public static final int RESOURCE_ID_271 = 27;
  public static final int RESOURCE_ID_272 = 20;
  public static final int RESOURCE_ID_273 = 0;
  public static final int RESOURCE_ID_274 = 21;
  public static final int RESOURCE_ID_275 = 1;
  public static final int RESOURCE_ID_276 = 4;
  public static final int RESOURCE_ID_277 = 6;
  public static final int RESOURCE_ID_278 = 4;
  public static final int RESOURCE_ID_279 = 9;
  public static final int RESOURCE_ID_280 = 23;
  public static final int RESOURCE_ID_281 = 55;
  public static final int RESOURCE_ID_282 = 5;
  public static final int RESOURCE_ID_283 = 4;
  public static final int RESOURCE_ID_284 = 2;
  public static final int RESOURCE_ID_285 = 11;
  /**
   * The numeric suffix on these names follows declaration order only and says nothing about the
   * value, which for RESOURCE_ID_286 is 6.
   */
  public static final int RESOURCE_ID_286 = 6;

  /**
   * RESOURCE_IDS_1 holds three consecutive values, so positions 0, 1 and 2 hold numbers one apart.
   * Each of the 31 arrays is strictly ascending, checked entry by entry, and an id added in the
   * middle of one moves every later entry up a position.
   */
  public static final int[] RESOURCE_IDS_1 = {2130969287,2130969288,2130969289};
  /**
   * RESOURCE_IDS_2 has 12 entries, so valid positions run 0 to 11; any constant of 12 or more
   * cannot be used to read it.
   */
  public static final int[] RESOURCE_IDS_2 = {2130968637,2130968647,2130968648,2130968650,2130968651,2130968652,2130969032,2130969033,2130969379,2130969430,2130969781,2130969782};
  /**
   * In RESOURCE_IDS_3 the three smaller values come first only because of the ascending order;
   * 2130969523 sits at position 20 and 2130969526 at position 21 here, while in RESOURCE_IDS_19
   * the same two numbers are at positions 0 and 1, so a position means something only together
   * with its array.
   */
  public static final int[] RESOURCE_IDS_3 = {16843039,16843040,16843840,2130968645,2130968659,2130968660,2130968661,2130968662,2130968663,2130968665,2130968666,2130968667,2130969012,2130969336,2130969337,2130969338,2130969441,2130969443,2130969444,2130969447,2130969523,2130969526};
  /**
   * RESOURCE_IDS_4 has 42 entries (positions 0 to 41), second in length only to RESOURCE_IDS_30;
   * it also contains 2130969523 and 2130969526, at positions 37 and 38.
   */
  public static final int[] RESOURCE_IDS_4 = {16842804,16842901,16842904,16842923,16843039,16843087,16843237,2130968713,2130968714,2130968718,2130968719,2130968721,2130968722,2130968723,2130968725,2130968726,2130968727,2130968728,2130968729,2130968730,2130968731,2130968736,2130968737,2130968738,2130968740,2130968749,2130968750,2130968751,2130968752,2130968753,2130968754,2130968755,2130968928,2130969023,2130969036,2130969040,2130969502,2130969523,2130969526,2130969533,2130969693,2130969703};
  public static final int[] RESOURCE_IDS_5 = {2130968712,2130968732,2130968733,2130968734,2130969521,2130969541,2130969542};
  public static final int[] RESOURCE_IDS_6 = {2130968745,2130968748};
  public static final int[] RESOURCE_IDS_7 = {2130968746,2130969367,2130969522};
  /**
   * RESOURCE_IDS_8 starts with the single entry of RESOURCE_IDS_9, so position 0 holds the same
   * number in both, while position 1 exists only in RESOURCE_IDS_8.
   */
  public static final int[] RESOURCE_IDS_8 = {2130968657,2130968658};
  public static final int[] RESOURCE_IDS_9 = {2130968657};
  public static final int[] RESOURCE_IDS_10 = {2130969089,2130969294};
  public static final int[] RESOURCE_IDS_11 = {16843017,16843264,2130969009};
  public static final int[] RESOURCE_IDS_12 = {16843296,2130969538,2130969539};
  /**
   * RESOURCE_IDS_13 has 21 entries; 2130969523 and 2130969526 fall at positions 17 and 18 here, a
   * third pair of positions for the same two numbers.
   */
  public static final int[] RESOURCE_IDS_13 = {16842964,16843191,16843192,16843193,16843194,16843237,2130968645,2130968646,2130968843,2130968915,2130969035,2130969037,2130969038,2130969039,2130969041,2130969042,2130969502,2130969523,2130969526,2130969570,2130969571};
  public static final int[] RESOURCE_IDS_14 = {2130968711,2130969521,2130969542};
  public static final int[] RESOURCE_IDS_15 = {16843277,2130968867,2130968868,2130968869,2130968870,2130969429,2130969492,2130969833,2130969834,2130969835};
  /**
   * RESOURCE_IDS_16 begins with the four values found at positions 1 to 4 of RESOURCE_IDS_13, but
   * here they sit at positions 0 to 3, one lower, because RESOURCE_IDS_13 has a smaller value
   * ahead of them.
   */
  public static final int[] RESOURCE_IDS_16 = {16843191,16843192,16843193,16843194,2130969070,2130969082,2130969083,2130969090,2130969091,2130969095};
  /**
   * RESOURCE_IDS_17 and RESOURCE_IDS_18 share 2130968698 and 2130969779, but the extra middle
   * entry in RESOURCE_IDS_17 puts 2130969779 at position 2 there and at position 1 in
   * RESOURCE_IDS_18.
   */
  public static final int[] RESOURCE_IDS_17 = {2130968698,2130968708,2130969779};
  public static final int[] RESOURCE_IDS_18 = {2130968698,2130969779};
  /**
   * RESOURCE_IDS_19 consists only of the two values that close RESOURCE_IDS_3 and also appear
   * inside RESOURCE_IDS_4, RESOURCE_IDS_13 and RESOURCE_IDS_30, each time at a different pair of
   * positions.
   */
  public static final int[] RESOURCE_IDS_19 = {2130969523,2130969526};
  /**
   * RESOURCE_IDS_20 and RESOURCE_IDS_21 have the same length and differ only at position 0, so
   * positions 1 and 2 read the same two numbers from either array.
   */
  public static final int[] RESOURCE_IDS_20 = {16843958,16844159,2130969293};
  public static final int[] RESOURCE_IDS_21 = {16842804,16844159,2130969293};
  public static final int[] RESOURCE_IDS_22 = {2130969314,2130969316,2130969423,2130969582,2130969735};
  public static final int[] RESOURCE_IDS_23 = {2130969367};
  public static final int[] RESOURCE_IDS_24 = {2130968664};
  /**
   * RESOURCE_IDS_25 holds ten values with a gap after 2130968842, so from position 5 on a position
   * no longer equals the offset from the first value: position 5 holds 2130968844, which is the
   * first value plus 6.
   */
  public static final int[] RESOURCE_IDS_25 = {2130968838,2130968839,2130968840,2130968841,2130968842,2130968844,2130968845,2130968846,2130968847,2130968848};
  public static final int[] RESOURCE_IDS_26 = {16843039,2130968610,2130968622,2130968642,2130968645,2130968646,2130968915,2130969377};
  /**
   * RESOURCE_IDS_27 has 26 entries; the consecutive run ends after 2130969633, and the values then
   * skip 2130969634 and 2130969636, so positions 0 to 21 equal the offset from 2130969612 but
   * later positions do not.
   */
  public static final int[] RESOURCE_IDS_27 = {2130969612,2130969613,2130969614,2130969615,2130969616,2130969617,2130969618,2130969619,2130969620,2130969621,2130969622,2130969623,2130969624,2130969625,2130969626,2130969627,2130969628,2130969629,2130969630,2130969631,2130969632,2130969633,2130969635,2130969637,2130969638,2130969639};
  /**
   * RESOURCE_IDS_28 has twelve smaller values ahead of four larger ones, so the larger values
   * occupy positions 12 to 15.
   */
  public static final int[] RESOURCE_IDS_28 = {16842901,16842902,16842903,16842904,16842906,16842907,16843105,16843106,16843107,16843108,16843692,16844165,2130968997,2130969006,2130969653,2130969702};
  public static final int[] RESOURCE_IDS_29 = {2130969697};
  /**
   * RESOURCE_IDS_30 is the longest array, with 67 entries (positions 0 to 66); it is the only one
   * long enough for the constants valued 42 through 66, and an insertion anywhere in it shifts
   * every later position by one.
   */
  public static final int[] RESOURCE_IDS_30 = {16842766,16842906,16843039,16843071,16843088,16843095,16843098,2130968675,2130968676,2130968677,2130968678,2130968679,2130968680,2130968681,2130968682,2130968683,2130968684,2130968685,2130968849,2130968850,2130968851,2130968852,2130968853,2130968854,2130968920,2130968921,2130968922,2130968923,2130968924,2130968925,2130968929,2130968930,2130968931,2130968932,2130968933,2130968934,2130968935,2130968938,2130969018,2130969019,2130969020,2130969021,2130969026,2130969027,2130969028,2130969029,2130969451,2130969452,2130969453,2130969454,2130969455,2130969464,2130969465,2130969466,2130969472,2130969473,2130969474,2130969523,2130969526,2130969556,2130969557,2130969558,2130969559,2130969560,2130969603,2130969604,2130969605};
  /**
   * RESOURCE_IDS_31 shares its first value, 16842804, with RESOURCE_IDS_4 and RESOURCE_IDS_21, yet
   * the entries after position 0 differ in each of the three, so only position 0 reads alike
   * across them.
   */
  public static final int[] RESOURCE_IDS_31 = {16842804,2130968926,2130968927};
}
