/*
 * Builds, once in its constructor, the object graph that ad requests, event handling and rendering
 * run on, and exposes the shared pieces as public final fields. Each object is created before
 * anything that takes it, so the order of statements is the dependency order. Most objects are
 * wrapped with CachingProvider.of and handed on as ValueProvider handles. Event handlers,
 * services, pipeline stages and renderer maps are gathered into ProviderSet and ProviderMap
 * instances. These feed EventDispatcher, EngineHolder, RendererSelector and finally CoreFactory,
 * which getPrimaryFlow reads, while getSecondaryFlow reads the script provider and the two create
 * methods hand the shared AdConfig and this component to new child components.
 */
package ads.internal;

import defaults.DefaultProviders;
import executors.ExecutorProviders;
import extras.ExtraProviders;
import java.util.List;
import modules.AdModule;
import modules.ContextDefaults;
import modules.EmptyDefaults;
import modules.EventDefaults;
import modules.FormatModule;
import modules.ListUtil;
import modules.NativeDefaults;
import modules.StringDefaults;
import modules.UrlModule;
import signals.SignalProviders;
import views.BannerView;

/**
 * Every field is final and is assigned once, by its initializer or in the constructor, so a change
 * to the wiring means editing the constructor and keeping each assignment above its first use.
 */
public final class AdComponent extends AdComponentBase {
    /**
     * Field initializers run before the constructor body, so selfRef already equals this when the
     * constructor wraps it with InstanceProvider.of for TemplateAdapter, LinkFactory and
     * VideoFactory.
     */
    public final AdComponent selfRef = this;

    // Infrastructure
    public final AdConfig moduleGraph;
    /**
     * Besides being exposed, appContext is passed on only to Sequencer and ContextAdapter.
     */
    public final AppContext appContext;
    /**
     * Built first, from hostEnv alone, because sessionProvider, bidProvider, Navigator, the link,
     * page and widget containers and many handlers below take it as a constructor argument.
     */
    public final TimeSource timeSource;

    /**
     * Wraps TicketHolder(1, graph.signalInput); ticketProvider is a separate TicketHolder built
     * from sizeBranch and scheduler, so the two fields hold unrelated instances. This handle goes
     * to bidProvider, EventDispatcher, versionProvider, RendererSelector and RequestHandler.
     */
    public final ValueProvider signalProvider;
    public final ValueProvider configProvider;
    public final ValueProvider sessionProvider;
    /**
     * Not wrapped in CachingProvider and typed as BidProvider, not ValueProvider; it needs
     * signalProvider and sessionProvider assigned first, and CoreFactory takes it as its first
     * argument.
     */
    public final BidProvider bidProvider;
    public final TokenHolder tokenHolder;
    /**
     * Shared by loaderProvider, listProvider, PollService videoController and engineHolder, so all
     * of them receive the same wrapped ContextDefaults.PROVIDER.
     */
    public final ValueProvider contextProvider;
    public final ValueProvider loaderProvider;
    public final ValueProvider rendererProvider;
    public final ValueProvider adapterProvider;
    public final ValueProvider adRequestProvider;
    public final ValueProvider bannerProvider;
    public final ValueProvider listProvider;
    public final ValueProvider slotProvider;
    public final ValueProvider pageProvider;
    public final ValueProvider urlProvider;
    public final ValueProvider eventProvider;
    public final PixelSource pixelSource;
    public final ValueProvider mediaProvider;
    public final ValueProvider requestProvider;
    public final ValueProvider cookieProvider;
    public final ValueProvider optOutProvider;
    /**
     * Receives two ProviderMaps keyed by setter names: a one-entry map with the NPA setting and an
     * eight-entry map with the rest. Both arguments have the same type, so their order is the only
     * thing that tells them apart.
     */
    public final SettingsHolder settingsHolder;
    public final ValueProvider cacheProvider;
    public final ValueProvider viewProvider;
    public final ValueProvider formatProvider;
    public final FormatSource formatSource;
    public final ValueProvider trackerProvider;
    public final ValueProvider tagProvider;
    public final ValueProvider layoutProvider;
    public final ValueProvider sizeProvider;
    public final ValueProvider scheduleProvider;
    /**
     * Typed DispatchHolder and added to the service set through addCollectionProvider, not
     * addProvider; the local vendorConfigurer is another DispatchHolder built with different
     * arguments.
     */
    public final DispatchHolder dispatchProvider;
    public final BridgeHolder bridgeHolder;
    public final ValueProvider storageProvider;
    public final FetchHolder fetchHolder;
    public final RouterHolder routerHolder;
    public final ValueProvider dataProvider;
    public final ValueProvider filterProvider;
    public final Navigator navigator;
    public final Sequencer sequencer;
    public final EventBus eventBus;
    public final ValueProvider linkProvider;
    public final ValueProvider pathProvider;
    public final StateHolder stateHolder;
    public final ValueProvider countProvider;
    public final ValueProvider dimProvider;
    public final EngineHolder engineHolder;
    public final ValueProvider logProvider;
    public final ValueProvider reportProvider;
    public final ValueProvider scriptProvider;
    public final ValueProvider stringProvider;
    public final ValueProvider adsProvider;
    public final ValueProvider hostProvider;
    public final ValueProvider apiProvider;
    public final ValueProvider versionProvider;
    public final ValueProvider rewardProvider;
    public final ValueProvider emptyProvider;
    public final ValueProvider viewSwitcher;
    public final ValueProvider consentProvider;
    public final ValueProvider rendererHub;
    public final ValueProvider errorProvider;
    public final ValueProvider loggerProvider;
    public final ValueProvider bundleProvider;
    public final ValueProvider throttleProvider;
    public final ValueProvider tokenProvider;
    public final ValueProvider timerProvider;
    public final ValueProvider hintProvider;
    public final ValueProvider coreProvider;
    public final Launcher launcherProvider;
    public final FlagHolder flagProvider;
    public final KeyHandler keyProvider;
    public final RenderSink sinkProvider;
    public final MapHolder mapProvider;
    public final ClockProvider clockProvider;
    public final ValueProvider gateProvider;
    public final ParamBuilder paramProvider;
    public final ParserService parserProvider;
    public final PollService pollProvider;
    public final ValueProvider countdownProvider;
    public final SharedStore sharedProvider;
    public final SlotContainer slotHolder;
    public final TicketHolder ticketProvider;
    public final BufferProvider bufferProvider;
    public final ObserverService markerProvider;
    public final ValueProvider emitterProvider;
    public final ValueProvider relayProvider;
    public final ValueProvider hostRelay;
    public final PermissionSpec permissionProvider;
    public final SizeGuard sizeGuard;
    public final AdHelper helperProvider;
    public final ValueProvider gestureProvider;
    public final ValueProvider groupProvider;
    public final GestureSetting gestureHandler;
    public final StatusHolder statusHolder;
    public final StackHolder stackProvider;
    public final PairHolder pairProvider;
    public final FrameProvider frameProvider;
    public final PanelController tagBinder;
    public final ReportSink reportSink;
    public final ValueProvider rootProvider;

