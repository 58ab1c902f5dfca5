/*
 * Assembles the object graph for one ad scope. The constructor combines providers from appGraph
 * and baseGraph with modules it creates, wraps most factories in CachingProviders.cached, and
 * stores them in final fields; each provider is built after the providers it receives, so
 * statement order follows dependency order. Several PairedSetFactory groups join two lists of
 * providers before aggregate factories consume them. The ad controller is reached through a
 * DelegateProvider that other factories receive first and that is bound near the end, closing a
 * dependency cycle. The accessors at the bottom hand out objects from the finished graph.
 */
package ads.internal;

import account.AccountUtils;
import app.config.Checks;
import app.config.ConfigDefaults;
import app.config.ListUtils;
import app.config.SessionHolder;
import compose.SignalListenerFactory;
import compose.SignalSetFactory;
import compose.StateTaskFactory;
import context.ContextHolder;
import scheduling.RequestFactory;
import services.SharedServices;
import tracking.ClickTrackerFactory;

import java.util.List;

public final class MediaComponent extends ComponentBase
{
    /**
     * Application-level source of the clock, looper, config, flags, executors, device info and
     * package info providers read throughout the constructor.
     */
    public final AdConfig appGraph;
    /**
     * Parent component supplying the ad-unit, listener, observer, view and loader providers, plus
     * the core module whose value requestBundle reads.
     */
    public final AdComponent baseGraph;
    /**
     * Created fresh for each component and shared by the media session binding, the session link
     * and the session signal factory, so all three work on the same holder.
     */
    public final SessionHolder sessionHolder;
    /**
     * Feeds ContextModule, RegulationFactory and ActionFactory; its value field is also read by
     * requestBundle.
     */
    public final ContextHolder contextHolder;
    /**
     * Feeds DataModule, SocketConfig, ScopeBindingFactory and ScopeAdapter; its value field is
     * read by requestBundle.
     */
    public final ScopeModule scope;
    public final ValueProvider dataSourceFactory;
    public final AdHelper playerModule;
    public final DataModule dataModule;
    public final ValueProvider cacheDaoProvider;
    public final RepositoryHolder repositoryHolder;
    public final ValueProvider networkService;
    public final ValueProvider loaderHolder;
    public final ValueProvider storageService;
    public final ValueProvider streamFactory;
    public final ValueProvider stateMachine;
    public final ValueProvider trackService;
    public final ValueProvider permissionGate;
    public final ValueProvider mediaSessionProvider;
    public final ValueProvider dispatchRouter;
    public final ValueProvider schedulerHolder;
    public final ValueProvider clockHolder;
    public final EventModule eventModule;
    public final CacheModule cacheModule;
    public final ValueProvider playerConfig;
    public final ValueProvider fetchService;
    public final ValueProvider signalSetProvider;
    public final ValueProvider requestBuilderProvider;
    public final ValueProvider responseParserProvider;
    public final ValueProvider parsedResponseProvider;
    public final ValueProvider scheduledTaskProvider;
    public final ValueProvider listenerSetProvider;
    public final ValueProvider stateTaskProvider;
    public final ValueProvider requestTaskProvider;
    public final ValueProvider scheduledUpdateProvider;
    public final ValueProvider timerProvider;
    public final ValueProvider clickTrackerProvider;
    public final ValueProvider clickHandlerProvider;
    public final ContextModule contextModule;
    public final ValueProvider contextBindingProvider;
    public final ValueProvider eventListenersProvider;
    public final ValueProvider playerStateProvider;
    public final ValueProvider playerStateListenersProvider;
    public final ValueProvider periodicCheckProvider;
    public final ValueProvider periodicListenersProvider;
    public final ValueProvider sessionLinkProvider;
    public final ValueProvider observerSetProvider;
    public final ValueProvider signalGroupProvider;
    public final ValueProvider delayedTaskProvider;
    public final ValueProvider signalListenersProvider;
    public final ValueProvider trackerSetProvider;
    public final ValueProvider requestCallbackProvider;
    public final ValueProvider callbackSetProvider;
    public final ValueProvider schedulerTaskProvider;
    public final ValueProvider requestResultProvider;
    public final ValueProvider schedulerSetProvider;
    public final ValueProvider scopeTaskProvider;
    public final ValueProvider stateListenerProvider;
    public final ValueProvider listenerHubProvider;
    public final ValueProvider presenterProvider;
    public final ValueProvider executorTaskProvider;
    public final ValueProvider displayTaskProvider;
    public final ValueProvider contextObserverProvider;
    /**
     * Created empty in the constructor and handed to the controller factories before its delegate
     * is assigned; adController() reads through it.
     */
    public final DelegateProvider adControllerProvider;
    public final ValueProvider controllerBindingProvider;
    public final ValueProvider controllerViewProvider;
    public final ValueProvider controllerHubProvider;
    public final ValueProvider controllerContextProvider;
    public final ValueProvider controllerSessionProvider;
    public final ValueProvider primaryLoaderProvider;
    public final ValueProvider resultTaskProvider;
    public final ValueProvider rendererProvider;
    public final ValueProvider secondaryLoaderProvider;

