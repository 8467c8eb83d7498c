/*
 * Exercises PurchaseActivity and CongratulationActivity against the AppHarness backend and against
 * StoreAnswers, which decides how the billing store answers a purchase flow. setUp fixes the
 * English locale, because the assertions compare English labels and prices as text. It also points
 * the landing page at SITE and resets the BillingClientLifecycle singleton. tearDown puts the
 * unpaid answer back. open waits until the product list has rows and the close button is visible.
 * row and tap read or click an adapter row by position. The logged-in member decides which
 * notices, outcomes and refusals appear.
 */
package com.dalvodex.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.StoreAnswers;
import com.dalvodex.android.App;
import com.dalvodex.android.AppHarness;
import com.dalvodex.android.R;
import com.dalvodex.android.billing.BillingClientLifecycle;
import com.dalvodex.android.utils.InternalPrefs;
import com.dalvodex.android.web.Links;
import com.dalvodex.android.web.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Locale;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {
    private static final String SITE = "https://de.app.example";

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        Locale.setDefault(Locale.ENGLISH);
        backend = AppHarness.useBackend();
        InternalPrefs.setLandingPage(SITE);
        // The billing lifecycle is an app-wide singleton; each test's app gets its own.
        java.lang.reflect.Field instance = BillingClientLifecycle.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        // The target is null because the field is static. The next access therefore has to build a
        // new lifecycle.
        instance.set(null, null);
    }

    @After
    public void tearDown() {
        StoreAnswers.unpaid();
    }

    private static PurchaseActivity open() {
        return open(Robolectric.buildActivity(PurchaseActivity.class));
    }

    private static PurchaseActivity open(ActivityController<PurchaseActivity> controller) {
        PurchaseActivity activity = controller.setup().get();
        ListView list = activity.findViewById(R.id.purchase_listview);
        // Both conditions must hold before open returns, so callers can read rows and click the
        // close button straight away.
        AppHarness.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0
                && activity.findViewById(R.id.purchase_close_btn).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static View row(PurchaseActivity activity, int position) {
        ListView list = activity.findViewById(R.id.purchase_listview);
        // Passing no convertView gives a fresh row whose texts come straight from the adapter for
        // that position.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void tap(PurchaseActivity activity, int position) {
        ListView list = activity.findViewById(R.id.purchase_listview);
        // The row view, position and id are passed as a real click would pass them, so the list's
        // item click listener starts the purchase flow.
        list.performItemClick(row(activity, position), position, position);
    }

    @Test
    public void theProductsOfTheBackendAreListedWithTheStorePrices() {
        AppHarness.logIn("anna@mail.example", "anna-secret");
        PurchaseActivity activity = open();
        ListView list = activity.findViewById(R.id.purchase_listview);
        // The backend offers five products; the store knows four of them.
        assertEquals(4, list.getAdapter().getCount());
        View threeMonths = row(activity, 1);
        assertEquals("3 months", text(threeMonths, R.id.productName));
        // Worked number: 89.97 EUR for three months divided by 3 gives the 29.99 EUR per month
        // that priceUnit shows.
        assertEquals("89.97 EUR", text(threeMonths, R.id.price));
        assertEquals("29.99 EUR / month", text(threeMonths, R.id.priceUnit));
        assertEquals(View.VISIBLE, threeMonths.findViewById(R.id.bestseller).getVisibility());
        // Only the three-month row shows the bestseller mark. The first row keeps the mark's space
        // as INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, row(activity, 0).findViewById(R.id.bestseller).getVisibility());
        assertEquals("1 month", text(row(activity, 0), R.id.productName));
        // For anna the expiry notice and extra terms stay hidden, unlike for ben in the next test.
        assertEquals(View.GONE, activity.findViewById(R.id.expiration_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.additional_terms_text).getVisibility());

        // An error answer has no body: no products, and nothing thrown.
        InternalPrefs.setAccessToken("expired");
        assertNull(activity.purchaseService.getRelevantProducts());
    }

    @Test
    public void anExpiredBelgianMemberSeesTheNoticeAndTheExtraTerms() {
        AppHarness.logIn("ben@mail.example", "ben-secret");
        PurchaseActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.expiration_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.additional_terms_text).getVisibility());
        TextView notice = activity.findViewById(R.id.premium_access_expired_text);
        android.text.Spanned text = (android.text.Spanned) notice.getText();
        android.text.style.ClickableSpan[] links = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        // The notice must contain exactly one clickable span. Clicking it starts WebActivity on
        // SITE plus Links.PAYMENT_CONTACT_FORM.
        assertEquals(1, links.length);
        links[0].onClick(notice);
        Intent contact = shadowOf(activity).getNextStartedActivity();
        assertEquals(SITE + Links.PAYMENT_CONTACT_FORM, contact.getStringExtra(WebActivity.EXTRA_HOSTNAME));
    }

    @Test
    public void anUnpaidFlowIsReportedAsAFailedPurchase() {
        AppHarness.logIn("anna@mail.example", "anna-secret");
        PurchaseActivity activity = open();
        tap(activity, 0);
        // The wait passes only once the backend has recorded a PAYMENT_IN_APP_FAILED event whose
        // payment_return_code is exactly this text. After it, no other screen may have been
        // started.
        AppHarness.waitFor(() -> backend.tracked().stream().anyMatch(e ->
                "PAYMENT_IN_APP_FAILED".equals(e.get("type").getAsString())
                        && "-4, Failed on google side with error: 1".equals(
                        e.getAsJsonObject("parameters").get("payment_return_code").getAsString())));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aPaidFlowVerifiedByTheBackendOpensTheCongratulation() {
        AppHarness.logIn("anna@mail.example", "anna-secret");
        // The paid answer must be in place before tap starts the flow.
        StoreAnswers.paid(null);
        PurchaseActivity activity = open();
        tap(activity, 2);
        AppHarness.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(CongratulationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The refreshed account is premium now.
        assertTrue(com.dalvodex.android.services.UserService.isPremium());
    }

    @Test
    public void aPaymentTokenOfAnotherMemberIsRefused() {
        AppHarness.logIn("clara@mail.example", "clara-secret");
        // A silent store lets clara start a flow without finishing it. lastAccountId is cleared
        // first, so the wait below sees only the account id that this flow sends.
        StoreAnswers.silent();
        ActivityController<PurchaseActivity> first = Robolectric.buildActivity(PurchaseActivity.class);
        StoreAnswers.lastAccountId = null;
        tap(open(first), 0);
        AppHarness.waitFor(() -> StoreAnswers.lastAccountId != null);
        String claraToken = StoreAnswers.lastAccountId;
        // The first screen is destroyed before the next login, so it cannot react to anna's flow.
        first.pause().stop().destroy();

        AppHarness.logIn("anna@mail.example", "anna-secret");
        // anna's purchase comes back paid with clara's account id, which the app must refuse with
        // the account-used message.
        StoreAnswers.paid(claraToken);
        PurchaseActivity activity = open();
        tap(activity, 0);
        String accountUsed = activity.getString(R.string.purchaseError_messageAccountUsed);
        AppHarness.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && accountUsed.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        // A captured purchase can be verified again.
        assertEquals(View.VISIBLE, ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
    }

    @Test
    public void closingLeadsIntoTheWebView() {
        AppHarness.logIn("anna@mail.example", "anna-secret");
        PurchaseActivity activity = open();
        activity.findViewById(R.id.purchase_close_btn).performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCongratulationLeadsBackIntoTheSite() {
        // Each CongratulationActivity is built anew because the first one finishes after its
        // click.
        CongratulationActivity activity = Robolectric.buildActivity(CongratulationActivity.class).setup().get();
        activity.findViewById(R.id.show_matches_btn).performClick();
        Intent matches = shadowOf(activity).getNextStartedActivity();
        assertEquals(SITE + Links.CONTACTS_MATCHES, matches.getStringExtra(WebActivity.EXTRA_HOSTNAME));
        assertTrue(activity.isFinishing());

        CongratulationActivity closed = Robolectric.buildActivity(CongratulationActivity.class).setup().get();
        closed.findViewById(R.id.congratulations_close_btn).performClick();
        Intent web = shadowOf(closed).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The matches button passes SITE plus Links.CONTACTS_MATCHES, while closing starts the web
        // view without any hostname extra.
        assertNull(web.getStringExtra(WebActivity.EXTRA_HOSTNAME));
    }
}
