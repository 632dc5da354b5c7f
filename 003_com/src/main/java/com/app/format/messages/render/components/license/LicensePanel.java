/*
 * Wraps a product component: the constructor registers activate, deactivate and refresh actions on
 * a key built from its three key parts, and refresh() reads enabled and visible settings, reports
 * them to the license provider and then refreshes the delegate.
 */
package com.app.format.messages.render.components.license;

import com.app.format.messages.Services;
import com.A.n.n.events.LicenseProvider;
import com.A.n.n.n.render.ProductComponent;
import com.app.license.common.errors.CheckedException;

/**
 * A component that registers the license actions and forwards refreshes to its delegate.
 */
public class LicensePanel extends ComponentBase<ProductComponent> implements ProductComponent {

    /**
     * Creates a new license panel wrapping the given component.
     */
    protected LicensePanel(ProductComponent component, char keyHigh, int keyMid, int keyLow) {
        super(component);

        // Same bit layout as the dialog handler's key packing (keyHigh in the top 16 bits, keyMid
        // in the middle 32, keyLow in the low 16), then masked by XOR; all three registrations
        // share this key.
        final long encrypt = ((long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48) ^ 0x6c2ee06d6b1L;

        registerAction(activateAction, encrypt, (v) -> {
            v.setAction(() -> {
                final long enc = 0x5c45741d4fdaL ^ 0x46750cf27aecL;
                // Splits the derived long into a 16-bit char, a 32-bit int and a 16-bit int, the
                // argument shape runCommand takes.
                final int eid2 = (int) (enc >>> 48);
                final int aid2 = (int) ((enc << 16) >>> 32);
                final int vid2 = (int) ((enc << 48) >>> 48);
                LicenseProvider.getInstance().runCommand((char) eid2, aid2, vid2);
            });
        });

        registerAction(deactivateAction, encrypt, (v) -> {
            v.setAction(() -> {
                final long enc = 0x472581cc07afL ^ 0x5d15f9233299L;
                final int eid2 = (int) (enc >>> 48);
                final int aid2 = (int) ((enc << 16) >>> 32);
                final int vid2 = (int) ((enc << 48) >>> 48);
                LicenseProvider.getInstance().runCommand((char) eid2, aid2, vid2);
            });
        });

        registerAction(refreshAction, encrypt, (v) -> {
            final String[] flags = FlowFlags.get();
            try {
                // The action is set only when no flow flags are present and a target was passed.
                if (flags != null || v == null) return;

                v.setAction(() -> {
                    final long enc = 0x62b33fb32a95L ^ 0x761a6d29b58eL;
                    LicenseProvider.getInstance().refresh(enc);
                });
            } catch (CheckedException e) {
                throw passThrough(e);
            }
        });

        // Runs only after all three registrations are made, and sets FlowFlags to a one-element
        // array only when Services.flags() is non-null.
        try {
            if (Services.flags() != null) {
                FlowFlags.set(new String[1]);
            }
        } catch (CheckedException e) {
            throw passThrough(e);
        }
    }

    /**
     * Pushes the current flag values to the license provider, then refreshes the delegate.
     */
    @Override
    public void refresh() {
        final long encrypt = 81838146855144L;

        final long enc = encrypt ^ 0x5d81e610fbe6L;
        final int eid = (int) (enc >>> 48);
        final int cid = (int) ((enc << 16) >>> 32);
        final int vid = (int) ((enc << 48) >>> 48);

        // Both settings are read with the same derived key; the cast unboxes the result, so a null
        // setting throws NullPointerException.
        final boolean enabled = (Boolean) readSetting((char)eid, cid, vid, enabledFlag);
        final boolean visible = (Boolean) readSetting((char)eid, cid, vid, visibleFlag);

        // The provider is updated before the delegate refreshes.
        LicenseProvider.getInstance().
                updateState(enabled, encrypt ^ 0x323804ba69e7L, visible);

        delegate.refresh();
    }

    /**
     * Returns its argument unchanged, so each throw site rethrows the caught exception object
     * itself.
     */
    private static CheckedException passThrough(CheckedException e) {
        return e;
    }

}
