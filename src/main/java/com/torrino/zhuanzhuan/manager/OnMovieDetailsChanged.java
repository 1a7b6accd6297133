/*
 * Single-method listener that is handed a VideoEntity carrying movie details.
 */
package com.torrino.zhuanzhuan.manager;

import com.torrino.zhuanzhuan.entity.VideoEntity;

public interface OnMovieDetailsChanged {

    void onMovieDetailsChanged(VideoEntity movieDetailsEntity);

}