    /**
     * graph supplies the raw inputs, read directly as fields such as graph.context or through
     * AdConfig static accessors. lifecycle reaches only RequestTracker, formatModule only
     * FormatSource, and extraAdModule only the ClockProvider behind tokenProvider. mediaLoader and
     * clickSettings go through InstanceProvider.ofNullable instead of being passed on as they are.
     */
    public AdComponent(AdConfig graph, Lifecycle lifecycle, AppContext appContext, AdModule adModule, FormatModule formatModule, AdModule extraAdModule, UrlModule urlModule, Scheduler scheduler, HostEnv hostEnv, MediaLoader mediaLoader, ClickSettings clickSettings) {
        // Assigned first so the two AdConfig accessors in the event-handler builder, which read
        // moduleGraph instead of graph, see the same object.
        this.moduleGraph = graph;
        this.appContext = appContext;
        this.timeSource = new TimeSource(hostEnv);

        this.signalProvider = CachingProvider.of(new TicketHolder(1, graph.signalInput));

        this.configProvider = CachingProvider.of(DefaultProviders.CONFIG);

        // sessionProvider takes configProvider, so configProvider must already be assigned. The
        // fields are read by simple name, and Java rejects reading a blank final before its
        // definite assignment, so moving a use above its assignment fails to compile.
        this.sessionProvider = CachingProvider.of(new SessionFactory(graph.sessionInput, graph.themeAdapter, timeSource, configProvider, SignalProviders.SOURCE));

        this.bidProvider = new BidProvider(graph.bidInput, graph.context, graph.handler, timeSource, SignalProviders.SOURCE, signalProvider, sessionProvider);

        this.tokenHolder = new TokenHolder(graph.context);

        this.contextProvider = CachingProvider.of(ContextDefaults.PROVIDER);

        // tokenHolder and contextProvider must precede this. The same loaderProvider handle is
        // reused by RequestMapFactory, trackerProvider, rewardProvider and ClickPathSource.
        this.loaderProvider = CachingProvider.of(new LoaderFactory(graph.context, tokenHolder, graph.handler, FormatModule.LOADER_DEFAULT, contextProvider, 0));

        this.rendererProvider = CachingProvider.of(FormatModule.RENDERER_DEFAULT);

        this.adapterProvider = CachingProvider.of(SignalProviders.ADAPTER);

        int mapMarker = ProviderMap.MARKER;
        int mapSizeA = 2;
        // The capacity of 2 equals the two puts that follow: RENDERER maps to rendererProvider and
        // SIGNALS to adapterProvider. RequestMapFactory pairs this map with loaderProvider for
        // AdRequestFactory.
        MapBuilder rendererBuilderA = new MapBuilder(mapSizeA);
        rendererBuilderA.put(AdStage.RENDERER, rendererProvider);
        rendererBuilderA.put(AdStage.SIGNALS, adapterProvider);
        ProviderMap rendererMapA = rendererBuilderA.build();
        RequestMapFactory factory = new RequestMapFactory(loaderProvider, rendererMapA);
        this.adRequestProvider = CachingProvider.of(new AdRequestFactory(ExecutorProviders.EXECUTOR, factory, 4));

        // sizeBranch (2) and sizeA (1) size the lists and maps, and they are also the trailing int
        // argument of dozens of constructors below. sizeBranch also goes into urlProvider's
        // UrlFactory, so editing either value for one purpose changes every one of those calls.
        int sizeBranch = 2;
        int setMarker = ProviderSet.MARKER;
        List list = ListUtil.presized(sizeBranch);
        List list2 = ListUtil.presized(0);
        list.add(BannerDefaults.PROVIDER);
        list.add(NativeDefaults.PROVIDER);
        // ProviderSet takes two lists; here the first holds the banner and native defaults in that
        // order and the second is empty, presized to 0.
        ProviderSet listPairA = new ProviderSet(list, list2);
        this.bannerProvider = CachingProvider.of(new BannerFactory(sessionProvider, listPairA, graph.bannerInput, 0));

        int sizeA = 1;
        List listA = ListUtil.presized(sizeA);
        List listB = ListUtil.presized(0);
        listA.add(ExtraProviders.PROVIDER);
        // listPairB goes to SlotFactory on the second line below, not to the ListFactory built
        // between them.
        ProviderSet listPairB = new ProviderSet(listA, listB);
        this.listProvider = CachingProvider.of(new ListFactory(1, contextProvider));
        this.slotProvider = CachingProvider.of(new SlotFactory(listPairB, listProvider, 1));
        // pageProvider depends on bannerProvider and slotProvider, so both chains above must exist
        // before it.
        this.pageProvider = CachingProvider.of(new PageFactory(bannerProvider, slotProvider));

        this.urlProvider = CachingProvider.of(new UrlFactory(graph.urlInput, graph.bidInput, sizeBranch));

        // adTracker is never stored in a field; its only use is as the second entry of listF
        // below.
        AdTracker adTracker = new AdTracker(urlModule, urlProvider);

        this.eventProvider = CachingProvider.of(EventDefaults.PROVIDER);

        PixelHandler handler = new PixelHandler(graph.context);
        // pixelSource feeds ErrorTracker here and EventLogger later, so both report through the
        // same PixelSource instance.
        this.pixelSource = new PixelSource(handler, graph.pixelInput);

        ErrorTracker errorTracker = new ErrorTracker(pixelSource, graph.config);

        CompositeHandler compositeHandler = new CompositeHandler(eventProvider, errorTracker);

        // This is the second of three UrlFactory instances, each built from different arguments:
        // urlProvider from inputs, this one from the composite event and error handler plus the
        // executor, and trackerProvider from the loader and media helper.
        this.mediaProvider = CachingProvider.of(new UrlFactory(compositeHandler, ExecutorProviders.EXECUTOR, 3));

        // The add calls interleave, but each list keeps its own insertion order: listE ends as
        // [pageProvider, mediaProvider] and listF as [adRequestProvider, adTracker].
        List listE = ListUtil.presized(sizeBranch);
        List listF = ListUtil.presized(sizeBranch);
        listF.add(adRequestProvider);
        listE.add(pageProvider);
        listF.add(adTracker);
        listE.add(mediaProvider);
        ProviderSet listPairC = new ProviderSet(listE, listF);
        RequestRepository repo = new RequestRepository(listPairC);

        // requestProvider is one of the most reused handles; filterProvider, engineHolder, both
        // DelegatingRenderers, RendererSelector and CoreFactory all take it.
        this.requestProvider = CachingProvider.of(new RequestFactory(ExecutorProviders.EXECUTOR, graph.requestInput, repo, 3));

        // This local SizeGuard is built from graph.measurement and is unrelated to the sizeGuard
        // field built from scheduler further down.
        SizeGuard npaSetting = new SizeGuard(1, graph.measurement);

        int mapSizeB = 1;
        MapBuilder adapterB = new MapBuilder(mapSizeB);
        adapterB.put("setAppMeasurementNPA", npaSetting);
        ProviderMap settingsA = adapterB.build();

        this.cookieProvider = CachingProvider.of(new CookieFactory(hostEnv, graph.context, 0));

        CookieSetter cookieName = new CookieSetter(cookieProvider, 0);

        SlotContainer videoProvider = new SlotContainer(sizeA, graph.renderInput);

        this.optOutProvider = CachingProvider.of(new OptOutFactory(0, graph.config));

        FlagHolder videoDestination = new FlagHolder(sizeA, graph.config);

        ConsentSetter consentSetter = new ConsentSetter(graph.context, 0);

        GestureSetting preferenceProvider = new GestureSetting(0, graph.settingsInput);

        TestModeSetter configHost = new TestModeSetter(0, graph.settingsInput);

        ParserService signal = new ParserService(sizeA, graph.settingsInput);

        // The capacity 8 equals the eight puts below. The string key, not the local variable name
        // or class, identifies each setting: for example a SlotContainer sits under
        // setRenderInBrowser and a ParserService under setPolicyViolations.
        int mapSizeC = 8;
        MapBuilder adapterC = new MapBuilder(mapSizeC);
        adapterC.put("setCookie", cookieName);
        adapterC.put("setRenderInBrowser", videoProvider);
        // optOutProvider is both a public field and an entry in this map, so both paths see the
        // same wrapped OptOutFactory.
        adapterC.put("contentUrlOptedOutSetting", optOutProvider);
        adapterC.put("contentVerticalOptedOutSetting", videoDestination);
        adapterC.put("setAppMeasurementConsentConfig", consentSetter);
        adapterC.put("setInspectorGesture", preferenceProvider);
        adapterC.put("setTestMode", configHost);
        adapterC.put("setPolicyViolations", signal);
        ProviderMap settingsB = adapterC.build();

        this.settingsHolder = new SettingsHolder(settingsA, settingsB);

        DisplayAdapter displayAdapter = new DisplayAdapter(graph.displayInput, graph.displayOptions, graph.displayState, graph.linkState);

        // cacheProvider wraps a ReportSink(1, configProvider). It is not the reportSink field, a
        // ReportSink(3, scheduler), nor the local vendorExtras; viewProvider, RendererSelector and
        // CoreFactory all take this handle.
        this.cacheProvider = CachingProvider.of(new ReportSink(1, configProvider));

        this.viewProvider = CachingProvider.of(new ViewFactory(scheduler, graph.bannerInput, displayAdapter, cacheProvider, graph.viewInput));

        this.formatProvider = CachingProvider.of(new FormatFactory(graph.context, graph.themeAdapter, sizeA));

        this.formatSource = new FormatSource(formatModule, formatProvider, sizeA);

        // activityHelper is shared by trackerProvider below and by the CacheClearer handler added
        // to the event set.
        InstanceProvider activityHelper = InstanceProvider.ofNullable(mediaLoader);

        this.trackerProvider = CachingProvider.of(new UrlFactory(loaderProvider, activityHelper, sizeA));

        this.tagProvider = CachingProvider.of(new PanelController(trackerProvider, ExecutorProviders.EXECUTOR, sizeA));

        // The layoutProvider and sizeProvider pair feeds scheduleProvider, timerProvider and
        // hostRelay, so all three share the same two handles.
        this.layoutProvider = CachingProvider.of(new LayoutFactory(sessionProvider, graph.sessionInput, sizeA));

        ValueProvider internalLinkState = graph.linkState;
        AdapterWrapper themeAdapter = graph.themeAdapter;
        this.sizeProvider = CachingProvider.of(new PermissionSpec(listProvider, internalLinkState, themeAdapter, 0));

        this.scheduleProvider = CachingProvider.of(new ScheduleFactory(layoutProvider, ExecutorProviders.EXECUTOR, sizeProvider, sizeBranch));

        this.dispatchProvider = new DispatchHolder(urlModule, urlProvider);

        this.bridgeHolder = new BridgeHolder(sizeA, scheduler);

        // storageProvider, a RenderSink built from settingsInput, backs fetchHolder,
        // RequestValidator and tagBinder; the sinkProvider field is another RenderSink built from
        // urlModule and urlProvider.
        this.storageProvider = CachingProvider.of(new RenderSink(graph.settingsInput, timeSource, configProvider, sizeA));

        this.fetchHolder = new FetchHolder(storageProvider, sizeA);

        // cookieProvider must be assigned before this point. It then flows into routerHolder,
        // dataProvider, filterProvider, EventBus, ClickListener, ViewManager, the rendering
        // adapters, the reward and click-path objects, and EventHandler.
        this.routerHolder = new RouterHolder(cookieProvider);

        this.dataProvider = CachingProvider.of(new DataFactory(cookieProvider, routerHolder, sizeBranch));

        this.filterProvider = CachingProvider.of(new FilterFactory(requestProvider, cookieProvider, sizeA));

        this.navigator = new Navigator(ExecutorProviders.EXECUTOR, timeSource, dataProvider, graph.config, sizeA);

        RequestTracker requestTracker = new RequestTracker(lifecycle);

        this.sequencer = new Sequencer(appContext);

        // LifecycleHandler wraps sequencer here; loggerProvider later wraps a different
        // LifecycleHandler built from the error handler set.
        LifecycleHandler lifecycleHandler = new LifecycleHandler(sequencer, sizeBranch);

        List listG = ListUtil.presized(sizeA);
        List listH = ListUtil.presized(sizeA);
        listH.add(lifecycleHandler);
        listG.add(SignalProviders.SOURCE);
        // listPairD holds SignalProviders.SOURCE in its first list and lifecycleHandler in its
        // second. The same ProviderSet is passed to EventBus, LayerContainer and the AdHelper
        // template container.
        ProviderSet listPairD = new ProviderSet(listG, listH);

        this.eventBus = new EventBus(ExecutorProviders.EXECUTOR, requestTracker, cookieProvider, listPairD, sizeA);

        this.linkProvider = CachingProvider.of(new LinkFactory(graph.bannerInput, graph.themeAdapter, timeSource, 0));

        // pathProvider depends on linkProvider. It is reused by stateHolder, PageContainer,
        // ErrorHandler, ErrorFallback, keyProvider, clockProvider, pollProvider and
        // emitterProvider.
        this.pathProvider = CachingProvider.of(new PathFactory(graph.bannerInput, linkProvider, 0));

        this.stateHolder = new StateHolder(pathProvider);

        PageContainer pageContainer = new PageContainer(stateHolder, graph.pageInput, pathProvider, formatProvider, timeSource, sessionProvider);

        WidgetContainer widgetContainer = new WidgetContainer(graph.widgetInput, timeSource, graph.context, graph.widgetOptions, 0);

        ToolbarContainer toolbarContainer = new ToolbarContainer(graph.bannerInput, timeSource, sizeA);

        LayerContainer layerContainer = new LayerContainer(ExecutorProviders.EXECUTOR, graph.context, listPairD, sizeA);

        CompositeContainer compositeContainer = new CompositeContainer(graph.compositeInput, graph.compositeOptions, graph.compositeState);

        FragmentContainer fragmentContainer = new FragmentContainer(cookieProvider, ExecutorProviders.EXECUTOR, 0);

        AdHelper templateContainer = new AdHelper(sizeA, listPairD);

        ConsentInfo consentInfo = new ConsentInfo(hostEnv);

        ConsentHandler consentHandler = new ConsentHandler(ExecutorProviders.EXECUTOR, consentInfo, sizeA);

        ConsentListener consentProvider2 = new ConsentListener(graph.context);

        CacheSource cacheSource = new CacheSource(routerHolder, dataProvider, sizeA);

        CacheClearer cacheClearer = new CacheClearer(activityHelper, 3);

        ConsentDialog consentDialog = new ConsentDialog(ExecutorProviders.EXECUTOR, timeSource, graph.handler, graph.themeAdapter, sizeA);

        ConsentDismisser consentDismisser = new ConsentDismisser(ExecutorProviders.EXECUTOR, graph.context, sizeBranch);

        this.countProvider = CachingProvider.of(new CountFactory(graph.countInput, graph.context, ExecutorProviders.EXECUTOR, sizeA));

        VideoCountListener videoCountListener = new VideoCountListener(countProvider);

        DispatchHolder vendorConfigurer = new DispatchHolder(ExecutorProviders.EXECUTOR, graph.context, graph.handler, sizeA);

        VendorListManager vendorListManager = new VendorListManager(ExecutorProviders.EXECUTOR, graph.context, 3);

        CacheClearer vendorVisibility = new CacheClearer(ExecutorProviders.EXECUTOR, sizeBranch);

        VendorConsent vendorConsent = new VendorConsent(graph.vendorInput, graph.context);

        ConsentSetter vendorId = new ConsentSetter(ExecutorProviders.EXECUTOR, sizeA);

        ConsentDismisser vendorProvider = new ConsentDismisser(ExecutorProviders.EXECUTOR, graph.renderInput, 3);

        PanelController vendorHandler = new PanelController(ExecutorProviders.EXECUTOR, graph.widgetOptions, 4);

        // dimProvider must precede ClickListener and ClientAdapter, which both take it.
        this.dimProvider = CachingProvider.of(new CacheClearer(graph.compositeInput, sizeA));

        ClickListener clickListener = new ClickListener(graph.requestInput, SignalProviders.SOURCE, AdConfig.clickSource(graph), cookieProvider, timeSource, dimProvider, AdConfig.clickState(graph));

        ConsentDismisser webViewClient = new ConsentDismisser(ExecutorProviders.EXECUTOR, AdConfig.contextOf(graph), 4);

        InstanceProvider rendererClient = InstanceProvider.ofNullable(clickSettings);

        VideoClick videoClick = new VideoClick(rendererClient, sizeBranch);

        PollService videoController = new PollService(contextProvider, configProvider);

        NativeVideo nativeVideo = new NativeVideo(AdConfig.nativeVideoSource(graph), timeSource, SignalProviders.SOURCE);

        NativeClick nativeClick = new NativeClick(ExecutorProviders.EXECUTOR, AdConfig.nativeClickSource(graph), sizeBranch);

        CustomVideo customVideo = new CustomVideo(AdConfig.sharedState(graph), SignalProviders.SOURCE, cookieProvider, timeSource, AdConfig.hostInstance(graph));

        CustomClick customClick = new CustomClick(ExecutorProviders.EXECUTOR, timeSource, sizeBranch);

        CustomProgress customProgress = new CustomProgress(AdConfig.contextOf(graph), AdConfig.progressSource(graph), AdConfig.sharedState(graph));

        VideoMutePlay videoMutePlay = new VideoMutePlay(ExecutorProviders.EXECUTOR, timeSource, AdConfig.muteSource(graph), sizeBranch);

        ReportSink vendorExtras = new ReportSink(sizeBranch, AdConfig.contextOf(graph));

        // The 36 passed to the builder equals the 36 addProvider calls below, and the 0 equals the
        // number of addCollectionProvider calls; keep both counts in step when adding or removing
        // a handler. Two entries come straight from moduleGraph accessors, not from locals.
        SetBuilder eventHandlerBuilder = ProviderSet.builder(36, 0);
        eventHandlerBuilder.addProvider(navigator);
        eventHandlerBuilder.addProvider(eventBus);
        eventHandlerBuilder.addProvider(pageContainer);
        eventHandlerBuilder.addProvider(widgetContainer);
        eventHandlerBuilder.addProvider(toolbarContainer);
        eventHandlerBuilder.addProvider(layerContainer);
        eventHandlerBuilder.addProvider(compositeContainer);
        eventHandlerBuilder.addProvider(fragmentContainer);
        eventHandlerBuilder.addProvider(templateContainer);
        eventHandlerBuilder.addProvider(consentHandler);
        eventHandlerBuilder.addProvider(consentProvider2);
        eventHandlerBuilder.addProvider(cacheSource);
        eventHandlerBuilder.addProvider(cacheClearer);
        eventHandlerBuilder.addProvider(consentDialog);
        eventHandlerBuilder.addProvider(consentDismisser);
        eventHandlerBuilder.addProvider(videoCountListener);
        eventHandlerBuilder.addProvider(vendorConfigurer);
        eventHandlerBuilder.addProvider(AdConfig.vendorExtraSource(moduleGraph));
        eventHandlerBuilder.addProvider(vendorListManager);
        eventHandlerBuilder.addProvider(AdConfig.vendorFallbackSource(moduleGraph));
        eventHandlerBuilder.addProvider(vendorVisibility);
        eventHandlerBuilder.addProvider(vendorConsent);
        eventHandlerBuilder.addProvider(vendorId);
        eventHandlerBuilder.addProvider(vendorProvider);
        eventHandlerBuilder.addProvider(vendorHandler);
        eventHandlerBuilder.addProvider(clickListener);
        eventHandlerBuilder.addProvider(webViewClient);
        eventHandlerBuilder.addProvider(videoClick);
        eventHandlerBuilder.addProvider(videoController);
        eventHandlerBuilder.addProvider(nativeVideo);
        eventHandlerBuilder.addProvider(nativeClick);
        eventHandlerBuilder.addProvider(customVideo);
        eventHandlerBuilder.addProvider(customClick);
        eventHandlerBuilder.addProvider(customProgress);
        eventHandlerBuilder.addProvider(videoMutePlay);
        eventHandlerBuilder.addProvider(vendorExtras);
        ProviderSet eventHandlers = eventHandlerBuilder.build();

        // EventDispatcher is the only consumer of the 36-handler set, and engineHolder is its only
        // consumer.
        EventDispatcher dispatcher = new EventDispatcher(AdConfig.contextOf(graph), eventHandlers, signalProvider, AdConfig.dispatchState(graph));

        // engineHolder joins requestProvider, routerHolder, tokenHolder, dataProvider,
        // filterProvider, contextProvider and the dispatcher, and is passed on to both EventLogger
        // and CoreFactory.
        this.engineHolder = new EngineHolder(requestProvider, AdConfig.handlerOf(graph), routerHolder, tokenHolder, dataProvider, filterProvider, AdConfig.configOf(graph), contextProvider, dispatcher);

        EventLogger logger = new EventLogger(AdConfig.contextOf(graph), engineHolder, eventProvider, pixelSource, AdConfig.configOf(graph));

        // logProvider wraps a VendorListManager built from logger, unlike the vendorListManager
        // handler in the event set. reportProvider and gestureProvider both build on it.
        this.logProvider = CachingProvider.of(new VendorListManager(logger, AdConfig.configOf(graph), 2));

        this.reportProvider = CachingProvider.of(new ReportFactory(logProvider, ExecutorProviders.EXECUTOR, 2));

        // 5 and 2 equal the addProvider and addCollectionProvider calls below; dispatchProvider
        // and bridgeHolder are the collection entries.
        SetBuilder serviceBuilder = ProviderSet.builder(5, 2);
        serviceBuilder.addProvider(formatSource);
        serviceBuilder.addProvider(tagProvider);
        serviceBuilder.addProvider(scheduleProvider);
        serviceBuilder.addCollectionProvider(dispatchProvider);
        serviceBuilder.addCollectionProvider(bridgeHolder);
        serviceBuilder.addProvider(fetchHolder);
        serviceBuilder.addProvider(reportProvider);
        ProviderSet services = serviceBuilder.build();

        // scriptProvider wraps the service set and is read both by getSecondaryFlow and by
        // RendererSelector.
        this.scriptProvider = CachingProvider.of(new PollService(scheduler, services, 1));

        PreferenceAdapter preferenceAdapter = new PreferenceAdapter(hostEnv);

        this.stringProvider = CachingProvider.of(StringDefaults.PROVIDER);

        this.adsProvider = CachingProvider.of(new ViewManager(viewProvider, AdConfig.handlerOf(graph), stateHolder, AdConfig.viewState(graph), cookieProvider, preferenceAdapter, stringProvider, AdConfig.apiSource(graph), AdConfig.rewardSource(graph)));

        ContextAdapter contextAdapter = new ContextAdapter(appContext);

        VoidAdapter voidAdapter = new VoidAdapter(hostEnv);

        // contextAdapterB is a SchedulerAdapter over scheduler; NativeHandler and ConsentFactory
        // both take it alongside contextAdapter and voidAdapter.
        SchedulerAdapter contextAdapterB = new SchedulerAdapter(scheduler);

        NativeHandler nativeHandler = new NativeHandler(AdConfig.hostInstance(graph), contextAdapter, voidAdapter, contextAdapterB);

        MapBuilder handlerBuilderA = ProviderMap.builder(sizeA);
        handlerBuilderA.putProvider("RecursiveRendererNative", nativeHandler);
        ProviderMap rendererMapB = handlerBuilderA.build();

        // contextPtr holds this component while the constructor is still running, so any field
        // assigned below this line, from hostProvider to rootProvider, is still null if read
        // through contextPtr before construction ends.
        InstanceProvider contextPtr = InstanceProvider.of(selfRef);

        TemplateAdapter templateAdapter = new TemplateAdapter(cookieProvider, contextPtr, AdConfig.templateSource(graph), sizeBranch);

        // Both DelegatingRenderers share requestProvider and the renderer source and differ in
        // their last two arguments. This one takes the third-party source and templateAdapter and
        // is keyed ThirdPartyRenderer; the other takes clientAdapter and webViewAdapter and is
        // keyed RtbRendererNative.
        DelegatingRenderer innerRenderer = new DelegatingRenderer(requestProvider, AdConfig.rendererSource(graph), AdConfig.thirdPartySource(graph), templateAdapter);

        ClientAdapter clientAdapter = new ClientAdapter(dimProvider);

        LinkFactory webViewAdapter = new LinkFactory(cookieProvider, contextPtr, AdConfig.handlerOf(graph), sizeA);

        DelegatingRenderer outerRenderer = new DelegatingRenderer(requestProvider, AdConfig.rendererSource(graph), clientAdapter, webViewAdapter);

        MapBuilder handlerBuilderB = ProviderMap.builder(sizeBranch);
        handlerBuilderB.putProvider("ThirdPartyRenderer", innerRenderer);
        handlerBuilderB.putProvider("RtbRendererNative", outerRenderer);
        ProviderMap rendererMapC = handlerBuilderB.build();

        // hostProvider and apiProvider use OnceProvider.of rather than CachingProvider.of.
        // apiProvider takes hostProvider, so hostProvider has to be assigned first.
        this.hostProvider = OnceProvider.of(new HostFactory(AdConfig.contextOf(graph), 0));

        this.apiProvider = OnceProvider.of(new RequestFactory(hostProvider, AdConfig.apiSource(graph), ExecutorProviders.EXECUTOR, sizeBranch));

        this.versionProvider = CachingProvider.of(new VersionFactory(AdConfig.contextOf(graph), AdConfig.sharedState(graph), AdConfig.versionSlot(graph), signalProvider, 0));

        // rewardProvider needs versionProvider and loaderProvider. Its TaskHolder is created
        // inline, so no other object shares that instance.
        this.rewardProvider = CachingProvider.of(new RewardFactory(cookieProvider, AdConfig.rewardSource(graph), versionProvider, AdConfig.handlerOf(graph), AdConfig.stackOf(graph), loaderProvider, new TaskHolder(0, AdConfig.taskOf(graph))));

        this.emptyProvider = CachingProvider.of(EmptyDefaults.PROVIDER);

        this.viewSwitcher = CachingProvider.of(new ViewSwitcher(timeSource, AdConfig.templateSource(graph), rewardProvider, cookieProvider, AdConfig.dispatchState(graph), AdConfig.switchSource(graph), AdConfig.selectorSource(graph), AdConfig.switchOptions(graph), emptyProvider));

        // ClickPathSource takes most of ViewSwitcher's arguments plus viewSwitcher and
        // rewardProvider themselves. StartGuard and ClickPathStateFactory below both wrap this
        // same instance.
        ClickPathSource clickPathSource = new ClickPathSource(cookieProvider, apiProvider, AdConfig.rewardSource(graph), AdConfig.handlerOf(graph), AdConfig.stackOf(graph), loaderProvider, timeSource, viewSwitcher, rewardProvider, AdConfig.sharedState(graph), AdConfig.dispatchState(graph), AdConfig.switchSource(graph), AdConfig.selectorSource(graph), AdConfig.switchOptions(graph), emptyProvider);

        StartGuard startGuard = new StartGuard(clickPathSource);

        ClickPathStateFactory clickPathStateFactory = new ClickPathStateFactory(clickPathSource, startGuard);

        VideoFactory videoFactory = new VideoFactory(contextPtr, clickPathStateFactory, AdConfig.videoSource(graph), emptyProvider);

        MapBuilder videoBuilder = ProviderMap.builder(sizeA);
        videoBuilder.putProvider("FirstPartyRenderer", videoFactory);
        // The map of capacity 1 holds one renderer, keyed FirstPartyRenderer.
        ProviderMap rendererMapD = videoBuilder.build();

        this.consentProvider = CachingProvider.of(new ConsentFactory(AdConfig.hostInstance(graph), voidAdapter, contextAdapterB, contextAdapter, AdConfig.taskOf(graph)));

        // RendererHub receives the three renderer maps in a fixed order: RecursiveRendererNative,
        // then ThirdPartyRenderer and RtbRendererNative, then FirstPartyRenderer. All three are
        // ProviderMap, so swapping them still compiles.
        this.rendererHub = CachingProvider.of(new RendererHub(rendererMapB, rendererMapC, rendererMapD, consentProvider, sequencer, sizeA));

        RendererSelector rendererSelector = new RendererSelector(AdConfig.contextOf(graph), requestProvider, viewProvider, scriptProvider, adsProvider, AdConfig.selectorSource(graph), rendererHub, AdConfig.sharedState(graph), cacheProvider, signalProvider);

        ErrorHandler errorHandler = new ErrorHandler(adModule, pathProvider, sizeA);

        this.errorProvider = CachingProvider.of(new FetchHolder(trackerProvider, 0));

        SetBuilder consentBuilder = ProviderSet.builder(2, 0);
        consentBuilder.addProvider(errorHandler);
        consentBuilder.addProvider(errorProvider);
        // The builder counts 2 and 0 equal the two addProvider calls; the resulting set backs the
        // LifecycleHandler in loggerProvider.
        ProviderSet consentHandlers = consentBuilder.build();

        this.loggerProvider = CachingProvider.of(new LifecycleHandler(consentHandlers, 0));

        // An InstanceProvider over null, passed to CoreFactory in the slot after loggerProvider.
        InstanceProvider emptyInstance = InstanceProvider.ofNullable(null);

        AnalyticsTracker analyticsTracker = new AnalyticsTracker(AdConfig.contextOf(graph));

        BannerHandler bannerHandler = new BannerHandler(AdConfig.contextOf(graph), AdConfig.templateSource(graph), AdConfig.settingsOf(graph), AdConfig.cacheOf(graph), AdConfig.bannerSource(graph), AdConfig.bannerOptions(graph));

        VideoAnalytics videoAnalytics = new VideoAnalytics(analyticsTracker, bannerHandler);

        EventHandler eventHandler = new EventHandler(cookieProvider);

        ContentHandler contentHandler = new ContentHandler(eventHandler, bannerHandler);

        RequestHandler requestHandler = new RequestHandler(AdConfig.contextOf(graph), timeSource, contentHandler, AdConfig.sharedState(graph), eventProvider, signalProvider);

        OrderedSetBuilder interceptorBuilder = OrderedProviderSet.builder();
        interceptorBuilder.add(requestHandler);
        // The ordered interceptor set holds only requestHandler. PipelineHandler pairs it with the
        // pipeline factory built from the six-plus-two stage set below.
        OrderedProviderSet interceptors = interceptorBuilder.build();

        ErrorFallback errorHandler2 = new ErrorFallback(adModule, pathProvider);

        this.bundleProvider = CachingProvider.of(new BundleFactory(trackerProvider, ExecutorProviders.EXECUTOR, sizeA));

        this.throttleProvider = CachingProvider.of(new ThrottleFactory(AdConfig.contextOf(graph), timeSource, AdConfig.handlerOf(graph), AdConfig.configOf(graph), AdConfig.throttleSource(graph), AdConfig.bannerOptions(graph)));

        this.tokenProvider = CachingProvider.of(new ClockProvider(extraAdModule, throttleProvider, sizeA));

        this.timerProvider = CachingProvider.of(new TemplateAdapter(layoutProvider, ExecutorProviders.EXECUTOR, sizeProvider, sizeA));

        RequestBuilder requestBuilder = new RequestBuilder(urlProvider);

        SchedulerHandler requestHandler2 = new SchedulerHandler(sizeBranch, scheduler);

        RequestValidator requestValidator = new RequestValidator(storageProvider, sizeA);

        this.hintProvider = CachingProvider.of(new HintFactory(new HintSource(AdConfig.contextOf(graph), AdConfig.hintSource(graph)), sizeBranch));

        // 6 and 2 equal the addProvider calls and the two collection entries, requestBuilder and
        // requestHandler2.
        SetBuilder pipelineBuilder = ProviderSet.builder(6, 2);
        pipelineBuilder.addProvider(errorHandler2);
        pipelineBuilder.addProvider(bundleProvider);
        pipelineBuilder.addProvider(tokenProvider);
        pipelineBuilder.addProvider(timerProvider);
        pipelineBuilder.addCollectionProvider(requestBuilder);
        pipelineBuilder.addCollectionProvider(requestHandler2);
        pipelineBuilder.addProvider(requestValidator);
        pipelineBuilder.addProvider(hintProvider);
        ProviderSet pipelines = pipelineBuilder.build();

        PipelineFactory pipelineFactory = new PipelineFactory(pipelines);

        PipelineHandler pipelineHandler2 = new PipelineHandler(interceptors, pipelineFactory);

        // CoreFactory is where the request, settings, renderer selection, logging, analytics,
        // engine and pipeline graphs meet; getPrimaryFlow returns what this provider yields.
        this.coreProvider = CachingProvider.of(new CoreFactory(bidProvider, timeSource, requestProvider, settingsHolder, rendererSelector, loggerProvider, emptyInstance, videoAnalytics, engineHolder, pipelineHandler2, cacheProvider));

        // The fields from here on are built from a few argument shapes: urlModule with
        // urlProvider, an int with scheduler, adModule with pathProvider, or trackerProvider,
        // logProvider or storageProvider with an int. None of them is passed into the core or
        // script graphs above.
        this.launcherProvider = new Launcher(urlModule, urlProvider);

        this.flagProvider = new FlagHolder(sizeBranch, scheduler);

        this.keyProvider = new KeyHandler(pathProvider);

        this.sinkProvider = new RenderSink(urlModule, urlProvider);

        this.mapProvider = new MapHolder(sizeBranch, scheduler);

        this.clockProvider = new ClockProvider(adModule, pathProvider, 0);

        this.gateProvider = CachingProvider.of(new GateFactory(trackerProvider, sizeA));

        this.paramProvider = new ParamBuilder(urlModule, urlProvider);

        this.parserProvider = new ParserService(3, scheduler);

        this.pollProvider = new PollService(adModule, pathProvider, 0);

        this.countdownProvider = CachingProvider.of(new RequestValidator(trackerProvider, 0));

        this.sharedProvider = new SharedStore(urlProvider);

        this.slotHolder = new SlotContainer(3, scheduler);

        this.ticketProvider = new TicketHolder(sizeBranch, scheduler);

        this.bufferProvider = new BufferProvider(sizeBranch, scheduler);

        this.markerProvider = new ObserverService(0, scheduler);

        this.emitterProvider = CachingProvider.of(new ConsentListener(adModule, pathProvider, 0));

        this.relayProvider = CachingProvider.of(new NativeClick(trackerProvider, ExecutorProviders.EXECUTOR, sizeA));

        this.hostRelay = CachingProvider.of(new RelayFactory(layoutProvider, sizeProvider, sizeA));

        this.permissionProvider = new PermissionSpec(urlModule, urlProvider);

        this.sizeGuard = new SizeGuard(3, scheduler);

        this.helperProvider = new AdHelper(0, scheduler);

        this.gestureProvider = CachingProvider.of(new GestureFactory(logProvider, ExecutorProviders.EXECUTOR, sizeBranch));

        HeaderAdder headerAdder = new HeaderAdder(urlProvider);

        ListFactory contentInjector = new ListFactory(0, scheduler);

        // Both counts are for collection entries: 0 plain providers and 2 collection providers,
        // headerAdder and contentInjector.
        SetBuilder interceptorBuilderB = ProviderSet.builder(0, 2);
        interceptorBuilderB.addCollectionProvider(headerAdder);
        interceptorBuilderB.addCollectionProvider(contentInjector);
        ProviderSet interceptorChainB = interceptorBuilderB.build();

        this.groupProvider = CachingProvider.of(new GroupFactory(0, interceptorChainB));

        this.gestureHandler = new GestureSetting(sizeBranch, scheduler);

        this.statusHolder = new StatusHolder();

        this.stackProvider = new StackHolder(sizeA, scheduler);

        this.pairProvider = new PairHolder(scheduler);

        this.frameProvider = new FrameProvider(sizeA, scheduler);

        this.tagBinder = new PanelController(storageProvider, ExecutorProviders.EXECUTOR, 3);

        this.reportSink = new ReportSink(3, scheduler);

        SliceProvider sliceProvider = new SliceProvider(scheduler);

        // The collection count is sizeA, which matches the single addCollectionProvider call only
        // while sizeA stays 1.
        SetBuilder iteratorBuilder = ProviderSet.builder(0, sizeA);
        iteratorBuilder.addCollectionProvider(sliceProvider);
        ProviderSet iteratorChainB = iteratorBuilder.build();

        this.rootProvider = CachingProvider.of(new RootFactory(iteratorChainB));
    }

