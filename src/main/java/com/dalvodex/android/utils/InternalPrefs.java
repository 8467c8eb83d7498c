/*
 * Static wrapper around the default PreferencesHelper that persists app state under fixed string
 * keys. The stored data covers landing and branch pages, branch country and language, login and
 * API tokens with their expiry values, tracking identifiers and several flags. Each setter logs
 * and writes one key, and each getter reads it back with a default, so a key never written returns
 * that default. StartActivity writes the landing page and branch codes here and reads the landing
 * page to decide whether branch selection is needed. clear() resets session keys and calls
 * UserService.clearUserData, while clearAll() wipes the whole store.
 */
package com.dalvodex.android.utils;

import com.dalvodex.android.model.LocaleInfo;
import com.dalvodex.android.services.UserService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.insparx.android.logging.Logger;
import com.insparx.android.util.TextUtils;

import java.util.UUID;

@SuppressWarnings("unused")
public class InternalPrefs {
    private static final String TAG = InternalPrefs.class.getSimpleName();

    /**
     * These strings are the stored key names. Renaming one leaves values saved under the old name
     * unreachable through these methods.
     */
    public static final String PREFS_KEY_LANDINGPAGE = "landingPage";
    public static final String PREFS_KEY_RELOAD_PAGE = "shouldReload";
    public static final String PREFS_KEY_BRANCH_LANDINGPAGE = "branchLandingPage";
    public static final String PREFS_KEY_IS_AUTHENTICATED = "isAuthenticated";

    public static final String PREFS_KEY_BRANCH_COUNTRY_CODE = "branchCountryCode";
    public static final String PREFS_KEY_BRANCH_LANGUAGE_CODE = "branchLanguageCode";
    public static final String PREFS_KEY_GCM_REGISTERED = "gcmRegistered";

    public static final String PREFS_KEY_CID = "cid";
    public static final String PREFS_KEY_AFFID = "affid";
    public static final String PREFS_KEY_VISID = "visid";
    public static final String PREFS_KEY_GOOGLE_CID = "gooogleCid";
    public static final String PREFS_KEY_LOGIN_TOKEN = "loginToken";
    public static final String PREFS_KEY_COOKIES = "cookies";
    public static final String PREFS_KEY_INSTALL_EVENT = "installEvent";
    public static final String PREFS_KEY_UNIQUE_ID = "uniqueID";
    public static final String PREFS_KEY_IS_EMULATOR = "isEmulator";
    public static final String PREFS_KEY_LOCALE_INFO = "localeInfo";
    public static final String PREFS_KEY_REG_EVENT = "UserDataDao.shouldSendRegEvent";
    public static final String PREFS_KEY_ANONYM_TOKEN = "anonymhToken";
    public static final String PREFS_KEY_STATIC_TOKEN = "staticToken";
    public static final String PREFS_KEY_ACCESS_TOKEN = "accessToken";
    public static final String PREFS_KEY_REFRESH_TOKEN = "refreshToken";
    public static final String PREFS_KEY_REFRESH_TOKEN_EXPIRES = "refreshTokenExpires";
    public static final String PREFS_KEY_ACCESS_TOKEN_EXPIRES = "accessTokenExpires";

    public static final String PREFS_KEY_ALLOW_TRACKING = "UserDataDao.allowTracking";

    public static final String PREFS_KEY_CONSENT_SHOWN = "UserDataDao.consentShown";


    private static Gson GSON = new GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .create();

    public static void setCookies(String cookies) {
        // Cookie and token setters log only the method name, while the other setters also log the
        // value. clear() passes null here.
        Logger.d(TAG, "setCookies");
        getDefaultPreferences().putString(PREFS_KEY_COOKIES, cookies);
    }

    public static String getCookies() {
        return getDefaultPreferences().getString(PREFS_KEY_COOKIES, null);
    }

