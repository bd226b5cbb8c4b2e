/*
 * Drives the CMCC adapters through the framework's entry points, then checks what GameInterface,
 * SFUtilsInterface and OBilling noted in their static lists. Each test starts from setUp, which
 * clears that state, creates the channel by name and runs onInit. The pay outcome is chosen
 * through GameInterface.payResult. Work that the adapter posts to the main looper runs only when
 * idle() is called. record() decodes the little-endian records that reached SFUtilsInterface.sent.
 */
package com.belsanex.cn.ganga.offline.cmcc.stub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cn.cmgame.billing.api.GameInterface;

import com.belsanex.cn.ganga.offline.basic.SFBasicAdapterBase;
import com.belsanex.cn.ganga.offline.basic.SFPayAdapter;
import com.belsanex.cn.ganga.offline.basic.SFUtilsInterface;
import com.belsanex.cn.ganga.offline.helper.SFIPayResultListener;
import com.lylib.OBilling;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class CmccAdapterTest {
    private Activity activity;
    private SFBasicAdapterBase basic;
    private SFPayAdapter pay;
    private final List<Object> told = new ArrayList<>();
    private final SFIPayResultListener listener = new SFIPayResultListener() {
        @Override
        public void onSuccess(String result) {
            told.add("success " + result);
        }

        @Override
        public void onFailed(String result) {
            told.add("failed " + result);
        }

        @Override
        public void onCanceled(String result) {
            told.add("canceled " + result);
        }
    };

    @Before
    public void setUp() throws Exception {
        // These classes keep their state in static fields that outlive a test, so each field is
        // reset here. A payResult of 2 makes every bill fail unless a test sets 1 (success) or 3
        // (cancel).
        GameInterface.payResult = 2;
        GameInterface.cancelExit = false;
        GameInterface.musicEnabled = true;
        GameInterface.activateFlags.clear();
        GameInterface.calls.clear();
        OBilling.calls.clear();
        SFUtilsInterface.sent.clear();
        // Created through reflection by class name, so renaming the class or hiding its
        // no-argument constructor fails every test.
        SFChannelAdapter channel = (SFChannelAdapter) Class.forName(
                "com.belsanex.cn.ganga.offline.cmcc.stub.SFChannelAdapter")
                .getDeclaredConstructor().newInstance();
        basic = channel.getBasicAdapter();
        pay = channel.getPayAdapter();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // onInit runs before every test, so GameInterface.calls and OBilling.calls already hold
        // initializeApp and init when a test body starts.
        basic.onInit(activity);
    }

    private static List<String> bills() {
        return GameInterface.calls.stream().filter(call -> call.startsWith("doBilling"))
                .collect(Collectors.toList());
    }

    private static void idle() {
        // Runs whatever the adapter posted to the main looper. The tests show that a second bill,
        // the success for an already paid point and the clearing of the paying flag for an unknown
        // point all wait for this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The tag, pay point id, amount and result of a sent record, after checking its length. */
    private static int[] record(int index) {
        byte[] bytes = SFUtilsInterface.sent.get(index);
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        // The int at offset 4 counts the bytes after the first 8, so a 40-byte record must carry
        // 32 there.
        assertEquals(bytes.length - 8, buffer.getInt(4));
        // The label is a two-byte length followed by its bytes from offset 26, so the later fields
        // shift with it: a 4-byte label puts the amount at 30 and the result at 34. The result is
        // read unsigned, so it compares as 0xffff, not -1.
        int label = buffer.getShort(24);
        return new int[] {buffer.getInt(0), buffer.getInt(16), buffer.getInt(26 + label),
                buffer.getShort(30 + label) & 0xffff};
    }

    @Test
    public void payOnceTellsSuccessRecordsPaidAndSendsRecord() {
        GameInterface.payResult = 1;
        // With payResult 1, success is told during pay itself with no looper run, and one record
        // with result 0 is sent.
        pay.pay(activity, "1", listener);

        assertEquals(List.of("doBilling 001"), bills());
        assertEquals(List.of("success SUCCESS"), told);
        assertTrue(pay.isPaid(activity, "1"));
        assertEquals(1, SFUtilsInterface.sent.size());
        assertArrayEquals(new int[] {69, 1, 100, 0}, record(0));
    }

    @Test
    public void payTwiceBillsTwiceAndTellsOnceAfterLooperRuns() {
        GameInterface.payResult = 1;
        pay.pay(activity, "2", listener);
        // Id 2 takes two bills. Only the first runs inside pay, and nothing is told until the
        // looper runs the second.
        assertEquals(1, bills().size());
        assertEquals(List.of(), told);

        idle();
        assertEquals(List.of("doBilling 002", "doBilling 002"), bills());
        // OBilling is started once per bill, after the init that onInit made.
        assertEquals(List.of("init", "startBilling", "startBilling"), OBilling.calls);
        assertEquals(List.of("success SUCCESS"), told);
        assertArrayEquals(new int[] {69, 2, 400, 0}, record(0));
    }

    @Test
    public void failedAndCancelledAreToldAndSentAsFfff() {
        // The first pay fails under the default payResult 2. The second is cancelled under 3. Both
        // send a record with result 0xffff, and neither marks the point paid.
        pay.pay(activity, "1", listener);
        GameInterface.payResult = 3;
        pay.pay(activity, "1", listener);

        assertEquals(List.of("failed FAILED", "canceled CANCEL"), told);
        assertArrayEquals(new int[] {69, 1, 100, 0xffff}, record(0));
        assertArrayEquals(new int[] {69, 1, 100, 0xffff}, record(1));
        assertFalse(pay.isPaid(activity, "1"));
    }

    @Test
    public void alreadyPaidIsNotBilledAndSucceedsThroughHandler() {
        GameInterface.payResult = 1;
        pay.pay(activity, "1", listener);
        GameInterface.calls.clear();
        told.clear();

        pay.pay(activity, "1", listener);
        assertEquals(List.of(), bills());
        // Success for an already paid point is posted rather than told at once, and it sends no
        // new record.
        assertEquals(List.of(), told);
        idle();
        assertEquals(List.of("success SUCCESS"), told);
        assertEquals(1, SFUtilsInterface.sent.size());
    }

    @Test
    public void unknownPayPointIsNotBilledAndClearsPayingFlag() {
        SFUtilsInterface.sp(true);
        pay.pay(activity, "99", listener);
        idle();

        assertEquals(List.of(), bills());
        assertEquals(List.of(), told);
        assertFalse(SFUtilsInterface.paying);
    }

    @Test
    public void isPaidAndSetPaid() {
        assertFalse(pay.isPaid(activity, "99"));
        assertFalse(pay.isPaid(activity, "1"));

        pay.setPaid(activity, "1");
        assertTrue(pay.isPaid(activity, "1"));
        assertFalse(pay.isPaid(activity, "2"));
    }

    @Test
    public void initStartsSdkWithMarketDataAndOBilling() {
        assertEquals(List.of("initializeApp Sample Game, Sample Provider, 400-000-0000"),
                GameInterface.calls);
        assertEquals(List.of("init"), OBilling.calls);
    }

    @Test
    public void exitThroughSdkDialogOrAloneWithoutListener() {
        // With a listener, exit goes through the SDK dialog and b. The first call confirms (true);
        // once cancelExit is set, the second cancels (false).
        basic.onExit(activity, told::add);
        GameInterface.cancelExit = true;
        basic.onExit(activity, told::add);
        assertEquals(List.of(true, false), told);

        GameInterface.calls.clear();
        // Without a listener, only the plain GameInterface.exit is called and no dialog appears.
        basic.onExit(activity, null);
        assertEquals(List.of("exit"), GameInterface.calls);
    }

    @Test
    public void destroyEndsSdk() {
        basic.onPause(activity);
        basic.onResume(activity);
        // The one entry is initializeApp from setUp; pause and resume make no SDK call.
        assertEquals(1, GameInterface.calls.size());

        basic.onDestroy(activity);
        assertEquals("exit", GameInterface.calls.get(1));
    }

    @Test
    public void musicAndMoreGamesComeFromSdk() {
        GameInterface.musicEnabled = false;
        assertFalse(basic.isMusicEnabled(activity));

        basic.viewMoreGames(activity);
        assertTrue(GameInterface.calls.contains("viewMoreGames"));
    }
}
