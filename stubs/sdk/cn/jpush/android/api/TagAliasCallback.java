// Stand-in for JPush Android SDK (cn.jiguang.sdk:jpush, not served by any registry): the answer to a
// tag/alias request; code 0 means accepted.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
