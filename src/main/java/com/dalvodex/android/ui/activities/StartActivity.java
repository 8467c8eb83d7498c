/*
 * Decides where the app goes at launch and, when no branch is stored yet, lets the user pick one.
 * onCreate first looks at an incoming link: unless it uses the app's own scheme while nobody is
 * logged in, the link is rewritten to https and opened in the web view when allowed. Otherwise the
 * notification permission is requested. Once that is settled, a stored landing page opens the web
 * view directly, or a background task loads the branch list. The list is filtered, flagged and
 * bound to a country dialog, and the choice is held in selectedLocale until the save button writes
 * it to InternalPrefs.
 */
package com.dalvodex.android.ui.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.dalvodex.android.App;
import com.dalvodex.android.CountrySelectDialog;
import com.dalvodex.android.Intents;
import com.dalvodex.android.R;
import com.dalvodex.android.config.BuildPreferences;
import com.dalvodex.android.databinding.ActivityStartBinding;
import com.dalvodex.android.di.ApplicationComponent;
import com.dalvodex.android.model.Brand;
import com.dalvodex.android.model.LocaleInfo;
import com.dalvodex.android.services.I18nService;
import com.dalvodex.android.services.UserService;
import com.dalvodex.android.tasks.BranchesLoadTask;
import com.dalvodex.android.utils.DeviceUtils;
import com.dalvodex.android.utils.InternalPrefs;
import com.dalvodex.android.web.WebActivityUtils;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.insparx.android.logging.Logger;
import com.insparx.android.task.Task;
import com.insparx.android.task.TaskBuilder;
import com.insparx.android.task.TaskCallback;
import com.insparx.android.util.TextUtils;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

public class StartActivity extends BaseFragmentActivity implements CountrySelectDialog.CountrySelectedListener {

    private static final String TAG = StartActivity.class.getSimpleName();

    @Inject
    I18nService i18nService;
    TextView dropdownSelectCountry;
    TextView btnSave;
    TextView mainActivitySelectCountryText;
    ViewSwitcher errorSwitcher;

    private ActivityStartBinding activityStartBinding;
    private LocaleInfo selectedLocale;

    /**
     * Runs when the load task starts and when it completes. Progress is shown at the start and
     * hidden on completion. A non-empty list goes through filterBranches and then the duplicate
     * flagging before initViews binds it. A null or empty result flips the switcher to its error
     * page, where the retry button can start the load again.
     */
    private final TaskCallback<List<LocaleInfo>> branchHostInfoLoadCallback =
            new TaskCallback<List<LocaleInfo>>() {
                @Override
                public void onTaskStart(Task task) {
                    showProgress();
                }

                @Override
                public void onTaskComplete(Task task, List<LocaleInfo> localeInfoList) {
                    Logger.d(TAG, "onTaskComplete: " + localeInfoList);
                    hideProgress();
                    if (localeInfoList != null && !localeInfoList.isEmpty()) {
                        List<LocaleInfo> filtered = filterBranches(localeInfoList);
                        initViews(setLanguageCodeFlagToDuplicates(filtered));
                    } else {
                        showError();
                    }
                }
            };

