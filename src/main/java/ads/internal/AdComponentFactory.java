/*
 * Builds the whole graph of ad-component providers in the constructor, from an AdConfig, an
 * AdRegistry, an AdContext and AdParams. Most factories are wrapped in CachedProvider.of and
 * stored in public final fields. Listener pipelines are built as PairedSetFactory instances from
 * two lists: single producers, made here or taken from the registry, and set-valued providers.
 * createView then takes the router, the view listeners, the client and the signal sources from
 * this graph and adds values from the context and params to assemble an AdComponentView.
 * createState and getRootValue only read the format and root providers.
 */
package ads.internal;

import accounts.AccountUtils;
import android.view.View;

import java.util.List;

public final class AdComponentFactory
        extends AdComponentBase {
    /**
     * Shared ad loader provider. The constructor also wraps it in AdLoaderListenerFactory,
     * ServiceFactory, AdLoaderClientFactory, RegistryFactory and GalleryFactory, so the click,
     * impression, ad-event, close and reporting pipelines all build on this same provider.
     */
    public final Provider adLoader;
    public final AdConfig config;
    /**
     * Built from settings, network, codec and the two config executors, then read by store,
     * settingsProvider, urlProvider and rootProvider.
     */
    public final Provider manager;
    /**
     * Supplies the caller's single listeners and listener sets that fill the paired-set lists,
     * plus the request info, app state and ad-unit providers that createView reads.
     */
    public final AdRegistry registry;
    /**
     * bannerProvider and interstitialProvider are always passed as a pair, with
     * AccountUtils.DEFAULT_SUPPLIER between them, into NativeFactory, CacheListenerFactory,
     * TicketFactory and CookieFactory.
     */
    public final Provider bannerProvider;
    public final Provider interstitialProvider;
    public final Provider rewardedProvider;
    public final Provider nativeProvider;
    public final Provider videoProvider;
    public final Provider listProvider;
    public final Provider cacheProvider;
    public final Provider resolverProvider;
    public final Provider resolverListProvider;
    public final Provider loaderProvider;
    public final Provider settingsProvider;
    public final Provider formatProvider;
    public final Provider sessionProvider;
    public final Provider eventProvider;
    public final Provider signalProvider;
    public final Provider tokenProvider;
    public final Provider bundleProvider;
    public final Provider pipelineProvider;
    public final Provider rendererProvider;
    public final Provider trackerProvider;
    public final Provider viewProvider;
    public final Provider mediaProvider;
    public final Provider assetProvider;
    public final Provider bridgeProvider;
    public final Provider audioProvider;
    public final Provider ticketProvider;
    public final Provider queueProvider;
    public final Provider policyProvider;
    public final Provider cookieProvider;
    public final Provider clockProvider;
    public final Provider urlProvider;
    public final Provider sessionListProvider;
    public final Provider streamProvider;
    public final Provider callbackProvider;
    public final Provider flagProvider;
    public final Provider rootProvider;
    /**
     * Read at construction to build AdHelper, ContextAdUnitProvider and ContextMetadataProvider,
     * and read again in createView for the transaction, ad configuration, ad unit id and response
     * info.
     */
    public final AdContext context;
    /**
     * Feeds ParamsValueProvider, ParamsProvider and the renderer ClockFactory here; createView
     * copies its view, webView, response, index and flag fields straight into the AdComponentView.
     */
    public final AdParams params;

    /**
     * Wraps client.ClientModule.INSTANCE. The dispatcher, video, resolver, resolver-list, signal,
     * bundle, asset and policy factories each pair it with config.executorProvider, and createView
     * reads it as the AdClient.
     */
    public final Provider clientProvider;
    /**
     * One AdHelper built over the context and handed to most factories below, so they all receive
     * this same object.
     */
    public final AdHelper helper;
    public final Provider repository;
    public final Provider loader;
    public final Provider settings;
    public final Provider session;
    public final Provider network;
    public final Provider codec;
    public final Provider store;
    public final Provider router;
    public final Provider dispatcher;
    public final Provider analytics;

    /**
     * Shared by the session, store, settingsProvider and urlProvider factories.
     */
    public final Provider cacheFactory;
    /**
     * A single ComponentModule that LoaderFactory, TrackerFactory and MediaCollectionFactory all
     * receive.
     */
    public final common.ComponentModule bootstrap;
    /**
     * The same AccountUtils object is later passed to CallbackFactory, so this field and
     * callbackProvider's input are one instance.
     */
    public final AccountUtils tracker;

    /**
     * Keep the steps in this order. Each provider is built only from fields and locals assigned
     * above it, and Java rejects reading a blank final field by simple name before it is assigned.
     */
    public AdComponentFactory(
            final AdConfig config,
            final AdRegistry registry,
            final AdContext context,
            final AdParams params) {
        this.config = config;
        this.registry = registry;

        bootstrap = new common.ComponentModule();
        this.context = context;
        this.params = params;

        final AccountUtils accountUtils = new AccountUtils();
        this.tracker = accountUtils;

        new SessionManager();

        final AdHelper adHelper = new AdHelper(context);
        this.helper = adHelper;

        final Provider requestProvider = registry.adRequestProvider;

        // Core request chain: repository feeds loader, and settings with cacheFactory feed
        // session, then network, codec, manager and store. The load router below joins loader and
        // store with the registry's load listeners.
        this.repository =
                CachedProvider.of(
                        new RepositoryFactory(requestProvider, adHelper, config.clientInfoSupplier, 0));
        this.loader =
                CachedProvider.of(
                        new LoaderFactory(bootstrap, repository, 1));
        this.settings = CachedProvider.of(new SettingsFactory(config.adSettingsProvider, 0));

        this.cacheFactory = CachedProvider.of(new CacheProviderFactory(1, adHelper));

        this.session =
                CachedProvider.of(
                        new SessionProviderFactory(adHelper, config.contextSupplier, cacheFactory, common.ClockModule.INSTANCE));

        this.network =
                CachedProvider.of(
                        new NetworkFactory(config.applicationSupplier, session, 0));

        this.codec = CachedProvider.of(new CodecFactory(session, settings, common.TimeModule.INSTANCE, 0));
        this.manager = CachedProvider.of(
                new ManagerFactory(settings, network, config.executorProvider, codec, config.scheduledExecutorProvider, 0));
        this.store =
                CachedProvider.of(
                        new StoreFactory(manager, AccountUtils.DEFAULT_SUPPLIER, cacheFactory, 0));

        final int defaultSize = PairedSetFactory.DEFAULT_SIZE;
        // Each paired set combines single providers (first list) with set providers (second list).
        final List loadProducers = common.CollectionUtils.presizedList(1);
        final List loadSets = common.CollectionUtils.presizedList(3);
        loadSets.add(registry.adLoadListeners);
        loadSets.add(registry.mediationLoadListeners);
        loadProducers.add(loader);
        loadSets.add(store);
        // Joins loader as the only producer with adLoadListeners, mediationLoadListeners and store
        // as sets; createView reads the result back as the AdRouter.
        this.router = CachedProvider.of(new RouterFactory(new PairedSetFactory(loadProducers, loadSets), 0));
        this.clientProvider = CachedProvider.of(client.ClientModule.INSTANCE);
        this.dispatcher =
                CachedProvider.of(
                        new DispatcherFactory(clientProvider, config.executorProvider, 0));
        final ContextAdUnitProvider adUnitProvider = new ContextAdUnitProvider(context);
        final ContextMetadataProvider metadataProvider = new ContextMetadataProvider(context);
        this.analytics =
                CachedProvider.of(
                        new AnalyticsFactory(
                                config.requestConfigProvider, config.eventLoggerProvider, adHelper, metadataProvider, registry.requestParamsProvider, 1));
        // Combines application, executor, time, ad-unit, size, analytics and format inputs with
        // two views of params (ParamsValueProvider and ParamsProvider, both given 2) into the
        // shared loader.
        final Provider adLoader = CachedProvider.of(
                new AdLoaderFactory(config.applicationSupplier, config.executorProvider, config.timeProvider, adUnitProvider, adHelper, registry.adSizeProvider, analytics, new ParamsValueProvider(2, params), new ParamsProvider(2, params), config.cacheSettingsProvider, registry.adFormatProvider, config.paramsProvider, registry.requestParamsProvider));
        this.adLoader = adLoader;
        final AdLoaderListenerFactory adLoaderListenerFactory = new AdLoaderListenerFactory(adLoader, AccountUtils.DEFAULT_SUPPLIER, 1);
        // Click pipeline: registry.clickListener, the dispatcher and the adLoader listener are the
        // three producers, and the registry's click and mediation click sets are the two sets. The
        // result becomes rewardedProvider, which mediaProvider also wraps.
        final List clickProducers = common.CollectionUtils.presizedList(3);
        final List clickSets = common.CollectionUtils.presizedList(2);
        clickProducers.add(registry.clickListener);
        clickSets.add(registry.clickListeners);
        clickSets.add(registry.mediationClickListeners);
        clickProducers.add(dispatcher);
        clickProducers.add(adLoaderListenerFactory);
        this.rewardedProvider = CachedProvider.of(
                new listeners.RewardedFactory(1, new PairedSetFactory(clickProducers, clickSets)));

        this.bannerProvider = CachedProvider.of(
                new BannerFactory(config.applicationSupplier, config.workerProvider, config.reporterProvider, adUnitProvider, adHelper, config.requestConfigProvider));
        this.interstitialProvider = CachedProvider.of(
                new InterstitialFactory(config.applicationSupplier, config.workerProvider, adUnitProvider, adHelper, config.requestConfigProvider, config.buildInfoProvider, registry.contentUrlProvider));
        this.nativeProvider = CachedProvider.of(
                new NativeFactory(bannerProvider, AccountUtils.DEFAULT_SUPPLIER, interstitialProvider, 1));
        this.videoProvider = CachedProvider.of(new VideoFactory(clientProvider, config.executorProvider, 0));
        final ServiceFactory adLoaderService = new ServiceFactory(adLoader, 1);
        // Impression pipeline: five producers (impression and viewability listeners,
        // nativeProvider, videoProvider and the ServiceFactory over adLoader) and two registry
        // sets, which together feed listProvider.
        final List impressionProducers = common.CollectionUtils.presizedList(5);
        final List impressionSets = common.CollectionUtils.presizedList(2);
        impressionProducers.add(registry.impressionListener);
        impressionProducers.add(registry.viewabilityListener);
        impressionSets.add(registry.impressionListeners);
        impressionSets.add(registry.mediationImpressionListeners);
        impressionProducers.add(nativeProvider);
        impressionProducers.add(videoProvider);
        impressionProducers.add(adLoaderService);

        this.listProvider = CachedProvider.of(new ListFactory(1, new PairedSetFactory(impressionProducers, impressionSets)));
        this.cacheProvider = CachedProvider.of(
                new CacheListenerFactory(bannerProvider, AccountUtils.DEFAULT_SUPPLIER, interstitialProvider, 0));
        this.resolverProvider =
                CachedProvider.of(
                        new ResolverFactory(clientProvider, config.executorProvider, 0));

        this.resolverListProvider =
                CachedProvider.of(
                        new ResolverListFactory(clientProvider, config.executorProvider, 1));
        // Metadata pipeline: resolverListProvider with registry.adMetadataListeners builds
        // loaderProvider, which loaderListFactory and auditFactory then each wrap again.
        final List metadataProducers = common.CollectionUtils.presizedList(1);
        final List metadataSets = common.CollectionUtils.presizedList(1);
        metadataSets.add(registry.adMetadataListeners);
        metadataProducers.add(resolverListProvider);
        this.loaderProvider = CachedProvider.of(
                new LoaderProviderFactory(new PairedSetFactory(metadataProducers, metadataSets), adHelper, 1));
        // Reuses ResolverListFactory with loaderProvider and DEFAULT_SUPPLIER instead of the
        // client/executor pair behind resolverListProvider, so this is a separate provider that
        // feeds only the ad-event producers.
        final ResolverListFactory loaderListFactory = new ResolverListFactory(loaderProvider, AccountUtils.DEFAULT_SUPPLIER, 0);
        final AdLoaderClientFactory adLoaderClientFactory = new AdLoaderClientFactory(adLoader, AccountUtils.DEFAULT_SUPPLIER, 0);
        this.settingsProvider = CachedProvider.of(
                new listeners.SettingsListenerFactory(manager,
                        AccountUtils.DEFAULT_SUPPLIER,
                        cacheFactory,
                        1));
        // Ad-event pipeline with six producers and three sets, the last set being
        // settingsProvider. Its result, formatProvider, is what createState returns, and it also
        // feeds rendererProvider.
        final List adEventProducers = common.CollectionUtils.presizedList(6);
        final List adEventSets = common.CollectionUtils.presizedList(3);
        adEventProducers.add(registry.adListener);
        adEventProducers.add(registry.adEventListener);
        adEventSets.add(registry.adListeners);
        adEventSets.add(registry.mediationAdListeners);
        adEventProducers.add(cacheProvider);
        adEventProducers.add(resolverProvider);
        adEventProducers.add(loaderListFactory);
        adEventProducers.add(adLoaderClientFactory);
        adEventSets.add(settingsProvider);

        this.formatProvider = CachedProvider.of(new FormatFactory(1, new PairedSetFactory(adEventProducers, adEventSets)));
        this.sessionProvider = CachedProvider.of(
                new SessionListenerFactory(adHelper,
                        config.eventLoggerProvider,
                        0));
        final QueueFactory queueFactory =
                new QueueFactory(sessionProvider, AccountUtils.DEFAULT_SUPPLIER, 0);
        // queueFactory, built over sessionProvider, is the only producer beside
        // registry.appEventListeners, and together they give eventProvider.
        final List appEventProducers = common.CollectionUtils.presizedList(1);
        final List appEventSets = common.CollectionUtils.presizedList(1);
        appEventSets.add(registry.appEventListeners);
        appEventProducers.add(queueFactory);

        this.eventProvider =
                CachedProvider.of(
                        new EventFactory(new PairedSetFactory(appEventProducers, appEventSets), 1));

        this.signalProvider =
                CachedProvider.of(
                        new SignalFactory(clientProvider, config.executorProvider, 0));
        // signalProvider with registry.videoListeners yields tokenProvider, one of the inputs to
        // rootProvider.
        final List videoProducers = common.CollectionUtils.presizedList(1);
        final List videoSets = common.CollectionUtils.presizedList(1);
        videoSets.add(registry.videoListeners);
        videoProducers.add(signalProvider);
        this.tokenProvider =
                CachedProvider.of(
                        new TokenFactory(1, new PairedSetFactory(videoProducers, videoSets)));
        this.bundleProvider =
                CachedProvider.of(new BundleFactory(clientProvider, config.executorProvider, 0));
        final AuditFactory auditFactory =
                new AuditFactory(loaderProvider, AccountUtils.DEFAULT_SUPPLIER, 0);
        // Reward pipeline: bundleProvider and auditFactory with registry.rewardListeners.
        // SettingsFactory is reused here with a paired set and 1, unlike the settings field, which
        // is built from config.adSettingsProvider and 0.
        final List rewardProducers = common.CollectionUtils.presizedList(2);
        final List rewardSets = common.CollectionUtils.presizedList(1);
        rewardSets.add(registry.rewardListeners);
        rewardProducers.add(bundleProvider);
        rewardProducers.add(auditFactory);
        this.pipelineProvider = CachedProvider.of(
                new SettingsFactory(new PairedSetFactory(rewardProducers, rewardSets), 1));
        // Joins the ad-event pipeline (formatProvider) and the reward pipeline (pipelineProvider).
        // It is then read by the renderer ClockFactory in the close sets and by rendererService in
        // the unload sets.
        this.rendererProvider = CachedProvider.of(
                new RendererFactory(adHelper, formatProvider, pipelineProvider));
        final ClockFactory rendererClock =
                new ClockFactory(params, rendererProvider, 0);
        this.trackerProvider = CachedProvider.of(
                new TrackerFactory(bootstrap, repository));
        final RegistryFactory registryFactory =
                new RegistryFactory(adLoader, 0);
        // Close pipeline: the close, open, leave and full-screen listeners, trackerProvider and
        // registryFactory are the six producers; the three registry sets plus rendererClock are
        // the four sets. TokenFactory gets 0 here instead of the 1 used for tokenProvider, and
        // createView reads the result as the ViewListenerSet.
        final List closeProducers = common.CollectionUtils.presizedList(6);
        final List closeSets = common.CollectionUtils.presizedList(4);
        closeProducers.add(registry.closeListener);
        closeProducers.add(registry.openListener);
        closeProducers.add(registry.leaveListener);
        closeSets.add(registry.closeListeners);
        closeSets.add(registry.openListeners);
        closeSets.add(registry.leaveListeners);
        closeProducers.add(registry.fullScreenListener);
        closeSets.add(rendererClock);
        closeProducers.add(trackerProvider);
        closeProducers.add(registryFactory);
        this.viewProvider = CachedProvider.of(
                new TokenFactory(0, new PairedSetFactory(closeProducers, closeSets)));
        // Wraps the click pipeline in FormatFactory with 0 instead of the 1 used for
        // formatProvider. MediaCollectionFactory then turns it into a playback producer beside
        // assetProvider.
        this.mediaProvider = CachedProvider.of(new FormatFactory(0, rewardedProvider));
        final MediaCollectionFactory mediaCollectionFactory = new MediaCollectionFactory(bootstrap, mediaProvider);
        this.assetProvider =
                CachedProvider.of(
                        new AssetFactory(clientProvider, config.executorProvider, 0));
        final List playbackProducers = common.CollectionUtils.presizedList(2);
        final List playbackSets = common.CollectionUtils.presizedList(1);
        playbackSets.add(registry.playbackListeners);
        playbackProducers.add(mediaCollectionFactory);
        playbackProducers.add(assetProvider);
        this.bridgeProvider = CachedProvider.of(
                new listeners.BridgeFactory(1, new PairedSetFactory(playbackProducers, playbackSets)));
        // Paid events have no producers: the producer list is presized to 0 and left empty, so
        // audioProvider's paired set holds only registry.paidEventListeners.
        final List paidEventProducers = common.CollectionUtils.presizedList(0);
        final List paidEventSets = common.CollectionUtils.presizedList(1);
        paidEventSets.add(registry.paidEventListeners);
        this.audioProvider = CachedProvider.of(
                new AudioFactory(new PairedSetFactory(paidEventProducers, paidEventSets)));

        this.ticketProvider =
                CachedProvider.of(
                        new TicketFactory(
                                bannerProvider, AccountUtils.DEFAULT_SUPPLIER, interstitialProvider, 1));
        // The reverse of the paid-event case: one producer and an empty set list.
        final List ticketProducers = common.CollectionUtils.presizedList(1);
        final List ticketSets = common.CollectionUtils.presizedList(0);
        ticketProducers.add(ticketProvider);
        this.queueProvider =
                CachedProvider.of(new QueueListenerFactory(new PairedSetFactory(ticketProducers, ticketSets), 1));
        this.policyProvider =
                CachedProvider.of(
                        new PolicyFactory(clientProvider, config.executorProvider, 0));
        final GalleryFactory galleryFactory =
                new GalleryFactory(adLoader, AccountUtils.DEFAULT_SUPPLIER, 0);
        // policyProvider and galleryFactory with registry.reportingListeners form the reporting
        // paired set. It is kept unwrapped in policyCacheFactory, and clockProvider is its only
        // consumer.
        final List reportingProducers = common.CollectionUtils.presizedList(2);
        final List reportingSets = common.CollectionUtils.presizedList(1);
        reportingSets.add(registry.reportingListeners);
        reportingProducers.add(policyProvider);
        reportingProducers.add(galleryFactory);
        final PolicyCacheFactory policyCacheFactory = new PolicyCacheFactory(
                new PairedSetFactory(reportingProducers, reportingSets));
        this.cookieProvider =
                CachedProvider.of(
                        new CookieFactory(bannerProvider, AccountUtils.DEFAULT_SUPPLIER, interstitialProvider, 0));
        final List cookieProducers = common.CollectionUtils.presizedList(1);
        final List cookieSets = common.CollectionUtils.presizedList(0);
        cookieProducers.add(cookieProvider);
        // Takes two paired sets, reporting and cookie, plus config.timeProvider.
        this.clockProvider = CachedProvider.of(
                new ClockProviderFactory(policyCacheFactory,
                        new PairedSetFactory(cookieProducers, cookieSets),
                        AccountUtils.DEFAULT_SUPPLIER, config.timeProvider, 0));
        final ServiceFactory rendererService = new ServiceFactory(rendererProvider);
        this.urlProvider = CachedProvider.of(
                new UrlFactory(manager, AccountUtils.DEFAULT_SUPPLIER, cacheFactory, 0));
        // Unload pipeline with no producers and three sets: registry.unloadListeners, a
        // ServiceFactory over rendererProvider, and urlProvider. It goes into sessionListProvider
        // together with registry.adRequestProvider.
        final List unloadProducers = common.CollectionUtils.presizedList(0);
        final List unloadSets = common.CollectionUtils.presizedList(3);
        unloadSets.add(registry.unloadListeners);
        unloadSets.add(rendererService);
        unloadSets.add(urlProvider);
        this.sessionListProvider =
                CachedProvider.of(
                        new SessionListFactory(
                                registry.adRequestProvider,
                                new PairedSetFactory(unloadProducers, unloadSets),
                                adHelper, 0));
        // Built before callbackProvider because CallbackFactory takes it as an input, along with
        // the shared AccountUtils object and registry.adRequestProvider.
        this.streamProvider =
                CachedProvider.of(
                        new StreamFactory(registry.adRequestProvider, config.contextSupplier, adHelper,
                                config.serviceSupplier));
        this.callbackProvider =
                CachedProvider.of(
                        new CallbackFactory(accountUtils, registry.adRequestProvider,
                                streamProvider));
        final List requestTypeProducers = common.CollectionUtils.presizedList(0);
        final List requestTypeSets = common.CollectionUtils.presizedList(1);
        requestTypeSets.add(registry.requestTypeListeners);
        this.flagProvider =
                CachedProvider.of(
                        new RequestTypeFactory(new PairedSetFactory(requestTypeProducers, requestTypeSets), 1));
        // Top of the graph: combines the impression, click, playback, unload, video and
        // request-type pipelines with manager, callbackProvider, streamProvider and several config
        // and registry providers.
        this.rootProvider =
                CachedProvider.of(
                        new RootFactory(listProvider, rewardedProvider, registry.adChoicesProvider,
                                bridgeProvider, registry.nativeOptionsProvider, config.executorProvider,
                                sessionListProvider, manager, callbackProvider,
                                streamProvider, config.cacheSettingsProvider,
                                flagProvider, config.requestConfigProvider, config.eventLoggerProvider,
                                config.reporterProvider, config.buildInfoProvider,
                                tokenProvider));
    }

    /**
     * Builds an AdComponentView from three parts: an AdCore made of request state and pipeline
     * outputs, the per-ad values copied from params, and a ReportingContext.
     */
    @Override
    public final AdComponentView createView() {
        // context.transaction and context.adConfiguration are read again further down for the
        // descriptor and the reporting context, and each read goes through
        // common.Checks.checkNotNull.
        final ServerTransaction transaction = (ServerTransaction) context.transaction;
        common.Checks.checkNotNull(transaction);
        final AdConfiguration adConfiguration = (AdConfiguration) context.adConfiguration;
        common.Checks.checkNotNull(adConfiguration);
        // Pulls the load router and the close-pipeline listener set that the constructor wired.
        final AdRouter adRouter = (AdRouter) router.get();
        final ViewListenerSet viewListeners = (ViewListenerSet) viewProvider.get();
        final Targeting targeting = registry.requestInfo.targeting;
        final AdConfiguration requestConfiguration = (AdConfiguration) context.adConfiguration;
        common.Checks.checkNotNull(requestConfiguration);
        final String adUnitId = (String) context.adUnitId;
        final AppState appState = (AppState) registry.appStateProvider.get();
        final ResponseInfo responseInfo = context.getResponseInfo();
        final String adUnitName = (String) registry.adUnitIdProvider.get();
        // The arguments go in this constructor order: configuration, the context's ad unit id, app
        // state, response info, then the value of registry.adUnitIdProvider.
        final RequestDescriptor descriptor = new RequestDescriptor(
                requestConfiguration,
                adUnitId,
                appState,
                responseInfo,
                adUnitName);
        final AdClient adClient = (AdClient) clientProvider.get();
        final int sizeHint = ImmutableItemSet.SIZE_HINT;
        // The signal set holds the request's custom signals followed by one SignalSource that
        // pairs the registry's collector with SignalLoggers.DEFAULT.
        final ItemSetBuilder builder = new ItemSetBuilder(2);
        builder.addAll(registry.requestInfo.customSignals);
        final SignalCollector collector = (SignalCollector) registry.signalCollectorProvider.get();
        final SignalLogger logger = SignalLoggers.DEFAULT;
        common.Checks.checkNotNull(logger);
        builder.add(new SignalSource(collector, logger));
        final ImmutableItemSet signals = builder.build();
        final SignalSet signalSet = new SignalSet(signals);
        final AdCore core = new AdCore(
                transaction,
                adConfiguration,
                adRouter,
                viewListeners,
                targeting,
                descriptor,
                adClient,
                signalSet);
        // Per-ad values are copied from params unchanged.
        final AdParams adParams = this.params;
        final View view = adParams.view;
        final AdWebView webView = adParams.webView;
        final AdResponse response = adParams.response;
        final int index = adParams.index;
        final boolean isVisible = adParams.isVisible;
        final boolean isCustom = adParams.isCustom;
        // Pairs the config reporter and build info with the context transaction.
        final Reporter reporter = (Reporter) config.reporterProvider.get();
        final ServerTransaction reportingTransaction = (ServerTransaction) context.transaction;
        common.Checks.checkNotNull(reportingTransaction);
        final BuildInfo buildInfo = (BuildInfo) config.buildInfoProvider.get();
        final ReportingContext reportingContext = new ReportingContext(reporter, reportingTransaction, buildInfo);
        return new AdComponentView(
                core,
                view,
                webView,
                response,
                index,
                isVisible,
                isCustom,
                reportingContext);
    }

    /**
     * Returns the ad-event pipeline's value, cast to AdState.
     */
    @Override
    public final AdState createState() {
        return (AdState) formatProvider.get();
    }

    /**
     * The cast throws ClassCastException at runtime if the root factory yields another type.
     */
    public final AdRoot getRootValue() {
        return (AdRoot) rootProvider.get();
    }
}
