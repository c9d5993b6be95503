/*
 * Robolectric tests for the album flows across HomeActivity, AlbumActivity, SelPictureActivity and
 * PreviewActivity, driven by taps on real views and dialogs. Tests rebuild HomeActivity through
 * home(), which also sets the home field that albums() and albumName() read. The latest shown
 * dialog is treated as the one on screen. Stored albums outlive a single activity, and the last
 * test checks this by rebuilding home.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dlsbsm.lqsyaitech.tzfcjyb.R;
import flc.ast.activity.AlbumActivity;
import flc.ast.activity.PreviewActivity;
import flc.ast.activity.SelPictureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class AlbumTest extends TestSupport {

    private HomeActivity home;

    private HomeActivity home() {
        // setup() drives create, start and resume, so initView and initData have run; idle() then
        // settles pending work.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    private static Dialog dialog() {
        // Always the most recently shown dialog, so after a tap that opens a dialog the helpers
        // act on the new one.
        return ShadowDialog.getLatestDialog();
    }

    private static void type(int id, String text) {
        ((EditText) dialog().findViewById(id)).setText(text);
    }

    private RecyclerView albums() {
        return home.findViewById(R.id.rvAlbums);
    }

    private String albumName(int position) {
        // Waits for the holder because RecyclerView binds rows during layout; reading earlier
        // would find no holder.
        waitUntil(() -> albums().findViewHolderForAdapterPosition(position) != null);
        return ((TextView) albums().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvAlbumName)).getText().toString();
    }

    /** Adds an album from the home grid's "add" tile and opens it. */
    private AlbumActivity addAndOpenAlbum(String name) {
        home();
        // Position 0 is the add tile.
        tapItem(albums(), 0);
        type(R.id.etDialogAddAlbum, name);
        tap(dialog().findViewById(R.id.ivDialogAddAlbumRight));
        // The new album is expected at position 1, right after the add tile.
        tapItem(albums(), 1);
        return next(home, AlbumActivity.class);
    }

    @Test
    public void addAlbumShowsItOnTheGridAndOpensIt() {
        home();
        // A fresh store shows only the add tile.
        assertEquals(1, albums().getAdapter().getItemCount());
        assertEquals(string(R.string.add_album), albumName(0));
        tapItem(albums(), 0);
        // Confirming with an empty name is rejected: a toast appears, the dialog stays open, and
        // no album is added.
        tap(dialog().findViewById(R.id.ivDialogAddAlbumRight));
        assertEquals(string(R.string.please_input_album_name), toast());
        assertTrue(dialog().isShowing());
        assertEquals(1, albums().getAdapter().getItemCount());

        // addAndOpenAlbum builds a new home, so the checks below read the new grid.
        AlbumActivity album = addAndOpenAlbum("Trips");
        assertEquals("Trips", albumName(1));
        assertEquals("Trips", ((TextView) album.findViewById(R.id.tvAlbumTitle)).getText().toString());
        // A new album has no pictures, so the empty notice is visible.
        assertEquals(View.VISIBLE, album.findViewById(R.id.tvAlbumEmpty).getVisibility());
    }

    private void setPassword(String password, String again, String answer) {
        type(R.id.etDialogSetPassword, password);
        type(R.id.etDialogSetAgain, again);
        type(R.id.etDialogSetAnswer, answer);
        // Each call fills all three fields before confirming, so each check below breaks one rule.
        // The cases are: five digits, a second entry of the wrong length, two six-digit entries
        // that differ, and an empty answer.
        tap(dialog().findViewById(R.id.ivDialogSetRight));
    }

    @Test
    public void privateAlbumAsksForItsPassword() {
        home();
        tap(home.findViewById(R.id.ivAlbumAddPrivateAlbum));
        EditText answer = dialog().findViewById(R.id.etDialogSetAnswer);
        assertEquals(string(R.string.problem1), answer.getHint().toString());
        setPassword("12345", "12345", "Rex");
        assertEquals(string(R.string.please_input_6_password), toast());
        setPassword("123456", "1234", "Rex");
        assertEquals(string(R.string.please_right_new_password), toast());
        setPassword("123456", "654321", "Rex");
        assertEquals(string(R.string.two_password_no_equest), toast());
        setPassword("123456", "123456", "");
        assertEquals(string(R.string.please_input_password_answer), toast());
        // The switch cycles problem1, problem2, problem3 and back. Four taps from problem1 end on
        // problem2, the question then saved with the answer Paris.
        int[] cycle = {R.string.problem2, R.string.problem3, R.string.problem1, R.string.problem2};
        for (int problem : cycle) {
            tap(dialog().findViewById(R.id.ivDialogSetSwitch));
            assertEquals(string(problem), answer.getHint().toString());
        }
        setPassword("123456", "123456", "Paris");
        assertEquals(string(R.string.set_password_suc), toast());
        // A successful set closes the dialog.
        assertFalse(dialog().isShowing());

        // With a password set, the same button now asks for it instead of setting one.
        tap(home.findViewById(R.id.ivAlbumAddPrivateAlbum));
        type(R.id.etDialogInputPassword, "654321");
        tap(dialog().findViewById(R.id.ivDialogInputRight));
        assertEquals(string(R.string.password_def), toast());
        // A wrong password starts nothing.
        assertNull(shadowOf(home).getNextStartedActivity());

        // forgot: the answer to the stored question sets a new password
        tap(dialog().findViewById(R.id.tvDialogInputForget));
        // The forget dialog's hint shows the saved question, problem2 from the switch cycle above.
        assertEquals(string(R.string.problem2), ((EditText) dialog().findViewById(R.id.etDialogForgetAnswer)).getHint().toString());
        type(R.id.etDialogForgetAnswer, "Rome");
        type(R.id.etDialogForgetPassword, "abcdef");
        type(R.id.etDialogForgetAgain, "abcdef");
        tap(dialog().findViewById(R.id.ivDialogForgetRight));
        // Rome is not the saved answer, so the password stays unchanged.
        assertEquals(string(R.string.answer_def), toast());
        type(R.id.etDialogForgetAnswer, "Paris");
        // Only the answer is retyped; the new-password fields still hold abcdef.
        tap(dialog().findViewById(R.id.ivDialogForgetRight));
        assertEquals(string(R.string.update_password_suc), toast());

        tap(home.findViewById(R.id.ivAlbumAddPrivateAlbum));
        type(R.id.etDialogInputPassword, "abcdef");
        tap(dialog().findViewById(R.id.ivDialogInputRight));
        AlbumActivity album = next(home, AlbumActivity.class);
        // The private album opens with the fixed id "Private" and the private_name title.
        assertEquals("Private", AlbumActivity.albumId);
        assertEquals(string(R.string.private_name), ((TextView) album.findViewById(R.id.tvAlbumTitle)).getText().toString());
        tap(album.findViewById(R.id.ivAlbumMore));
        // The private album offers no rename.
        assertEquals(View.GONE, dialog().findViewById(R.id.tvDialogMoreRename).getVisibility());
        // The grid still holds only the add tile, so the private album is not listed there.
        assertEquals(1, albums().getAdapter().getItemCount());
    }

    /** More, add: the picker in several-picture mode; ticks the first count pictures and confirms. */
    private void addPictures(AlbumActivity album, int count) {
        tap(album.findViewById(R.id.ivAlbumMore));
        tap(dialog().findViewById(R.id.tvDialogMoreAdd));
        // The add option starts the picker for a result, and the test builds that picker itself
        // from the recorded intent.
        ShadowActivity.IntentForResult request = shadowOf(album).getNextStartedActivityForResult();
        // AlbumActivity must set the static isMore before starting the picker, since the picker
        // reads it in initView.
        assertTrue(SelPictureActivity.isMore);
        SelPictureActivity picker = Robolectric.buildActivity(SelPictureActivity.class, request.intent).setup().get();
        for (int i = 0; i < count; i++) {
            tapItem(picker.findViewById(R.id.rvSelPicture), i);
        }
        tap(picker.findViewById(R.id.tvSelPictureConfirm));
        // Hands the picker's result code and LIST_PATH intent back to the album, as a real return
        // would.
        shadowOf(album).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    private RecyclerView pictures(AlbumActivity album) {
        return album.findViewById(R.id.rvAlbumPicture);
    }

    @Test
    public void albumScreenAddsRenamesDeletesAndPreviews() throws Exception {
        // Three pictures are added first, so the picker lists more than the two that get ticked.
        addPicture(quarters(20, 20));
        addPicture(quarters(20, 20));
        addPicture(quarters(20, 20));
        AlbumActivity album = addAndOpenAlbum("Trips");
        // Ticks the two newest and confirms, so the album holds two and the third stays out.
        addPictures(album, 2);
        assertEquals(2, pictures(album).getAdapter().getItemCount());
        assertEquals(View.GONE, album.findViewById(R.id.tvAlbumEmpty).getVisibility());

        tap(album.findViewById(R.id.ivAlbumMore));
        tap(dialog().findViewById(R.id.tvDialogMoreRename));
        // Confirming rename with the field empty only shows a toast.
        tap(dialog().findViewById(R.id.ivDialogRenameRight));
        assertEquals(string(R.string.please_input_album_name), toast());
        type(R.id.etDialogRename, "Summer");
        tap(dialog().findViewById(R.id.ivDialogRenameRight));
        assertEquals("Summer", ((TextView) album.findViewById(R.id.tvAlbumTitle)).getText().toString());

        // select mode: delete asks only once something is ticked, and removes only that
        tap(album.findViewById(R.id.ivAlbumMore));
        tap(dialog().findViewById(R.id.tvDialogMoreAllSel));
        Dialog more = dialog();
        tap(album.findViewById(R.id.rlAlbumClearView));
        // The identity check shows that no new dialog replaced the more dialog.
        assertTrue(dialog() == more);
        tapItem(pictures(album), 0);
        // After ticking row 0, row 1 holds the picture that should survive the delete.
        String kept = ((s6.PictureAdapter) pictures(album).getAdapter()).getItem(1).path;
        tap(album.findViewById(R.id.rlAlbumClearView));
        assertEquals(string(R.string.tip_text2), ((TextView) dialog().findViewById(R.id.tvDialogTipText)).getText().toString());
        tap(dialog().findViewById(R.id.ivDialogTipRight));
        // Only the ticked picture is removed, leaving one.
        assertEquals(1, pictures(album).getAdapter().getItemCount());
        // The cancel view is hidden after the delete, so select mode has ended.
        assertEquals(View.GONE, album.findViewById(R.id.tvAlbumCancel).getVisibility());

        // Outside select mode, a tap opens the preview, which must show the kept path.
        tapItem(pictures(album), 0);
        next(album, PreviewActivity.class);
        assertEquals(kept, PreviewActivity.imgPath);

        tap(album.findViewById(R.id.ivAlbumMore));
        tap(dialog().findViewById(R.id.tvDialogMoreClear));
        // Clearing removes every picture, so the empty notice returns.
        assertEquals(View.VISIBLE, album.findViewById(R.id.tvAlbumEmpty).getVisibility());
        // clearing forgets what it removed: delete with nothing ticked still asks nothing
        tap(album.findViewById(R.id.ivAlbumMore));
        tap(dialog().findViewById(R.id.tvDialogMoreAllSel));
        more = dialog();
        tap(album.findViewById(R.id.rlAlbumClearView));
        assertTrue(dialog() == more);

        // the home grid reads the same stored albums
        home();
        // Position 1 follows the add tile, and it shows the new name rather than Trips.
        assertEquals("Summer", albumName(1));
    }
}
