// Stand-in for PLDroidPlayer (com.pili.pldroid.player, not served by any registry): player options
// by name ("timeout", "mediacodec", "cache-buffer-duration", ...), held.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {
    private final Map<String, Integer> integers = new HashMap<>();

    public void setInteger(String name, int value) {
        integers.put(name, value);
    }
}
