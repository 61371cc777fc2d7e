/*
 * Tests sending points by scanning a QR code and receiving them on the user's own QR screen, with
 * users 1 and 2 from the stub server's seed. The helpers open the "我的" tab and wait for a balance,
 * fake a scan by granting permissions and returning a scanner result, open the transfer screen
 * with a parsed QRBean, and commit an amount while capturing its toast. Transfers can also be made
 * directly over HTTP, so that the QR screen's polling, which repeats every 2 s while the screen is
 * open, finds a pending receipt. QR images fetched from the server are decoded with ZXing to check
 * who they encode.
 */
package com.renlenix.paike;

import static org.junit.Assert.*;
import static com.renlenix.paike.VideoDetailTest.click;
import static com.renlenix.paike.VideoDetailTest.text;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.renlenix.paike.bean.QRBean;
import com.renlenix.paike.bean.ReceiptBean;
import com.renlenix.paike.ui.home.MainActivity;
import com.renlenix.paike.ui.user.MyQRCodeActivity;
import com.renlenix.paike.ui.user.ReceiptSuccessActivity;
import com.renlenix.paike.ui.user.TransferActivity;
import com.renlenix.paike.ui.user.TransferSuccessActivity;
import com.renlenix.paike.utils.GsonUtils;
import com.renlenix.paike.utils.UserUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Arrays;
import java.time.Duration;
import javax.imageio.ImageIO;

