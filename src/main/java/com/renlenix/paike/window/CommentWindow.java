/*
 * A bottom dialog, two thirds of the screen tall, that lists one video's comments and posts new
 * ones. Both requests change the datas list in place, and the adapter is built on that same list.
 * Pages are fetched once on create and then whenever the adapter asks for more. pageIndex holds
 * the last requested page and rolls back on failure so the next load-more asks for it again.
 */
package com.renlenix.paike.window;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.renlenix.paike.R;
import com.renlenix.paike.bean.CommentBean;
import com.renlenix.paike.https.OkHttpCallback;
import com.renlenix.paike.utils.DensityUtil;
import com.renlenix.paike.utils.GlideApp;
import com.renlenix.paike.utils.GsonUtils;
import com.renlenix.paike.utils.GsonValueUtils;
import com.renlenix.paike.utils.ToastUtils;
import com.renlenix.paike.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with the comments of one video (newest first, pages of 10) and a box to add one;
 * an added comment goes to the top of the list and its new count to the listener.
 */
public class CommentWindow extends Dialog {

    private Activity activity;
    /**
     * Identifies the video in both the list request and the post request.
     */
    private int videoId;
    private Listener listener;

    private EditText etComment;
    private RecyclerView rvComment;
    private BaseQuickAdapter<CommentBean, BaseViewHolder> adapter;
    private List<CommentBean> datas = new ArrayList<>();
    /**
     * The first page the server is asked for is 1.
     */
    private int pageIndex = 1;

    public CommentWindow(@NonNull Activity activity, int videoId, Listener listener) {
        super(activity, R.style.dialog_dim_common_style);
        this.activity = activity;
        this.videoId = videoId;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.window_comment);
        etComment = findViewById(R.id.et_comment);
        rvComment = findViewById(R.id.rv_comment);
        rvComment.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is given datas itself, so adding to datas and then calling
        // notifyDataSetChanged updates the list.
        adapter = new BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.item_comment, datas) {
            @Override
            protected void convert(BaseViewHolder helper, CommentBean item) {
                GlideApp.with(activity).load(item.getLogo()).into((ImageView) helper.getView(R.id.iv_head));
                helper.setText(R.id.tv_name, item.getNick_name());
                helper.setText(R.id.tv_content, item.getContent());
                helper.setText(R.id.tv_time, item.getCreate_time());
            }
        };
        // Shown while datas is empty, e.g. for a video with no comments.
        adapter.setEmptyView(R.layout.empty_base_no_data, rvComment);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Increments before the request; both failure paths restore the previous value.
                pageIndex++;
                requestComments(pageIndex);
            }
        }, rvComment);
        rvComment.setAdapter(adapter);
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendComment();
            }
        });
        Window window = getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.dialog_bottom_to_bottom_anim);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.x = 0;
            layoutParams.y = DensityUtil.getScreenHeight(getContext());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Example: a 1920 px screen gives a 1280 px sheet that fills the full width.
            layoutParams.height = DensityUtil.getScreenHeight(getContext()) * 2 / 3;
            // Applies the edited parameters to the window.
            onWindowAttributesChanged(layoutParams);
        }
        // The first page loads when the dialog is created, which happens once per instance, not on
        // every show.
        requestComments(pageIndex);
    }

    //评论列表
    private void requestComments(final int pageIndex) {
        // A GET request for one page of 10 comments for this video.
        HttpInfo info = HttpInfo.Builder()
                .setUrl("https://api.shortvideo.example/api/video/evaluate/list")
                .addParam("videoId", videoId + "")
                .addParam("pageIndex", pageIndex + "")
                .addParam("pageSize", "10")
                .build();
        OkHttpUtil.getDefault(activity).doGetAsync(info, new OkHttpCallback() {
            @Override
            public void onSuccess(String data, String msg, int code, HttpInfo info) {
                // A non-200 code and data that cannot be parsed both count as failure.
                List<CommentBean> list = code == 200 ? GsonUtils.json2List(data, CommentBean.class) : null;
                if (list == null) {
                    // The parameter shadows the field, hence CommentWindow.this. Example: a
                    // request for page 3 fails, pageIndex goes back to 2, and the next load-more
                    // asks for page 3 again.
                    CommentWindow.this.pageIndex = pageIndex - 1;
                    adapter.loadMoreFail();
                    return;
                }
                // Appends after the items already shown, keeping the server's order.
                datas.addAll(list);
                adapter.notifyDataSetChanged();
                // Fewer than 10 items, including 0, means there are no more pages, and loadMoreEnd
                // stops further requests. A last page of exactly 10 is followed by one more
                // request that returns an empty list and ends loading.
                if (list.size() < 10) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onFailure(String error, int netCode, HttpInfo info) {
                CommentWindow.this.pageIndex = pageIndex - 1;
                adapter.loadMoreFail();
            }
        });
    }

    //发表评论
    private void sendComment() {
        String content = etComment.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入评论内容");
            return;
        }
        // Stops without sending anything when isLogin reports false.
        if (!UserUtils.isLogin(activity)) {
            return;
        }
        // A POST with the user id and the text exactly as typed.
        HttpInfo info = HttpInfo.Builder()
                .setUrl("https://api.shortvideo.example/api/video/evaluate")
                .addParam("videoId", videoId + "")
                .addParam("userId", UserUtils.getUserId() + "")
                .addParam("content", content)
                .build();
        OkHttpUtil.getDefault(activity).doPostAsync(info, new OkHttpCallback() {
            @Override
            public void onSuccess(String data, String msg, int code, HttpInfo info) {
                // Success needs code 200 and a bean that parses; otherwise the server's msg is
                // shown.
                CommentBean bean = code == 200 ? GsonUtils.json2bean(data, CommentBean.class) : null;
                if (bean == null) {
                    ToastUtils.show(msg);
                    return;
                }
                // The box is cleared only on success, so the text stays after a failure.
                etComment.setText("");
                // The new comment goes first, matching the newest-first order, and pageIndex is
                // left as it is.
                datas.add(0, bean);
                adapter.notifyDataSetChanged();
                // Scrolls to the top so the new comment is visible.
                rvComment.scrollToPosition(0);
                ToastUtils.show(msg);
                // The answer carries the video's comment count after this comment.
                listener.commentSuccess(bean, Integer.parseInt(GsonValueUtils.getValue("comment_num", data)));
            }

            @Override
            public void onFailure(String error, int netCode, HttpInfo info) {
                ToastUtils.show("评论失败");
            }
        });
    }

    public interface Listener {
        /**
         * currentCommentNum is the video's total comment count including this comment.
         */
        void commentSuccess(CommentBean bean, int currentCommentNum);
    }
}
