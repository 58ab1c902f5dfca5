/*
 * Builds the per-request object graph for one ad and hands out its emitters, controller and
 * session. The constructor turns the AdConfig root providers, the parent AdRequestComponent's
 * providers and listener sets, the AdContext and the SessionModule into memoized providers, in an
 * order where each provider exists before any factory that takes it. Each emitter's listener
 * fan-out comes from two lists, single-listener factories and set-producing factories, merged by a
 * PairedSetFactory and wrapped in an emitter factory. The getters, createListenerBundle and
 * createListenerSnapshot call get() on these providers. createSession reads request data and
 * emitters into an AdRequestState and an AdSession.
 */
package ads.internal;

import android.content.Context;

import accounts.AccountUtils;

import java.util.List;
import java.util.Set;

public final class AppComponent2 extends BaseAdComponent {
    /**
     * Every provider field is final and is set once in the constructor to a Memoizer.memoize
     * result. Readers call get() and cast to the concrete type, so a provider whose factory yields
     * another type fails with ClassCastException at the cast.
     */
    public final LazyProvider viewabilityProvider;
    public final LazyProvider adSurfaceProvider;
    public final LazyProvider sessionStateProvider;
    public final LazyProvider accountSurfaceProvider;
    public final LazyProvider cachedStateProvider;
    public final LazyProvider sessionEmitterProvider;
    public final LazyProvider configLoaderProvider;
    public final LazyProvider adControllerProvider;
    public final LazyProvider helperStateProvider;
    public final LazyProvider rendererProvider;
    public final LazyProvider rendererContextProvider;
    public final LazyProvider rendererConfigProvider;
    public final LazyProvider adViewProvider;
    public final LazyProvider adViewListenersProvider;
    public final LazyProvider lifecycleEmitterProvider;
    public final LazyProvider overlayEmitterProvider;
    public final LazyProvider overlayListenerProvider;
    public final LazyProvider requestConfigProvider;
    public final LazyProvider adResponseLoaderProvider;
    public final LazyProvider networkRequestProvider;
    public final LazyProvider responseParserProvider;
    public final LazyProvider networkEventListenerProvider;
    public final LazyProvider overlayEventProvider;
    public final LazyProvider overlayBridgeProvider;
    public final LazyProvider helperListenersProvider;
    public final LazyProvider viewEventProvider;
    public final LazyProvider impressionTrackerProvider;
    public final LazyProvider adEventEmitterProvider;
    public final LazyProvider adEventDispatcherProvider;
    public final LazyProvider adRequestSignalsProvider;
    public final LazyProvider adImpressionEmitterProvider;
    public final LazyProvider clickRequestProvider;
    public final LazyProvider overlayClickProvider;
    public final LazyProvider adClickEmitterProvider;
    public final LazyProvider metadataSourceProvider;
    public final LazyProvider adInfoEmitterProvider;
    public final LazyProvider overlayMetadataProvider;
    public final LazyProvider adMetadataEmitterProvider;
    public final LazyProvider cachedSessionProvider;
    public final LazyProvider adListenerEmitterProvider;
    public final LazyProvider adEventRouterProvider;
    public final LazyProvider overlayLoadProvider;
    public final LazyProvider viewLoadProvider;
    public final LazyProvider adLoadEmitterProvider;
    public final LazyProvider videoEmitterProvider;
    public final LazyProvider rewardRequestProvider;
    public final LazyProvider rewardEmitterProvider;
    public final LazyProvider overlayFailureProvider;
    public final LazyProvider appStateMonitorProvider;
    public final LazyProvider failureRequestProvider;
    public final LazyProvider failureEmitterProvider;
    public final LazyProvider lifecycleBridgeProvider;
    public final LazyProvider monitorEmitterProvider;
    public final LazyProvider trackingEmitterProvider;
    public final LazyProvider viewTrackerProvider;
    /**
     * Enclosing request component. It supplies shared providers (context, package name, request
     * tracker, app event emitter) and the listener sets merged into this component's emitters.
     */
    public final AdRequestComponent parent;
    /**
     * CacheModule created here and shared by the cached-state, cached-session and cached-router
     * factories.
     */
    public final common.CacheModule cacheHolder;
    /**
     * Instance passed only to AccountSurfaceFactory. The static AccountUtils.executorProvider is
     * read separately in the constructor.
     */
    public final AccountUtils registry;
    /**
     * Built from the AdContext and passed into most factories that need request-bound helper data.
     */
    public final AdHelper helper;
    /**
     * createSession reads requestDetails, sizeDetails, adUnitId and the placement from it.
     * RequestIdProvider and RequestMetadataProvider wrap it too.
     */
    public final AdContext configuration;
    /**
     * Supplies formatInfo, sessionConfig and dispatcherListeners to createSession, and is the
     * input of each Session*Factory in the constructor.
     */
    public final SessionModule sessionHolder;
    /**
     * App-wide providers: context, executors, network, storage, cache, connectivity, logger,
     * position tracker and similar.
     */
    public final AdConfig root;

