// Stand-in for the IxleVia bot-protection SDK's entry class (the SDK itself is not to be had
// here; its network code in src/main/java/com/talradex is the app's copy): only the callback type
// that code takes.
package com.talradex;

import java.security.cert.Certificate;
import java.util.List;

public final class IxleVia {
    private IxleVia() {}

    /** Receives the certificates of each response, with the host they came from. */
    public interface Callback {
        void checkCertificates(List<Certificate> certificates, String host);
    }
}
