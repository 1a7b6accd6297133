/*
 * Fetches a video's episode list page by page, 50 items per request subscribed on an IO thread.
 * Each page is appended to the caller's list, and the method calls itself with the next page
 * number until the list holds at least the count the server reports. The callback, if it is not
 * null, then receives that same list. No observeOn is applied, so the callback is not moved to the
 * main thread.
 */
package com.od.player;

import com.leibown.base.http.HttpObserver;
import com.leibown.base.http.RetrofitManager;
import com.leibown.base.http.Root;
import com.torrino.zhuanzhuan.entity.EpisodesEntity;
import com.torrino.zhuanzhuan.entity.ListRoot;
import com.torrino.zhuanzhuan.http.HttpService;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class EpisodesLoader {

    public static void loadAllEpisodes(final List<EpisodesEntity> currentEpisodes, final int page, final int vodId, final String playerCode, final EpisodesCallback callback) {
        RetrofitManager.getInstance()
                .create(HttpService.class)
                .getMoviesPlayersEpisodes(page, 50, vodId, playerCode)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<ListRoot<EpisodesEntity>>() {
                    @Override
                    public void onSuccess(Root<ListRoot<EpisodesEntity>> root) {
                        currentEpisodes.addAll(root.getData().getList());
                        // With an empty starting list and a count of 120, page 1 gives size 50 and
                        // page 2 gives 100, so both recurse. Page 3 brings the size to 120, and
                        // the callback fires.
                        if (root.getData().getCount() > currentEpisodes.size()) {
                            loadAllEpisodes(currentEpisodes, page + 1, vodId, playerCode, callback);
                        } else {
                            if (callback != null) {
                                callback.onEpisodesLoaded(currentEpisodes);
                            }
                        }
                    }
                });
    }

    public interface EpisodesCallback {
        void onEpisodesLoaded(List<EpisodesEntity> episodes);
    }
}
