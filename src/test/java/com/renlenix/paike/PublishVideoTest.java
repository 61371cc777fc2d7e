/*
 * Drives the video publishing flow in Robolectric against the stub API server from AppTestBase,
 * whose `server`, `loginAs`, `launch` and `waitFor` every test here uses. The helpers log a user
 * in and open the main screen with permissions and GPS ready, follow each started intent by
 * launching the screen it names, and advance the main looper's virtual clock. The first test walks
 * pick, trim and upload with a simulated GPS fix, then reads the new video back from the feed and
 * from the server's publish list. The other tests cover recording and preview, which users may
 * publish, upload refusals and a failing trim.
 */
package com.renlenix.paike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelectorActivity;
import com.renlenix.paike.my.CustomRecordActivity2;
import com.renlenix.paike.my.PlayVideoActivity2;
import com.renlenix.paike.ui.home.MainActivity;
import com.renlenix.paike.ui.upload.UploadActivity;
import com.renlenix.paike.ui.video.VideoTrimmerActivity;
import com.renlenix.paike.ui.web.ApplySellerActivity;
import com.renlenix.paike.utils.UserUtils;
import com.renlenix.paike.window.PostWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Scanner;

import stubserver.StubApiServer;

/** Publish a video from the publish tab, or record one. */
public class PublishVideoTest extends AppTestBase {

    /**
     * Logs in, readies the device, launches MainActivity and returns only once UserUtils holds a
     * non-empty nickname, which the tests take as the user's profile having loaded.
     */
    private MainActivity openMain(int userId) {
        loginAs(userId);
        // Grants the storage, camera, audio and location permissions up front at application
        // level, so picking, recording and locating run without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION);
        // An enabled GPS provider lets the `simulateLocation` calls in the first test reach
        // location listeners.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity main = launch(MainActivity.class, null);
        waitFor(() -> UserUtils.getNickName().length() > 0);
        return main;
    }

    /**
     * The publish tab has the empty tag; selecting it runs the app's publish checks, which show a
     * PostWindow, a toast or a dialog depending on the user.
     */
    private static void tapPublish(MainActivity main) {
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("");
    }

