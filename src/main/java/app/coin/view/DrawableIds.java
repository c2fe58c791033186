/*
 * Gives view code named int constants to use in place of raw numbers; all members are static, so
 * callers read them without creating an instance or calling anything first.
 */
package app.coin.view;

// Drawable resource ids.
public final class DrawableIds
{
    /**
     * Each field is a compile-time constant, so Java copies its value into referencing classes,
     * and changing one means recompiling those callers.
     */
    public static final int drawableRes092 = 0x7f080174;
    public static final int drawableRes175 = 0x7f0801c7;
    public static final int drawableRes189 = 0x7f0801d5;
    public static final int drawableRes157 = 0x7f0801b5;
    public static final int drawableRes093 = 0x7f080175;
    public static final int drawableRes091 = 0x7f080173;
    public static final int drawableRes160 = 0x7f0801b8;
    public static final int drawableRes095 = 0x7f080177;
    public static final int drawableRes094 = 0x7f080176;
    public static final int drawableRes096 = 0x7f080178;
    public static final int drawableRes155 = 0x7f0801b3;
    public static final int drawableRes158 = 0x7f0801b6;
    public static final int drawableRes161 = 0x7f0801b9;
    public static final int drawableRes159 = 0x7f0801b7;
    public static final int drawableRes156 = 0x7f0801b4;
}
