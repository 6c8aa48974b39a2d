/*
 * Puts dependencies into a ReportActivity by writing them straight into its fields, one static
 * method per field. Each method takes the activity and one value and does a single assignment. No
 * method checks for null, so passing null clears that field. No call depends on another, so the
 * caller may invoke them in any order.
 */
package pdfreader.laun.guide;

import omged.OkHttpClient;

import pdfreader.baseapp.ActionHandlerRegistry;
import pdfreader.baseapp.ApplicationConfiguration;
import pdfreader.baseapp.NetworkInfoProvider;
import pdfreader.jiul.Provider;
import pdfreader.laun.ArticleVoteStorage;
import pdfreader.laun.HelpCenterProvider;
import pdfreader.laun.SupportSettingsProvider;
import pdfreader.laun.ZendeskDeepLinkHelper;

/**
 * Final, so it cannot be subclassed. Its methods are static, so callers use them without creating
 * an instance.
 */
public final class ReportActivity_MembersInjector {
    private Provider<ActionHandlerRegistry> actionHandlerRegistryProvider;
    private Provider<ApplicationConfiguration> applicationConfigurationProvider;
    private Provider<ArticleVoteStorage> articleVoteStorageProvider;
    private Provider<ZendeskDeepLinkHelper> deepLinkHelperProvider;
    private Provider<HelpCenterProvider> helpCenterProvider;
    private Provider<NetworkInfoProvider> networkInfoProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<SupportSettingsProvider> supportSettingsProvider;

    /**
     * Assigns the activity's field directly, so that field must be visible from this package. A
     * repeated call replaces the earlier value.
     */
    public static void injectActionHandlerRegistry(ReportActivity instance, ActionHandlerRegistry actionHandlerRegistry) {
        instance.actionHandlerRegistry = actionHandlerRegistry;
    }

    public static void injectApplicationConfiguration(ReportActivity instance, ApplicationConfiguration applicationConfiguration) {
        instance.applicationConfiguration = applicationConfiguration;
    }

    public static void injectArticleVoteStorage(ReportActivity instance, ArticleVoteStorage articleVoteStorage) {
        instance.articleVoteStorage = articleVoteStorage;
    }

    public static void injectDeepLinkHelper(ReportActivity instance, ZendeskDeepLinkHelper deepLinkHelper) {
        instance.deepLinkHelper = deepLinkHelper;
    }

    public static void injectHelpCenterProvider(ReportActivity instance, HelpCenterProvider helpCenterProvider) {
        instance.helpCenterProvider = helpCenterProvider;
    }

    public static void injectNetworkInfoProvider(ReportActivity instance, NetworkInfoProvider networkInfoProvider) {
        instance.networkInfoProvider = networkInfoProvider;
    }

    /**
     * Stores the client object itself rather than a Provider, so the activity keeps that exact
     * reference until another call replaces it.
     */
    public static void injectOkHttpClient(ReportActivity instance, OkHttpClient okHttpClient) {
        instance.okHttpClient = okHttpClient;
    }

    public static void injectSupportSettingsProvider(ReportActivity instance, SupportSettingsProvider supportSettingsProvider) {
        instance.supportSettingsProvider = supportSettingsProvider;
    }
}
