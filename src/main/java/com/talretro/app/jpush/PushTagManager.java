/*
 * Removes one push tag. It builds the tag string from the type and id, deletes the rows of the
 * search-history table that hold it, then sends every row still typed "tag" to JPush as the full
 * tag set.
 */
package com.talretro.app.jpush;

import android.content.Context;

import com.pelrono.db.GreenDao;
import com.pelrono.db.SearchHistoryDao;
import com.pelrono.db.model.SearchHistory;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

/**
 * 推送标签: 在 TagManager 之外还能删掉一个标签 (取消收藏时不再收到该商品的推送)。
 */
public class PushTagManager extends TagManager {

    private final Context context;

    public PushTagManager(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 删除一个标签 (与 addTag 的 type/id 相同), 再把余下保存的标签发给推送服务
     */
    public void deleteTag(int type, String id) {
        // An unmatched type gives an empty prefix, so id "7" becomes the tag "_7".
        String prefix = type == TYPE_ONE ? "a1" : type == TYPE_TWO ? "a2" : type == TYPE_THREE ? "a3" : "";
        String tag = prefix + "_" + id;
        SearchHistoryDao dao = GreenDao.getSession().getSearchHistoryDao();
        List<SearchHistory> stored = dao.queryBuilder()
                .where(SearchHistoryDao.Properties.Search.eq(tag)).list();
        // Deleting before the query below keeps the removed tag out of the set sent to JPush.
        dao.deleteInTx(stored);
        Set<String> tags = new HashSet<>();
        for (SearchHistory history : dao.queryBuilder()
                .where(SearchHistoryDao.Properties.Type.eq("tag")).list()) {
            tags.add(history.getSearch());
        }
        // The set is sent as the device's whole tag list; the callback is empty, so the result
        // code is not looked at.
        JPushInterface.setTags(context, tags, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> result) {
            }
        });
    }
}
