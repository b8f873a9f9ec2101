/*
 * Keeps the device's JPush tags in step with the rows of type "tag" in the local search history
 * table. addTag stores a new tag row, then sends every stored tag to JPushInterface.setTags.
 * applyTags sends the stored tags plus extra ones without storing them. clearTags deletes the
 * stored rows and sends an empty set.
 */
package com.talretro.app.jpush;

import android.content.Context;
import android.support.v4.util.ArraySet;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.pelrono.db.GreenDao;
import com.pelrono.db.SearchHistoryDao;
import com.pelrono.db.model.SearchHistory;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 标签的增删查
 */
public class TagManager {
    public final int TYPE_ONE = 0;
    public final int TYPE_TWO = 1;
    public final int TYPE_THREE = 2;// 直播
    private Context context;
    private SearchHistoryDao searchHistoryDao;

    public TagManager(Context context) {
        searchHistoryDao = GreenDao.getSession()
                .getSearchHistoryDao();
        this.context = context;
    }

    /**
     * Maps type 0, 1 and 2 to a1, a2 and a3, then appends an underscore and the id, so (2, "42")
     * gives "a3_42", the form MyReceiver.parseExtras splits apart. Any other type gives just the
     * underscore and the id.
     */
    private String buildTag(int type, String id) {
        StringBuffer sb = new StringBuffer();
        switch (type) {
        case TYPE_ONE:
            sb.append("a1");
            break;
        case TYPE_TWO:
            sb.append("a2");
            break;
        case TYPE_THREE:
            sb.append("a3");
            break;
        }
        sb.append("_").append(id);
        return sb.toString();
    }

    /**
     * 删除所有标签
     */
    public void clearTags() {
        // Gets its own DAO from the session instead of using the field. It deletes the stored tag
        // rows in one transaction before sending the empty set.
        SearchHistoryDao searchHistoryDao = GreenDao.getSession()
                .getSearchHistoryDao();
        List<SearchHistory> searchHistories = searchHistoryDao
                .queryBuilder()
                .where(SearchHistoryDao.Properties.Type.eq("tag")).list();
        searchHistoryDao.deleteInTx(searchHistories);
        JPushInterface.setTags(context, new HashSet<String>(),
                new TagAliasCallback() {
                    @Override
                    public void gotResult(int code, String alias,
                            Set<String> tags) {
                        Log.i("TagManager", "删除所有Tag" + code);
                    }
                });
    }

    /**
     * 增加一个标签
     */
    public void addTag(int type, String id) {
        SearchHistory history = new SearchHistory();
        history.setSearch(buildTag(type, id));
        history.setType("tag");
        // Re-reads every stored tag after the insert so the new one is included. Equal tag values
        // collapse into one entry in the set.
        searchHistoryDao.insert(history);
        List<SearchHistory> searchHistories = searchHistoryDao
                .queryBuilder()
                .where(SearchHistoryDao.Properties.Type.eq("tag")).list();
        Set<String> sets = new ArraySet<>();
        for (SearchHistory searchHistory : searchHistories) {
            sets.add(searchHistory.getSearch());
        }
        JPushInterface.setTags(context, sets, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
            }
        });
    }

    /**
     * 打标签：已保存的标签加上newTag，type为1时再加上直播标签
     */
    public void applyTags(String newTag, String newLiveTag, int type) {
        List<SearchHistory> searchHistories = searchHistoryDao
                .queryBuilder()
                .where(SearchHistoryDao.Properties.Type.eq("tag")).list();
        Set<String> sets = new ArraySet<>();
        for (SearchHistory searchHistory : searchHistories) {
            sets.add(searchHistory.getSearch());
        }
        // newTag is added as given, and the live tag is built with TYPE_THREE. Neither is stored,
        // so the next addTag or applyTags sends only the stored tags plus its own.
        sets.add(newTag);
        if (type == 1) {
            sets.add(buildTag(TYPE_THREE, newLiveTag));
        }
        JPushInterface.setTags(context, sets, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
            }
        });
    }
}