    /**
     * Gathers ten emitters into a ListenerBundle. The app event emitter comes from the parent and
     * the other nine from this component. The argument order must match ListenerBundle's
     * constructor.
     */
    public final ListenerBundle createListenerBundle() {
        return new ListenerBundle((AdClickEmitter) this.adClickEmitterProvider.get(), (AdMetadataEmitter) this.adMetadataEmitterProvider.get(), (AdEventEmitter) this.adEventEmitterProvider.get(), (AdImpressionEmitter) this.adImpressionEmitterProvider.get(), (AdListenerEmitter) this.adListenerEmitterProvider.get(), (AppEventEmitter) this.parent.appEventEmitterProvider.get(), (AdLoadEmitter) this.adLoadEmitterProvider.get(), (VideoEventEmitter) this.videoEmitterProvider.get(), (RewardEmitter) this.rewardEmitterProvider.get(), (FailureEmitter) this.failureEmitterProvider.get());
    }

    /**
     * Assembles an AdSession in two stages: first an AdRequestState from request data, emitters
     * and a config listener set, then the session around that state with context, format info, a
     * signal listener set, session config, event router, position tracker and failure emitter.
     * Values read from the AdContext and SessionModule pass through checkNotNull before use.
     */
    @Override
    public final AdSession createSession() {
        // The AdContext fields are read with casts, so they must hold a RequestDetails and an
        // AdSizeDetails.
        RequestDetails requestDetails = (RequestDetails) this.configuration.requestDetails;
        common.Checks.checkNotNull(requestDetails);
        AdSizeDetails sizeDetails = (AdSizeDetails) this.configuration.sizeDetails;
        common.Checks.checkNotNull(sizeDetails);
        AdLifecycleEmitter lifecycleEmitter = (AdLifecycleEmitter) this.lifecycleEmitterProvider.get();
        AdListenerEmitter listenerEmitter = (AdListenerEmitter) this.adListenerEmitterProvider.get();
        AdClientInfo clientInfo = this.parent.baseModule.clientInfo;
        AdSizeDetails environmentSize = (AdSizeDetails) this.configuration.sizeDetails;
        common.Checks.checkNotNull(environmentSize);
        String adUnitId = (String) this.configuration.adUnitId;
        RequestTracker requestTracker = (RequestTracker) this.parent.requestTrackerProvider.get();
        PlacementInfo placement = this.configuration.getPlacement();
        String packageName = (String) this.parent.packageNameProvider.get();
        // The environment is built from the same sizeDetails field, the ad unit id, the parent's
        // request tracker, the placement and the package name.
        RequestEnvironment environment = new RequestEnvironment(environmentSize, adUnitId, requestTracker, placement, packageName);
        AdOverlayEmitter overlayEmitter = (AdOverlayEmitter) this.overlayEmitterProvider.get();
        int defaultSize = FrozenSet.defaultSize;
        // Config listeners are the parent's baseListeners plus one pair of the config listener and
        // the listener executor. For example, one base listener plus this pair makes two entries,
        // matching the builder's initial size.
        FrozenSetBuilder configBuilder = new FrozenSetBuilder(2);
        configBuilder.addAll(this.parent.baseModule.baseListeners);
        ConfigListener configListener = (ConfigListener) this.parent.configListenerProvider.get();
        ListenerExecutor listenerExecutor = AdExecutors.listenerExecutor;
        // The executor is checked before it is paired, so a missing listener executor stops
        // session creation here.
        common.Checks.checkNotNull(listenerExecutor);
        configBuilder.add(new ListenerPair(configListener, listenerExecutor));
        FrozenSet configListeners = configBuilder.build();

        // The state takes the lifecycle and ad-listener emitters from this component's providers,
        // so it shares them with getAdLifecycleEmitter and createListenerBundle.
        AdRequestState sessionState = new AdRequestState(requestDetails, sizeDetails, lifecycleEmitter,
                    listenerEmitter, clientInfo, environment, overlayEmitter,
                    new ConfigListenerSet(configListeners)
                );
        Context context = (Context) this.parent.contextProvider.get();
        AdFormatInfo formatInfo = this.sessionHolder.formatInfo;
        // Signal listeners are the SessionModule's dispatcher listeners plus request signals and
        // the app state monitor. Both of those run on the signal executor, for three kinds of
        // entry in total.
        FrozenSetBuilder signalBuilder = new FrozenSetBuilder(3);
        // The dispatcher passed in comes from adEventDispatcherProvider, which wraps the ad event
        // emitter.
        Set set = this.sessionHolder.dispatcherListeners((AdEventDispatcher) this.adEventDispatcherProvider.get());
        common.Checks.checkNotNull(set);
        signalBuilder.addAll(set);
        AdRequestSignals requestSignals = (AdRequestSignals) this.adRequestSignalsProvider.get();
        ListenerExecutor signalExecutor = AdExecutors.signalExecutor;
        signalBuilder.add(new ListenerPair(requestSignals, signalExecutor));
        signalBuilder.add(new ListenerPair((AppStateMonitor) this.appStateMonitorProvider.get(), signalExecutor));
        SignalListenerSet cacheConfigHolder = new SignalListenerSet(signalBuilder.build());
        SessionConfig sessionConfig = this.sessionHolder.sessionConfig;
        common.Checks.checkNotNull(sessionConfig);
        // The router is an EmitterSwitchFactory over the impression emitter. The position tracker
        // comes from the root AdConfig, not the parent.
        AdEventRouter forensicHandler = (AdEventRouter) this.adEventRouterProvider.get();
        PositionTracker positionTracker = (PositionTracker) this.root.positionTrackerProvider.get();
        FailureEmitter accountConfig = (FailureEmitter) this.failureEmitterProvider.get();

        // The argument order must match AdSession's constructor. The failure emitter is passed in
        // the last slot.
        return new AdSession(
            sessionState,
            context,
            formatInfo,
            cacheConfigHolder,
            sessionConfig,
            forensicHandler,
            positionTracker,
            accountConfig
        );
    }

