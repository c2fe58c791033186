/*
 * Translates a fixed set of string keys into paired string values; a few keys have two possible
 * values chosen by a boolean flag. resolve switches on the input's hashCode to reach the single
 * candidate key, confirms the match with equals against the decoded key, and returns the decoded
 * value on a match or null otherwise. resolve$default takes a bitmask saying which arguments to
 * default, forces the flag to false when asked, and then delegates. No fields are declared, so
 * calls keep no state between them.
 */
package app.util3;

import app.bridge.Strings;

public final class StringMatcher {

    /**
     * Takes the flag z plus a mask i; obj is never read. Bit value 2 in i means the caller did not
     * supply z, so z is replaced by false. For example, i = 2 or i = 3 gives z = false, while i =
     * 0 or i = 1 keeps the caller's z.
     */
    public static String resolve$default(String str, boolean z, int i, Object obj) {
        if ((i & 2) != 0) {
            z = false;
        }
        return resolve(str, z);
    }

    // Maps a known encoded key to its decoded value; unknown keys give null.
    public static final String resolve(String str, boolean z) {
        // A null key returns null here, before hashCode is called; calling hashCode on null would
        // throw NullPointerException.
        if (str == null) {
            return null;
        }
        // The switch compares only integer hash values. Distinct strings can share a hash, so
        // every case still checks equality with the real key before it returns a value.
        switch (str.hashCode()) {
            case -2125875060:
                // The key is decoded again on every call and nothing is cached. Each lookup
                // therefore decodes the one candidate key and, on a match, its value.
                if (str.equals(Strings.decode(""))) {
                    return Strings.decode("");
                }
                // A string that has this hash but differs from the key returns null here. No other
                // case can match it, because each case label is the hash value itself.
                return null;
            case -2104741386:
                if (str.equals(Strings.decode(""))) {
                    return Strings.decode("");
                }
                return null;
            case -2052294666:
                if (str.equals(Strings.decode(""))) {
                    return Strings.decode("");
                }
                return null;
            case -1984157987:
                if (str.equals(Strings.decode(""))) {
                    return Strings.decode("");
                }
                return null;
            case -1742924065:
                if (str.equals(Strings.decode(""))) {
                    return Strings.decode("");
                }
                return null;
            case -1640236671:
                if (str.equals(Strings.decode(""))) {
                    // One of the flag-dependent entries: z selects which of two encoded values is
                    // decoded, so the same key can yield two different results.
                    return Strings.decode(z ? "" : "");
                }
                return null;
            case -1636283981:
                if (str.equals(Strings.decode(""))) {
                    return Strings.decode("");
                }
                return null;
            case -1624516274:
                if (str.equals(Strings.decode(""))) {
                    return Strings.decode("");
                }
                return null;
            case -1540885315:
                if (str.equals(Strings.decode(""))) {
                    return Strings.decode("");
                }
                return null;
            case -1092738529:
                if (str.equals(Strings.decode(""))) {
                    // Same pattern as the flag-dependent entry above. With z false, for example
                    // through resolve$default with bit value 2 set in the mask, the second encoded
                    // value is decoded.
                    return Strings.decode(z ? "" : "");
                }
                return null;
            case -1048513632:
                if (str.equals(Strings.decode(""))) {
                    return Strings.decode("");
                }
                return null;
            case -984329859:
                if (str.equals(Strings.decode(""))) {
                    return Strings.decode("");
                }
                return null;
            case -892856855:
                if (str.equals(Strings.decode(""))) {
                    return Strings.decode("");
                }
                return null;
            case -822260748:
                if (str.equals(Strings.decode(""))) {
                    return Strings.decode("");
                }
                return null;
            case -816582075:
                if (str.equals(Strings.decode(""))) {
                    return Strings.decode("");
                }
                return null;
            case -793063797:
                if (str.equals(Strings.decode(""))) {
                    return Strings.decode("");
                }
                return null;
            case -704527852:
                if (str.equals(Strings.decode(""))) {
                    return Strings.decode("");
                }
                return null;
            case -521098361:
                if (str.equals(Strings.decode(""))) {
                    return Strings.decode("");
                }
                return null;
            case -502004557:
                // Written as a conditional expression instead of an if block, but it follows the
                // same rule as the other cases: the value on equality, null otherwise.
                return str.equals(Strings.decode("")) ? Strings.decode("") : null;
            case -449460207:
                if (str.equals(Strings.decode(""))) {
                    return Strings.decode("");
                }
                return null;
            case -294218603:
                if (str.equals(Strings.decode(""))) {
                    return Strings.decode("");
                }
                return null;
            case -190132020:
                if (str.equals(Strings.decode(""))) {
                    return Strings.decode("");
                }
                return null;
            case -104693716:
                if (str.equals(Strings.decode(""))) {
                    return Strings.decode("");
                }
                return null;
            case -97029259:
                if (str.equals(Strings.decode(""))) {
                    return Strings.decode("");
                }
                return null;
            case -88752959:
                if (str.equals(Strings.decode(""))) {
                    return Strings.decode("");
                }
                return null;
            // First non-negative label. The order of the labels does not change the result; only
            // the hash match and the equality check do.
            case 97352470:
                if (str.equals(Strings.decode(""))) {
                    return Strings.decode("");
                }
                return null;
            case 221975192:
                if (str.equals(Strings.decode(""))) {
                    return Strings.decode("");
                }
                return null;
            case 458812693:
                if (str.equals(Strings.decode(""))) {
                    return Strings.decode("");
                }
                return null;
            case 462278743:
                // Another conditional-expression case that behaves exactly like the if form.
                return str.equals(Strings.decode("")) ? Strings.decode("") : null;
            case 497652358:
                if (str.equals(Strings.decode(""))) {
                    return Strings.decode("");
                }
                return null;
            case 605274851:
                if (str.equals(Strings.decode(""))) {
                    return Strings.decode("");
                }
                return null;
            case 729125506:
                if (str.equals(Strings.decode(""))) {
                    return Strings.decode("");
                }
                return null;
            case 737628330:
                if (str.equals(Strings.decode(""))) {
                    return Strings.decode("");
                }
                return null;
            case 888455238:
                if (str.equals(Strings.decode(""))) {
                    return Strings.decode("");
                }
                return null;
            case 906098226:
                if (str.equals(Strings.decode(""))) {
                    return Strings.decode("");
                }
                return null;
            case 1055369305:
                if (str.equals(Strings.decode(""))) {
                    // The last flag-dependent entry. Together with the two earlier ones, these
                    // three are the only places where z affects the result; for every other key
                    // the flag is ignored.
                    return Strings.decode(z ? "" : "");
                }
                return null;
            case 1179241469:
                if (str.equals(Strings.decode(""))) {
                    return Strings.decode("");
                }
                return null;
            case 1309209496:
                if (str.equals(Strings.decode(""))) {
                    return Strings.decode("");
                }
                return null;
            case 1434162254:
                if (str.equals(Strings.decode(""))) {
                    return Strings.decode("");
                }
                return null;
            case 1527062564:
                if (str.equals(Strings.decode(""))) {
                    return Strings.decode("");
                }
                return null;
            case 1541073717:
                if (str.equals(Strings.decode(""))) {
                    return Strings.decode("");
                }
                return null;
            case 1546678809:
                if (str.equals(Strings.decode(""))) {
                    return Strings.decode("");
                }
                return null;
            case 1586704439:
                if (str.equals(Strings.decode(""))) {
                    return Strings.decode("");
                }
                return null;
            case 1587627780:
                if (str.equals(Strings.decode(""))) {
                    return Strings.decode("");
                }
                return null;
            case 1632396373:
                if (str.equals(Strings.decode(""))) {
                    return Strings.decode("");
                }
                return null;
            case 1664319489:
                if (str.equals(Strings.decode(""))) {
                    return Strings.decode("");
                }
                return null;
            // Highest hash label in the table. To add a key, add a case whose label is that key's
            // hashCode, and keep labels unique, because duplicate case labels do not compile.
            case 1858413940:
                if (str.equals(Strings.decode(""))) {
                    return Strings.decode("");
                }
                return null;
            default:
                // A hash that matches no listed case returns null without decoding anything, so an
                // unknown key costs only the hashCode computation.
                return null;
        }
    }

}
