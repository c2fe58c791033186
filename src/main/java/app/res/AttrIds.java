/*
 * Holds two int arrays plus plain int constants. Constants without a B suffix run from 0 to 12,
 * matching the thirteen entries of attrsList. Those with a B suffix run from 0 to 4, matching the
 * five entries of attrsExtra.
 */
package app.res;

public final class AttrIds {
    public static final int attrEight = 8;

    public static final int attrTwoB = 2;

    public static final int[] attrsList = {
        2130968893,
        2130969295,
        2130969296,
        2130969479,
        2130969480,
        2130969481,
        2130969482,
        2130969483,
        2130969484,
        2130969485,
        2130969486,
        2130969487,
        2130969574
    };

    /**
     * The constants are not in numeric order, and pairs can share a value; for example, attrTwoB
     * and attrTwo are both 2.
     */
    public static final int attrSeven = 7;

    public static final int attrThreeB = 3;

    public static final int attrTen = 10;

    public static final int attrOne = 1;

    public static final int attrTwelve = 12;

    public static final int attrFive = 5;

    public static final int attrFour = 4;

    public static final int attrThree = 3;

    public static final int attrZeroB = 0;

    public static final int attrFourB = 4;

    public static final int attrTwo = 2;

    public static final int attrNine = 9;

    public static final int attrEleven = 11;

    public static final int attrZero = 0;

    public static final int[] attrsExtra = {
        2130968808,
        2130968809,
        2130968810,
        2130968811,
        2130968812
    };

    public static final int attrOneB = 1;

    public static final int attrSix = 6;
}
