/*
 * Resolves server addresses for the API, page links, socket.io and PWA pages. Each address goes
 * through setting: a value set in code wins, then a JVM system property, then a default; the API
 * root also prefers a domain cached in SpCons for the current environment. getBaseUrl rewrites the
 * public page-link fields here and in ConstantsURL every time it runs, so they reflect the last
 * resolved root. PWA helpers combine an optional PWA root with the API root, track a selected root
 * and derive allowed hosts and page addresses from them.
 */
package com.ixvodor.live.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.ixvodor.live.base.MyApp;
import com.ixvodor.live.constant.SpCons;

import java.util.ArrayList;
import java.util.List;

/**
 * 环境与地址配置。
 * 各地址都是设置项：默认值为代码中写明的域名，可用 setXxx 或系统属性
 * (ixvodor.baseUrl / ixvodor.pwaBaseUrl / ixvodor.ioServerUrl / ixvodor.lkBaseUrl / ixvodor.shengwangBaseUrl)
 * 指向别的服务器（测试时指向本机）。
 */
public class Constants {

    /** 0 开发 1 测试 2 预发布 其他 正式 */
    public static int NETWORK_TYPE = 3;

    /**
     * Indexed by envIndex in the same order as ENV_KEYS; both are declared before the page-link
     * fields, so they are already set when those initializers call getBaseUrl.
     */
    private static final String[] DEFAULT_HOSTS = {
            "https://dev.host-a.example/",
            "https://test.host-a.example/",
            "https://pre.host-a.example/",
            "https://api1.host-a.example/"};
    private static final String[] ENV_KEYS = {"DEV", "TEST", "PRE", "RELEASE"};

    /** 测试环境已停用的旧域名（缓存的备用域名中出现时跳过） */
    private static final String[] DEPRECATED_TEST_DOMAINS = {"old-test.host-a.example"};

    private static String baseUrl;
    private static String pwaBaseUrl;
    private static String selectedPwaBaseUrl;
    private static String ioServerUrl;
    private static String lkBaseUrl;
    private static String shengwangBaseUrl;

    /**
     * Initializing this calls getBaseUrl, which already writes all four fields; each initializer
     * then reassigns its own field from the root that call returned.
     */
    public static String LUCK_DRAW_URL = getBaseUrl() + "H5/luckDraw/index.html";
    public static String REWARD_LIST = getBaseUrl() + "H5/rewardList/index.html";
    public static String MY_HOMEPAGE = getBaseUrl() + "H5/topic/#/App/homepage";
    public static String HOT_POINT_ID = getBaseUrl() + "H5/topic/#/App/hotPoint?id=";

    /**
     * Any value outside 0..2 counts as release, index 3.
     */
    private static int envIndex() {
        return NETWORK_TYPE >= 0 && NETWORK_TYPE < 3 ? NETWORK_TYPE : 3;
    }

    /**
     * Precedence: non-empty set value, then non-empty system property, then def, which may itself
     * be null.
     */
    private static String setting(String value, String property, String def) {
        if (!TextUtils.isEmpty(value)) return value;
        String p = System.getProperty(property);
        return TextUtils.isEmpty(p) ? def : p;
    }

    /**
     * 接口根地址：设置值 > 当前环境缓存的可用域名(DOMAIN_NAME_URL_*) > 默认域名，以"/"结尾
     */
    public static String getBaseUrl() {
        String cached = null;
        // Before the application instance exists the cache is skipped, so only set values,
        // properties and defaults apply.
        if (MyApp.getInstance() != null) {
            cached = SpCons.getString(MyApp.getInstance(), "DOMAIN_NAME_URL_" + ENV_KEYS[envIndex()], null);
        }
        // Example: NETWORK_TYPE 1 with nothing set and nothing cached under the TEST key uses the
        // default at index 1.
        String url = setting(baseUrl, "ixvodor.baseUrl", TextUtils.isEmpty(cached) ? DEFAULT_HOSTS[envIndex()] : cached);
        refreshPageUrls(url);
        return url;
    }

    private static void refreshPageUrls(String base) {
        LUCK_DRAW_URL = base + "H5/luckDraw/index.html";
        REWARD_LIST = base + "H5/rewardList/index.html";
        MY_HOMEPAGE = base + "H5/topic/#/App/homepage";
        HOT_POINT_ID = base + "H5/topic/#/App/hotPoint?id=";
        ConstantsURL.LUCK_DRAW_URL = base + "H5/luckDraw/index.html";
        // Also keeps two fields of ConstantsURL in step with the same root.
        ConstantsURL.GRADE_LUCK_DRAW_URL = base + "H5/gradeLuckDraw/index.html";
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
        // Called only to push the new root into the page-link fields at once.
        getBaseUrl();
    }

    /** java 接口地址，与根地址相同 */
    public static String getBaseUrlJava() {
        return getBaseUrl();
    }

    /** 上传地址，与根地址相同 */
    public static String getBaseUploadUrl() {
        return getBaseUrl();
    }