    public final AdLoadEmitter getAdLoadEmitter() {
        return (AdLoadEmitter) this.adLoadEmitterProvider.get();
    }

    /**
     * The tracking emitter is built in the constructor from the load emitter and the monitor
     * emitter.
     */
    @Override
    public final TrackingEmitter getTrackingEmitter() {
        return (TrackingEmitter) this.trackingEmitterProvider.get();
    }

    @Override
    public final AdClickEmitter getAdClickEmitter() {
        return (AdClickEmitter) this.adClickEmitterProvider.get();
    }

    /**
     * The same emitter feeds adEventDispatcherProvider, so events routed through the dispatcher
     * reach this emitter's listeners.
     */
    @Override
    public final AdEventEmitter getAdEventEmitter() {
        return (AdEventEmitter) this.adEventEmitterProvider.get();
    }

    public final AdController getAdController() {
        return (AdController) this.adControllerProvider.get();
    }

    /**
     * Returns the provider createSession also uses for the AdRequestState's lifecycle emitter.
     */
    public final AdLifecycleEmitter getAdLifecycleEmitter() {
        return (AdLifecycleEmitter) this.lifecycleEmitterProvider.get();
    }

    /**
     * Passes the same ten emitters in the same order as createListenerBundle but builds a
     * ListenerSnapshot.
     */
    public final ListenerSnapshot createListenerSnapshot() {
        return new ListenerSnapshot((AdClickEmitter) this.adClickEmitterProvider.get(), (AdMetadataEmitter) this.adMetadataEmitterProvider.get(), (AdEventEmitter) this.adEventEmitterProvider.get(), (AdImpressionEmitter) this.adImpressionEmitterProvider.get(), (AdListenerEmitter) this.adListenerEmitterProvider.get(), (AppEventEmitter) this.parent.appEventEmitterProvider.get(), (AdLoadEmitter) this.adLoadEmitterProvider.get(), (VideoEventEmitter) this.videoEmitterProvider.get(), (RewardEmitter) this.rewardEmitterProvider.get(), (FailureEmitter) this.failureEmitterProvider.get());
    }

    /**
     * This emitter merges the parent's adInfoListenerSet with one metadata listener built from the
     * metadata source.
     */
    @Override
    public final AdInfoEmitter getAdInfoEmitter() {
        return (AdInfoEmitter) this.adInfoEmitterProvider.get();
    }

