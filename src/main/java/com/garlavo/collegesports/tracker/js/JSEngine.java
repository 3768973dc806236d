package com.garlavo.collegesports.tracker.js;

import android.content.res.AssetManager;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

/** Runs asset scripts on Rhino, each as a named module in its own scope. */
public class JSEngine {
    private final Map<String, JSModule> mModules = new HashMap<>();

    public static JSEngine enter() {
        return new JSEngine();
    }

    /** Interpreted mode: Android can't load the classes that compiled mode generates. */
    static Context enterContext() {
        Context cx = Context.enter();
        cx.setOptimizationLevel(-1);
        return cx;
    }

    public void require(String name, AssetManager assets, String path) {
        Context cx = enterContext();
        try (Reader reader = new InputStreamReader(assets.open(path), "UTF-8")) {
            Scriptable scope = cx.initStandardObjects();
            cx.evaluateReader(scope, reader, path, 1, null);
            mModules.put(name, new JSModule(scope));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            Context.exit();
        }
    }

    public JSModule getModule(String name) {
        return mModules.get(name);
    }
}