    /** BaseUrl:LkBase 的地址 */
    public static String getLkBaseUrl() {
        // No environment choice or cache here; only a set value or the system property changes it.
        return setting(lkBaseUrl, "ixvodor.lkBaseUrl", "https://lk.host-a.example/");
    }

    public static void setLkBaseUrl(String url) {
        lkBaseUrl = url;
    }

    /** BaseUrl:shengwang 的地址 */
    public static String getShengwangBaseUrl() {
        return setting(shengwangBaseUrl, "ixvodor.shengwangBaseUrl", "https://api.agora.example/");
    }

    public static void setShengwangBaseUrl(String url) {
        shengwangBaseUrl = url;
    }

    public static boolean isDeprecatedTestDomain(String domain) {
        if (TextUtils.isEmpty(domain)) return false;
        for (String d : DEPRECATED_TEST_DOMAINS) {
            // Substring match, so any domain containing a listed entry, such as a subdomain of it,
            // counts.
            if (domain.contains(d)) return true;
        }
        return false;
    }

    // ---------------- socket.io ----------------

    public static String getIoServerUrl(boolean secure) {
        // secure only picks the scheme of the default; a set value or property is returned
        // whatever secure is.
        String def = (secure ? "wss" : "https") + "://io.host-a.example";
        return setting(ioServerUrl, "ixvodor.ioServerUrl", def);
    }

    public static void setIoServerUrl(String url) {
        ioServerUrl = url;
    }

    public static String getIoServerPath() {
        return "/socket.io";
    }

    // ---------------- PWA ----------------

    public static void setPwaBaseUrl(String url) {
        pwaBaseUrl = url;
    }

    /** PWA 候选根地址：设置值优先，然后是接口根地址 */
    public static List<String> getPwaCandidateBaseUrls() {
        List<String> list = new ArrayList<>();
        // A null default means an unset PWA root adds nothing to the list.
        String p = setting(pwaBaseUrl, "ixvodor.pwaBaseUrl", null);
        if (!TextUtils.isEmpty(p)) list.add(p);
        String base = getBaseUrl();
        // The API root is always present, so the list has one or two entries and is never empty.
        if (!list.contains(base)) list.add(base);
        return list;
    }

    public static String getSelectedPwaBaseUrl() {
        // Until a root is selected the first candidate is used: the PWA root if configured,
        // otherwise the API root.
        return TextUtils.isEmpty(selectedPwaBaseUrl) ? getPwaCandidateBaseUrls().get(0) : selectedPwaBaseUrl;
    }

    public static void setSelectedPwaBaseUrl(String url) {
        selectedPwaBaseUrl = url;
    }

    /** 允许 PWA 页面访问的域名 */
    public static List<String> getPwaAllowedHosts() {
        List<String> hosts = new ArrayList<>();
        // Hosts follow the candidate order with duplicates skipped; URLs without a host add
        // nothing.
        for (String url : getPwaCandidateBaseUrls()) {
            String host = Uri.parse(url).getHost();
            if (host != null && !hosts.contains(host)) hosts.add(host);
        }
        String selected = Uri.parse(getSelectedPwaBaseUrl()).getHost();
        // Covers a selected root that is not among the candidates.
        if (selected != null && !hosts.contains(selected)) hosts.add(selected);
        return hosts;
    }

    /** 根地址 + "pwa/" + 路由，例如 buildPwaUrl("https://a/", "#/recommend") = "https://a/pwa/#/recommend" */
    public static String buildPwaUrl(String baseUrl, String route) {
        // An empty base falls back to the selected root.
        String base = TextUtils.isEmpty(baseUrl) ? getSelectedPwaBaseUrl() : baseUrl;
        if (!base.endsWith("/")) base = base + "/";
        if (route == null) route = "";
        // Only one leading slash is removed, so a base without a trailing slash and route "/x"
        // give base + "/pwa/x".
        if (route.startsWith("/")) route = route.substring(1);
        return base + "pwa/" + route;
    }

    public static String getRecommendPwaUrl() {
        // Each page getter differs only in its route, and all use the selected root.
        return buildPwaUrl(getSelectedPwaBaseUrl(), "#/recommend?appEmbed=1");
    }

    public static String getPredictionPwaUrl() {
        return buildPwaUrl(getSelectedPwaBaseUrl(), "#/pwaGuessHome?appEmbed=1");
    }

    public static String getPushOrderPwaUrl() {
        return buildPwaUrl(getSelectedPwaBaseUrl(), "#/pushOrderPage?appEmbed=1");
    }

    public static String getCirclePwaUrl() {
        return buildPwaUrl(getSelectedPwaBaseUrl(), "#/circle/group/circleList?appEmbed=1");
    }

    public static String getKingCertificationPwaUrl() {
        return buildPwaUrl(getSelectedPwaBaseUrl(), "#/kingCertification?appEmbed=1");
    }
}