    public static void setLandingPage(String landingPage) {
        Logger.d(TAG, "setLandingPage: " + landingPage);
        getDefaultPreferences().putString(PREFS_KEY_LANDINGPAGE, landingPage);
    }

    public static String getLandingPage() {
        return getDefaultPreferences().getString(PREFS_KEY_LANDINGPAGE, null);
    }

    /**
     * Defaults to true, so a reload is requested until setReloadPage(false) has been stored.
     */
    public static boolean shouldReloadPage() {
        return getDefaultPreferences().getBoolean(PREFS_KEY_RELOAD_PAGE, true);
    }

    /**
     * StartActivity.saveLocation passes the same value here as to setLandingPage, keeping a
     * separate copy under branchLandingPage.
     */
    public static void setBranchLandingPage(String branchLandingPage) {
        Logger.d(TAG, "setBranchLandingPage: " + branchLandingPage);
        getDefaultPreferences().putString(PREFS_KEY_BRANCH_LANDINGPAGE, branchLandingPage);
    }

    public static void setReloadPage(boolean reload){
        Logger.d(TAG, "setReloadPage: " + reload);
        getDefaultPreferences().putBoolean(PREFS_KEY_RELOAD_PAGE, reload);
    }

    public static String getBranchLandingPage() {
        return getDefaultPreferences().getString(PREFS_KEY_BRANCH_LANDINGPAGE, null);
    }

    public static void setCountryCode(String countryCode){
        Logger.d(TAG, "setCountryCode: " + countryCode);
        getDefaultPreferences().putString(PREFS_KEY_BRANCH_COUNTRY_CODE, countryCode);
    }

    public static String getCountryCode(){
        // With no saved branch this falls back to the current device country, e.g. "US" on en_US.
        // The result can therefore change with the device locale until setCountryCode stores a
        // value. getLanguageCode below works the same way.
        return getDefaultPreferences().getString(PREFS_KEY_BRANCH_COUNTRY_CODE, DeviceUtils.getDeviceCountryCode());
    }

    public static void setLanguageCode(String languageCode){
        Logger.d(TAG, "setLanguageCode: " + languageCode);
        getDefaultPreferences().putString(PREFS_KEY_BRANCH_LANGUAGE_CODE, languageCode);
    }

    public static String getLanguageCode(){
        return getDefaultPreferences().getString(PREFS_KEY_BRANCH_LANGUAGE_CODE, DeviceUtils.getDeviceLanguageCode());
    }

    public static void setGcmRegistered(boolean registered){
        Logger.d(TAG, "setGcmRegistered: " + registered);
        getDefaultPreferences().putBoolean(PREFS_KEY_GCM_REGISTERED, registered);
    }

    public static Boolean isAuthenticated(){
        return getDefaultPreferences().getBoolean(PREFS_KEY_IS_AUTHENTICATED, false);
    }

    public static boolean isGcmRegistered(){
        return getDefaultPreferences().getBoolean(PREFS_KEY_GCM_REGISTERED,false);
    }

    public static void setCid(String cid){
        Logger.d(TAG, "setCid: " + cid);
        getDefaultPreferences().putString(PREFS_KEY_CID, cid);
    }

    public static void setAuthenticated(boolean status){
        Logger.d(TAG, "setAuthenticated: " + status);
        getDefaultPreferences().putBoolean(PREFS_KEY_IS_AUTHENTICATED, status);
    }

    public static void setStaticToken(String staticToken) {
        Logger.d(TAG, "setStaticToken");
        getDefaultPreferences().putString(PREFS_KEY_STATIC_TOKEN, staticToken);
    }

    public static void setAccessToken(String token) {
        Logger.d(TAG, "setAccessToken");
        getDefaultPreferences().putString(PREFS_KEY_ACCESS_TOKEN, token);
    }

    public static void setRefreshToken(String token) {
        Logger.d(TAG, "setRefreshToken");
        getDefaultPreferences().putString(PREFS_KEY_REFRESH_TOKEN, token);
    }

