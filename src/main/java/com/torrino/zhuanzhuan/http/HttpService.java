/*
 * Retrofit interface in which each method describes one HTTP call and returns an Observable of a
 * Root envelope. A request is sent only when its Observable is subscribed, and the activities do
 * that after RetrofitManager.create and HttpTransformer. Reads are GET calls with query
 * parameters, writes are form-encoded POST fields, and the image upload is a multipart POST. List
 * calls come in two shapes: some return a bare List, others a ListRoot that also carries a total
 * count, and each caller must unwrap the matching shape.
 */
package com.torrino.zhuanzhuan.http;

import com.leibown.base.http.Root;
import com.torrino.zhuanzhuan.entity.ADConfigEntity;
import com.torrino.zhuanzhuan.entity.BannerEntity;
import com.torrino.zhuanzhuan.entity.BarrageColorEntity;
import com.torrino.zhuanzhuan.entity.CollectEntity;
import com.torrino.zhuanzhuan.entity.ComicSectionEntity;
import com.torrino.zhuanzhuan.entity.ComicsEntity;
import com.torrino.zhuanzhuan.entity.CommentEntity;
import com.torrino.zhuanzhuan.entity.DynamicEntity;
import com.torrino.zhuanzhuan.entity.EpisodesEntity;
import com.torrino.zhuanzhuan.entity.ListRoot;
import com.torrino.zhuanzhuan.entity.MovieSourceEntity;
import com.torrino.zhuanzhuan.entity.UserInfoEntity;
import com.torrino.zhuanzhuan.entity.VersionEntity;
import com.torrino.zhuanzhuan.entity.VideoEntity;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The app's server calls. The signed-in user is named by the "token" header.
 */
public interface HttpService {

    // 用户
    @FormUrlEncoded
    @POST("api/user/sendCode")
    Observable<Root<String>> sendCode(@Field("phone") String phone);

    /**
     * Takes the code obtained through sendCode for the same phone. In LoginActivity a call only
     * gets here after the 11-character phone check and the agreement box.
     */
    @FormUrlEncoded
    @POST("api/user/login")
    Observable<Root<UserInfoEntity>> login(@Field("phone") String phone, @Field("code") String code);

    // 配置
    @GET("api/config/version")
    Observable<Root<VersionEntity>> getVersion();

    @GET("api/config/ad")
    Observable<Root<ADConfigEntity>> getADConfig();

    @GET("api/config/barrageColors")
    Observable<Root<List<BarrageColorEntity>>> getBarrageColors();

    @GET("api/banners")
    Observable<Root<List<BannerEntity>>> getBanners();

    // 影视
    @GET("api/movies/details")
    Observable<Root<VideoEntity>> getVideoDetails(@Query("vod_id") int vodId);

    /**
     * Returns the episodes for one player code of a video. page and limit are sent as given, so
     * the page numbering is up to the caller; the activities shown start at 1.
     */
    @GET("api/movies/episodes")
    Observable<Root<ListRoot<EpisodesEntity>>> getMoviesPlayersEpisodes(@Query("page") int page, @Query("limit") int limit, @Query("vod_id") int vodId, @Query("player") String playerCode);

    /**
     * The answer is a list, one MovieSourceEntity per entry, and the caller chooses among them.
     * drama is the same int that EpisodesEntity and HistoryEntity carry.
     */
    @GET("api/movies/playUrl")
    Observable<Root<List<MovieSourceEntity>>> getPlayUrl(@Query("vod_id") int vodId, @Query("player") String playerCode, @Query("drama") int drama);

    @FormUrlEncoded
    @POST("api/movies/reportError")
    Observable<Root<String>> reportError(@Field("content") String content);

    /**
     * All five values go out as form fields without conversion; the answer data is a plain String.
     */
    @FormUrlEncoded
    @POST("api/movies/barrage")
    Observable<Root<String>> sendBarrage(@Field("vod_id") int vodId, @Field("drama") int drama, @Field("time") long time, @Field("color_id") int colorId, @Field("content") String content);

    @GET("api/movies/comments")
    Observable<Root<List<CommentEntity>>> getMovieComments(@Query("page") int page, @Query("limit") int limit, @Query("vod_id") int vodId);

