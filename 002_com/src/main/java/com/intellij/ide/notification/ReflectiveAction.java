/*
 * Swing action whose name comes from ClientBundle.message. When performed, it reflectively invokes
 * a Method obtained from i.d on a target read through i.c(...).get(this), with arguments from
 * i.d(). Exceptions thrown by the invoked method are unwrapped and rethrown unchanged.
 */
package com.intellij.ide.notification;

import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.AbstractAction;

import com.intellij.ide.client.ClientBundle;
import com.jetbrains.codeWithMe.model.i;

class ReflectiveAction extends AbstractAction {
    private static final String actionName = "".intern();
    final OwnerPanel
            owner;

    ReflectiveAction(long option, OwnerPanel owner) {
        // option is combined with a fixed mask before it is passed to ClientBundle.message as the
        // message parameter.
        super(ClientBundle.message(actionName, option ^ 0x64ff1e106014L));
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            // One token feeds both the target lookup and the method lookup.
            long token = 76049788519270L;
            Object target = i.c(5156976178769463142L, token).get(this);
            Object[] args = i.d();
            Method method = i.d(5156920796299620975L, token);
            try {
                method.invoke(target, args);
            } catch (InvocationTargetException t) {
                // Unwrapping lets callers see the invoked method's own exception instead of the
                // reflection wrapper.
                throw t.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