    public static void setRefreshTokenExpiresIn(long expiresIn) {
        Logger.d(TAG, "setRefreshTokenExpiresIn: " + expiresIn);
        getDefaultPreferences().putLong(PREFS_KEY_REFRESH_TOKEN_EXPIRES, expiresIn);
    }

    public static void setAccessTokenExpiresIn(long expiresIn) {
        Logger.d(TAG, "setAccessTokenExpiresIn: " + expiresIn);
        getDefaultPreferences().putLong(PREFS_KEY_ACCESS_TOKEN_EXPIRES, expiresIn);
    }

    public static void setAnonymToken(String token) {
        Logger.d(TAG, "setAnonymToken");
        getDefaultPreferences().putString(PREFS_KEY_ANONYM_TOKEN, token);
    }

    public static String getAccessToken() {
        return getDefaultPreferences().getString(PREFS_KEY_ACCESS_TOKEN, null);
    }

    public static String getStaticToken() {
        return getDefaultPreferences().getString(PREFS_KEY_STATIC_TOKEN, null);
    }

    public static String getAnonymToken() {
        return getDefaultPreferences().getString(PREFS_KEY_ANONYM_TOKEN, null);
    }

    public static String getRefreshToken() {
        return getDefaultPreferences().getString(PREFS_KEY_REFRESH_TOKEN, null);
    }

    public static long getRefreshTokenExpiresIn() {
        // Expiry values default to 0, the same value clear() writes back, so a cleared expiry and
        // one that was never stored read the same.
        return getDefaultPreferences().getLong(PREFS_KEY_REFRESH_TOKEN_EXPIRES, 0);
    }

    public static long getAccessTokenExpiresIn() {
        return getDefaultPreferences().getLong(PREFS_KEY_ACCESS_TOKEN_EXPIRES, 0);
    }

    public static String getCid(){
        return getDefaultPreferences().getString(PREFS_KEY_CID, null);
    }

    public static void setAffid(String affid){
        Logger.d(TAG, "setAffid: " + affid);
        getDefaultPreferences().putString(PREFS_KEY_AFFID, affid);
    }

    public static String getAffid(){
        return getDefaultPreferences().getString(PREFS_KEY_AFFID, null);
    }

    public static void setVisid(String visid){
        Logger.d(TAG, "setVisid: " + visid);
        getDefaultPreferences().putString(PREFS_KEY_VISID, visid);
    }

    public static void setGoogleCid(String cid){
        Logger.d(TAG, "setGoogleCid: " + cid);
        getDefaultPreferences().putString(PREFS_KEY_GOOGLE_CID, cid);
    }

    public static String getVisid(){
        return getDefaultPreferences().getString(PREFS_KEY_VISID, null);
    }

    public static void setLoginToken(String loginToken) {
        Logger.d(TAG, "setLoginToken");
        getDefaultPreferences().putString(PREFS_KEY_LOGIN_TOKEN, loginToken);
    }

    public static String getLoginToken() {
        return getDefaultPreferences().getString(PREFS_KEY_LOGIN_TOKEN, null);
    }

    public static String getGoogleCid(){
        return getDefaultPreferences().getString(PREFS_KEY_GOOGLE_CID, null);
    }

    public static void setInstallEvent(String version) {
        Logger.d(TAG, "setInstallEvent: " + version);
        getDefaultPreferences().putString(PREFS_KEY_INSTALL_EVENT, version);
    }

    public static Boolean isInstallEventCalled(){
        // True only when the stored string equals "8.3.0", the same version that appears in the
        // user agent. With nothing stored, the "" default gives false.
        return getDefaultPreferences().getString(PREFS_KEY_INSTALL_EVENT, "").equals("8.3.0");
    }