    /**
     * Both branches end in startActivity: directly when the notification permission is already
     * granted, or from onRequestPermissionsResult after the system dialog closes.
     */
    private void initialize() {
        if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 103);
        } else {
            startActivity();
        }
    }

    /**
     * saveLocation writes the landing page, so after a branch has been saved, later launches go
     * straight to the web view. A null or blank value starts the branch load instead.
     */
    private void startActivity() {
        String landing = InternalPrefs.getLandingPage();
        if (!TextUtils.isBlank(landing)) {
            Intents.startWebView(this);
        } else {
            loadBranchHosts();
        }
    }

    @Override
    protected void doInjectComponents(ApplicationComponent applicationComponent) {
        applicationComponent.inject(this);
    }

    @Override
    protected void doSetContentView() {
        setContentView(R.layout.activity_start);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated and set as content after super.onCreate, so the views reached
        // through activityStartBinding are the ones on screen. The retry button on the error page
        // reloads the branch list.
        activityStartBinding = ActivityStartBinding.inflate(getLayoutInflater());
        setContentView(activityStartBinding.getRoot());
        activityStartBinding.retry.setOnClickListener(v -> loadBranchHosts());

        if (getIntent().getData() == null) {
            initialize();
        } else {
            Uri data = getIntent().getData();
            // A link with the app's own scheme is ignored while the user is logged out, and the
            // normal start runs instead.
            if (data.getScheme().equals(getString(R.string.app_sheme)) && !UserService.isLoggedIn()) {
                initialize();
            } else {
                String url = "https://" + data.toString().split("://", 2)[1];
                // The rewritten link is opened only when it is not blacklisted and is whitelisted;
                // in every other case the normal start runs. After opening it the activity
                // finishes, so pressing back does not return to this screen.
                if (TextUtils.isBlank(url)|| WebActivityUtils.isBlacklisted(Uri.parse(url))
                        || !WebActivityUtils.isWhiteListed(Uri.parse(url))) {
                    initialize();
                } else {
                    Intents.startWebViewWithUrl(this, url);
                    finish();
                }
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Continues the start sequence whether the permission was granted or denied, so a refusal
        // does not stop the app from proceeding.
        startActivity();
    }

    /**
     * Builds a fresh task on every call (the first load and each retry) wired to the shared
     * callback. The parameter pairs the brand constant looked up by name with the device language,
     * e.g. "de" on a German device.
     */
    public void loadBranchHosts() {
        Logger.d(TAG, "loadBranchHosts");
        Task countryLocaleLoadTask =
                new TaskBuilder(
                        new BranchesLoadTask(this.i18nService))
                        .callback(branchHostInfoLoadCallback)
                        .build();
        executeTask(countryLocaleLoadTask, new BranchesLoadTask.Param(Brand.valueOf("ACADEMIC_SINGLES"),
                DeviceUtils.getDeviceLanguageCode()));

    }

    /**
     * Returns the first entry whose country is exactly the empty string. With no such entry,
     * iterator().next() throws NoSuchElementException.
     */
    private LocaleInfo getBranch(List<LocaleInfo> localeInfoList) {
        Collection<LocaleInfo> branches =
                Collections2.filter(
                        localeInfoList,
                        localeInfo -> {
                            return "".equals(localeInfo.getCountry());
                        });
        return branches.iterator().next();
    }

    /**
     * Drops entries whose country code appears in the unused_countries string array and logs each
     * one dropped. For example, [DE, AT, XX] with XX listed gives [DE, AT], and the remaining
     * entries keep their order.
     */
    private List<LocaleInfo> filterBranches(List<LocaleInfo> localeInfoList) {
        List<String> excluded = Arrays.asList(App.getContext()
                .getResources()
                .getStringArray(R.array.unused_countries));
        Collection<LocaleInfo> branches =
                Collections2.filter(
                        localeInfoList,
                        item -> {
                            boolean excludeItem = excluded.contains(item.getCountry());
                            if (excludeItem)
                                Logger.d(
                                        TAG,
                                        "filtered out: " + item);
                            return !excludeItem;
                        });
        // Collections2.filter returns a lazy view that would rerun the predicate, and its logging,
        // on every iteration. Copying evaluates it once and yields a plain mutable list.
        return Lists.newArrayList(branches);

    }

    private void initViews(List<LocaleInfo> branches) {
        // After a successful retry the switcher may still show the error page (child 1), so
        // switching back to child 0 reveals the content.
        if (activityStartBinding.errorSwitcher.getDisplayedChild() == 1) {
            activityStartBinding.errorSwitcher.setDisplayedChild(0);
        }

        // The lambda captures this branch list, so each tap opens a new dialog built from the most
        // recently loaded list. The activity receives the choice through countrySelected.
        activityStartBinding.dropdownSelectCountry.setOnClickListener((v) -> {
            CountrySelectDialog countrySelectDialog = CountrySelectDialog.getInstance(this, branches);
            countrySelectDialog.setCountrySelectedListener(this);
            countrySelectDialog.show(getFragmentManager(), "CountrySelectDialog");
        });
    }

    private void saveLocation() {
        // save branch
        String landingPage = "https://" + selectedLocale.getHost();
        InternalPrefs.setLandingPage(landingPage);
        InternalPrefs.setBranchLandingPage(landingPage);
        InternalPrefs.setCountryCode(selectedLocale.getCountry());
        InternalPrefs.setLanguageCode(selectedLocale.getLanguage());
        Intents.startWebView(this);
    }

    private String initCustomHost(LocaleInfo loc) {
        // Joins language, country and variant with underscores after the API host. For example,
        // de, AT and v1 give "<api host>/login.htm?agency=de_AT_v1".
        return BuildPreferences.getApiHost(this) + "/login.htm?agency=" + loc.getLanguage() + "_" + loc.getCountry() + "_" + loc.getVariant();
    }

    /**
     * Compares every entry with every other entry (quadratic in list size), counting matches on
     * country, including the entry itself. More than one match means the country appears with
     * several languages, so its language code is shown. For example, CH/de, CH/fr and AT/de flag
     * both CH entries but not AT. The list is changed in place and returned.
     */
    private List<LocaleInfo> setLanguageCodeFlagToDuplicates(List<LocaleInfo> localeInfoList) {
        for (LocaleInfo locale : localeInfoList) {
            List<LocaleInfo> duplicates = Lists.newArrayList(
                    Collections2.filter(localeInfoList, k -> {
                        return locale.getCountry().equals(k.getCountry());
                    }));

            locale.setShowLanguageCode(duplicates.size() > 1);
        }
        return localeInfoList;
    }

    /**
     * setLocaleInfo attaches this listener to the save button only once a locale is chosen, and
     * detaches it when the selection is cleared.
     */
    private View.OnClickListener onCountrySave = (v) -> {
        saveLocation();
    };

    @Override
    public void countrySelected(LocaleInfo locale) {
        Logger.i(TAG, "Country selected: " + locale);
        setLocaleInfo(locale);
    }

    /**
     * A non-null locale shows the save button, puts the dialog label and a tinted check icon on
     * the dropdown, and records the selection. Null restores the hint text, grey colour and arrow
     * icon, then hides the save button and detaches its listener.
     */
    private void setLocaleInfo(LocaleInfo locale) {
        if (locale != null) {
            activityStartBinding.btnSave.setVisibility(View.VISIBLE);
            activityStartBinding.dropdownSelectCountry.setText(CountrySelectDialog.label(locale));
            activityStartBinding.dropdownSelectCountry.setTextColor(getResources().getColor(R.color.midnight));
            Drawable drawable = getResources().getDrawable(R.drawable.check);
            drawable.setColorFilter(getResources().getColor(R.color.checkIcon), PorterDuff.Mode.SRC_ATOP);
            activityStartBinding.dropdownSelectCountry.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, drawable, null);
            activityStartBinding.btnSave.setOnClickListener(onCountrySave);
            this.selectedLocale = locale;
        } else {
            activityStartBinding.btnSave.setVisibility(View.INVISIBLE);
            activityStartBinding.dropdownSelectCountry.setText(getString(R.string.select_country_dropdown_hint));
            activityStartBinding.dropdownSelectCountry.setTextColor(getResources().getColor(R.color.grey));
            activityStartBinding.dropdownSelectCountry.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.arrow_down, 0);
            activityStartBinding.btnSave.setOnClickListener(null);
        }
    }

    private void showError() {
        // Child 1 of the switcher is the error page with the retry button, and child 0 is the
        // content. The check skips the switch when the error page is already shown.
        if (activityStartBinding.errorSwitcher.getDisplayedChild() == 0) {
            activityStartBinding.errorSwitcher.setDisplayedChild(1);
        }
    }
}
