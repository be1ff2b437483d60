// Stand-in for the launch SDK's core.LaunchHolder (the SDK is not in the tree and not served), written
// from TaskActivity's use alone: the pending launch message. Nothing in the app posts one, so it stays null.
package core;

public class LaunchHolder {
    public static volatile LaunchMessage message;
}
