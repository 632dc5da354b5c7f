package com.g.A.W.cache;

import java.lang.reflect.InvocationHandler;

/** The handler of the function proxy a licence key is passed through: it hands the argument back unchanged. */
final class FunctionProxy {
    static final InvocationHandler HANDLER = (proxy, method, args) -> {
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == args[0];
                default:
                    return "FunctionProxy";
            }
        }
        return args != null && args.length > 0 ? args[0] : null;
    };

    private FunctionProxy() {
    }
}
