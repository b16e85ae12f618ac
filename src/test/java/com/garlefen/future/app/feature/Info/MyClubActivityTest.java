/*
 * Drives the club screens under Robolectric through each role a user can have: creating a club,
 * applying to one by feeding a scan result into MyClubActivity, the manager approving and removing
 * applicants, a member opening devices and quitting, handing the manager role to another member,
 * and refreshing the member list by pull. The helpers build on one another: as logs a mobile in
 * and copies its identity and club id into Preference, open starts an activity and records its
 * controller, and myClub, createClub, scanToJoin, join and approveFirst chain these. A club must
 * be created before anyone joins it, and a join must come before approveFirst. Results are read
 * from toasts, views and the backend's user rows.
 */
package com.garlefen.future.app.feature.Info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garlefen.future.AppTestSupport;
import com.garlefen.future.R;
import com.garlefen.future.app.base.preference.Preference;
import com.garlefen.future.stub.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** J19-J24: my club as manager or member, create, join by scan, approve, remove, quit, transfer. */
@RunWith(RobolectricTestRunner.class)
public class MyClubActivityTest {

    /**
     * Backend from AppTestSupport, read to check each user's club_id and identity after a screen's
     * request, and edited directly in the pull test.
     */
    private Backend b;
    /**
     * Every activity started through open, kept so tearDown can wind each one down; a test may
     * also take the newest entry to reach the screen it opened last.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        b = AppTestSupport.backend();
        // The scan started from tvRight in scanToJoin needs the camera, so the permission is
        // granted before any screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        // Each test opens several screens, and all stay resumed until here, where each one is
        // paused, stopped and destroyed in turn.
        for (ActivityController<?> c : controllers) c.pause().stop().destroy();
    }

    /** Logs in and keeps identity and club as MyFragment's datastem/data would. */
    private Map<String, Object> as(String mobile) {
        // Login must come first, because the user row read next and the session the screens use
        // both come from it.
        AppTestSupport.login(mobile, "secret");
        Map<String, Object> u = b.userByMobile(mobile);
        Preference.setAuthUserInfoIdentity(String.valueOf(u.get("identity")));
        // A user without a club has a null club_id, which is stored as "0", the same value the
        // tests expect in the backend after a member is removed or quits.
        Preference.setCludId(u.get("club_id") == null ? "0" : String.valueOf(u.get("club_id")));
        return u;
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume; idling afterwards lets the
        // requests sent on start be answered before the caller reads any views.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        AppTestSupport.idle();
        return c.get();
    }