    // Wires the scoped providers of this component; each listener set combines single providers with set providers.
    public AppComponent2(AdConfig adConfig, AdRequestComponent parentComponent, AdContext adContext, SessionModule sessionParamsHolder) {
        // The fields read by later factories are set before any provider is built: root, parent,
        // cacheHolder, configuration, sessionHolder, registry and helper.
        this.root = adConfig;
        this.parent = parentComponent;
        this.cacheHolder = new common.CacheModule();
        // Local module used only by the SignalListenerFactory in the lifecycle listeners.
        common.SignalModule signalModule = new common.SignalModule();
        this.configuration = adContext;
        this.sessionHolder = sessionParamsHolder;
        this.registry = new AccountUtils();
        new BaseModule();
        this.helper = new AdHelper(adContext);
        // Session state comes from the parent's context, the helper and the root's device info.
        // cachedState and cachedSession both wrap it with cacheHolder.
        this.sessionStateProvider = Memoizer.memoize(new SessionStateFactory(parentComponent.contextProvider, this.helper, adConfig.deviceInfoProvider, 0));
        this.cachedStateProvider = Memoizer.memoize(new CachedStateFactory(this.cacheHolder, this.sessionStateProvider, 1));

        // The config loader feeds both rendererConfig and adView, so it is created before them.
        this.configLoaderProvider = Memoizer.memoize(new ConfigLoaderFactory(adConfig.configProvider, 0));
        this.helperStateProvider = Memoizer.memoize(new HelperBoundFactory(1, this.helper));
        // Renderer chain: the renderer uses helper, app info, helperState and the time source.
        // rendererContext and rendererConfig both wrap it, and adView takes both of them plus the
        // config loader, task executor and time provider.
        this.rendererProvider = Memoizer.memoize(new RendererFactory(this.helper, adConfig.appInfoProvider, this.helperStateProvider, common.GraphUtils.timeSource));
        this.rendererContextProvider = Memoizer.memoize(new RendererContextFactory(adConfig.contextProvider, this.rendererProvider, 0));
        this.rendererConfigProvider = Memoizer.memoize(new RendererConfigFactory(this.rendererProvider, this.configLoaderProvider, common.SchedulerDefaults.scheduler, 0));
        // The ad view feeds the adViewListeners (lifecycle), viewEvent (events), viewLoad (load),
        // viewTracker (viewability) and adController providers.
        this.adViewProvider = Memoizer.memoize(new AdViewFactory(this.configLoaderProvider, this.rendererContextProvider, adConfig.taskExecutorProvider, this.rendererConfigProvider, adConfig.timeProvider, 0));
        // Static executor provider reused as the executor argument of many listener factories
        // below.
        ExecutorProvider obj = AccountUtils.executorProvider;
        this.adViewListenersProvider = Memoizer.memoize(new AdViewListenerFactory(this.adViewProvider, obj, this.helperStateProvider, 0));
        // Unmemoized session config chain. sessionConfigFactory is also passed to
        // AdResponseLoaderFactory and ImpressionTrackerFactory.
        SessionConfigFactory sessionConfigFactory = new SessionConfigFactory(this.sessionHolder);
        SessionSignalFactory sessionSignalFactory = new SessionSignalFactory(sessionConfigFactory);
        SignalListenerFactory signalListenerFactory = new SignalListenerFactory(signalModule, sessionSignalFactory, 1);
        int i = PairedSetFactory.defaultCapacity;
        // Lifecycle fan-out has two singles (cached state, session signal listener) and three sets
        // (the parent's lifecycle listener and tracker sets, adView listeners). Each presized list
        // is sized to the number of entries added to it.
        List lifecycleListeners = common.GraphUtils.presizedList(2);
        List lifecycleSets = common.GraphUtils.presizedList(3);
        lifecycleSets.add(parentComponent.lifecycleListenerSet);
        lifecycleSets.add(parentComponent.lifecycleTrackerSet);
        lifecycleListeners.add(this.cachedStateProvider);
        lifecycleSets.add(this.adViewListenersProvider);
        lifecycleListeners.add(signalListenerFactory);
        PairedSetFactory pairedSetFactory = new PairedSetFactory(lifecycleListeners, lifecycleSets);
        // EmitterFactory with switch 0. The monitor emitter uses the same class with switch 1.
        this.lifecycleEmitterProvider = Memoizer.memoize(new EmitterFactory(pairedSetFactory, 0));
        // The overlay emitter backs the overlay listener, event, bridge, click, metadata, load and
        // failure factories, each paired with the root task executor.
        this.overlayEmitterProvider = Memoizer.memoize(base.OverlayDefaults.overlayEmitterFactory);
        this.overlayListenerProvider = Memoizer.memoize(new OverlayListenerFactory(this.overlayEmitterProvider, adConfig.taskExecutorProvider, 0));
        // Both wrap the AdContext. The id provider goes to the response loader, network request
        // and response parser factories, and the metadata provider goes to the request config.
        RequestIdProvider remoteDataStatusHandler = new RequestIdProvider(adContext);
        RequestMetadataProvider forensicEvaluator = new RequestMetadataProvider(adContext);
        this.requestConfigProvider = Memoizer.memoize(new RequestConfigFactory(adConfig.networkProvider, adConfig.storageProvider, this.helper, forensicEvaluator, parentComponent.requestParamsProvider, 1));
        SessionParamsFactory params = new SessionParamsFactory(1, this.sessionHolder);
        // The response loader reaches five emitters through wrappers: loaderListenerFactory
        // (impressions), loaderEventFactory (events), loaderServiceFactory (clicks),
        // LoaderStatusFactory (ad listeners) and loaderTrackerFactory (failures).
        this.adResponseLoaderProvider = Memoizer.memoize(new AdResponseLoaderFactory(adConfig.contextProvider, adConfig.taskExecutorProvider, adConfig.uiExecutorProvider, remoteDataStatusHandler, this.helper, parentComponent.adFormatProvider, this.requestConfigProvider, params, sessionConfigFactory, adConfig.cacheProvider, parentComponent.adUnitProvider, adConfig.cookieStoreProvider, parentComponent.requestParamsProvider));
        LoaderListenerFactory loaderListenerFactory = new LoaderListenerFactory(this.adResponseLoaderProvider, obj, 1);
        // The networkRequest and responseParser providers are reused together by the network
        // event, click request, reward request and failure request factories, always with obj.
        NetworkRequestFactory networkRequestFactory = new NetworkRequestFactory(adConfig.contextProvider, adConfig.versionInfoProvider, adConfig.connectivityProvider, remoteDataStatusHandler, this.helper, adConfig.networkProvider);
        this.networkRequestProvider = Memoizer.memoize(networkRequestFactory);
        this.responseParserProvider = Memoizer.memoize(new ResponseParserFactory(adConfig.contextProvider, adConfig.versionInfoProvider, remoteDataStatusHandler, this.helper, adConfig.networkProvider, adConfig.loggerProvider, parentComponent.adSizeProvider));
        this.networkEventListenerProvider = Memoizer.memoize(new NetworkEventListenerFactory(this.networkRequestProvider, obj, this.responseParserProvider, 0));
        this.overlayEventProvider = Memoizer.memoize(new OverlayEventFactory(this.overlayEmitterProvider, adConfig.taskExecutorProvider, 0));
        this.overlayBridgeProvider = Memoizer.memoize(new OverlayBridgeFactory(this.overlayEmitterProvider, adConfig.taskExecutorProvider, 1));
        // Helper listeners merge the parent's helperListenerSet with the overlay bridge.
        // HelperListenersFactory binds them to the helper, and helperBridgeFactory then turns that
        // provider into one event listener.
        List helperListeners = common.GraphUtils.presizedList(1);
        List helperSets = common.GraphUtils.presizedList(1);
        helperSets.add(parentComponent.helperListenerSet);
        helperListeners.add(this.overlayBridgeProvider);
        PairedSetFactory pairedSetFactory2 = new PairedSetFactory(helperListeners, helperSets);
        this.helperListenersProvider = Memoizer.memoize(new HelperListenersFactory(pairedSetFactory2, this.helper, 1));
        // Same class as overlayBridgeProvider but with switch 0, and wrapping
        // helperListenersProvider instead of the overlay emitter.
        OverlayBridgeFactory helperBridgeFactory = new OverlayBridgeFactory(this.helperListenersProvider, obj, 0);
        LoaderEventFactory loaderEventFactory = new LoaderEventFactory(this.adResponseLoaderProvider, obj, 0);
        this.viewEventProvider = Memoizer.memoize(new support.ViewEventFactory(this.adViewProvider, obj, this.helperStateProvider, 1));
        // The impression tracker feeds sessionImpressionFactory (events), the tracker listener
        // among the ad listeners, and sessionLoadFactory (load).
        this.impressionTrackerProvider = Memoizer.memoize(new ImpressionTrackerFactory(adConfig.contextProvider, sessionConfigFactory, this.helper, adConfig.appInfoProvider, common.ClockDefaults.clock));
        SessionImpressionFactory sessionImpressionFactory = new SessionImpressionFactory(this.sessionHolder, this.impressionTrackerProvider, 0);
        // Event fan-out: seven singles (the parent's listener and tracker, network, overlay,
        // helper bridge, loader, session impression) and three sets (the parent's two sets plus
        // view events).
        List eventListeners = common.GraphUtils.presizedList(7);
        List eventSets = common.GraphUtils.presizedList(3);
        eventListeners.add(parentComponent.eventListener);
        eventListeners.add(parentComponent.eventTracker);
        eventSets.add(parentComponent.eventListenerSet);
        eventSets.add(parentComponent.eventTrackerSet);
        eventListeners.add(this.networkEventListenerProvider);
        eventListeners.add(this.overlayEventProvider);
        eventListeners.add(helperBridgeFactory);
        eventListeners.add(loaderEventFactory);
        eventSets.add(this.viewEventProvider);
        eventListeners.add(sessionImpressionFactory);
        PairedSetFactory pairedSetFactory3 = new PairedSetFactory(eventListeners, eventSets);
        // The event emitter has to exist before the dispatcher. The dispatcher feeds the
        // impression sets, reward, failure, viewability and createSession.
        this.adEventEmitterProvider = Memoizer.memoize(new EmitterSwitchFactory(1, pairedSetFactory3));
        this.adEventDispatcherProvider = Memoizer.memoize(new AdEventDispatcherFactory(this.adEventEmitterProvider, this.helper, adConfig.uiExecutorProvider));
        SessionDispatchFactory sessionDispatchFactory = new SessionDispatchFactory(this.sessionHolder, this.adEventDispatcherProvider, 0);
        // Context signals and session extras feed AdRequestSignals, which reaches the impression
        // listeners through signalsListenerFactory and also createSession's signal set.
        ContextSignalsFactory contextSignalsFactory = new ContextSignalsFactory(adConfig.contextProvider, parentComponent.requestInfoProvider);
        SessionExtrasFactory sessionExtrasFactory = new SessionExtrasFactory(sessionParamsHolder);
        this.adRequestSignalsProvider = Memoizer.memoize(new AdRequestSignalsFactory(contextSignalsFactory, adConfig.contextProvider, adConfig.settingsStoreProvider, sessionExtrasFactory, common.ClockDefaults.clock));
        SessionSignalsListenerFactory signalsListenerFactory = new SessionSignalsListenerFactory(this.sessionHolder, this.adRequestSignalsProvider);
        // Impression fan-out: five singles (the parent's listener and tracker, overlay, loader,
        // signals) and three sets (the parent's two sets plus the session dispatch set).
        List impressionListeners = common.GraphUtils.presizedList(5);
        List impressionSets = common.GraphUtils.presizedList(3);
        impressionListeners.add(parentComponent.impressionListener);
        impressionSets.add(parentComponent.impressionListenerSet);
        impressionSets.add(parentComponent.impressionTrackerSet);
        impressionListeners.add(parentComponent.impressionTracker);
        impressionListeners.add(this.overlayListenerProvider);
        impressionListeners.add(loaderListenerFactory);
        impressionSets.add(sessionDispatchFactory);
        impressionListeners.add(signalsListenerFactory);
        PairedSetFactory pairedSetFactory4 = new PairedSetFactory(impressionListeners, impressionSets);
        this.adImpressionEmitterProvider = Memoizer.memoize(new support.ImpressionEmitterFactory(1, pairedSetFactory4));

        this.clickRequestProvider = Memoizer.memoize(new ClickRequestFactory(this.networkRequestProvider, obj, this.responseParserProvider, 1));
        this.overlayClickProvider = Memoizer.memoize(new OverlayClickFactory(this.overlayEmitterProvider, this.root.taskExecutorProvider, 0));
        // With switchId 1, ServiceFactory.get takes the loader as a LoadListener and pairs it with
        // the listener executor.
        ServiceFactory loaderServiceFactory = new ServiceFactory(this.adResponseLoaderProvider, 1);
        // Click fan-out: five singles (the parent's listener and tracker, click request, overlay
        // click, loader pair) and the parent's two sets.
        List clickListeners = common.GraphUtils.presizedList(5);
        List clickSets = common.GraphUtils.presizedList(2);
        clickListeners.add(this.parent.clickListener);
        clickListeners.add(this.parent.clickTracker);
        clickSets.add(this.parent.clickListenerSet);
        clickSets.add(this.parent.clickTrackerSet);
        clickListeners.add(this.clickRequestProvider);
        clickListeners.add(this.overlayClickProvider);
        clickListeners.add(loaderServiceFactory);
        PairedSetFactory pairedSetFactory5 = new PairedSetFactory(clickListeners, clickSets);
        this.adClickEmitterProvider = Memoizer.memoize(new ClickEmitterFactory(1, pairedSetFactory5));

        // The metadata source uses the helper and root storage. Its listener, paired with obj, is
        // the only single in the ad info emitter.
        this.metadataSourceProvider = Memoizer.memoize(new MetadataSourceFactory(this.helper, this.root.storageProvider, 0));
        MetadataListenerFactory metadataListenerFactory = new MetadataListenerFactory(this.metadataSourceProvider, obj, 0);
        List adInfoListeners = common.GraphUtils.presizedList(1);
        List adInfoSets = common.GraphUtils.presizedList(1);
        adInfoSets.add(this.parent.adInfoListenerSet);
        adInfoListeners.add(metadataListenerFactory);
        this.adInfoEmitterProvider = Memoizer.memoize(new AdInfoEmitterFactory(new PairedSetFactory(adInfoListeners, adInfoSets), 1));
        this.overlayMetadataProvider = Memoizer.memoize(new OverlayMetadataFactory(this.overlayEmitterProvider, this.root.taskExecutorProvider, 0));
        // The metadata emitter merges the parent's metadataListenerSet with the overlay metadata
        // listener. ListenerEmitterFactory uses switch 1 here and switch 0 for the ad listener
        // emitter.
        List metadataListeners = common.GraphUtils.presizedList(1);
        List metadataSets = common.GraphUtils.presizedList(1);
        metadataSets.add(this.parent.metadataListenerSet);
        metadataListeners.add(this.overlayMetadataProvider);
        this.adMetadataEmitterProvider = Memoizer.memoize(new ListenerEmitterFactory(1, new PairedSetFactory(metadataListeners, metadataSets)));
        this.cachedSessionProvider = Memoizer.memoize(new CachedSessionFactory(this.cacheHolder, this.sessionStateProvider));
        
        // Ad listener fan-out: eight singles (four from the parent, cached session, loader status,
        // impression-tracker listener, app context listener) and the parent's three sets.
        List deps8 = common.GraphUtils.presizedList(8);
        List refs8 = common.GraphUtils.presizedList(3);
        
        deps8.add(parentComponent.adListener);
        deps8.add(parentComponent.adTracker);
        deps8.add(parentComponent.adReporter);
        refs8.add(parentComponent.adListenerSet);
        refs8.add(parentComponent.adTrackerSet);
        refs8.add(parentComponent.adReporterSet);
        deps8.add(parentComponent.adMonitor);
        deps8.add(this.cachedSessionProvider);
        deps8.add(new LoaderStatusFactory(this.adResponseLoaderProvider, 0));
        deps8.add(new TrackerListenerFactory(this.sessionHolder, this.impressionTrackerProvider));
        deps8.add(new AppContextListenerFactory(parentComponent.contextProvider, adConfig.appInfoProvider, this.helper, parentComponent.requestInfoProvider));
        
        this.adListenerEmitterProvider = Memoizer.memoize(new ListenerEmitterFactory(0, new PairedSetFactory(deps8, refs8)));
        
        this.adEventRouterProvider = Memoizer.memoize(new EmitterSwitchFactory(0, this.adImpressionEmitterProvider));
        CachedRouterFactory cachedRouterFactory = new CachedRouterFactory(this.cacheHolder, this.adEventRouterProvider);
        this.overlayLoadProvider = Memoizer.memoize(new OverlayLoadFactory(this.overlayEmitterProvider, this.root.taskExecutorProvider, 0));
        this.viewLoadProvider = Memoizer.memoize(new ViewLoadFactory(this.adViewProvider, this.helperStateProvider, 0));
        SessionLoadFactory sessionLoadFactory = new SessionLoadFactory(this.sessionHolder, this.impressionTrackerProvider, 1);
        // Load fan-out: three singles (cached router, overlay load, session load) and two sets
        // (the parent's loadListenerSet, view load).
        List loadListeners = common.GraphUtils.presizedList(3);
        List loadSets = common.GraphUtils.presizedList(2);
        
        loadSets.add(parentComponent.loadListenerSet);
        loadListeners.add(cachedRouterFactory);
        loadListeners.add(this.overlayLoadProvider);
        loadSets.add(this.viewLoadProvider);
        loadListeners.add(sessionLoadFactory);
        
        this.adLoadEmitterProvider = Memoizer.memoize(new support.LoadEmitterFactory(1, new PairedSetFactory(loadListeners, loadSets)));
        
        // The video emitter has no singles. Only the parent's videoListenerSet feeds it.
        List deps10 = common.GraphUtils.presizedList(0);
        List refs10 = common.GraphUtils.presizedList(1);
        refs10.add(parentComponent.videoListenerSet);
        this.videoEmitterProvider = Memoizer.memoize(new VideoEmitterFactory(new PairedSetFactory(deps10, refs10)));
        
        this.rewardRequestProvider = Memoizer.memoize(new RewardRequestFactory(this.networkRequestProvider, obj, this.responseParserProvider, 1));
        // The reward emitter pairs the reward request single with the session's dispatcher-based
        // reward set.
        SessionRewardFactory sessionRewardFactory = new SessionRewardFactory(this.sessionHolder, this.adEventDispatcherProvider, 1);
        List deps11 = common.GraphUtils.presizedList(1);
        List refs11 = common.GraphUtils.presizedList(1);
        deps11.add(this.rewardRequestProvider);
        refs11.add(sessionRewardFactory);
        this.rewardEmitterProvider = Memoizer.memoize(new RewardEmitterFactory(new PairedSetFactory(deps11, refs11), 1));
        
        this.overlayFailureProvider = Memoizer.memoize(new OverlayFailureFactory(this.overlayEmitterProvider, this.root.taskExecutorProvider, 0));
        
        TrackerListenerFactory loaderTrackerFactory = new TrackerListenerFactory(this.adResponseLoaderProvider, obj, 0);
        
        SessionFailureFactory sessionFailureFactory = new SessionFailureFactory(this.sessionHolder, this.adEventDispatcherProvider, 2);
        
        // The app state monitor feeds the failure listeners, the monitor emitter's session monitor
        // and createSession's signal set.
        this.appStateMonitorProvider = Memoizer.memoize(new AppStateMonitorFactory(adConfig.contextProvider, parentComponent.requestParamsProvider, 1));
        
        SessionStateListenerFactory stateListenerFactory = new SessionStateListenerFactory(this.sessionHolder, this.appStateMonitorProvider, 1);
        
        // Failure sources: three singles (overlay failure, loader tracker, session state listener)
        // and two sets (the parent's failureListenerSet, session failure).
        List deps12 = common.GraphUtils.presizedList(3);
        List refs12 = common.GraphUtils.presizedList(2);
        
        refs12.add(parentComponent.failureListenerSet);
        deps12.add(this.overlayFailureProvider);
        deps12.add(loaderTrackerFactory);
        refs12.add(sessionFailureFactory);
        deps12.add(stateListenerFactory);
        
        FailureSourceFactory failureSourceFactory = new FailureSourceFactory(new PairedSetFactory(deps12, refs12));
        
        this.failureRequestProvider = Memoizer.memoize(new FailureRequestFactory(this.networkRequestProvider, obj, this.responseParserProvider, 0));
        
        List depsUv = common.GraphUtils.presizedList(1);
        List refsUv = common.GraphUtils.presizedList(0);
        depsUv.add(this.failureRequestProvider);
        
        // The failure emitter combines the unmemoized failure source with a second paired set
        // holding only the failure request and no sets, and also takes obj and the UI executor.
        this.failureEmitterProvider = Memoizer.memoize(new FailureEmitterFactory(failureSourceFactory, new PairedSetFactory(depsUv, refsUv), obj, adConfig.uiExecutorProvider, 0));
        
        // The lifecycle bridge wraps the lifecycle emitter. LifecycleSetFactory turns it into the
        // single set entry of the monitor emitter.
        this.lifecycleBridgeProvider = Memoizer.memoize(new LifecycleBridgeFactory(this.lifecycleEmitterProvider, 0));
        
        LifecycleSetFactory lifecycleSetFactory = new LifecycleSetFactory(0, this.lifecycleBridgeProvider);
        
        SessionMonitorFactory sessionMonitorFactory = new SessionMonitorFactory(this.sessionHolder, this.appStateMonitorProvider);
        
        List depsW = common.GraphUtils.presizedList(1);
        List refsW = common.GraphUtils.presizedList(1);
        refsW.add(lifecycleSetFactory);
        depsW.add(sessionMonitorFactory);
        
        this.monitorEmitterProvider = Memoizer.memoize(new EmitterFactory(new PairedSetFactory(depsW, refsW), 1));
        
        // Same class as overlayEventProvider but fed the load and monitor emitters. It must follow
        // both of them.
        this.trackingEmitterProvider = Memoizer.memoize(new OverlayEventFactory(this.adLoadEmitterProvider, this.monitorEmitterProvider, 1));
        this.viewTrackerProvider = Memoizer.memoize(new ViewTrackerFactory(this.adViewProvider, obj, this.helperStateProvider, 0));
        // Wraps the dispatcher as a set entry for viewability.
        DispatcherSetFactory htmlUrlGenerator = new DispatcherSetFactory(this.adEventDispatcherProvider);
        
        // Viewability has no singles and three sets: the parent's viewability set, the view
        // tracker and the dispatcher set.
        List depsZ = common.GraphUtils.presizedList(0);
        List refsZ = common.GraphUtils.presizedList(3);
        refsZ.add(parentComponent.viewabilityListenerSet);
        refsZ.add(this.viewTrackerProvider);
        refsZ.add(htmlUrlGenerator);
        
        this.viewabilityProvider = Memoizer.memoize(new ViewabilityFactory(parentComponent.contextProvider, new PairedSetFactory(depsZ, refsZ), this.helper, 0));

        this.adSurfaceProvider = Memoizer.memoize(new AdSurfaceFactory(
            parentComponent.contextProvider, 
            adConfig.appInfoProvider, 
            this.helper, 
            adConfig.displayInfoProvider
        ));
        

        // The account surface uses the registry instance, the parent context and the adSurface
        // provider assigned just above.
        this.accountSurfaceProvider = Memoizer.memoize(new AccountSurfaceFactory(registry, parentComponent.contextProvider, adSurfaceProvider));
        

        OverlayListenerFactory sessionOverlayFactory = new OverlayListenerFactory(this.sessionHolder, this.root.taskExecutorProvider);
        
        List deps13 = common.GraphUtils.presizedList(1);
        List refs13 = common.GraphUtils.presizedList(1);
        refs13.add(this.parent.sessionListenerSet);
        deps13.add(sessionOverlayFactory);
        
        this.sessionEmitterProvider = Memoizer.memoize(new SessionEmitterFactory(new PairedSetFactory(deps13, refs13), 1));
        
        // Built last: it takes seventeen providers, including viewability, both surfaces, the
        // session emitter and the metadata emitter, so moving it earlier would pass unassigned
        // fields.
        this.adControllerProvider = Memoizer.memoize(new AdControllerFactory(
            this.adClickEmitterProvider,
            this.adImpressionEmitterProvider,
            this.parent.adUnitConfigProvider,
            this.adLoadEmitterProvider,
            this.parent.appEventEmitterProvider,
            this.root.taskExecutorProvider,
            this.viewabilityProvider,
            this.adViewProvider,
            this.accountSurfaceProvider,
            this.adSurfaceProvider,
            this.root.cacheProvider,
            this.sessionEmitterProvider,
            this.root.networkProvider,
            this.root.storageProvider,
            this.root.connectivityProvider,
            this.root.loggerProvider,
            this.adMetadataEmitterProvider
        ));
    }
}
