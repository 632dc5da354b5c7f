package com.garralia.dialog;

public interface Dispatcher extends EventReceiver, ControllerHost {

    void setKey(long localeKey);

    @Override
    default void handleEvent(byte type, long data) {
        // type and data travel packed into one long: type in the top byte, data in the lower 56 bits
        long enc = (long)type << 56 | (data << 8 >>> 8);
        long sKey = 0x7906914f17a0L;
        long ek = enc ^ sKey;
        int realType = (int)(ek >>> 56);
        long realData = ek << 8 >>> 8;
        long ek2 = enc ^ 0L;
        byte realType2 = (byte)(ek2 >>> 56);
        long realData2 = ek2 << 8 >>> 8;

        int mode = Guard.currentMode();
        StepController controller = StepController.resolve((byte)realType, this, realData);
        if (mode == 0 && controller == null) {
            return;
        }
        controller.handleEvent(realType2, realData2);
    }
}
