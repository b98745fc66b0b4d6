// Stand-in for the IxleVia SDK's string decoder. The encoded strings in the SDK's copy were
// blanked and are not to be recovered, so nothing is decoded: every call fails.
package strings;

public final class ObfuscatedStrings {
    private ObfuscatedStrings() {}

    public static String decode(String encoded, char first, char second) {
        throw new UnsupportedOperationException("IxleVia's hidden strings are not decoded here");
    }

    public static String unscramble(String encoded, char first, char second, char third) {
        throw new UnsupportedOperationException("IxleVia's hidden strings are not decoded here");
    }
}
