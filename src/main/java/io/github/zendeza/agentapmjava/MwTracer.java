/*
 * Static track accepts a service name and performs no work.
 */
package io.github.zendeza.agentapmjava;

public class MwTracer {
    public static void track(String service) {
    }
}
