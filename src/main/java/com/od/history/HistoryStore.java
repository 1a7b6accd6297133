package com.od.history;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.leibown.base.utils.SPUtils;
import com.torrino.zhuanzhuan.entity.HistoryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The play history, newest first, one entry per video, saved as JSON with SPUtils. PlayManager
 * saves from a background thread, hence the locking.
 */
public class HistoryStore {
    private static final String KEY = "play_history";

    public static synchronized void save(HistoryEntity history) {
        List<HistoryEntity> list = getAll();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getVod_id() == history.getVod_id()) {
                list.remove(i);
                break;
            }
        }
        list.add(0, history);
        SPUtils.getInstance().put(KEY, new Gson().toJson(list));
    }

    public static synchronized List<HistoryEntity> getAll() {
        List<HistoryEntity> list = new Gson().fromJson(SPUtils.getInstance().getString(KEY), new TypeToken<List<HistoryEntity>>() {
        }.getType());
        return list == null ? new ArrayList<HistoryEntity>() : list;
    }
}
