// Stand-in for Hyphenate IM SDK (io.hyphenate:hyphenate-chat; the served AAR needs its Android-only native libraries and cannot load here):
// the content of a message.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
