/*
 * Packs the three key parts into one long, passes two XOR-masked forms of it to the license
 * provider's dialog call, then unpacks it and forwards the parts to the wrapped listener after the
 * provider.
 */
package com.app.format.messages.render.components.license;

import com.app.format.messages.events.EventType;
import com.A.n.n.events.LicenseProvider;
import com.A.n.n.n.render.DialogListener;

public class LicenseDialogHandler extends ComponentBase<DialogListener> implements DialogListener {
    public LicenseDialogHandler(DialogListener component) {
        super(component);
    }

    @Override
    public void showLicenseDialog(char keyHigh, int keyMid, int keyLow) {
        // Bit layout: keyHigh in bits 48-63, keyMid in bits 16-47, and only the low 16 bits of
        // keyLow in bits 0-15.
        final long encrypt = (((long)keyHigh << 48) | (((long)keyMid << 32) >>> 16) | (((long)keyLow << 48) >>> 48));

        final long enc = encrypt ^ 0x1596c3c306adL;

        final long enc2 = encrypt ^ 0x13a27cb58e15L;

        final long enc3 = encrypt ^ 0L;

        // XOR with zero leaves the value unchanged, so this unpacks the caller's own keys; keyLow
        // comes back masked, e.g. 0x12345 becomes 0x2345.
        final int eid = (int) (enc3 >>> 48);
        final int cid = (int) ((enc3 << 16) >>> 32);
        final int lid = (int) ((enc3 << 48) >>> 48);

        LicenseProvider.getInstance().showDialog(
                EventType.LicenseDialog,
                enc2,
                resolveContext(enc)
        );

        delegate.showLicenseDialog(
                (char) eid,
                cid,
                lid
        );
    }

}
