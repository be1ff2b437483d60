// Stand-in for the launch SDK's core.Stats (the SDK is not in the tree and not served), written from
// TaskActivity's calls alone: the SDK's analytics are not rebuilt, so events are reported nowhere.
package core;

import java.util.Map;

public class Stats {
    public static void track(String category, String event) {
    }

    public static void trackWithProperties(String category, String event, Map<String, String> properties) {
    }
}
