/*
 * Covers the home screen and the three text tools. The helpers start an activity through setup,
 * read the next started intent, a TextView's text and the clipboard, and idle the main looper; row
 * binds a fresh view holder for any adapter position. The tests check the privacy dialog, the home
 * menu, the options menu intents and the exit dialog. They then check the stylish, repeater and
 * flip text screens: what each shows for typed input and what copy, share, paste and clear do.
 */
package com.elnetra.stickermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elnetra.stickermaker.helpers.PreferenceStore;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextToolsTest {

    static <T extends Activity> T start(Class<T> c, Intent intent) {
        // setup brings the activity to resumed and visible before it is returned.
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    static Intent next(Activity a) {
        // Each call consumes one started intent, so successive calls walk the intents in start
        // order and give null once none are left.
        return shadowOf(a).getNextStartedActivity();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String clip() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Fails with a NullPointerException if nothing has been copied.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The bound row view at an adapter position, as the list shows it. */
    static View row(RecyclerView rv, int position) {
        RecyclerView.Adapter a = rv.getAdapter();
        // A new holder is created and bound on each call, independent of layout, so positions off
        // screen work; clicks on it run the listeners the adapter set while binding.
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(position));
        a.bindViewHolder(h, position);
        return h.itemView;
    }

    @Test
    public void privacyDialogAgreeNeedsTickedBoxAndIsRemembered() {
        // The privacy dialog shows on first start.
        StartingActivity a = start(StartingActivity.class, null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        TextView agree = d.findViewById(R.id.txtBtnRateNewVersionPlayStore);
        TextView disagree = d.findViewById(R.id.txtBtnNONewVersionPlayStore);
        CheckBox box = d.findViewById(R.id.checkbox);
        // Agree without the box ticked leaves the dialog open and nothing stored.
        agree.performClick();
        assertTrue(d.isShowing());
        assertFalse(new PreferenceStore(a).isPrivacyPolicyAccepted());
        // Tapping the row toggles the box and swaps the two button colours, so agree takes the
        // strong colour only while the box is ticked.
        d.findViewById(R.id.llAgrementClick).performClick();
        assertTrue(box.isChecked());
        assertEquals(Color.parseColor("#21484A"), agree.getCurrentTextColor());
        assertEquals(Color.parseColor("#9d9d9d"), disagree.getCurrentTextColor());
        d.findViewById(R.id.llAgrementClick).performClick();
        assertFalse(box.isChecked());
        assertEquals(Color.parseColor("#9d9d9d"), agree.getCurrentTextColor());
        assertEquals(Color.parseColor("#21484A"), disagree.getCurrentTextColor());
        box.performClick();
        agree.performClick();
        assertFalse(d.isShowing());
        assertTrue(new PreferenceStore(a).isPrivacyPolicyAccepted());
        int shown = ShadowDialog.getShownDialogs().size();
        // A second start shows no new dialog once acceptance is stored.
        start(StartingActivity.class, null);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void privacyDialogDisagreeOrCancelClosesTheApp() {
        // Disagree finishes the activity; a fresh start, with nothing accepted, shows the dialog
        // again.
        StartingActivity a = start(StartingActivity.class, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.txtBtnNONewVersionPlayStore).performClick();
        assertTrue(a.isFinishing());
        StartingActivity b = start(StartingActivity.class, null);
        // Dialog.cancel delivers its cancel callback through a message, so the looper must idle
        // before finishing is checked.
        ShadowDialog.getLatestDialog().cancel();
        idle();
        assertTrue(b.isFinishing());
    }

    @Test
    public void privacyBoxRowWithoutNetworkOnlyToasts() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the row does not tick the box and only toasts.
        shadowOf(cm).setActiveNetworkInfo(null);
        start(StartingActivity.class, null);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.llAgrementClick).performClick();
        assertFalse(((CheckBox) d.findViewById(R.id.checkbox)).isChecked());
        assertEquals("No network present.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeMenuEntriesOpenTheirScreens() {
        StartingActivity a = start(StartingActivity.class, null);
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        // Expected targets for positions 0 to 6; position 7 is the rate entry.
        Class<?>[] screens = {TextStylishActivity.class, TextRepeaterActivity.class, TextFlipActivity.class,
                StickerPersonalActivity.class, StickerImageActivity.class, FancyTextWithStickerActivity.class,
                OwnStickerActivity.class};
        assertEquals(8, rv.getAdapter().getItemCount());
        for (int i = 0; i < 8; i++) {
            View r = row(rv, i);
            r.findViewById(R.id.cardview).performClick();
            Intent in = next(a);
            if (i < 7) {
                assertEquals(screens[i].getName(), in.getComponent().getClassName());
                // Only the personal sticker entry, position 3, sends ACTION_MAIN, the action
                // StickerPersonalActivityTest uses for a start from home.
                assertEquals(i == 3 ? Intent.ACTION_MAIN : null, in.getAction());
            } else {
                assertEquals(Intent.ACTION_VIEW, in.getAction());
                assertEquals("market://details?id=com.elnetra.stickermaker", in.getDataString());
            }
        }
        assertEquals(" STYLISH \n TEXT", text(row(rv, 0), R.id.txttitle));
        // no store app: RATE APPS and the menu's rate say so
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        row(rv, 7).findViewById(R.id.cardview).performClick();
        assertEquals("No store app found on your device!", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        shadowOf(a).clickMenuItem(R.id.action_rate);
        assertEquals("No store app found on your device!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void optionsMenuSendsItsIntents() {
        StartingActivity a = start(StartingActivity.class, null);
        // Rate opens the store details URI for this package.
        shadowOf(a).clickMenuItem(R.id.action_rate);
        assertEquals("market://details?id=com.elnetra.stickermaker", next(a).getDataString());
        shadowOf(a).clickMenuItem(R.id.action_share);
        // The started intent wraps the send intent in EXTRA_INTENT, as a chooser does.
        Intent share = next(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.elnetra.stickermaker"));
        shadowOf(a).clickMenuItem(R.id.action_feedback);
        // Feedback is wrapped the same way: a SENDTO with a mailto URI.
        Intent mail = next(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        shadowOf(a).clickMenuItem(R.id.action_pp);
        // The privacy policy opens with a plain ACTION_VIEW.
        Intent pp = next(a);
        assertEquals(Intent.ACTION_VIEW, pp.getAction());
        assertEquals("https://policy.example/privacy", pp.getDataString());
    }

    @Test
    public void exitDialogOnKeysCancelAndExit() {
        StartingActivity a = start(StartingActivity.class, null);
        // A volume key leaves the exit dialog closed, while a letter key opens it.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(a.exitDialog.isShowing());
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d == a.exitDialog && d.isShowing());
        d.findViewById(R.id.btncancel).performClick();
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());
        // Back reopens the same dialog after cancel hid it.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(d.isShowing());
        d.findViewById(R.id.btnExit).performClick();
        // Exit starts two activities in order, first an intent with the home category and then
        // StartingActivity, and finishes this one.
        assertTrue(next(a).hasCategory(Intent.CATEGORY_HOME));
        assertEquals(StartingActivity.class.getName(), next(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void stylishTextShows101StylesCopySharePasteClear() {
        TextStylishActivity a = start(TextStylishActivity.class, null);
        RecyclerView rv = a.findViewById(R.id.card_recycler_view);
        // 113 items: 101 style rows of view type 2 and 12 others, which the loop below counts as
        // banners.
        assertEquals(113, rv.getAdapter().getItemCount());
        assertEquals("\uD835\uDC2C\uD835\uDC2D\uD835\uDC32\uD835\uDC25\uD835\uDC22\uD835\uDC2C\uD835\uDC21 \uD835\uDC2D\uD835\uDC1E\uD835\uDC31\uD835\uDC2D", text(row(rv, 0), R.id.textstyletext));
        EditText input = a.findViewById(R.id.inputtext);
        input.setText("hello");
        Set<String> rows = new HashSet<>();
        int banners = 0;
        for (int p = 0; p < 113; p++) {
            // Other view types are skipped before binding, so only style rows get the text checks.
            if (rv.getAdapter().getItemViewType(p) != 2) {
                banners++;
                continue;
            }
            View r = row(rv, p);
            String s = text(r, R.id.textstyletext);
            // Numbering counts style rows only, so the label is the count so far plus one, such as
            // "1. " for the first style, whatever banners come before it.
            assertEquals(rows.size() + 1 + ". ", text(r, R.id.txtcount));
            // Every style differs from plain hello and is at least 5 UTF-16 units long.
            assertTrue(s.length() >= 5 && !s.equals("hello"));
            rows.add(s);
        }
        assertEquals(101, rows.size());
        assertEquals(12, banners);
        // Row 0 restyles the typed hello.
        assertEquals("\uD835\uDC21\uD835\uDC1E\uD835\uDC25\uD835\uDC25\uD835\uDC28", text(row(rv, 0), R.id.textstyletext));
        View r3 = row(rv, 2);
        String third = text(r3, R.id.textstyletext);
        r3.findViewById(R.id.imgcopy).performClick();
        assertEquals(third, clip());
        assertEquals("Text copied", ShadowToast.getTextOfLatestToast());
        r3.findViewById(R.id.imgshare).performClick();
        Intent share = next(a);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(third, share.getStringExtra(Intent.EXTRA_TEXT));
        // Clearing the input brings position 2 back to styling the default text.
        a.findViewById(R.id.imagecler).performClick();
        assertEquals("", input.getText().toString());
        assertEquals("\uD835\uDC94\uD835\uDC95\uD835\uDC9A\uD835\uDC8D\uD835\uDC8A\uD835\uDC94\uD835\uDC89 \uD835\uDC95\uD835\uDC86\uD835\uDC99\uD835\uDC95", text(row(rv, 2), R.id.textstyletext));
        // The copied style pasted back is looked up in the store and styled from "hello" again.
        a.findViewById(R.id.imgpest).performClick();
        assertEquals(third, input.getText().toString());
        assertEquals(third, text(row(rv, 2), R.id.textstyletext));
        // Markup in the input is stripped; "<", ">" and "&" left in the text stay in every row.
        ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("l", "<i>&lt;b&gt;x &amp;</i>"));
        a.findViewById(R.id.imgpest).performClick();
        // Worked example: <i>&lt;b&gt;x &amp;</i> loses its i tags and unescapes to <b>x &, which
        // row 75 shows with a space on each side.
        assertTrue(text(row(rv, 75), R.id.textstyletext).contains(" <b>x & "));
    }

    @Test
    public void stylishTextFromSelectionReturnsTappedRow() {
        Intent in = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain").putExtra(Intent.EXTRA_PROCESS_TEXT, "abc");
        TextStylishActivity a = start(TextStylishActivity.class, in);
        RecyclerView rv = a.findViewById(R.id.card_recycler_view);
        View r = row(rv, 2);
        // When the screen is opened to process a selection, rows hide the copy button and a tap on
        // a row returns its styled text.
        assertEquals(View.GONE, r.findViewById(R.id.imgcopy).getVisibility());
        String styled = text(r, R.id.textstyletext);
        assertEquals("\uD835\uDC82\uD835\uDC83\uD835\uDC84", styled);
        r.findViewById(R.id.llmainlayout).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(styled, shadowOf(a).getResultIntent().getStringExtra(Intent.EXTRA_PROCESS_TEXT));
        assertTrue(a.isFinishing());
        // styled selected text comes as a Spanned
        SpannableString bold = new SpannableString("abc");
        bold.setSpan(new StyleSpan(Typeface.BOLD), 0, 3, 0);
        // The same extra as a bold Spanned gives the same styled row, so only the characters
        // matter.
        a = start(TextStylishActivity.class, in.putExtra(Intent.EXTRA_PROCESS_TEXT, bold));
        assertEquals(styled, text(row(a.findViewById(R.id.card_recycler_view), 2), R.id.textstyletext));
    }

    @Test
    public void textRepeaterNewLineHorizontalCopyShareClear() {
        // Async tasks run inline, so the repeated text is set by the time idle returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        TextRepeaterActivity a = start(TextRepeaterActivity.class, null);
        TextView out = a.findViewById(R.id.editOutputText);
        ((EditText) a.findViewById(R.id.editInputText)).setText("hi");
        ((EditText) a.findViewById(R.id.editRepNumber)).setText("3");
        idle();
        // Three copies of hi, each followed by the newline separator, the trailing one included.
        assertEquals("hi\nhi\nhi\n", out.getText().toString());
        a.findViewById(R.id.editDirection).performClick();
        ListView list = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 1 of the direction list is Horizontal, which separates the copies with a space.
        list.performItemClick(list, 1, 1);
        idle();
        assertEquals("Horizontal", text(a.getWindow().getDecorView(), R.id.editDirection));
        assertEquals("hi hi hi ", out.getText().toString());
        a.findViewById(R.id.imgcopy).performClick();
        assertEquals("hi hi hi ", ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        a.findViewById(R.id.imagshare).performClick();
        assertEquals("hi hi hi ", next(a).getStringExtra(Intent.EXTRA_TEXT));
        a.findViewById(R.id.imagecler).performClick();
        idle();
        // After clear the output is empty, so copy only toasts.
        assertEquals("", out.getText().toString());
        a.findViewById(R.id.imgcopy).performClick();
        assertEquals("Please insert first text.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textRepeaterEmptyOrZeroCountAndEmptyInput() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        TextRepeaterActivity a = start(TextRepeaterActivity.class, null);
        TextView out = a.findViewById(R.id.editOutputText);
        EditText input = a.findViewById(R.id.editInputText);
        EditText count = a.findViewById(R.id.editRepNumber);
        input.setText("ab");
        idle();
        // With no count entered the output stays empty.
        assertEquals("", out.getText().toString());
        count.setText("0");
        idle();
        assertEquals("", out.getText().toString());
        input.setText("");
        assertEquals("", out.getText().toString());
        count.setText("4");
        idle();
        // An empty input with count 4 gets the same out-of-range toast as a huge count, and the
        // output stays empty.
        assertEquals("Your device not support this Repetitions range ", ShadowToast.getTextOfLatestToast());
        assertEquals("", out.getText().toString());
        // a count past the int range is out of range too
        input.setText("ab");
        ShadowToast.reset();
        // 99,999,999,999 exceeds the int maximum of 2,147,483,647.
        count.setText("99999999999");
        idle();
        assertEquals("Your device not support this Repetitions range ", ShadowToast.getTextOfLatestToast());
        assertEquals("", out.getText().toString());
    }

    @Test
    public void flipTextFlipsAsTypedCopyShareClear() {
        TextFlipActivity a = start(TextFlipActivity.class, null);
        EditText out = a.findViewById(R.id.editOutputText);
        // Even before typing, the output shows a flipped default text.
        assertEquals("ʇxǝʇ dᴉl\u2132", out.getText().toString());
        EditText input = a.findViewById(R.id.editInputText);
        input.setText("abc");
        assertEquals("ɔqɐ", out.getText().toString());
        input.setText("Hi, 9*(!)");
        // Worked example: reversed, the input reads )!(*9 ,iH; each character is then mapped, ) to
        // (, ! to ¡, ( to ), 9 to 6, comma to ', i to ᴉ, with H kept and * dropped.
        assertEquals("(¡)6 'ᴉH", out.getText().toString());
        a.findViewById(R.id.imgcopy).performClick();
        assertEquals("(¡)6 'ᴉH", clip());
        a.findViewById(R.id.imagshare).performClick();
        assertEquals("(¡)6 'ᴉH", next(a).getStringExtra(Intent.EXTRA_TEXT));
        a.findViewById(R.id.imagecler).performClick();
        assertEquals("", input.getText().toString());
        assertEquals("", out.getText().toString());
        a.findViewById(R.id.imagshare).performClick();
        assertEquals("Please insert first text.", ShadowToast.getTextOfLatestToast());
        // With an empty input, share only toasts and starts nothing.
        assertNull(next(a));
    }
}
