/*
 * Sends leveled log entries to a Fluentd forwarder at localhost:8006 through one shared
 * FluentLogger; debug, info, warn and error all delegate to log, which emits a level/message map
 * under one fixed tag.
 */
package io.github.zendeza.agentapmjava;

import java.util.HashMap;
import java.util.Map;

import org.fluentd.logger.FluentLogger;

public class Logger {
    private static String tag =  "java.app";
    private static FluentLogger LOG = FluentLogger.getLogger("app", "localhost", 8006);

    public static void log(String level, String message) {
        // A new map is built on each call, so no record state is shared between callers.
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("level", level);
        data.put("message", message);
        LOG.log(tag, data);
    }

    public static void debug(String message) {
        log("debug", message);
    }

    public static void info(String message) {
        log("info", message);
    }

    public static void warn(String message) {
        log("warn", message);
    }

    public static void error(String message) {
        log("error", message);
    }
}