    /**
     * Same form fields as sendDiscussCommentReply, but under the movies path. The answer carries
     * back a single CommentEntity.
     */
    @FormUrlEncoded
    @POST("api/movies/comment")
    Observable<Root<CommentEntity>> sendMoviesComment(@Field("rid") int rid, @Field("pid") int pid, @Field("root_id") int rootId, @Field("content") String content);

    /**
     * Answers with a CommentEntity; its setComment_up and setDiggo let a shown comment take on the
     * new values.
     */
    @FormUrlEncoded
    @POST("api/movies/commentZan")
    Observable<Root<CommentEntity>> setCommentZan(@Field("comment_id") int commentId);

    // 漫画
    @GET("api/comics/plan")
    Observable<Root<ListRoot<ComicsEntity>>> getComicsPlan(@Query("page") int page, @Query("limit") int limit, @Query("day") int day);

    /**
     * Returns a bare List with no total, unlike getComicsPlan, so a caller cannot use a count to
     * tell where the pages end. MainActivity asks only for page 1 with limit 10.
     */
    @GET("api/comics/rank")
    Observable<Root<List<ComicsEntity>>> getComicsRank(@Query("page") int page, @Query("limit") int limit);

    @GET("api/comics/details")
    Observable<Root<ComicsEntity>> getComicsDetails(@Query("comic_id") int comicId);

    @GET("api/comics/sections")
    Observable<Root<ListRoot<ComicSectionEntity>>> getComicSection(@Query("page") int page, @Query("limit") int limit, @Query("comic_id") int comicId);

    /**
     * index is the chapter's position as ComicWatchActivity passes it, not an id. The answer
     * carries that chapter's name and page image addresses.
     */
    @GET("api/comics/chapter")
    Observable<Root<ComicSectionEntity>> getComicChapterPics(@Query("comic_id") int comicId, @Query("index") int index);

    // 社区
    @GET("api/dynamic/list")
    Observable<Root<List<DynamicEntity>>> getDynamicList(@Query("page") int page, @Query("limit") int limit);

    @GET("api/dynamic/details")
    Observable<Root<DynamicEntity>> getDynamicDetails(@Query("id") int id);

    /**
     * The answer's topic_up is the count after the change; CommunityActivity copies it instead of
     * adding or subtracting one itself.
     */
    @FormUrlEncoded
    @POST("api/dynamic/zan")
    Observable<Root<DynamicEntity>> zanDynamic(@Field("id") int id);

    /**
     * pics is a single form field, so any number of images must fit into one String.
     */
    @FormUrlEncoded
    @POST("api/dynamic/publish")
    Observable<Root<DynamicEntity>> publishDynamic(@Field("content") String content, @Field("pics") String pics);

    @GET("api/dynamic/comments")
    Observable<Root<List<CommentEntity>>> getDynamicCommentList(@Query("page") int page, @Query("limit") int limit, @Query("id") int id);

    @FormUrlEncoded
    @POST("api/dynamic/comment")
    Observable<Root<CommentEntity>> sendDiscussCommentReply(@Field("rid") int rid, @Field("pid") int pid, @Field("root_id") int rootId, @Field("content") String content);

    @FormUrlEncoded
    @POST("api/dynamic/commentZan")
    Observable<Root<CommentEntity>> setDynamicCommentZan(@Field("comment_id") int commentId);

    /**
     * The caller picks the part's form name, and ImagePickerActivity sends "file". On success the
     * data is the stored image's address as a String.
     */
    @Multipart
    @POST("api/upload")
    Observable<Root<String>> uploadImage(@Part MultipartBody.Part file);

    // 收藏 type: 1 追更, 2 收藏; kind: 1 影视, 2 漫画
    @GET("api/collect/list")
    Observable<Root<ListRoot<CollectEntity>>> getCollectList(@Query("type") int type, @Query("kind") int kind, @Query("page") int page, @Query("limit") int limit);

    /**
     * ids is one String, so several collect entries travel in a single field; the type and kind
     * codes noted above belong to getCollectList.
     */
    @FormUrlEncoded
    @POST("api/collect/delete")
    Observable<Root<String>> deleteCollect(@Field("ids") String collectIds);
}
