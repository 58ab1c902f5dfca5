/*
 * Exercises the pay tab, nav_pay_java, and the cashier activity cam_pay against values stored
 * through Seed. The student side is checked for first-use registration, live balances, the PIN
 * dialog, promo checks, sharing and a two-level shop menu. Its QR code is decoded with ZXing and
 * compared with user@mult*(add*10000+PIN)@promo built from PAY/code. The cashier side builds that
 * same string with studentQr and feeds it to the scanner listener through pay. It then checks the
 * status text and the PAY/money balances each sale moves.
 */
package com.GarnoTro.gpacalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import eu.livotov.labs.android.camview.ScannerLiveView;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Seed.reset();
        // PAY/code supplies the multiplier and offset folded into every QR code. PAY/list holds
        // the names accepted as promo codes, here ali.
        Seed.set("PAY/code", Map.of("mult", 3, "add", 20));
        Seed.set("PAY/list/ali", 0);
        // Menu keys nest by suffix: _0_1 and _0_2 are top-level entries, and _0_1_1, Tea, opens
        // under Drinks, which has no price.
        Seed.set("menu/_0_1", Map.of("name", "Drinks", "pic", "file:///shop/drinks.png"));
        Seed.set("menu/_0_2", Map.of("name", "Cake", "pic", "file:///shop/cake.png", "price", 15));
        Seed.set("menu/_0_1_1", Map.of("name", "Tea", "pic", "file:///shop/tea.png", "price", 5));
        Seed.signIn(context, "Sara@college.example", "uid-sara");
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("uid-sara", null));
    }

    nav_java nav;

    /**
     * The activity is kept in nav so a test can switch tabs and come back. The value MajorTest.tab
     * gives for navigations_4 is cast to nav_pay_java.
     */
    nav_pay_java open() {
        nav = Robolectric.buildActivity(nav_java.class).setup().get();
        Seed.idle(500);
        return (nav_pay_java) MajorTest.tab(nav, R.id.navigations_4);
    }

    /**
     * Copies the ImageView's bitmap into an ARGB int array and decodes it with ZXing's
     * QRCodeReader. A drawable that is not a BitmapDrawable fails the cast, and an image with no
     * readable code makes decode throw.
     */
    static String qr(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /**
     * Returns the resource id the shown drawable was created from, so a test can tell which status
     * icon is set.
     */
    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void firstUseRegistersTheUserAndFollowsBalancesLive() {
        Seed.set("PAY/money/innovation/sara", 12.5);
        nav_pay_java pay = open();
        assertEquals("uid-sara", Seed.get("PAY/user/sara/uid"));
        // First use writes the uid, a zero entry keyed by that uid, a random PIN and a zero
        // PAY/list/sara entry that makes sara usable as a promo. Whole numbers come back from
        // Seed.get as Long, hence 0L.
        assertEquals(0L, Seed.get("PAY/user/sara/uid-sara"));
        long pin = (Long) Seed.get("PAY/user/sara/pass");
        // The random PIN must have four digits and differ from 1234, which the PIN dialog shows as
        // an empty field.
        assertTrue(pin >= 1000 && pin <= 9999 && pin != 1234);
        assertEquals(0L, Seed.get("PAY/list/sara"));
        assertEquals("sara", pay.payUserView.getText().toString());
        assertEquals("12.5", pay.moneyView.getText().toString());
        // With no toronto balance stored the view shows 000.0, while the stored 12.5 is shown as
        // is.
        assertEquals("000.0", pay.torontoView.getText().toString());
        assertEquals(View.INVISIBLE, pay.constraintView.getVisibility());
        Seed.set("PAY/money/toronto/sara", 3);
        Seed.idle(100);
        assertEquals("3.0", pay.torontoView.getText().toString());
        assertTrue(shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        // balances change while the timetable tab is shown
        MajorTest.tab(nav, R.id.navigations_3);
        Seed.set("PAY/money/innovation/sara", 20);
        Seed.set("PAY/money/toronto/sara", 7);
        Seed.idle(100);
        pay = (nav_pay_java) MajorTest.tab(nav, R.id.navigations_4);
        assertEquals("20.0", pay.moneyView.getText().toString());
        assertEquals("7.0", pay.torontoView.getText().toString());
    }

    @Test
    public void existingPinIsKeptAndTheQrFollowsTheCode() throws Exception {
        Seed.set("PAY/user/sara/pass", 4321);
        nav_pay_java pay = open();
        // An existing PIN is left as stored, and PAY/list/sara is not written in this case.
        assertEquals(4321L, Seed.get("PAY/user/sara/pass"));
        assertNull(Seed.get("PAY/list/sara"));
        // With mult 3, add 20 and PIN 4321 the middle number is 3 × 204321 = 612963; with no promo
        // entered the last part is SC.
        assertEquals("sara@" + 3 * (20 * 10000 + 4321) + "@SC", qr(pay.qrImage));
        Seed.set("PAY/code", Map.of("mult", 7, "add", 55));
        Seed.idle(100);
        // Changing PAY/code to 7 and 55 redraws the QR: 7 × 554321 = 3880247.
        assertEquals("sara@" + 7 * (55 * 10000 + 4321) + "@SC", qr(pay.qrImage));
    }

    @Test
    public void pinDialogChecksAndSavesTheNewPin() throws Exception {
        Seed.set("PAY/user/sara/pass", 1234);
        nav_pay_java pay = open();
        pay.passImage.performClick();
        Seed.idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText pin = dialog.findViewById(R.id.pass_text);
        assertEquals("", pin.getText().toString());
        assertEquals(View.VISIBLE, pin.getVisibility());
        dialog.findViewById(R.id.pass_save).performClick();
        // An empty entry and one that is not four digits are refused through the field's hint, and
        // the stored PIN stays 1234.
        assertEquals("Enter Password", pin.getHint().toString());
        pin.setText("42");
        dialog.findViewById(R.id.pass_save).performClick();
        assertEquals("Enter 4 numbers", pin.getHint().toString());
        assertEquals(1234L, Seed.get("PAY/user/sara/pass"));
        Seed.idle(600);
        pin.setText("2468");
        dialog.findViewById(R.id.pass_save).performClick();
        Seed.idle(100);
        assertFalse(dialog.isShowing());
        assertEquals(2468L, Seed.get("PAY/user/sara/pass"));
        // Saving 2468 closes the dialog, stores the PIN and redraws the QR: 3 × 202468 = 607404.
        assertEquals("sara@" + 3 * (20 * 10000 + 2468) + "@SC", qr(pay.qrImage));
        // reopening shows the saved PIN
        pay.passImage.performClick();
        Seed.idle(100);
        assertEquals("2468", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pass_text)).getText().toString());
    }

    @Test
    public void promoCodeIsCheckedAndPutInTheQr() throws Exception {
        Seed.set("PAY/user/sara/pass", 1234);
        nav_pay_java pay = open();
        pay.promoField.setText("ALI");
        pay.checkOutButton.performClick();
        Seed.idle(100);
        // Promo checks ignore case. ALI matches the listed ali, shows the accept icon and puts ali
        // in lower case into the QR, while zzz shows the reject icon.
        assertEquals(R.drawable.ic_baseline_offline_pin_24, icon(pay.checkImage));
        assertEquals("sara@" + 3 * (20 * 10000 + 1234) + "@ali", qr(pay.qrImage));
        pay.promoField.setText("zzz");
        pay.checkOutButton.performClick();
        Seed.idle(100);
        assertEquals(R.drawable.ic_baseline_highlight_off_24, icon(pay.checkImage));
        // the own name falls back to SC, which is listed
        Seed.set("PAY/list/SC", 0);
        Seed.idle(600);
        pay.promoField.setText("Sara");
        pay.checkOutButton.performClick();
        Seed.idle(100);
        assertEquals("sara@" + 3 * (20 * 10000 + 1234) + "@SC", qr(pay.qrImage));
    }

    @Test
    public void shareSendsThePromoText() {
        nav_pay_java pay = open();
        pay.sendImage.performClick();
        // The share button starts an ACTION_SEND intent whose text names the promo and carries
        // both links from string resources.
        Intent share = shadowOf(pay.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("Use My Promo Code (sara)"));
        assertTrue(text.contains(context.getString(R.string.LINK_APP)));
        assertTrue(text.contains(context.getString(R.string.LINK_YOUTUBE)));
    }

    @Test
    public void shopListsItemsOpensCategoriesAndConfirmsProducts() {
        nav_pay_java pay = open();
        // Only the two top-level entries are listed at first.
        assertEquals(2, pay.adapter.getItemCount());
        assertEquals("Drinks", pay.items.get(0).name);
        assertEquals(15, pay.items.get(1).price);
        // Tapping a category picture replaces the list with its children, so the single row is Tea
        // at price 5.
        pay.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.v_pic).performClick();
        Seed.idle(100);
        assertEquals(1, pay.adapter.getItemCount());
        assertEquals("Tea", pay.items.get(0).name);
        View row = pay.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("5", ((TextView) row.findViewById(R.id.v_price)).getText().toString());
        row.findViewById(R.id.v_pic).performClick();
        Seed.idle(100);
        // Tapping a product picture opens a confirmation with its name and price and the loading
        // view hidden; bd_order closes it.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Tea", ((TextView) confirm.findViewById(R.id.v_name_order)).getText().toString());
        assertEquals("5", ((TextView) confirm.findViewById(R.id.v_price_order)).getText().toString());
        assertEquals(View.INVISIBLE, confirm.findViewById(R.id.v_load_order).getVisibility());
        confirm.findViewById(R.id.bd_order).performClick();
        assertFalse(confirm.isShowing());
    }

    // the cashier app

    static Map<String, Object> code() {
        // Whole-number values in this map come back as Long, which studentQr casts to.
        @SuppressWarnings("unchecked")
        Map<String, Object> code = (Map<String, Object>) Seed.get("PAY/code");
        return code;
    }

    /**
     * Builds the QR text the same way the pay tab's code is checked above. For example, sara, 1234
     * and ali with mult 3 and add 20 give sara@603702@ali.
     */
    static String studentQr(String user, int pin, String promo) {
        long mult = (Long) code().get("mult");
        long add = (Long) code().get("add");
        return user + "@" + mult * (add * 10000 + pin) + "@" + promo;
    }

    static double money(String account) {
        // Balances may be stored as whole or fractional numbers, so they are read through Number.
        return ((Number) Seed.get("PAY/money/" + account)).doubleValue();
    }

    /**
     * Runs one sale: reset, enter the cost, submit, then hand the scanned text straight to the
     * scanner's listener in place of a camera frame. After a short idle it returns the status
     * line.
     */
    static String pay(cam_pay cashier, String cost, String scanned) {
        cashier.resetButton.performClick();
        cashier.costInput.setText(cost);
        cashier.submitButton.performClick();
        ScannerLiveView.ScannerViewEventListener camera = cashier.scannerView.getScannerViewEventListener();
        camera.onCodeScanned(scanned);
        Seed.idle(200);
        return cashier.statusText.getText().toString();
    }

    @Test
    public void cashierTakesPaymentsWithWalletPromoAndCashBack() {
        // m_cam_pay picks the shop whose balances the cashier moves.
        context.getSharedPreferences("sharedPrefs", 0).edit().putString("m_cam_pay", "innovation").apply();
        Seed.set("PAY/user/sara/pass", 1234);
        Seed.set("PAY/money/innovation/sara", 5);
        Seed.set("PAY/money/innovation/ali", 1);
        Seed.set("PAY/money/innovation/SC", 2);
        cam_pay cashier = Robolectric.buildActivity(cam_pay.class).setup().get();
        // with a valid promo: the wallet pays 5, ali earns 5 %, the buyer 15 %
        assertEquals("DONE\nCost: 95.0 L.E.", pay(cashier, "100", studentQr("sara", 1234, "ali")));
        // Sara's 5 is spent, leaving 95 to pay; ali goes from 1 to 6 and sara from 0 to 15.
        assertEquals(6.0, money("innovation/ali"), 0.001);
        assertEquals(15, money("innovation/sara"), 0.001);
        // an unknown promo counts as SC: 10 % to SC and to the buyer, and the wallet covers the cost
        assertEquals("DONE\nCost: 0.0 L.E.", pay(cashier, "10", studentQr("sara", 1234, "zzz")));
        // SC goes from 2 to 3 and sara 15 − 10 + 1 = 6, leaving nothing to pay.
        assertEquals(3, money("innovation/SC"), 0.001);
        assertEquals(6, money("innovation/sara"), 0.001);
        // errors
        assertEquals("ERROR\nWrong Password", pay(cashier, "10", studentQr("sara", 1111, "SC")));
        assertEquals("ERROR\nUser Not Found", pay(cashier, "10", studentQr("nobody", 1234, "SC")));
        assertEquals("ERROR\nWrong QR CODE", pay(cashier, "10", "not a payment code"));
        // A middle part that is not a number is refused like any other text, and none of the
        // errors changes sara's 6.
        assertEquals("ERROR\nWrong QR CODE", pay(cashier, "10", "sara@12x4@SC"));
        assertEquals(6, money("innovation/sara"), 0.001);
        cashier.resetButton.performClick();
        // Reset restores the prompt; logout starts MainActivity and clears the Google sign-in.
        assertEquals("⬆️⬆️⬆️\nEnter Cost", cashier.statusText.getText().toString());
        cashier.logoutButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(cashier).getNextStartedActivity().getComponent().getClassName());
        assertNull(GoogleSignIn.getLastSignedInAccount(context));
    }

    @Test
    public void torontoCashierPaysAtItsRates() {
        context.getSharedPreferences("sharedPrefs", 0).edit().putString("m_cam_pay", "toronto").apply();
        Seed.set("PAY/user/sara/pass", 1234);
        cam_pay cashier = Robolectric.buildActivity(cam_pay.class).setup().get();
        // ali's first earnings at this shop
        assertEquals("DONE\nCost: 100.0 L.E.", pay(cashier, "100", studentQr("sara", 1234, "ali")));
        assertEquals(3, money("toronto/ali"), 0.001);
        assertEquals(7, money("toronto/sara"), 0.001);
        // fractional balances are kept
        Seed.set("PAY/money/toronto/sara", 12.5);
        Seed.set("PAY/money/toronto/ali", 3.5);
        assertEquals("DONE\nCost: 0.0 L.E.", pay(cashier, "10", studentQr("sara", 1234, "ali")));
        // Sara's 12.5 covers the 10, so nothing is paid. Sara ends with 12.5 − 10 + 0.7 = 3.2 and
        // ali with 3.5 + 0.3 = 3.8.
        assertEquals(3.2, money("toronto/sara"), 0.001);
        assertEquals(3.8, money("toronto/ali"), 0.001);
    }
}
