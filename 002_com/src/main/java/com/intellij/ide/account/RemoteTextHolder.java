package com.intellij.ide.account;

import com.jetbrains.codeWithMe.model.ReflectionTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;

class RemoteTextHolder implements NotificationProxy {
    private static final String lookupKey;

    static {
        char[] chars = "".toCharArray();
        int counter = 0;
        int offset = 36;
        // decodes the key in place; the first character is always processed
        do {
            int mask;
            switch (counter % 7) {
                case 0: mask = 41; break;
                case 1: mask = 126; break;
                case 2: mask = 126; break;
                case 3: mask = 24; break;
                case 4: mask = 86; break;
                case 5: mask = 107; break;
                default: mask = 64; break;
            }
            chars[counter] = (char) (chars[counter] ^ (offset ^ mask));
            counter++;
        } while (counter < chars.length);
        lookupKey = new String(chars).intern();
    }

    final String text;

    RemoteTextHolder(String text) {
        this.text = text;
    }

    @Override
    public String getMessage(byte mul, long seed) {
        try {
            long local_seed = (long) mul << 56 | ((seed << 8) >>> 8);
            return ((String) ReflectionTable.resolveField(-621764880053598660L, local_seed).get(this));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public NotificationContext getType(long seed) {
        try {
            return ((NotificationContext) ReflectionTable.resolveField(7751181066260620834L, seed).get(null));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public Collection getActions(long seed) {
        try {
            Object[] args = ReflectionTable.packArgs(new RemoteApi[] {(RemoteApi) ReflectionTable.resolveField(8084240703341848571L, seed).get(null), (RemoteApi) ReflectionTable.resolveField(8085997529942520753L, seed).get(null)});
            Method method = ReflectionTable.resolveMethod(8192775210502058025L, seed);
            try {
                return ((List) method.invoke(null, args));
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public String getTitle(long seed) {
        try {
            Object[] args = ReflectionTable.packArgs(lookupKey, seed ^ 0x1ecbcd45a8a8L, new Object[0]);
            Method method = ReflectionTable.resolveMethod(1037476137610420315L, seed);
            try {
                return ((String) method.invoke(null, args));
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public int getMode(long seed) {
        return 0;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
