// Stand-in for the IxleVia SDK's runtime checks: the user agent it sends and whether the device
// passed its checks. No check runs here, so the device is never taken as secure.
package protection;

public final class RuntimeChecks {
    private RuntimeChecks() {}

    public static String userAgent() { return "IxleVia/stand-in"; }

    public static boolean isSecure() { return false; }
}
