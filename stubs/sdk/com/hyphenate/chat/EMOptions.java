// Stand-in for Hyphenate IM SDK (io.hyphenate:hyphenate-chat; the served AAR needs its Android-only native libraries and cannot load here):
// the options the client is started with (none are read by this replacement).
package com.hyphenate.chat;

public class EMOptions {
}
