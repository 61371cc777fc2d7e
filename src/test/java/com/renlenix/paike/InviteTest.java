/*
 * Follows the invite path from the 我的 tab's more menu to InviteActivity. It checks that both share
 * buttons start a chooser over a send intent with a fixed subject, and a text that ends with the
 * logged-in user's id. Robolectric records started intents without running them, so the test reads
 * them back and launches InviteActivity itself with the recorded one.
 */
package com.renlenix.paike;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.renlenix.paike.ui.home.MainActivity;
import com.renlenix.paike.ui.user.InviteActivity;
import com.renlenix.paike.utils.UserUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** 我的 -> more -> 邀请 -> the QQ / WeChat buttons share the invite link. */
public class InviteTest extends AppTestBase {

    /**
     * Depth-first search for the first TextView whose text equals the string; contentEquals
     * accepts any CharSequence, including spanned text. Returns null when nothing matches.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        View found = null;
        // Stops scanning siblings as soon as one subtree returns a match.
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found = withText(((ViewGroup) v).getChildAt(i), text);
        }
        return found;
    }

    @Test
    public void inviteButtonsShareTheInviteLink() {
        loginAs(1);
        MainActivity main = launch(MainActivity.class, null);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("我的");
        // Waits until the nickname is stored and the more button is in the layout, both of which
        // come after the tab loads.
        waitFor(() -> !UserUtils.getNickName().isEmpty() && main.findViewById(R.id.iv_more) != null);
        main.findViewById(R.id.iv_more).performClick();
        // The more menu is a dialog, so its rows are searched in the dialog's window, not the
        // activity's.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "邀请").performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(InviteActivity.class.getName(), next.getComponent().getClassName());

        InviteActivity invite = launch(InviteActivity.class, next);
        // Each pair is a button label and the chooser title it must produce.
        String[][] buttons = {{"邀请微信好友", "分享到微信"}, {"邀请QQ好友", "分享到QQ"}};
        for (String[] b : buttons) {
            withText(invite.getWindow().getDecorView(), b[0]).performClick();
            Intent chooser = shadowOf(invite).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals(b[1], chooser.getStringExtra(Intent.EXTRA_TITLE));
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("一份热情的邀请", send.getStringExtra(Intent.EXTRA_SUBJECT));
            // The link ends with user id 1, saved by loginAs.
            assertEquals("一份热情的邀请\n城南酒行邀请你加入同城拍客\nhttps://h5.citycam.example/invite?userId=1",
                    send.getStringExtra(Intent.EXTRA_TEXT));
        }
    }
}
