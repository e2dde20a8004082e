/*
 * Fluent builder, reachable only through create(), that collects JS method classes by name along
 * with string and regex rules, and releases any cached method instances on release().
 */
package com.privetra.xwebview.xwebview.jsbridge;

import android.util.LruCache;

import com.privetra.xwebview.xwebview.jsbridge.method.JsMethodBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class JsBridgeConfig {

    private HashMap<String, Class<? extends JsMethodBase>> methodClasses = new HashMap<>();
    private LruCache<String, JsMethodBase> methodCache;
    private List<String> stringRules = new ArrayList<>();
    private List<Pattern> patternRules = new ArrayList<>();

    private JsBridgeConfig() {

    }

    public static JsBridgeConfig create() {
        return new JsBridgeConfig();
    }

    public JsBridgeConfig putMethod(String name, Class<? extends JsMethodBase> method) {
        // A repeated name replaces the earlier class.
        methodClasses.put(name, method);
        return this;
    }

    public void release() {
        // recycle obj in cache.
        if (methodCache != null) {
            // Iterating a snapshot copy keeps evictAll below from changing the map being walked;
            // each non-null cached method has start() called before the cache is cleared.
            Map<String, JsMethodBase> snapshot = methodCache.snapshot();
            for (Map.Entry<String, JsMethodBase> entry : snapshot.entrySet()) {
                if (entry.getValue() != null) {
                    entry.getValue().start();
                }

            }
            methodCache.evictAll();
        }
    }

    public JsBridgeConfig addRule(String rule) {
        stringRules.add(rule);
        return this;
    }

    public JsBridgeConfig addPattern(Pattern pattern) {
        patternRules.add(pattern);
        return this;
    }

    /**
     * The callback argument is not stored; only this same config is returned.
     */
    public JsBridgeConfig setCallback(JsBridgeCallback callback) {
        return this;
    }

    public interface JsBridgeCallback {

    }
}
