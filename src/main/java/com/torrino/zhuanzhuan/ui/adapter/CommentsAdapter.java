/*
 * Lists top-level comments, each with a nested list of its replies, and sends new replies and
 * likes to the server. The isDiscuss flag chooses between two sets of HttpService endpoints for
 * both actions. convert links every reply to its top-level comment through setParent.
 * sendCommentReply reads that link to pick the thread id it sends and where to put the reply it
 * gets back. Replying and liking both stop early unless the user is logged in, and server results
 * update the entity in place before the affected adapter is refreshed.
 */
package com.torrino.zhuanzhuan.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.myeasemik.app.R;
import com.leibown.base.BaseActivity;
import com.leibown.base.http.HttpObserver;
import com.leibown.base.http.HttpTransformer;
import com.leibown.base.http.RetrofitManager;
import com.leibown.base.http.Root;
import com.leibown.base.manager.UserManager;
import com.leibown.base.utils.DateUtil;
import com.leibown.base.utils.DisplayUtil;
import com.leibown.base.utils.ProgressTransformer;
import com.leibown.base.utils.SpanUtils;
import com.leibown.base.utils.glide.GlideUtils;
import com.torrino.zhuanzhuan.entity.CommentEntity;
import com.torrino.zhuanzhuan.entity.SimpleEntity;
import com.torrino.zhuanzhuan.http.HttpService;
import com.torrino.zhuanzhuan.widget.dialog.CommentsDialog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class CommentsAdapter extends BaseQuickAdapter<CommentEntity, BaseViewHolder> {
    public boolean isChild;
    public boolean isDiscuss;
    public List<SimpleEntity> commentReportConfigs = new ArrayList<>();

    public CommentsAdapter(boolean isChild,boolean isDiscuss) {
        super(R.layout.layout_play_comments_item);
        this.isChild = isChild;
        this.isDiscuss = isDiscuss;
    }


    private void getMoreComment(CommentEntity item, int adapterPosition) {

    }

    /**
     * Opens the reply dialog for item once the user is logged in, and the typed text goes to
     * sendCommentReply with the same adapter. The outer adapter is passed for a top-level comment
     * and the nested reply adapter for a reply, which decides how the result is shown.
     */
    private void comment(CommentEntity item, BaseQuickAdapter adapter) {

        if(!UserManager.get().isLoginIfNotToLoginActivity()) {
            return;
        }

        CommentsDialog dialog = new CommentsDialog(mContext);
        dialog.setOnCommentBack(new CommentsDialog.OnCommentBack() {
            @Override
            public void onCommentBack(String content) {
                sendCommentReply(item, content, adapter);
            }
        });
        dialog.show();
    }


    private void sendCommentReply(CommentEntity item, String content,
                                        BaseQuickAdapter adapter) {
        // The adapter's context must be a BaseActivity, because the progress bar and
        // HttpTransformer both need it and any other context fails this cast.
        BaseActivity act = (BaseActivity) mContext;
        Observable<Root<CommentEntity>> observable = null;
        HttpService httpService = RetrofitManager.getInstance().create(HttpService.class);
        // The third argument is the thread's top-level comment id: a reply's parent id, or the
        // comment's own id. Replying to reply 42 under comment 7 sends (rid, 42, 7, content);
        // replying to comment 7 itself sends (rid, 7, 7, content).
        if(!isDiscuss) {
            //评论
            observable = httpService.sendMoviesComment(
                    item.getComment_rid(),
                    item.getComment_id(),
                    item.getParent()==null?item.getComment_id():item.getParent().getComment_id(),
                    content);
        } else {
            //评论
            observable = httpService.sendDiscussCommentReply(
                    item.getComment_rid(),
                    item.getComment_id(),
                    item.getParent()==null?item.getComment_id():item.getParent().getComment_id(),
                    content);
        }
        observable.compose(ProgressTransformer.applyProgressBar(act))
                .compose(new HttpTransformer<>(act))
                .subscribe(new HttpObserver<CommentEntity>() {
                    @Override
                    public void onSuccess(Root<CommentEntity> root) {
                        CommentEntity data = root.getData();
                        // A reply target means adapter is the nested list, so the new reply is
                        // added to the parent's sub list and shown there at once. A top-level
                        // target gets it in its own sub list, and the whole outer list is rebound
                        // so convert rebuilds the nested list with it.
                        if(item.getParent()!=null) {
                            item.getParent().getSub().add(data);
                            adapter.addData(data);
                        } else {
                            item.getSub().add(data);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * The like flag is flipped only after the server succeeds. The count comes from the response
     * rather than being adjusted locally. adapterPosition is the row's position at the tap.
     */
    private void setCommentZan(CommentEntity entity,Integer adapterPosition) {
        if(!UserManager.get().isLoginIfNotToLoginActivity()) {
            return;
        }
        BaseActivity act = (BaseActivity) mContext;
        Observable<Root<CommentEntity>> observable = null;
        HttpService httpService = RetrofitManager.getInstance().create(HttpService.class);
        // Same flag as for replies: the movie comment endpoint or the dynamic comment endpoint.
        if(!isDiscuss) {
            observable = httpService.setCommentZan(entity.getComment_id());
        } else {
            observable = httpService.setDynamicCommentZan(entity.getComment_id());
        }

        observable.compose(ProgressTransformer.applyProgressBar(act))
                .compose(new HttpTransformer<>(act))
                .subscribe(new HttpObserver<CommentEntity>(act) {
                               @Override
                               public void onSuccess(Root<CommentEntity> root) {
                                   entity.setDiggo(entity.isDiggo()?false:true);
                                   entity.setComment_up(root.getData().getComment_up());
                                   // Rebinds only this row, which refreshes the tv_like selection
                                   // and its count text.
                                   notifyItemChanged(adapterPosition);
                               }
                           }
                );
    }

    /**
     * Refills the existing list instead of replacing it, so a reference to commentReportConfigs
     * taken earlier sees the new entries; a null argument throws from addAll after the list is
     * already cleared.
     */
    public void setCommentReportConfigs(List<SimpleEntity> commentReportConfigs) {
        this.commentReportConfigs.clear();
        this.commentReportConfigs.addAll(commentReportConfigs);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CommentEntity comment) {
        Context context = holder.itemView.getContext();
        ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        ImageView ivMyAvatar = holder.getView(R.id.iv_my_avatar);
        // The row's params are cast to RecyclerView.LayoutParams, so this adapter must back a
        // RecyclerView; the margins set on them are applied further down.
        ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        List<CommentEntity> sub = comment.getSub();
        // Works on a copy so trimming the collapsed view never shortens the comment's own sub
        // list. getSub must not be null here, because the ArrayList copy constructor throws on
        // null.
        List<CommentEntity> shownReplies = new ArrayList<>(sub);
        // Setting the parent on each reply lets sendCommentReply and the reply click path tell a
        // reply from a top-level comment.
        for (CommentEntity commentEntity : shownReplies) {
            commentEntity.setParent(comment);
        }

        // Only the first reply is shown until the comment is expanded
        if(!comment.isShowAll()) {
            if(!shownReplies.isEmpty()) {
                CommentEntity firstReply = shownReplies.remove(0);
                shownReplies.clear();
                shownReplies.add(firstReply);
            }
        }


        // A new layout manager and a new nested adapter are built on every bind, from the trimmed
        // or full reply list.
        if(shownReplies!=null&&!shownReplies.isEmpty()) {
            holder.setGone(R.id.ll_child_container, true);
            RecyclerView recyclerView = holder.getView(R.id.rv_child_comments);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            BaseQuickAdapter adapter = new BaseQuickAdapter<CommentEntity, BaseViewHolder>(R.layout.layout_comments_child_item, shownReplies) {
                @Override
                public void convert(@NonNull BaseViewHolder helper, CommentEntity item) {
                    SpanUtils spanUtils = new SpanUtils();
                    spanUtils.append(item.getComment_name());
                    // Adds the icon_louzhu image after the name when the reply's author has the
                    // same user id as the top-level comment's author.
                    if (comment.getUser_id() == item.getUser_id()) {
                        spanUtils.appendImage(R.drawable.icon_louzhu);
                    }

                    // A reply whose comment_pid is not the top-level comment's id answers another
                    // reply, so the target's name is added. With pid equal to comment 7's id the
                    // text reads "name:content"; with pid 42 it reads "name 回复 to_name:content".
                    if(item.getComment_pid()!=comment.getComment_id()) {
                        spanUtils.append(" 回复 ").setForegroundColor(Color.parseColor("#333333"))
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(ds.linkColor);
                                ds.setUnderlineText(false);
                            }

                            @Override
                            public void onClick(@NonNull View widget) {

                            }
                        });
                        spanUtils.append(item.getTo_name()).setForegroundColor(Color.parseColor("#ff8362fa"))
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(ds.linkColor);
                                ds.setUnderlineText(false);
                            }

                            @Override
                            public void onClick(@NonNull View widget) {

                            }
                        });
                    }
                    spanUtils.append(":");
                    spanUtils.append(item.getComment_content())
                            .setForegroundColor(Color.parseColor("#333333"))
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    ds.setColor(ds.linkColor);
                                    ds.setUnderlineText(false);
                                }

                                @Override
                                public void onClick(@NonNull View widget) {

                                }
                            })
                    ;
                    helper.setText(R.id.tv_name, spanUtils.create());
                }
            };
            // Tapping a reply opens the dialog aimed at that reply, passing the nested adapter so
            // the result is appended there.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    comment((CommentEntity) adapter.getItem(position),adapter);
                }
            });
            recyclerView.setAdapter(adapter);
            // With replies present, the ll_comments block is hidden and the expand link and
            // divider are shown; the link's final visibility is decided further down.
            holder.getView(R.id.ll_comments).setVisibility(View.GONE);
            holder.getView(R.id.tv_comments_count).setVisibility(View.VISIBLE);
            holder.getView(com.kc.openset.R.id.line).setVisibility(View.VISIBLE);
        } else {
            // With no replies, the nested container is hidden and ll_comments is shown.
            holder.setGone(R.id.ll_child_container,false);
            holder.setGone(R.id.ll_comments,true);
        }

        // Both side margins are 13dp converted to pixels for this screen, set again on every bind.
        lp.leftMargin = DisplayUtil.dip2px(holder.itemView.getContext(),13);
        lp.rightMargin = DisplayUtil.dip2px(holder.itemView.getContext(),13);
        holder.itemView.setLayoutParams(lp);
        GlideUtils.showImageViewToCircle(holder.itemView.getContext(),
                R.drawable.icon_avatar_default,comment.getComment_avatar(),ivAvatar);
        GlideUtils.showImageViewToCircle(holder.itemView.getContext(),
                R.drawable.icon_avatar_default,comment.getComment_avatar(),ivMyAvatar);
        holder.setText(R.id.tv_name, comment.getComment_name());
        holder.setText(R.id.tv_content, comment.getComment_content());
        // comment_time is in seconds. Multiplying by 1000L keeps the product in long, since any
        // time past about 2,147,483 seconds would overflow int once multiplied.
        holder.setText(R.id.tv_time, DateUtil.getStrDate(comment.getComment_time() * 1000L));
        holder.getView(R.id.tv_like).setSelected(comment.isDiggo());
        // The position is read at the tap: rows added above move this one without binding it again.
        holder.getView(R.id.tv_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCommentZan(comment,holder.getAdapterPosition());
            }
        });



        // The link stays only while more than one reply exists and the comment is collapsed. Three
        // collapsed replies keep it; one reply or an expanded comment hides it.
        if(holder.getView(R.id.tv_comments_count).getVisibility()==View.VISIBLE) {
            holder.setGone(R.id.tv_comments_count,sub.size()>1&&!comment.isShowAll());
        }

        if(sub!=null) {
            // The count is the number of replies hidden by collapsing, which is all but the first:
            // three replies give "展开2条回复".
            holder.setText(R.id.tv_comments_count,"展开"+(sub.size()-1)+"条回复");
        }
        holder.getView(R.id.tv_comments_count).setTag(holder.getAdapterPosition());
        holder.getView(R.id.tv_comments_count).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding sets showAll and rebinds the whole list, so the next convert keeps
                // every reply and hides the link.
                comment.setShowAll(true);
                CommentsAdapter.this.notifyDataSetChanged();
            }
        });
        // Shared by the reply count, the comment button and the whole row; each replies to this
        // top-level comment through the outer adapter.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comment(comment,CommentsAdapter.this);
            }
        };

        // Zero likes shows the word "赞"; any other count shows the number.
        holder.setText(R.id.tv_like, comment.getComment_up()==0?"赞":comment.getComment_up()+"");
        // Shows the total reply count, including replies hidden while collapsed.
        holder.setText(R.id.tv_replay, sub!=null?""+sub.size():"回复");
        holder.getView(R.id.tv_replay).setTag(holder.getAdapterPosition());
        holder.getView(R.id.tv_replay).setOnClickListener(listener);

        holder.getView(R.id.tv_comments).setOnClickListener(listener);
        holder.getView(R.id.tv_comments).setTag(holder.getAdapterPosition());

        holder.itemView.setOnClickListener(listener);

        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
