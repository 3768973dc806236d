/*
 * Wraps a scope that JSEngine.require evaluated and calls its top-level functions by name,
 * entering and leaving its own Rhino context for each call.
 */
package com.garlavo.collegesports.tracker.js;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

public class JSModule {
    private final Scriptable mScope;

    JSModule(Scriptable scope) {
        mScope = scope;
    }

    /** Calls the script's function; JS strings come back as String. */
    public Object call(String function, Object... args) {
        Context cx = JSEngine.enterContext();
        try {
            // A name not bound to a function fails this cast with ClassCastException.
            Function f = (Function) mScope.get(function, mScope);
            return Context.jsToJava(f.call(cx, mScope, mScope, args), Object.class);
        } finally {
            Context.exit();
        }
    }
}