    public MediaComponent(
            AdConfig appGraph,
            AdComponent baseGraph,
            AdContext adContext,
            ContextHolder contextHolder,
            ScopeModule scope
    ) {
        this.appGraph = appGraph;
        this.baseGraph = baseGraph;
        this.sessionHolder = new SessionHolder();
        this.contextHolder = contextHolder;
        this.scope = scope;
        ValueProvider dataSources = appGraph.dataSourceProvider;
        // This cached source factory is reused by both streamFactory and stateMachine.
        this.dataSourceFactory = CachingProviders.cached(new SourceFactory(dataSources, 0));
        this.playerModule = new AdHelper(adContext);
        this.dataModule = new DataModule(scope);
        // cacheDaoProvider needs playerModule and dataModule, repositoryHolder needs
        // cacheDaoProvider, and networkService needs repositoryHolder, so these lines must keep
        // this order.
        this.cacheDaoProvider = CachingProviders.cached(new CacheDaoFactory(this.playerModule, this.dataModule, 0));
        this.repositoryHolder = new RepositoryHolder(this.cacheDaoProvider);
        this.networkService = CachingProviders.cached(new SocketConfig(scope, this.repositoryHolder, 1));
        ExecutorModule executors = appGraph.executorModule;
        // The same shared service instance goes to loaderHolder here and to executorTaskProvider
        // later.
        SharedService sharedService = SharedServices.DEFAULT;
        this.loaderHolder = CachingProviders.cached(new LoaderHolder(this.playerModule, executors, this.networkService, sharedService));
        ApplicationModule application = appGraph.applicationModule;
        this.storageService = CachingProviders.cached(new CacheFactory(application, this.loaderHolder, 0));
        ConfigValue configDefault = ConfigDefaults.DEFAULT_VALUE;
        this.streamFactory = CachingProviders.cached(new StorageService(this.loaderHolder, this.dataSourceFactory, configDefault, 0));
        ValueProvider clock = appGraph.clockProvider;
        ValueProvider looper = appGraph.looperProvider;
        RepositoryHolder repository = this.repositoryHolder;
        // stateMachine draws on the data source, storage, clock, stream and looper providers. It
        // is reused by trackService, stateTaskProvider, stateListenerProvider and the presenter.
        this.stateMachine = CachingProviders.cached(new TrackService(this.dataSourceFactory, this.storageService, clock, this.streamFactory, looper, 0));
        // Every TaskExecutor argument below is this single instance; executorRef and
        // loaderExecutor are only aliases of it.
        TaskExecutor executor = AccountUtils.EXECUTOR;
        this.trackService = CachingProviders.cached(new BundleFactory(this.stateMachine, executor, this.networkService, 0));
        ValueProvider adUnit = baseGraph.adUnitProvider;
        SettingsModule settings = appGraph.settingsModule;
        this.permissionGate = CachingProviders.cached(new InMemoryPool(adUnit, this.playerModule, settings, 0));
        this.mediaSessionProvider = CachingProviders.cached(new SessionBinding(this.sessionHolder, this.permissionGate, 1));
        int setCapacity = PairedSetFactory.defaultCapacity;
        // The session group pairs one provider, the media session binding, with three entries in
        // its second list. Here and in every group below, each presized capacity equals the number
        // of adds that follow it.
        List sessionProviders = ListUtils.presized(1);
        List sessionCollections = ListUtils.presized(3);
        sessionCollections.add(baseGraph.sessionObserverProvider);
        sessionCollections.add(baseGraph.sessionMonitorProvider);
        sessionCollections.add(this.trackService);
        sessionProviders.add(this.mediaSessionProvider);
        PairedSetFactory sessionSet = new PairedSetFactory(sessionProviders, sessionCollections);
        // dispatchRouter later reaches the render graph, which is consumed by the ad controller.
        this.dispatchRouter = CachingProviders.cached(new RouterFactory(sessionSet, 0));
        // This singleton is wrapped once and then shared, directly or through scheduler and
        // schedulerRef, by the clock, scheduled-task, update, timer, periodic, delayed and
        // scheduler-task factories and by the render graph.
        this.schedulerHolder = CachingProviders.cached(RequestFactory.INSTANCE);
        ValueProvider configClock = appGraph.clockProvider;
        this.clockHolder = CachingProviders.cached(new ConfigParser(this.schedulerHolder, configClock, 0));
        // eventModule and cacheModule both wrap adContext. eventModule reaches fetching, request
        // building, response parsing and the render graph. cacheModule reaches playerConfig, the
        // view binder and the primary loader.
        this.eventModule = new EventModule(adContext);
        this.cacheModule = new CacheModule(adContext);
        ValueProvider config = appGraph.configProvider;
        ValueProvider flags = appGraph.flagsProvider;
        ValueProvider requestConfig = baseGraph.requestConfigProvider;
        ValueProvider permissions = this.permissionGate;
        EventModule events = this.eventModule;
        ValueProvider clockTasks = this.clockHolder;
        this.playerConfig = CachingProviders.cached(new PlayerConfig(config, flags, this.playerModule, this.cacheModule, requestConfig, 1));
        // These two factories are built from contextHolder without caching and are passed only to
        // FetchService.
        RegulationFactory regulations = new RegulationFactory(2, contextHolder);
        ActionFactory actions = new ActionFactory(1, contextHolder);
        ApplicationModule fetchApplication = appGraph.applicationModule;
        ValueProvider fetchClock = appGraph.clockProvider;
        ValueProvider packageInfo = appGraph.packageInfoProvider;
        ValueProvider adSize = baseGraph.adSizeProvider;
        ValueProvider deviceInfo = appGraph.deviceInfoProvider;
        ValueProvider network = this.networkService;
        ValueProvider orientation = baseGraph.orientationProvider;
        ValueProvider stateMachineRef = this.stateMachine;
        ReportingModule reporting = appGraph.reportingModule;
        ValueProvider scheduler = this.schedulerHolder;
        ValueProvider fetchRequestConfig = baseGraph.requestConfigProvider;
        EventModule eventsRef;
        AdHelper player;
        // The assignments inside the argument list make eventsRef and player aliases of
        // eventModule and playerModule for later calls. fetchService is consumed five times below:
        // by the fetch task in the signal group, the fetch listener, the fetch completion in the
        // event group, the fetch observer and the result task in the scheduler group.
        this.fetchService = CachingProviders.cached(new FetchService(fetchApplication, fetchClock, packageInfo, eventsRef = events, player = this.playerModule, adSize, this.playerConfig, regulations, actions, deviceInfo, orientation, reporting, fetchRequestConfig));
        FetchTaskFactory fetchTask = new FetchTaskFactory(this.fetchService, executor, 1);
        List signalProviders = ListUtils.presized(3);
        List signalCollections = ListUtils.presized(2);
        signalProviders.add(baseGraph.signalSourceProvider);
        signalCollections.add(baseGraph.signalCollectorProvider);
        signalCollections.add(baseGraph.signalMergerProvider);
        signalProviders.add(clockTasks);
        signalProviders.add(fetchTask);
        // The signal group holds the parent's signal source, the clock holder and the fetch task
        // in its first list, and the parent's collector and merger in its second.
        // signalSetProvider feeds signalGroupProvider and both loaders.
        PairedSetFactory signalSet = new PairedSetFactory(signalProviders, signalCollections);
        this.signalSetProvider = CachingProviders.cached(new SignalSetFactory(1, signalSet));
        ApplicationModule builderApplication = appGraph.applicationModule;
        ValueProvider requestId = appGraph.requestIdProvider;
        ValueProvider userAgent = appGraph.userAgentProvider;
        ValueProvider builderConfig = appGraph.configProvider;
        this.requestBuilderProvider = CachingProviders.cached(new RequestBuilderFactory(builderApplication, requestId, userAgent, eventsRef, player, builderConfig));
        ApplicationModule parserApplication = appGraph.applicationModule;
        ValueProvider parserRequestId = appGraph.requestIdProvider;
        ValueProvider parserConfig = appGraph.configProvider;
        ValueProvider networkInfo = appGraph.networkInfoProvider;
        ValueProvider mediationConfig = baseGraph.mediationConfigProvider;
        this.responseParserProvider = CachingProviders.cached(new ResponseParserFactory(parserApplication, parserRequestId, events, this.playerModule, parserConfig, networkInfo, mediationConfig));
        // parsedResponseProvider, requestTaskProvider, requestCallbackProvider and
        // requestResultProvider are all built from the same request builder, executor and response
        // parser, differing in factory class and trailing integer.
        this.parsedResponseProvider = CachingProviders.cached(new ParsedResponseFactory(this.requestBuilderProvider, executor, this.responseParserProvider, 1));
        ValueProvider scheduleClock = appGraph.clockProvider;
        ValueProvider schedulerRef;
        this.scheduledTaskProvider = CachingProviders.cached(new ScheduledTaskFactory(schedulerRef = scheduler, scheduleClock, 0));
        FetchListenerFactory fetchListener = new FetchListenerFactory(this.fetchService, 1);
        List listenerProviders = ListUtils.presized(5);
        List listenerCollections = ListUtils.presized(2);
        listenerProviders.add(baseGraph.listenerProvider);
        listenerProviders.add(baseGraph.clickListenerProvider);
        listenerCollections.add(baseGraph.impressionListenerSetProvider);
        listenerCollections.add(baseGraph.adEventListenerSetProvider);
        listenerProviders.add(this.parsedResponseProvider);
        listenerProviders.add(this.scheduledTaskProvider);
        listenerProviders.add(fetchListener);
        // The listener group combines two parent providers, the parsed-response and scheduled-task
        // providers and the fetch listener with the parent's impression and ad-event listener
        // sets. The result goes to the presenter and to both loaders.
        PairedSetFactory listenerSet = new PairedSetFactory(listenerProviders, listenerCollections);
        this.listenerSetProvider = CachingProviders.cached(new ListenerSetFactory(1, listenerSet));
        this.stateTaskProvider = CachingProviders.cached(new StateTaskFactory(stateMachineRef, executor, network, 1));
        this.requestTaskProvider = CachingProviders.cached(new RequestTaskFactory(this.requestBuilderProvider, executor, this.responseParserProvider, 0));
        ValueProvider updateClock = appGraph.clockProvider;
        this.scheduledUpdateProvider = CachingProviders.cached(new BoundValueFactory(schedulerRef, updateClock, 0));
        ValueProvider timerClock = appGraph.clockProvider;
        this.timerProvider = CachingProviders.cached(new TimedValueFactory(schedulerRef, timerClock, 1));
        this.clickTrackerProvider = CachingProviders.cached(ClickTrackerFactory.INSTANCE);
        ClickTaskFactory clickTask = new ClickTaskFactory(this.clickTrackerProvider, executor, 0);
        List clickProviders = ListUtils.presized(2);
        List clickCollections = ListUtils.presized(1);
        clickCollections.add(baseGraph.clickHandlerSetProvider);
        clickProviders.add(this.timerProvider);
        clickProviders.add(clickTask);
        PairedSetFactory clickSet = new PairedSetFactory(clickProviders, clickCollections);
        // The click group joins the timer and click task with the parent's click handler set. The
        // handler provider is then wrapped with the executor as clickHandlerTask, which joins the
        // event group.
        this.clickHandlerProvider = CachingProviders.cached(new ClickHandlerFactory(clickSet, this.playerModule, 1));
        TimedValueFactory clickHandlerTask = new TimedValueFactory(this.clickHandlerProvider, executor, 0);
        CompletionFactory fetchCompletion = new CompletionFactory(this.fetchService, executor, 0);
        ContextModule contextModuleRef;
        // Assigned through contextModuleRef so that the presenter receives this same instance.
        this.contextModule = contextModuleRef = new ContextModule(contextHolder);
        // repository is an alias of repositoryHolder, captured earlier.
        this.contextBindingProvider = CachingProviders.cached(new BoundValueFactory(this.contextModule, repository, 2));
        ScopeBindingFactory scopeBinding = new ScopeBindingFactory(scope, this.contextBindingProvider, 1);
        List eventProviders = ListUtils.presized(7);
        List eventCollections = ListUtils.presized(3);
        eventProviders.add(this.baseGraph.eventListenerProvider);
        eventProviders.add(this.baseGraph.eventReporterProvider);
        eventCollections.add(this.baseGraph.eventListenerSetProvider);
        eventCollections.add(this.baseGraph.eventReporterSetProvider);
        eventCollections.add(this.stateTaskProvider);
        eventProviders.add(this.requestTaskProvider);
        eventProviders.add(this.scheduledUpdateProvider);
        eventProviders.add(clickHandlerTask);
        eventProviders.add(fetchCompletion);
        eventProviders.add(scopeBinding);
        // The event group holds seven providers, two from the parent and five built above, and
        // three second-list entries, including stateTaskProvider. eventListeners is an alias that
        // is passed to the presenter.
        PairedSetFactory eventSet = new PairedSetFactory(eventProviders, eventCollections);
        ValueProvider eventListeners;
        this.eventListenersProvider = eventListeners = CachingProviders.cached(new ListenerGroupFactory(1, eventSet));
        ValueProvider stateFlags = this.appGraph.flagsProvider;
        this.playerStateProvider = CachingProviders.cached(new PlayerStateFactory(this.playerModule, stateFlags, 0));
        PlayerStateTaskFactory playerStateTask = new PlayerStateTaskFactory(this.playerStateProvider, executor, 0);
        List stateProviders = ListUtils.presized(1);
        List stateCollections = ListUtils.presized(1);
        stateCollections.add(this.baseGraph.stateListenerSetProvider);
        stateProviders.add(playerStateTask);
        PairedSetFactory stateSet = new PairedSetFactory(stateProviders, stateCollections);
        // The player state group wraps playerStateProvider in an executor task and pairs it with
        // the parent's state listener set.
        this.playerStateListenersProvider = CachingProviders.cached(new StateListenerSetFactory(stateSet, 1));
        ValueProvider periodicClock = this.appGraph.clockProvider;
        this.periodicCheckProvider = CachingProviders.cached(new PeriodicCheckFactory(schedulerRef, periodicClock, 0));
        List periodicProviders = ListUtils.presized(1);
        List periodicCollections = ListUtils.presized(1);
        periodicCollections.add(this.baseGraph.periodicListenerSetProvider);
        periodicProviders.add(this.periodicCheckProvider);
        PairedSetFactory periodicSet = new PairedSetFactory(periodicProviders, periodicCollections);
        ValueProvider periodicListeners;
        // The periodicListeners alias reaches both the presenter and the secondary loader.
        this.periodicListenersProvider = periodicListeners = CachingProviders.cached(new ListenerSetBuilder(1, periodicSet));
        this.sessionLinkProvider = CachingProviders.cached(new SessionLinkFactory(this.sessionHolder, permissions));
        FetchObserverFactory fetchObserver = new FetchObserverFactory(this.fetchService, 0);
        List observerProviders = ListUtils.presized(6);
        List observerCollections = ListUtils.presized(3);
        observerProviders.add(this.baseGraph.observerProvider);
        observerProviders.add(this.baseGraph.visibilityObserverProvider);
        observerProviders.add(this.baseGraph.lifecycleObserverProvider);
        observerCollections.add(this.baseGraph.observerSetProvider);
        observerCollections.add(this.baseGraph.visibilityObserverSetProvider);
        observerCollections.add(this.baseGraph.lifecycleObserverSetProvider);
        observerProviders.add(this.baseGraph.loadObserverProvider);
        observerProviders.add(this.sessionLinkProvider);
        observerProviders.add(fetchObserver);
        PairedSetFactory observerSet = new PairedSetFactory(observerProviders, observerCollections);
        // The observer group holds six providers, including the session link and the fetch
        // observer, and three parent observer sets. observerSetProvider is handed to the render
        // graph.
        this.observerSetProvider = CachingProviders.cached(new ListenerSetBuilder(0, observerSet));
        this.signalGroupProvider = CachingProviders.cached(new ListenerGroupFactory(0, this.signalSetProvider));
        // sessionSignals ties sessionHolder to signalGroupProvider. Together with the delayed
        // task, it forms the signal listener group used by both loaders.
        SessionSignalFactory sessionSignals = new SessionSignalFactory(this.sessionHolder, this.signalGroupProvider);
        ValueProvider delayClock = this.appGraph.clockProvider;
        this.delayedTaskProvider = CachingProviders.cached(new DelayedTaskFactory(schedulerRef, delayClock, 0));
        List signalListenerProviders = ListUtils.presized(2);
        List signalListenerCollections = ListUtils.presized(1);
        signalListenerCollections.add(this.baseGraph.signalListenerSetProvider);
        signalListenerProviders.add(sessionSignals);
        signalListenerProviders.add(this.delayedTaskProvider);
        PairedSetFactory signalListenerSet = new PairedSetFactory(signalListenerProviders, signalListenerCollections);
        this.signalListenersProvider = CachingProviders.cached(new SignalListenerFactory(1, signalListenerSet));
        List trackerProviders = ListUtils.presized(0);
        List trackerCollections = ListUtils.presized(1);
        trackerCollections.add(this.baseGraph.trackerSetProvider);
        // The tracker group has an empty first list, so its contents come from the parent's
        // tracker set alone.
        PairedSetFactory trackerSet = new PairedSetFactory(trackerProviders, trackerCollections);
        this.trackerSetProvider = CachingProviders.cached(new TrackerSetFactory(trackerSet));
        this.requestCallbackProvider = CachingProviders.cached(new RequestCallbackFactory(this.requestBuilderProvider, executor, this.responseParserProvider, 1));
        List callbackProviders = ListUtils.presized(1);
        List callbackCollections = ListUtils.presized(0);
        callbackProviders.add(this.requestCallbackProvider);
        // The callback group holds one provider and an empty second list.
        PairedSetFactory callbackSet = new PairedSetFactory(callbackProviders, callbackCollections);
        this.callbackSetProvider = CachingProviders.cached(new CallbackSetFactory(callbackSet, 1));
        ValueProvider schedulerClock = this.appGraph.clockProvider;
        this.schedulerTaskProvider = CachingProviders.cached(new SchedulerTaskFactory(this.schedulerHolder, schedulerClock, 0));
        ResultTaskFactory fetchResult = new ResultTaskFactory(this.fetchService, executor, 0);
        List schedulerProviders = ListUtils.presized(2);
        List schedulerCollections = ListUtils.presized(1);
        schedulerCollections.add(this.baseGraph.schedulerListenerSetProvider);
        schedulerProviders.add(this.schedulerTaskProvider);
        schedulerProviders.add(fetchResult);
        PairedSetFactory schedulerSet = new PairedSetFactory(schedulerProviders, schedulerCollections);
        SchedulerGroupFactory schedulerGroup = new SchedulerGroupFactory(schedulerSet);
        this.requestResultProvider = CachingProviders.cached(new RequestResultFactory(this.requestBuilderProvider, executor, this.responseParserProvider, 0));
        List resultProviders = ListUtils.presized(1);
        List resultCollections = ListUtils.presized(0);
        resultProviders.add(this.requestResultProvider);
        PairedSetFactory resultSet = new PairedSetFactory(resultProviders, resultCollections);
        ValueProvider schedulerPackageInfo = this.appGraph.packageInfoProvider;
        TaskExecutor executorRef;
        TaskExecutor loaderExecutor = executorRef = executor;
        // Combines the scheduler group and the single-provider result set with the shared executor
        // and package info.
        this.schedulerSetProvider = CachingProviders.cached(new SchedulerSetFactory(schedulerGroup, resultSet, executorRef, schedulerPackageInfo, 0));
        AdContextModule adContextModule = new AdContextModule(adContext);
        AdComponent component = this.baseGraph;
        ValueProvider viewConfig = component.viewConfigProvider;
        ValueProvider renderOptions = component.renderOptionsProvider;
        // The view binder and binder group go into the render graph. The render graph is not
        // cached and is passed only to the ad controller factory.
        ViewBinderFactory viewBinder = new ViewBinderFactory(this.playerModule, adContextModule, viewConfig, this.cacheModule, renderOptions);
        List binderProviders = ListUtils.presized(1);
        List binderCollections = ListUtils.presized(1);
        binderCollections.add(this.baseGraph.binderSetProvider);
        binderProviders.add(this.baseGraph.binderProvider);
        PairedSetFactory binderSet = new PairedSetFactory(binderProviders, binderCollections);
        BinderGroupFactory binderGroup = new BinderGroupFactory(binderSet);
        RenderConfig renderConfig = this.baseGraph.renderConfig;
        RenderGraphFactory renderGraph = new RenderGraphFactory(this.eventModule, this.playerModule, this.dispatchRouter, this.observerSetProvider, renderConfig, viewBinder, this.schedulerHolder, binderGroup);
        ScopeAdapter scopeAdapter;
        // A single ScopeAdapter is shared by the scope task, the presenter, the view task and the
        // view scheduler.
        ScopeAdapter sharedScopeAdapter = scopeAdapter = new ScopeAdapter(scope);
        ValueProvider scopeLooper = this.appGraph.looperProvider;
        ValueProvider scopeTasks;
        this.scopeTaskProvider = scopeTasks = CachingProviders.cached(new ScopeTaskFactory(sharedScopeAdapter, scopeLooper, 1));
        this.stateListenerProvider = CachingProviders.cached(new StateListenerFactory(this.stateMachine, loaderExecutor, this.networkService, 0));
        List stateListenerProviders = ListUtils.presized(0);
        List stateListenerCollections = ListUtils.presized(2);
        stateListenerCollections.add(this.baseGraph.stateListenerCollectionProvider);
        stateListenerCollections.add(this.stateListenerProvider);
        // The state listener group has an empty first list; its second list holds the parent's
        // collection and stateListenerProvider. The group feeds listenerHubProvider, which the
        // presenter receives.
        PairedSetFactory stateListenerSet = new PairedSetFactory(stateListenerProviders, stateListenerCollections);
        ValueProvider hubAdUnit = this.baseGraph.adUnitProvider;
        ValueProvider listenerHub;
        this.listenerHubProvider = listenerHub = CachingProviders.cached(new HubFactory(hubAdUnit, stateListenerSet, this.playerModule, 0));
        AdComponent presenterComponent = this.baseGraph;
        ValueProvider presenterAdUnit = presenterComponent.adUnitProvider;
        LayoutConfig layoutConfig = presenterComponent.layoutConfig;
        AdConfig presenterConfig = this.appGraph;
        ValueProvider presenterDeviceInfo = presenterConfig.deviceInfoProvider;
        ExecutorModule presenterExecutors = presenterConfig.executorModule;
        DisplayModule displayModule = presenterComponent.displayModule;
        ValueProvider presenterLooper = presenterConfig.looperProvider;
        ValueProvider presenterFlags = presenterConfig.flagsProvider;
        ValueProvider presenterRequestConfig = presenterComponent.requestConfigProvider;
        // The presenter needs the event, listener, periodic, scope-task and hub providers built
        // above, so it must come after them.
        this.presenterProvider = CachingProviders.cached(new PresenterFactory(presenterAdUnit, layoutConfig, this.dataModule, scopeAdapter, contextModuleRef, presenterDeviceInfo, eventListeners, this.listenerSetProvider, periodicListeners, this.playerModule, presenterExecutors, displayModule, this.stateMachine, scopeTasks, presenterLooper, listenerHub, presenterFlags, presenterRequestConfig));
        PresenterModule presenterModule;
        // PresenterModule wraps the presenter provider for both the view task and the ad
        // controller.
        PresenterModule sharedPresenterModule = presenterModule = new PresenterModule(this.presenterProvider);
        ExecutorModule taskExecutors = this.appGraph.executorModule;
        this.executorTaskProvider = CachingProviders.cached(new CompletionFactory(taskExecutors, sharedService, 1));
        AdConfig displayConfig = this.appGraph;
        ValueProvider displayClock = displayConfig.clockProvider;
        ValueProvider displayAdUnit = this.baseGraph.adUnitProvider;
        ValueProvider displayLooper = displayConfig.looperProvider;
        // displayTaskProvider is shared by the view task and the renderer.
        this.displayTaskProvider = CachingProviders.cached(new DisplayTaskFactory(this.executorTaskProvider, displayClock, displayAdUnit, displayLooper, 0));
        AdComponent viewComponent = this.baseGraph;
        ValueProvider viewTree = viewComponent.viewTreeProvider;
        ViewTaskFactory viewTask = new ViewTaskFactory(viewTree, sharedScopeAdapter, this.displayTaskProvider, sharedPresenterModule, 0);
        ValueProvider schedulerViewTree = viewComponent.viewTreeProvider;
        SchedulerTaskFactory viewScheduler = new SchedulerTaskFactory(schedulerViewTree, sharedScopeAdapter, 1);
        ContextObserverFactory contextObserver = new ContextObserverFactory(this.contextModule);
        ValueProvider contextObservers;
        this.contextObserverProvider = contextObservers = CachingProviders.cached(new ObserverProviderFactory(1, contextObserver));
        AdConfig viewConfigGraph = this.appGraph;
        AnalyticsModule analytics = viewConfigGraph.analyticsModule;
        DisplayModule viewDisplayModule = this.baseGraph.displayModule;
        ContextModule viewContextModule = this.contextModule;
        ValueProvider viewClock = viewConfigGraph.clockProvider;
        // viewModule reaches both controllerSessionProvider and the ad controller factory.
        ViewModuleFactory viewModule = new ViewModuleFactory(analytics, viewDisplayModule, this.repositoryHolder, viewContextModule, viewTask, viewScheduler, viewClock, this.contextObserverProvider);
        // Bound later, once the controller graph that depends on it exists.
        this.adControllerProvider = new DelegateProvider();
        ValueProvider controllerBindings;
        // This provider and the next four receive adControllerProvider while its delegate is still
        // unset. The ad controller factory takes all five as inputs, so the cycle closes only when
        // the delegate is assigned below.
        this.controllerBindingProvider = controllerBindings = CachingProviders.cached(new ControllerBindingFactory(adContextModule, this.adControllerProvider, viewContextModule, 0));
        ValueProvider controllerViews;
        this.controllerViewProvider = controllerViews = CachingProviders.cached(new ControllerViewFactory(adContextModule, this.adControllerProvider, this.contextModule));
        ValueProvider controllerHubs;
        this.controllerHubProvider = controllerHubs = CachingProviders.cached(new HubFactory(adContextModule, this.adControllerProvider, this.contextModule, 1));
        ValueProvider controllerContexts;
        this.controllerContextProvider = controllerContexts = CachingProviders.cached(new BoundValueFactory(this.adControllerProvider, this.contextModule, 3));
        ApplicationModule sessionApplication = this.appGraph.applicationModule;
        ValueProvider controllerSessions;
        this.controllerSessionProvider = controllerSessions = CachingProviders.cached(new ControllerSessionFactory(sessionApplication, this.contextModule, viewModule, this.adControllerProvider, 0));
        AdConfig controllerConfig = this.appGraph;
        ApplicationModule adapterApplication = controllerConfig.applicationModule;
        AdComponent controllerComponent = this.baseGraph;
        DisplayModule adapterDisplayModule = controllerComponent.displayModule;
        DisplayAdapterFactory displayAdapter = new DisplayAdapterFactory(adapterApplication, adapterDisplayModule);
        ValueProvider controllerClock = controllerConfig.clockProvider;
        LayoutConfig controllerLayout = controllerComponent.layoutConfig;
        ValueProvider controllerDeviceInfo = controllerConfig.deviceInfoProvider;
        ExecutorModule controllerExecutors = controllerConfig.executorModule;
        ApplicationModule controllerApplication = controllerConfig.applicationModule;
        ValueProvider adapterRegistry = controllerConfig.adapterRegistryProvider;
        // Gathers the render graph, the presenter and view modules, the five controller providers,
        // the click tracker and the adapter registry.
        ValueProvider adController = CachingProviders.cached(new AdControllerFactory(renderGraph, controllerClock, this.contextModule, presenterModule, viewModule, this.repositoryHolder, controllerLayout, controllerBindings, controllerViews, controllerHubs, controllerContexts, controllerSessions, displayAdapter, controllerDeviceInfo, controllerExecutors, controllerApplication, contextObservers,
                this.clickTrackerProvider, adapterRegistry));
        // The delegate may only be bound once.
        if (this.adControllerProvider.delegate != null) {
            throw new IllegalStateException();
        }
        // Binding the cached controller as the delegate completes the cycle set up above.
        this.adControllerProvider.delegate = adController;
        AdComponent primaryComponent = this.baseGraph;
        ValueProvider primaryLoaderOptions = primaryComponent.loaderOptionsProvider;
        ValueProvider primaryLoaderCallback = primaryComponent.loaderCallbackProvider;
        // Both loaders share the listener, signal and signal-listener providers and the parent's
        // loader options and callback. The primary loader adds playerModule and cacheModule, while
        // the secondary loader adds the periodic listeners.
        this.primaryLoaderProvider = CachingProviders.cached(new PrimaryLoaderFactory(this.listenerSetProvider, this.signalSetProvider, primaryLoaderOptions, this.signalListenersProvider, primaryLoaderCallback, this.playerModule, this.cacheModule, 0));
        ValueProvider resultAdUnit = this.baseGraph.adUnitProvider;
        this.resultTaskProvider = CachingProviders.cached(new ResultTaskFactory(resultAdUnit, this.playerModule, 1));
        ValueProvider rendererClock = this.appGraph.clockProvider;
        // The renderer combines the clock with the display task and result task providers.
        this.rendererProvider = CachingProviders.cached(new RendererFactory(rendererClock, this.displayTaskProvider, this.resultTaskProvider, 0));
        AdComponent secondaryComponent = this.baseGraph;
        ValueProvider secondaryLoaderOptions = secondaryComponent.loaderOptionsProvider;
        ValueProvider secondaryLoaderCallback = secondaryComponent.loaderCallbackProvider;
        this.secondaryLoaderProvider = CachingProviders.cached(new SecondaryLoaderFactory(this.listenerSetProvider, this.signalSetProvider, secondaryLoaderOptions, this.signalListenersProvider, secondaryLoaderCallback, this.periodicListenersProvider));
    }