    /**
     * Casts whatever coreProvider.get() returns to PrimaryFlow; if CoreFactory yields another
     * type, the cast throws ClassCastException at this call.
     */
    @Override
    public final PrimaryFlow getPrimaryFlow() {
        return (PrimaryFlow) coreProvider.get();
    }

    /**
     * Same pattern over scriptProvider, whose PollService wraps the five-plus-two service set.
     */
    @Override
    public final SecondaryFlow getSecondaryFlow() {
        return (SecondaryFlow) scriptProvider.get();
    }

    /**
     * Each call builds a new RendererComponent. It receives the shared moduleGraph and selfRef, so
     * every renderer sees the same AdConfig and this component's fields.
     */
    @Override
    public final RendererComponent createRenderer(AdContext adContext, BannerView bannerView, AdContainer container) {
        return new RendererComponent(moduleGraph, selfRef, adContext, bannerView, container);
    }

    /**
     * Each call builds a new AdsComponent over the same moduleGraph and selfRef; only the per-call
     * context, view and loader context differ between loaders.
     */
    @Override
    public final AdsComponent createLoader(AdContext adContext, BannerView bannerView, LoaderContext loaderCtx) {
        return new AdsComponent(moduleGraph, selfRef, adContext, bannerView, loaderCtx);
    }
}
