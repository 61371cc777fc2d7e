/*
 * Tests the video detail screen against the stub server's seed videos: loading it from the feed or
 * by id, liking, commenting, following, sharing, reporting, blocking and the deleted and missing
 * cases. `open` launches the screen and waits until the author name is filled, `click` idles the
 * main looper after each tap, and `later` advances the clock past the delayed results. Reopening a
 * video after an action checks that the server stored it.
 */
package com.renlenix.paike;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renlenix.paike.ui.content.VideoDetailActivity;
import com.renlenix.paike.ui.home.MainActivity;
import com.renlenix.paike.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The video detail screen. */
public class VideoDetailTest extends AppTestBase {
    /**
     * ARGB colour of a liked count.
     */
    private static final int RED = 0xFFE8383D; // red_text_1

    private static VideoDetailActivity open(Intent intent) {
        VideoDetailActivity detail = launch(VideoDetailActivity.class, intent);
        // A filled author name means the video details have loaded.
        waitFor(() -> text(detail, R.id.tv_user_name).length() > 0);
        return detail;
    }

    private static VideoDetailActivity open(int videoId) {
        return open(new Intent().putExtra("videoId", videoId));
    }

    /**
     * Also used by QrTransferTest.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A click; idling lets ButterKnife's debouncer take the next one. */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void later() {
        // 1.3 s covers the delay before the report and block results appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
    }

    @Test
    public void feedTapShowsVideoLikeAndComment() {
        loginAs(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = main.findViewById(R.id.mRecyclerView);
        waitFor(() -> feed.getAdapter().getItemCount() > 1);
        feed.getChildAt(1).performClick(); // video 11, by user 2
        VideoDetailActivity detail = open(shadowOf(main).getNextStartedActivity());
        // Author, description and the like, comment and share counts, all 0 for this video.
        assertEquals("小王 朋友聚会 0 0 0", text(detail, R.id.tv_user_name) + " " + text(detail, R.id.tv_info) + " "
                + text(detail, R.id.tv_zan) + " " + text(detail, R.id.tv_pinglun) + " " + text(detail, R.id.tv_fenxiang));

        click(detail.findViewById(R.id.tv_zan));
        waitFor(() -> text(detail, R.id.tv_zan).equals("1"));
        // A liked count turns red.
        assertEquals(RED, ((TextView) detail.findViewById(R.id.tv_zan)).getCurrentTextColor());

        click(detail.findViewById(R.id.tv_pinglun));
        Dialog comments = ShadowDialog.getLatestDialog();
        // Sending an empty comment is refused with a toast.
        click(comments.findViewById(R.id.tv_send)); // empty: refused
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) comments.findViewById(R.id.et_comment)).setText("好酒");
        click(comments.findViewById(R.id.tv_send));
        // A sent comment raises the count to 1 and shows in the dialog.
        waitFor(() -> text(detail, R.id.tv_pinglun).equals("1"));
        assertEquals("好酒", ((TextView) comments.findViewById(R.id.tv_content)).getText().toString());
        // Reopening video 11 lists the comment as loaded from the server.
        click(open(11).findViewById(R.id.tv_pinglun)); // listed from the server
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null);
    }

    @Test
    public void deletedVideoShowsDialogAndMissingVideoToasts() {
        loginAs(1);
        VideoDetailActivity detail = open(4);
        // Video 4 is deleted in the seed; a dialog says so and its positive button closes the
        // screen.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该视频已被删除！", shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(detail.isFinishing());

        // Launched without `open`, since a missing video never fills the author name.
        launch(VideoDetailActivity.class, new Intent().putExtra("videoId", 99));
        waitFor(() -> "视频加载失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void likeOnceFollowOtherAuthorsAndLoginFirst() {
        VideoDetailActivity guest = open(3);
        click(guest.findViewById(R.id.tv_zan));
        click(guest.findViewById(R.id.iv_attention));
        // As a guest, liking and following each start the login screen, in that order.
        for (int i = 0; i < 2; i++) assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        loginAs(1);
        VideoDetailActivity own = open(1);
        // The follow button is hidden on the user's own video.
        assertEquals(View.GONE, own.findViewById(R.id.iv_attention).getVisibility());
        click(own.findViewById(R.id.tv_zan));
        waitFor(() -> text(own, R.id.tv_zan).equals("1"));
        click(own.findViewById(R.id.tv_zan));
        // A second like is refused with a toast and the count stays 1.
        waitFor(() -> "您已经点过赞了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", text(own, R.id.tv_zan));
        assertEquals(RED, ((TextView) open(1).findViewById(R.id.tv_zan)).getCurrentTextColor()); // is_clicked_good

        VideoDetailActivity other = open(3);
        View follow = other.findViewById(R.id.iv_attention);
        assertEquals(View.VISIBLE, follow.getVisibility());
        click(follow);
        // Following hides the button, and it stays hidden after a reopen.
        waitFor(() -> follow.getVisibility() == View.GONE);
        assertEquals(View.GONE, open(3).findViewById(R.id.iv_attention).getVisibility());
    }

    @Test
    public void shareCountsReportBlockCancelAndSellerPage() {
        loginAs(2);
        VideoDetailActivity detail = open(1);
        click(detail.findViewById(R.id.tv_fenxiang));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_wx));
        // The share starts a chooser whose wrapped send intent carries the text with the
        // description and the sharer's user and video ids.
        String text = ((Intent) shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("店里新到的十年陈酿") && text.contains("userId=2&videoId=1"));
        // Sharing raises the count to 3 on screen, and a reopen shows the same count from the
        // server.
        assertEquals("3", text(detail, R.id.tv_fenxiang));
        assertEquals("3", text(open(1), R.id.tv_fenxiang)); // the server counted it

        click(detail.findViewById(R.id.tv_fenxiang));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.tv_report));
        // Reporting closes the sheet and shows another dialog; the result dialog comes after
        // `later`.
        assertTrue(!sheet.isShowing() && ShadowDialog.getLatestDialog().isShowing());
        later();
        assertEquals("举报成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        click(detail.findViewById(R.id.tv_fenxiang));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_shield));
        later();
        // Blocking shows its toast after the delay.
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());

        click(detail.findViewById(R.id.tv_fenxiang));
        sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.tv_cancel));
        // Cancel closes the sheet and starts nothing.
        assertTrue(!sheet.isShowing() && shadowOf(detail).getNextStartedActivity() == null);

        click(detail.findViewById(R.id.iv_user_head));
        // Tapping the author's avatar opens the seller's page with the seller id, the viewer's id
        // and a longitude.
        assertTrue(shadowOf(detail).getNextStartedActivity().getStringExtra("url").contains("particulars?sellerId=11&userId=2&lng="));
        click(detail.findViewById(R.id.mBack));
        assertTrue(detail.isFinishing());
    }
}