    /**
     * Synchronized so that concurrent first calls on this class cannot each create a different ID.
     * A missing or blank value is replaced by a random UUID, which is stored and returned again on
     * later calls.
     */
    public static synchronized String getUniqueID() {
        String uniqueID = getDefaultPreferences().getString(PREFS_KEY_UNIQUE_ID, null);
        if (TextUtils.isBlank(uniqueID)) {
            uniqueID = UUID.randomUUID().toString();
            getDefaultPreferences().putString(PREFS_KEY_UNIQUE_ID, uniqueID);
        }
        return uniqueID;
    }

    public static void setEmulatorState(boolean isEmulator) {
        Logger.d(TAG, "setEmulatorState: " + isEmulator);
        getDefaultPreferences().putBoolean(PREFS_KEY_IS_EMULATOR, isEmulator);
    }

    public static boolean isEmulator() {
        return getDefaultPreferences().getBoolean(PREFS_KEY_IS_EMULATOR, false);
    }

    public static LocaleInfo getLocaleInfo() {
        String localeJson = getDefaultPreferences().getString(PREFS_KEY_LOCALE_INFO, null);
        // Returns null when nothing is stored under localeInfo. Malformed JSON makes Gson throw
        // JsonSyntaxException.
        return localeJson == null ? null : GSON.fromJson(localeJson, LocaleInfo.class);
    }

    public static void setShouldSendDelayRegEvent(boolean value) {
        Logger.d(TAG, "setShouldSendDelayRegEvent: " + value);
        getDefaultPreferences().putBoolean(PREFS_KEY_REG_EVENT, value);
    }

    public static boolean getShouldSendDelayRegEvent(){
        return getDefaultPreferences().getBoolean(PREFS_KEY_REG_EVENT, false);
    }

    /**
     * Stores whether tracking is allowed.
     */
    public static void setAllowTracking(boolean value) {
        Logger.d(TAG, "setAllowTracking: " + value);
        getDefaultPreferences().putBoolean(PREFS_KEY_ALLOW_TRACKING, value);
    }

    /**
     * Defaults to false, so tracking counts as not allowed until setAllowTracking(true) is stored.
     * isConsentShown below likewise starts as false.
     */
    public static boolean isTrackingAllowed(){
        return getDefaultPreferences().getBoolean(PREFS_KEY_ALLOW_TRACKING, false);
    }

    /**
     * Stores whether the consent was shown.
     */
    public static void setConsentShown(boolean value) {
        Logger.d(TAG, "setConsentShown: " + value);
        getDefaultPreferences().putBoolean(PREFS_KEY_CONSENT_SHOWN, value);
    }

    public static boolean isConsentShown(){
        return getDefaultPreferences().getBoolean(PREFS_KEY_CONSENT_SHOWN, false);
    }

    /**
     * Resets the gcm flag; the login, access, refresh, anonymous and static tokens; both expiry
     * values; cookies; the authenticated flag; and the delayed registration flag. Only then does
     * UserService.clearUserData run. This method itself does not write the landing page, branch
     * codes, unique ID or the tracking and consent flags.
     */
    public static void clear() {
        setGcmRegistered(false);
        setLoginToken(null);

        setAccessToken(null);
        setAccessTokenExpiresIn(0);
        setRefreshToken(null);
        setRefreshTokenExpiresIn(0);
        setAnonymToken(null);
        setStaticToken(null);

        setCookies(null);
        setAuthenticated(false);
        setShouldSendDelayRegEvent(false);

        UserService.clearUserData();
    }

    public static void clearAll() {
        // Clears the whole store through PreferencesHelper, including the landing page and unique
        // ID. Unlike clear(), it does not call UserService.clearUserData.
        PreferencesHelper prefs = getDefaultPreferences();
        prefs.clear();
    }

    /**
     * Every read and write in this class goes through this single accessor.
     */
    public static PreferencesHelper getDefaultPreferences() {
        return PreferencesHelper.getDefaultPreferences();
    }
}