    /**
     * Takes the next intent `from` started, checks it targets `type`, and launches that class with
     * it; if nothing was started the null intent fails the test with a NullPointerException.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /**
     * Moves the main looper's virtual clock forward and runs every task due by then; no real time
     * passes.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Polls, because upload results reach the UI asynchronously after the server replies.
     */
    private static void waitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Starts UploadActivity directly with a `videoPath` extra, skipping picking and trimming,
     * types the description and taps commit.
     */
    private static UploadActivity upload(String path, String text) {
        UploadActivity upload = launch(UploadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UploadActivity.class).putExtra("videoPath", path));
        ((EditText) upload.findViewById(R.id.mEditText)).setText(text);
        upload.findViewById(R.id.tv_commit).performClick();
        return upload;
    }

    @Test
    public void publishTabToNewVideoInFeed() throws Exception {
        MainActivity main = openMain(1);
        RecyclerView feed = main.findViewById(R.id.mRecyclerView);
        // More than one feed item means the seed videos have loaded before publishing.
        waitFor(() -> feed.getAdapter().getItemCount() > 1);
        tapPublish(main);
        // The first tap waits for the seller check to come back from the server before the
        // PostWindow shows.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PostWindow);
        Dialog post = ShadowDialog.getLatestDialog();
        // The upload entry closes the dialog and starts the picker for a result.
        post.findViewById(R.id.tv_upload).performClick();
        assertFalse(post.isShowing());

        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        // The temp file holds known bytes so the trimmed file can be compared with it later.
        File video = File.createTempFile("pick", ".mp4");
        Files.write(video.toPath(), "video bytes".getBytes("UTF-8"));
        // A 15000 ms duration makes the trimmer's range end at 00:15.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "15000");
        // The real picker runs with the file path, and its result code and intent are handed back
        // to main as if the system had returned them.
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class,
                new Intent(pick).putExtra(PictureSelectorActivity.EXTRA_PATH, video.getPath())).setup().get();
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        VideoTrimmerActivity trimmer = next(main, VideoTrimmerActivity.class);
        // Gives the trimmer time to load the video before the seek bar is moved.
        idle(100);
        ((SeekBar) trimmer.findViewById(R.id.sb_start)).setProgress(2000);
        // Start progress 2000 ms reads as 00:02, and the end stays at the 15000 ms duration,
        // 00:15.
        assertEquals("00:02 - 00:15", ((TextView) trimmer.findViewById(R.id.tv_range)).getText().toString());
        trimmer.findViewById(R.id.tv_finish).performClick();
        // Finishing the trimmer starts the upload screen with the trimmed path.
        assertTrue(trimmer.isFinishing());

        UploadActivity upload = next(trimmer, UploadActivity.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.17);
        fix.setAccuracy(10);
        // The fix's time and elapsed-realtime are refreshed on every try, and the loop repeats
        // until UserUtils holds a latitude within 0.01 of 30.25.
        waitFor(() -> { // the device's GPS fix reaches the AMap client once it listens
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
            shadowOf((LocationManager) upload.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
            idle(100);
            return Math.abs(UserUtils.getLatitude() - 30.25) < 0.01;
        });
        String trimmed = upload.getIntent().getStringExtra("videoPath");
        // The file at the trimmed path must hold exactly the bytes of the picked file.
        assertEquals("video bytes", new String(Files.readAllBytes(Paths.get(trimmed)), StandardCharsets.UTF_8));
        EditText text = upload.findViewById(R.id.mEditText);
        text.setText("新酒开坛");
        // Four typed characters against a limit of 50.
        assertEquals("4/50", ((TextView) upload.findViewById(R.id.mHintTextView)).getText().toString());
        upload.findViewById(R.id.tv_commit).performClick();
        // Commit is asynchronous; the screen finishes with RESULT_OK once the server accepts the
        // video.
        waitFor(upload::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // A fresh MainActivity reloads the feed from the server.
        RecyclerView feed2 = launch(MainActivity.class, null).findViewById(R.id.mRecyclerView);
        waitFor(() -> { // the new video, not yet played, tops the feed
            TextView plays = feed2.getChildCount() > 0 ? feed2.getChildAt(0).findViewById(R.id.tv_see_count) : null;
            return plays != null && "0".equals(plays.getText().toString());
        });
        // The user's video count must be 3 after this publish.
        assertEquals(3, UserUtils.getUserVideoNum());
        // Reads user 1's publish list straight from the stub server; the `\A` delimiter makes the
        // Scanner return the whole body as one token, and item 0 is the new video.
        JsonObject mine = new JsonParser().parse(new Scanner(new URL(server.baseUrl()
                + "/api/user/my/publish/videoList?userId=1").openStream(), "UTF-8").useDelimiter("\\A").next())
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("新酒开坛", mine.get("description").getAsString());
        // The stored coordinates match the simulated fix to within 0.01.
        assertEquals(30.25, mine.get("latitude").getAsDouble(), 0.01);
        assertEquals(120.17, mine.get("longitude").getAsDouble(), 0.01);

        tapPublish(main); // seller info already known: PostWindow at once
        Dialog again = ShadowDialog.getLatestDialog();
        // A new PostWindow instance is shown rather than the first one being reused.
        assertTrue(again instanceof PostWindow && again != post);
        idle(10);
        again.findViewById(R.id.tv_shoot).performClick();
        idle(10); // lets ButterKnife enable clicks again, or later tests' clicks are ignored
        // The shoot entry starts recording with request code 188.
        assertEquals(188, shadowOf(main).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void recordPreviewThenTrimmer() {
        MainActivity main = openMain(1);
        // Calls `customVideo` on a new PostWindow to start the recorder without going through the
        // publish tab.
        new PostWindow(main).customVideo();
        // A controller is kept so the recorder's lifecycle can be paused and resumed.
        ActivityController<CustomRecordActivity2> rc = Robolectric.buildActivity(CustomRecordActivity2.class,
                shadowOf(main).getNextStartedActivity()).setup();
        CustomRecordActivity2 recorder = rc.get();
        idle(10);
        // leaving and coming back first, then stopping early: each later tap starts a section again
        rc.pause().resume();
        idle(10);
        recorder.findViewById(R.id.record_control).performClick();
        idle(2000);
        recorder.findViewById(R.id.record_control).performClick();
        idle(1000);
        recorder.findViewById(R.id.record_control).performClick();
        // 5.1 s after the last tap the timer reads 00:05 and recording goes on.
        idle(5100);
        assertEquals("00:05", ((TextView) recorder.findViewById(R.id.record_time)).getText().toString());
        assertFalse(recorder.isFinishing());
        // 8 more seconds (13.1 s after the last tap) and the recorder has finished by itself.
        idle(8000);
        assertTrue(recorder.isFinishing());

        PlayVideoActivity2 preview = next(recorder, PlayVideoActivity2.class);
        // The preview receives the recorder's fixed output path.
        assertEquals("/sdcard/record.mp4", preview.getIntent().getStringExtra("videoPath"));
        // Confirming the preview finishes it and has main start the trimmer on the same file.
        preview.findViewById(R.id.iv_ok).performClick();
        assertTrue(preview.isFinishing());
        idle(10);
        Intent trim = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoTrimmerActivity.class.getName(), trim.getComponent().getClassName());
        assertEquals("/sdcard/record.mp4", trim.getStringExtra("inputPath"));

        // An empty path must be refused on confirm: a toast shows and main starts nothing.
        PlayVideoActivity2 empty = launch(PlayVideoActivity2.class,
                new Intent(main, PlayVideoActivity2.class).putExtra("videoPath", ""));
        empty.findViewById(R.id.iv_ok).performClick();
        idle(10);
        assertEquals("解析视频错误", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void publishTabSellerRules() throws Exception {
        // User 2 is not a seller: a toast shows and the apply-seller screen is started from the
        // application context.
        tapPublish(openMain(2));
        assertEquals("只有商家才能发布视频", ShadowToast.getTextOfLatestToast());
        assertEquals(ApplySellerActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // User 3 is a seller without business info: a dialog asks for it.
        MainActivity main = openMain(3);
        tapPublish(main);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请编辑商家信息，否则不能发布视频", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        // The dialog's positive button opens the business-info web page for user 3.
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("url").startsWith("https://h5.shop.example/businessinfo?userId=3"));

        // Restarts the stub server on a seed copy whose first `is_frozen` entry is set to 1; the
        // test expects that entry to belong to user 1.
        server.stop();
        File seed = File.createTempFile("seed", ".json");
        Files.write(seed.toPath(), new String(Files.readAllBytes(Paths.get("stubs/data/seed.json")), StandardCharsets.UTF_8)
                .replaceFirst("\"is_frozen\": 0", "\"is_frozen\": 1").getBytes(StandardCharsets.UTF_8));
        System.setProperty("paike.stub.seed", seed.getPath());
        server = StubApiServer.start(0);
        // The seed property is cleared right after start so servers started later use the default
        // seed.
        System.clearProperty("paike.stub.seed");
        // Points the app at the new server's base URL.
        System.setProperty("paike.api.base", server.baseUrl());
        tapPublish(openMain(1));
        assertEquals("您的用户被冻结，请联系客服", ShadowToast.getTextOfLatestToast());
        // A frozen user gets a toast instead of the PostWindow.
        assertFalse(ShadowDialog.getLatestDialog() instanceof PostWindow);
    }

    @Test
    public void uploadRules() throws Exception {
        loginAs(1);
        File empty = File.createTempFile("empty", ".mp4");
        // An empty description is refused before any dialog opens.
        upload(empty.getPath(), "");
        assertEquals("请说点什么吧", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());

        // An empty file reaches the server and fails; the screen stays open and its dialog is
        // closed.
        UploadActivity failed = upload(empty.getPath(), "空文件");
        waitToast("上传视频失败");
        assertFalse(failed.isFinishing() || ShadowDialog.getLatestDialog().isShowing());

        // A path that does not exist is refused with its own toast.
        upload(empty.getPath() + ".gone", "丢失");
        waitToast("视频文件不存在或者已经损坏");

        loginAs(99); // the server refuses the credential: its message shows and the dialog closes
        UploadActivity refused = upload(empty.getPath(), "无人");
        waitToast("用户不存在，请重新登录");
        assertFalse(refused.isFinishing() || ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void trimmerFailureToastsAndCancelCloses() {
        // Both paths point to a missing directory, so the trim cannot run.
        VideoTrimmerActivity trimmer = launch(VideoTrimmerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoTrimmerActivity.class)
                        .putExtra("inputPath", "/nonexistent/in.mp4").putExtra("outputPath", "/nonexistent/out.mp4"));
        trimmer.findViewById(R.id.tv_finish).performClick();
        // The failure toast carries the trimmer's error code, -1, and the screen stays open.
        assertEquals("视频裁剪失败:-1", ShadowToast.getTextOfLatestToast());
        assertFalse(trimmer.isFinishing());
        // Cancel closes the trimmer.
        trimmer.findViewById(R.id.tv_cancel).performClick();
        assertTrue(trimmer.isFinishing());
    }
}
