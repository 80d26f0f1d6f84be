/* Stand-in for Agora RTM 1.x (native SDK, can't load in a JVM): an image message; the app only names the type. */
package io.agora.rtm;

public class RtmImageMessage {
}