/** Send points by QR scan, receive them on the QR screen. */
public class QrTransferTest extends AppTestBase {
    /**
     * Logs in, opens the "我的" tab and waits until the points view exists and shows the expected
     * balance, which means the profile has loaded.
     */
    private MainActivity myTab(int userId, String points) {
        loginAs(userId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("我的");
        waitFor(() -> main.findViewById(R.id.tv_jifen) != null && text(main, R.id.tv_jifen).equals(points));
        return main;
    }

    /** Taps scan, grants the permissions asked, the scanner reads text (null: a failed read). */
    private static void scan(MainActivity main, String text) {
        click(main.findViewById(R.id.iv_scan));
        // The scan tap must request the camera permission; it is then granted and the result
        // delivered by hand.
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(ask.requestedPermissions).contains(Manifest.permission.CAMERA));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ask.requestedPermissions);
        // A new `int[n]` is all zeros, which is PERMISSION_GRANTED, so every requested permission
        // is reported as granted.
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[ask.requestedPermissions.length]);
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        // Clears the capture intent so later checks of main's started activities do not see it.
        shadowOf(main).clearNextStartedActivities();
        assertEquals(CaptureActivity.class.getName(), started.getComponent().getClassName());
        // The real CaptureActivity runs with the text as its result string; for a null text a
        // failed-type result is built by hand instead.
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, started.putExtra(CodeUtils.RESULT_STRING, text)).setup().get();
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, text == null
                ? new Intent().putExtra(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED) : shadowOf(capture).getResultIntent());
    }

    private static TransferActivity transferTo(String qr) {
        Intent intent = new Intent();
        // With a null `qr` no `qrBean` extra is set, as if the receiver were unknown.
        if (qr != null) intent.putExtra("qrBean", GsonUtils.json2bean(qr, QRBean.class));
        return launch(TransferActivity.class, intent);
    }

    private static String commit(TransferActivity transfer, String amount) {
        // Toasts are reset so the wait below sees only the toast this commit shows.
        ShadowToast.reset();
        ((EditText) transfer.findViewById(R.id.et_input)).setText(amount);
        transfer.findViewById(R.id.tv_commit).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Until the last poll came back empty and the next waits 2 s. */
    private static void awaitEmptyPoll() {
        // The next task on the main looper being more than 1 s ahead means the poll rescheduled
        // itself rather than finishing the screen.
        waitFor(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > SystemClock.uptimeMillis() + 1000);
    }

    /** User 1 sends n points to user 2 (as the H5 transfer page would). */
    private void sendToTwo(int n) throws Exception {
        // The stream is opened only for the server's side effect and closed at once.
        new URL(server.baseUrl() + "/api/user/transfer?userId=1&toUserMobile=13800000002&transferNum=" + n).openStream().close();
    }

    /** The QR screen shows the user's QR image, and the PNG the server gave decodes to the user's mobile. */
    private static void showsQrOf(MyQRCodeActivity qr, String mobile) throws Exception {
        waitFor(() -> ((ImageView) qr.findViewById(R.id.iv_qr)).getDrawable() != null);
        // Fetches the PNG from the URL stored in UserUtils, reads its ARGB pixels, binarizes them
        // and decodes them as a QR code.
        BufferedImage png = ImageIO.read(new URL(UserUtils.getUserQrUrl()));
        int[] pixels = png.getRGB(0, 0, png.getWidth(), png.getHeight(), null, 0, png.getWidth());
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(png.getWidth(), png.getHeight(), pixels)));
        assertEquals("{\"mobile\":\"" + mobile + "\"}", new QRCodeReader().decode(bitmap).getText());
    }

    @Test
    public void userOneSendsFiftyAndUserTwoSeesTheReceipt() throws Exception {
        MainActivity main = myTab(1, "500");
        MyQRCodeActivity mine = launch(MyQRCodeActivity.class, new Intent());
        showsQrOf(mine, "13800000001");
        mine.findViewById(R.id.iv_back).performClick();
        scan(main, "{\"mobile\":\"13800000002\"}");
        TransferActivity transfer = launch(TransferActivity.class, shadowOf(main).getNextStartedActivity());
        // The input hint shows user 1's 500 points.
        assertEquals("现有500积分", ((EditText) transfer.findViewById(R.id.et_input)).getHint());
        assertEquals("转账成功", commit(transfer, "50"));
        TransferSuccessActivity done = launch(TransferSuccessActivity.class, shadowOf(transfer).getNextStartedActivity());
        assertEquals("13800000002 50", text(done, R.id.tv_to_phone) + " " + text(done, R.id.tv_transfer_num));

        // User 2's balance shows 250: 200 in the seed (201 is refused as too much in another test)
        // plus the 50 just received.
        MainActivity mainB = myTab(2, "250");
        click(mainB.findViewById(R.id.iv_more));
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.ll_hint)).getChildAt(0).performClick(); // 二维码
        MyQRCodeActivity qr = launch(MyQRCodeActivity.class, shadowOf(mainB).getNextStartedActivity());
        // The QR screen finishes by itself once its poll finds the pending receipt, and it starts
        // the receipt screen.
        waitFor(qr::isFinishing);
        showsQrOf(qr, "13800000002");
        ReceiptSuccessActivity receipt = launch(ReceiptSuccessActivity.class, shadowOf(qr).getNextStartedActivity());
        assertEquals("+50 城南酒行 13800000001", text(receipt, R.id.tv_num) + " " + text(receipt, R.id.tv_from_name) + " " + text(receipt, R.id.tv_from_phone));
        receipt.findViewById(R.id.tv_ok).performClick();
        // Confirming the receipt opens user 2's points page.
        assertTrue(shadowOf(receipt).getNextStartedActivity().getStringExtra("url").contains("meIntegral?userId=2"));
    }

    @Test
    public void scanThatIsNoQrBeanShowsItsTextAndFailedScanToasts() {
        MainActivity main = myTab(1, "500");
        scan(main, "http://example.com/a");
        // Text that is not a QRBean is shown in a dialog, and no transfer screen is started.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("扫描内容为:http://example.com/a"));
        assertNull(shadowOf(main).getNextStartedActivity());
        // A failed scan shows a toast instead.
        scan(main, null);
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void amountMustBeValidAndServerRefusalsAreShown() {
        loginAs(2);
        TransferActivity transfer = transferTo("{\"mobile\":\"13800000001\"}");
        // Empty, zero and non-numeric amounts are all refused with the same toast before any
        // request.
        for (String bad : new String[]{"", "0", "abc"}) assertEquals("请输入有效的转账积分", commit(transfer, bad));
        // 201 is more than user 2's 200 points.
        assertEquals("积分不足", commit(transfer, "201"));
        // An unknown receiver mobile is refused by the server.
        assertEquals("收款用户不存在", commit(transferTo("{\"mobile\":\"13900000000\"}"), "5"));
        assertEquals("收款方信息错误，请重新扫码", commit(transferTo(null), "5"));
        // None of the refusals finishes the screen or starts another.
        assertTrue(!transfer.isFinishing() && shadowOf(transfer).getNextStartedActivity() == null);
    }

    @Test
    public void qrScreenPollsEveryTwoSecondsUntilLeft() throws Exception {
        loginAs(2);
        MyQRCodeActivity left = launch(MyQRCodeActivity.class, new Intent());
        awaitEmptyPoll();
        left.findViewById(R.id.iv_back).performClick();
        sendToTwo(7);
        // Three 2 s steps cover three poll periods; the left screen starts nothing, so polling
        // stopped when it was left.
        for (int i = 0; i < 3; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(left).getNextStartedActivity());

        MyQRCodeActivity open = launch(MyQRCodeActivity.class, new Intent());
        // A newly opened screen finds the 7-point receipt and finishes.
        waitFor(open::isFinishing);
        assertEquals(7, ((ReceiptBean) shadowOf(open).getNextStartedActivity().getParcelableExtra("receiptBean")).getTransfer_num());

        MyQRCodeActivity waiting = launch(MyQRCodeActivity.class, new Intent());
        awaitEmptyPoll();
        sendToTwo(8);
        // One 2 s step brings the next poll, which finds the 8 points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(waiting::isFinishing);
    }
}