    private MyClubActivity myClub(String mobile) {
        as(mobile);
        return open(MyClubActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyClubActivity.class));
    }

    private String createClub(String mobile, String title) {
        MyClubActivity a = myClub(mobile);
        // With no name yet, the first click only opens the name entry, as
        // createsAClubAfterANameIsGiven shows by getting the name-required toast only after a
        // second empty click; the click after the text is set submits.
        a.findViewById(R.id.createClub).performClick();
        ((EditText) a.findViewById(R.id.etClubName)).setText(title);
        a.findViewById(R.id.createClub).performClick();
        AppTestSupport.idle();
        // The activity stores the new club's id in Preference once the create is answered, so the
        // id is read back from there; the activity stays open for callers that reach it through
        // controllers.
        return Preference.getClubId();
    }

    /** Scans the club's code from the member's "+加入Club" and opens ClubJoinActivity. */
    private ClubJoinActivity scanToJoin(String mobile, String clubId) {
        MyClubActivity a = myClub(mobile);
        // A user with no club sees "+加入Club" on tvRight, which the scan path below relies on.
        assertEquals("+加入Club", ((TextView) a.findViewById(R.id.tvRight)).getText().toString());
        a.findViewById(R.id.tvRight).performClick();
        // The click starts the scanner; its intent is taken so a result can be delivered back to
        // it as if a code had been read.
        Intent scan = shadowOf(a).getNextStartedActivity();
        // The result carries the scanned text under INTENT_EXTRA_KEY_QR_SCAN, with the club id as
        // its club_id query value; MyClubActivity answers it by starting ClubJoinActivity, whose
        // intent is opened next.
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("INTENT_EXTRA_KEY_QR_SCAN", "http://api.example/club?club_id=" + clubId));
        return open(ClubJoinActivity.class, shadowOf(a).getNextStartedActivity());
    }

    private void join(String mobile, String clubId) {
        ClubJoinActivity j = scanToJoin(mobile, clubId);
        // save sends the application; applying again for the same club gives the already-applied
        // toast instead of adding a second entry.
        j.findViewById(R.id.save).performClick();
        AppTestSupport.idle();
    }

    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private MyClubActivity approveFirst(String manager) {
        MyClubActivity m = myClub(manager);
        RecyclerView rv = m.findViewById(R.id.rlClubMembers);
        // Precondition: the first row is the pending applicant, whose tvStates reads "同意"; on an
        // approved member the same button reads "删除" and a click removes that member instead.
        rv.getChildAt(0).findViewById(R.id.tvStates).performClick();
        confirm();
        return m;
    }

    @Test
    public void createsAClubAfterANameIsGiven() {
        MyClubActivity a = myClub("13900000120");
        // A user with no club sees the create panel.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rlCreateClub).getVisibility());
        a.findViewById(R.id.createClub).performClick();
        // Two clicks with the name left empty: the first opens the entry, and the second is
        // refused with the name toast.
        a.findViewById(R.id.createClub).performClick();
        assertToast("请输入沙龙名字");

        ((EditText) a.findViewById(R.id.etClubName)).setText("剪艺");
        a.findViewById(R.id.createClub).performClick();
        AppTestSupport.idle();
        assertToast("创建成功");
        // Success hides the create panel and writes the name into both the club line and the
        // header.
        assertEquals(View.GONE, a.findViewById(R.id.rlCreateClub).getVisibility());
        assertEquals("Club：剪艺", text(a.getWindow().getDecorView(), R.id.tvClubName));
        assertEquals("剪艺Club", text(a.getWindow().getDecorView(), R.id.header_title));
    }

    @Test
    public void joinsByScanTheManagerApprovesAndRemoves() {
        String clubId = createClub("13900000121", "发型屋");
        ClubJoinActivity j = scanToJoin("13900000122", clubId);
        assertEquals("Club：发型屋", text(j.getWindow().getDecorView(), R.id.tvClubName));
        assertEquals("店长：13900000121", text(j.getWindow().getDecorView(), R.id.tvManager));
        j.findViewById(R.id.save).performClick();
        AppTestSupport.idle();
        // After the first application the join screen closes; the second join for the same mobile
        // gets the already-applied toast, and the manager's list below still has one entry.
        assertToast("申请成功，请等待店长同意");
        assertTrue(j.isFinishing());
        join("13900000122", clubId);
        assertToast("已申请，请等待店长同意");

        MyClubActivity m = myClub("13900000121");
        RecyclerView rv = m.findViewById(R.id.rlClubMembers);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("13900000122", text(rv.getChildAt(0), R.id.tvName));
        assertEquals("同意", text(rv.getChildAt(0), R.id.tvStates));
        rv.getChildAt(0).findViewById(R.id.tvStates).performClick();
        confirm();
        // Approval turns the row's button from "同意" to "删除" and sets the applicant's club_id to
        // the club id string.
        assertEquals("删除", text(rv.getChildAt(0), R.id.tvStates));
        assertEquals(clubId, b.userByMobile("13900000122").get("club_id"));

        join("13900000128", clubId);
        m = myClub("13900000121");
        rv = m.findViewById(R.id.rlClubMembers);
        // There are two rows now, the approved member first and the new applicant second, so the
        // click at index 0 below removes the approved member.
        assertEquals(2, rv.getAdapter().getItemCount());
        rv.getChildAt(0).findViewById(R.id.tvStates).performClick();
        confirm();
        assertToast("删除成功");
        // Removal resets the member's club_id to "0" and takes only that row out of the list.
        assertEquals("0", b.userByMobile("13900000122").get("club_id"));
        assertEquals(1, rv.getAdapter().getItemCount()); // the other member stays listed
        assertEquals("13900000128", text(rv.getChildAt(0), R.id.tvName));
    }

    @Test
    public void aMemberSeesTheClubOpensTheDevicesAndQuits() {
        String clubId = createClub("13900000123", "美发沙龙");
        join("13900000124", clubId);
        approveFirst("13900000123");

        MyClubActivity a = myClub("13900000124");
        assertEquals(View.VISIBLE, a.findViewById(R.id.myClub).getVisibility());
        assertEquals("Club：美发沙龙", text(a.getWindow().getDecorView(), R.id.tvMyClubName));
        assertEquals("店长：13900000123", text(a.getWindow().getDecorView(), R.id.tvMyManager));
        a.findViewById(R.id.tvRight).performClick();
        // For a member, tvRight opens EquimentListActivity instead of the scanner it starts for a
        // user with no club.
        assertEquals(EquimentListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.quitClub).performClick();
        confirm();
        assertToast("退出成功");
        // Quitting closes the screen and resets the member's club_id to "0".
        assertTrue(a.isFinishing());
        assertEquals("0", b.userByMobile("13900000124").get("club_id"));
    }

    @Test
    public void transfersTheManagerRoleToAnApprovedMemberOnly() {
        String clubId = createClub("13900000125", "造型Club");
        // One approved member and one pending applicant, so the transfer list below offers both.
        join("13900000126", clubId);
        approveFirst("13900000125");
        join("13900000127", clubId);
        MyClubActivity m = myClub("13900000125");

        // ivRight opens a popup window; its llManagerClub entry starts ManagmentClubActivity,
        // which is opened from that intent.
        m.findViewById(R.id.ivRight).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.llManagerClub).performClick();
        ManagmentClubActivity t = open(ManagmentClubActivity.class, shadowOf(m).getNextStartedActivity());
        assertEquals("店长：13900000125", text(t.getWindow().getDecorView(), R.id.tvManager));
        t.findViewById(R.id.save).performClick();
        // Saving before any member is chosen is refused.
        assertToast("请选择转让的成员");

        t.findViewById(R.id.tvTransfer).performClick();
        AppTestSupport.idle();
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView rv = d.findViewById(R.id.recycler);
        assertEquals(2, rv.getAdapter().getItemCount());
        // The entry at index 1 is the applicant still pending, so choosing it and saving gets the
        // not-yet-approved toast and changes no identity.
        rv.getChildAt(1).performClick();
        d.findViewById(R.id.tvComplete).performClick();
        t.findViewById(R.id.save).performClick();
        AppTestSupport.idle();
        assertToast("该成员还未通过审核");

        t.findViewById(R.id.tvTransfer).performClick();
        AppTestSupport.idle();
        d = ShadowDialog.getLatestDialog();
        ((RecyclerView) d.findViewById(R.id.recycler)).getChildAt(0).performClick();
        d.findViewById(R.id.tvComplete).performClick();
        t.findViewById(R.id.save).performClick();
        AppTestSupport.idle();

        assertToast("转让成功");
        assertTrue(t.isFinishing());
        // Success closes both the transfer screen and the club screen behind it and swaps
        // identities: the new manager's row gets "2" and the old manager's row gets "1".
        assertTrue(m.isFinishing());
        assertEquals("2", b.userByMobile("13900000126").get("identity"));
        assertEquals("1", b.userByMobile("13900000125").get("identity"));
    }

    @Test
    public void theNewClubListsItsMembersOnAPullAndAFailedPullEnds() {
        String clubId = createClub("13900000141", "新店");
        // createClub left the manager's MyClubActivity as the newest controller; it has to be
        // taken before join opens the applicant's screens, which are appended after it.
        MyClubActivity m = (MyClubActivity) controllers.get(controllers.size() - 1).get();
        join("13900000142", clubId);
        SwipeRefreshLayout srl = m.findViewById(R.id.srl);
        // The pull reloads the list, so the applicant who joined after the screen opened shows up
        // without reopening it.
        pull(srl);
        RecyclerView rv = m.findViewById(R.id.rlClubMembers);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("13900000142", text(rv.getChildAt(0), R.id.tvName));

        // Deleting the club row makes the next member request fail; the check is that the refresh
        // indicator is not left running.
        b.table("clubs").remove("club_id", clubId);
        pull(srl);
        assertFalse(srl.isRefreshing());
    }

    /** What the user's pull on the list does. */
    static void pull(SwipeRefreshLayout srl) {
        // SwipeRefreshLayout keeps its OnRefreshListener in the private field mListener; calling
        // onRefresh on it runs the same callback a user's swipe triggers, and idling lets the
        // resulting request be answered.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(srl, "mListener").onRefresh();
        AppTestSupport.idle();
    }

    /** The toast the user sees, once the answer it waits for has come (the stand-in may still be busy). */
    static void assertToast(String expected) {
        // Idles up to 40 rounds and stops early once the latest toast matches; if it never
        // matches, the assertion after the loop fails and shows the last toast seen.
        for (int i = 0; i < 40 && !expected.equals(ShadowToast.getTextOfLatestToast()); i++) AppTestSupport.idle();
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }
}
