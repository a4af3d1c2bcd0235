package unnamed;

import NUT.NuE.Aux.cOB1;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Supplies a certificate list. The variant decides how source is read.
 */
public final class PeerCertificatesProvider extends cOB1 implements NUT.NuE.aux.aux<List<? extends Certificate>> {
    public final int variant;
    public final Object source;

    @Override
    public final List<? extends Certificate> aux() {
        switch (this.variant) {
            case 0:
                // Variants 0 and 1 return source as it is, with an unchecked cast to a list.
                return (List) this.source;
            case 1:
                return (List) this.source;
            case 2:
                try {
                    // Lets the checked exception thrown by the wrapped call be caught here.
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    // For variant 2, source must be a NUT.NuE.aux.aux. Its result is cast to a
                    // list.
                    return (List) ((NUT.NuE.aux.aux) this.source).aux();
                } catch (SSLPeerUnverifiedException e) {
                    // When the peer cannot be verified, NUT.cOC.COR.aUM is returned instead of
                    // letting the exception propagate.
                    return (List) NUT.cOC.COR.aUM;
                }
            default:
                throw null;
        }
    }

    public PeerCertificatesProvider(int i, Object obj) {
        super(0);
        this.variant = i;
        this.source = obj;
    }
}