    /**
     * Reads the current value of the parent's core module, contextHolder and scope, casts each one
     * and passes it to Checks.checkNotNull before use. The controller session is passed as a
     * CachingProviders.lazy wrapper over its provider rather than as a built object.
     */
    public final RequestBundle requestBundle() {
        LoaderSettings loaderSettings = (LoaderSettings) this.baseGraph.coreModule.value;
        Checks.checkNotNull(loaderSettings);
        ContextSettings contextSettings = (ContextSettings) this.contextHolder.value;
        Checks.checkNotNull(contextSettings);
        ScopeSettings scopeSettings = (ScopeSettings) this.scope.value;
        Checks.checkNotNull(scopeSettings);
        LazyValue controllerSession = CachingProviders.lazy(this.controllerSessionProvider);
        return new RequestBundle(loaderSettings, contextSettings, scopeSettings, controllerSession);
    }

    public final PrimaryLoader primaryLoader() {
        // Returns whatever the primary loader provider yields, cast to PrimaryLoader.
        return (PrimaryLoader) this.primaryLoaderProvider.get();
    }

    public final SecondaryLoader secondaryLoader() {
        // Returns whatever the secondary loader provider yields, cast to SecondaryLoader.
        return (SecondaryLoader) this.secondaryLoaderProvider.get();
    }

    public final AdController adController() {
        // Reads through the delegate that the constructor bound to the cached controller provider.
        return (AdController) this.adControllerProvider.get();
    }

    public final AdRenderer renderer() {
        // Returns whatever the renderer provider yields, cast to AdRenderer.
        return (AdRenderer) this.rendererProvider.get();
    }
}
